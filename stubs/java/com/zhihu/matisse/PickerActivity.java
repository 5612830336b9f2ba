// Stand-in for the Matisse library (not served by any registry here): the picker screen that
// replaces the device's gallery and camera. It lists the images of the chosen types found under
// the app's external files dir (tap to choose, up to maxSelectable) and, when capture is on, has a
// path field standing in for a photo just taken. "确定" runs the filters and returns the chosen
// paths (RESULT_OK, read with Matisse.obtainPathResult); back returns RESULT_CANCELED.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickerActivity extends Activity {

    private SelectionCreator spec;
    private final List<File> images = new ArrayList<>();
    /** Indexes into images, in the order they were chosen. */
    private final List<Integer> chosen = new ArrayList<>();
    private EditText pathEt;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        if (spec == null) {
            // Re-created after the process died: the options are gone.
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        setTitle("选择图片");
        collectImages(getExternalFilesDir(null));
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        root.setPadding(padding, padding, padding, padding);

        if (spec.capture) {
            pathEt = new EditText(this);
            pathEt.setHint("拍照：输入照片文件路径");
            pathEt.setSingleLine(true);
            root.addView(pathEt, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ListView listView = new ListView(this);
        adapter = new ImageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        TextView emptyTv = new TextView(this);
        emptyTv.setText("没有找到图片");
        emptyTv.setGravity(Gravity.CENTER);
        root.addView(emptyTv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(emptyTv);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void collectImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else if (spec.mimeTypes.contains(MimeType.ofFileName(file.getName()))) {
                images.add(file);
            }
        }
    }

    private void toggle(int position) {
        if (chosen.contains(position)) {
            chosen.remove(Integer.valueOf(position));
        } else if (chosen.size() >= spec.maxSelectable) {
            toast("最多只能选择" + spec.maxSelectable + "张图片");
            return;
        } else {
            chosen.add(position);
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        List<File> files = new ArrayList<>();
        for (int index : chosen) {
            files.add(images.get(index));
        }
        String typedPath = pathEt == null ? "" : pathEt.getText().toString().trim();
        if (!TextUtils.isEmpty(typedPath)) {
            File file = new File(typedPath);
            if (!file.isFile() || !spec.mimeTypes.contains(MimeType.ofFileName(file.getName()))) {
                toast("图片不存在或格式不支持");
                return;
            }
            files.add(file);
        }
        if (files.isEmpty()) {
            toast("请选择图片");
            return;
        }
        if (files.size() > spec.maxSelectable) {
            toast("最多只能选择" + spec.maxSelectable + "张图片");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        MimeType firstType = null;
        for (File file : files) {
            MimeType type = MimeType.ofFileName(file.getName());
            // Images of two different formats count as mixed here, so with mediaTypeExclusive on,
            // a JPEG and a PNG cannot be returned together. Matisse's own flag only keeps images
            // and videos apart.
            if (spec.mediaTypeExclusive && firstType != null && type != firstType) {
                toast("不能同时选择不同格式的图片");
                return;
            }
            firstType = type;
            Item item = new Item(Uri.fromFile(file), type.toString(), file.length());
            // The filters run here only when 确定 is pressed, so an image that a filter rejects
            // stays ticked in the list. Matisse instead checks the filters as each item is ticked
            // and refuses that tick.
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    toast(cause.message);
                    return;
                }
            }
            paths.add(file.getAbsolutePath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(PickerActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, dp(4), 0, dp(4));
                int thumb = dp(64);
                row.addView(new ImageView(PickerActivity.this), new LinearLayout.LayoutParams(thumb, thumb));
                TextView name = new TextView(PickerActivity.this);
                name.setPadding(dp(12), 0, 0, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView mark = new TextView(PickerActivity.this);
                mark.setTextColor(Color.parseColor("#0773F4"));
                mark.setPadding(dp(12), 0, dp(12), 0);
                row.addView(mark);
            }
            File file = getItem(position);
            ImageView thumbView = (ImageView) row.getChildAt(0);
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(PickerActivity.this, (int) (dp(64) * spec.thumbnailScale),
                        thumbView, Uri.fromFile(file));
            }
            ((TextView) row.getChildAt(1)).setText(file.getName());
            int order = chosen.indexOf(position);
            String mark = order < 0 ? "" : spec.countable ? String.valueOf(order + 1) : "✓";
            ((TextView) row.getChildAt(2)).setText(mark);
            return row;
        }
    }
}
