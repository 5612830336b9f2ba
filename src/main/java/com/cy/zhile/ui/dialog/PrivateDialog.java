/*
 * Shows a consent dialog whose body is a fixed agreement text with two clickable spans, each
 * opening an in-app web page, plus a title and two buttons. Chained setters store their value and
 * also write it to the view once ButterKnife has bound the fields. onCreateView binds, then
 * initView copies the stored title, button texts and centring onto the views. The body always
 * starts as the fixed text, so setContent or setCanClickContent only change it when called after
 * the view exists. Either button dismisses first and then calls the optional BtnClickListener with
 * this dialog.
 */
package com.cy.zhile.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PrivateDialog extends DialogFragment {
    private View contentView;
    private CharSequence title;
    private CharSequence content;
    private CharSequence leftBtnText;
    private CharSequence rightBtnText;
    /**
     * Optional; when null, button clicks only dismiss.
     */
    private BtnClickListener btnClickListener;
    /**
     * Read by initView, which applies CENTER only when true and otherwise leaves the layout's own
     * gravity.
     */
    private boolean contentCenter;

    @BindView(R.id.tv_title_NormalDialog)
    BaseTextView titleTv;
    @BindView(R.id.tv_content_NormalDialog)
    BaseTextView contentTv;
    @BindView(R.id.tv_leftBtn_NormalDialog)
    QMUIRoundButton leftBtn;
    @BindView(R.id.tv_rightBtn_NormalDialog)
    QMUIRoundButton rightBtn;

    public PrivateDialog setTitle(CharSequence title) {
        this.title = title;
        if (titleTv!=null)
            titleTv.setText(title);
        return this;
    }
    /**
     * Resolves the string resource through the fragment, so the fragment must be attached to a
     * context before this call.
     */
    public PrivateDialog setTitle(int titleId) {
        return setTitle(getString(titleId));
    }

    public PrivateDialog setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;

        if (contentTv!=null)
            contentTv.setGravity(contentCenter ? Gravity.CENTER : Gravity.START | Gravity.TOP);
        return this;
    }

    public PrivateDialog setContent(CharSequence content) {
        this.content = content;

        if (contentTv!=null)
            contentTv.setText(content);

        return this;
    }
    public PrivateDialog setCanClickContent(SpannableStringBuilder builder){
        content = content;

        // The builder is not stored, so before binding this call changes nothing;
        // LinkMovementMethod is what lets ClickableSpan regions receive taps.
        if (contentTv!=null) {
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(builder);
        }
        return this;
    }
    public PrivateDialog setLeftBtn(CharSequence text) {
        this.leftBtnText = text;
        if (leftBtn!=null)
            leftBtn.setText(text);
        return this;
    }

    public PrivateDialog setRightBtn(CharSequence text) {
        this.rightBtnText = text;
        if (rightBtn!=null)
            rightBtn.setText(text);
        return this;
    }

    public PrivateDialog setBtnClickListener(BtnClickListener btnListener) {
        this.btnClickListener = btnListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // A fresh LayoutParams replaces the window attributes with defaults except the
        // wrap-content width, so the dialog is only as wide as its layout.
        WindowManager.LayoutParams arrtibutes = new WindowManager.LayoutParams();
        arrtibutes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(arrtibutes);
        // A transparent window background lets the layout's own background and corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.private_normal, null);
        // Binding must come before initView, which calls methods on the bound fields and would
        // throw on null.
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        titleTv.setText(title);
        SpannableStringBuilder builder = new SpannableStringBuilder("        请你务必审慎阅读、充分理解《隐私政策》和《服务协议》条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息，你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《隐私政策》和《服务协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // The offsets are fixed character indices into the text above, with the end exclusive, so
        // any edit to the text moves which characters are clickable. Type 0 opens the privacy page
        // and type 1 the service agreement.
        builder.setSpan(new AgreementClick(0), 119, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AgreementClick(1), 126, 132, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without the movement method the spans are drawn but taps on them do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(builder);
        if (contentCenter)
            contentTv.setGravity(Gravity.CENTER);

        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
    }

    @OnClick(R.id.tv_leftBtn_NormalDialog)
    public void leftClick() {
        // Dismissing before the callback means the listener runs after the dialog has started
        // closing.
        dismiss();

        if (null != btnClickListener) {
            btnClickListener.leftBtnClick(this);
        }
    }
    @OnClick(R.id.tv_rightBtn_NormalDialog)
    public void rightClick() {
        dismiss();
        if (null !=  btnClickListener) {
            btnClickListener.rightBtnClick(this);
        }
    }
    public interface BtnClickListener {
        void leftBtnClick(PrivateDialog dialog);
        void rightBtnClick(PrivateDialog dialog);
    }

    /**
     * An inner class so that onClick can reach getActivity of the enclosing fragment; type 1
     * selects the service agreement, any other value the privacy policy.
     */
    class AgreementClick extends ClickableSpan {

        private int type;

        public AgreementClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            String title;
            String url;
            if (type==1){
                title = "服务协议";
                url = "https://docs.example/fwxy.html";

            }else {
                title = "隐私政策";
                url = "https://docs.example/ysxy.html";
            }

            // Opens a WebActivity with the title and page address chosen by type.
            WebActivity.openActivity(getActivity(),title,url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link styling, which the colour and underline
            // lines then override.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#0773F4"));
            ds.setUnderlineText(false);
        }
    }


}
