/*
 * Shows one image full-screen in a zoomable view on a transparent background, and closes when the
 * close area is tapped. The caller supplies a URL or a bitmap through the chained setters before
 * showing. onCreateView sizes the window, inflates and binds the layout, then initView loads the
 * image with Glide. The same placeholder is shown while loading and on error.
 */
package com.cy.zhile.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cy.zhile.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 大图展示
 */
public class BigImageDialog extends DialogFragment {

    @BindView(R.id.iv_img)
    PhotoView ivImg;
    private String url;
    private Bitmap bitmap;

    public BigImageDialog() {

    }

    /**
     * Returns this so the setters can be chained.
     */
    public BigImageDialog setImageUrl(String url) {
        this.url = url;
        return this;
    }

    public BigImageDialog setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    private View contentView;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //使弹窗铺满屏幕，背景透明
        Window dialogWindow = getDialog().getWindow();
        // Clearing the decor padding, together with MATCH_PARENT width and height, lets the
        // content reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.dialog_big_img, null);
        // Binding has to come before initView, because initView loads into ivImg.
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    /**
     * 图片的各种配置代码
     */
    private void initView() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder);
        //如果图片链接为空--那么用bitmap来加载
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(bitmap)
                    .apply(options)
                    .into(ivImg);
        }
        else {
            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(ivImg);
        }

    }

    //点击关闭区域关闭窗体
    @OnClick(R.id.include_closeLayout_NormalDialog)
    public void closeDialog() {
        dismiss();
    }
}
