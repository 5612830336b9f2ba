/*
 * Dialog in the loadDialog style that shows a loading image. onCreate, which Dialog runs when the
 * dialog is first shown, inflates the indicator layout and has Glide load the mipmap into its
 * ImageView. setTouchOutside returns the dialog so calls can be chained.
 */
package com.cy.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    public LoadingDialog setTouchOutside(boolean can) {
        setCanceledOnTouchOutside(can);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();

        View root = View.inflate(getContext(), R.layout.dialog_loading_indicator_view, null);
        setContentView(root);

        ImageView loading1 = root.findViewById(R.id.loading_1);

        Glide.with(getContext()).load(R.mipmap.quan_toum).into(loading1);
    }
}
