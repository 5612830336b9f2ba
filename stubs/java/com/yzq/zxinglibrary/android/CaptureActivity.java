// Stand-in for the yzq zxing library (not served by any registry here): replaces the camera
// scanner (a device) with a screen where the code's text is entered. Confirming returns it with
// RESULT_OK in the "codedContent" extra, as a scan would; back returns RESULT_CANCELED.
// The "zxingConfig" extra (ZxingConfig) is accepted; its one option, the album entry, has no
// counterpart on this screen.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private static final String EXTRA_CODED_CONTENT = "codedContent";

    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        codeEt = new EditText(this);
        codeEt.setHint("二维码内容");
        root.addView(codeEt, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String content = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                codeEt.setError("请输入二维码内容");
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_CODED_CONTENT, content);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
