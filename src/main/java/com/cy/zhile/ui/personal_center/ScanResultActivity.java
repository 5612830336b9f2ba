/*
 * Screen with a scan button that starts a QR scan and, when a result comes back, may open a page
 * for the scanned text. A tap reaches onViewClicked through the activity's binding class and
 * starts the scan. The reply returns through onActivityResult, matched by REQUEST_CODE_SCAN. Only
 * text containing StringUtils.BASE_URL is handed to ShareStartActivityUtil; anything else is just
 * logged.
 */
package com.cy.zhile.ui.personal_center;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.ShareStartActivityUtil;
import com.cy.zhile.util.StringUtils;

public class ScanResultActivity extends BaseActivity {

    /**
     * Passed to QrUtils.toScan and compared in onActivityResult, so the screen can recognise the
     * scan's reply among other results.
     */
    private static final int REQUEST_CODE_SCAN = 10101;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, ScanResultActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        // NoDoubleClickUtils adds a second gate on top of the binding's debouncing listener, so a
        // blocked tap returns without starting a scan.
        if (!NoDoubleClickUtils.isClickAllowed()) {
            return;
        }
        QrUtils.toScan(this, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(requestCode + "scan" + resultCode);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                // A reply with no Intent is ignored; otherwise the scanned text is read from the
                // "codedContent" extra. Cancelled results and other request codes only reach the
                // log line above.
                if (data == null) return;
                String s = data.getStringExtra("codedContent");
                LogUtil.e(s);
                if (s.contains(StringUtils.BASE_URL)) {
                    ShareStartActivityUtil.startActivity(getActivity(), s);
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_result;
    }


}
