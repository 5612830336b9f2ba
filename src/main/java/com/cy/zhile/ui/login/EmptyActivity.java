/*
 * Placeholder screen configured by a string "type" extra. initView picks the image, the message
 * and which of the login link and payment row are visible for each known type. Unknown types leave
 * the layout's defaults. The click handlers either close the screen or open LoginActivity.
 */
package com.cy.zhile.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;

public class EmptyActivity extends BaseActivity {

    /**
     * type must be one of the case labels in initView, such as "wx", which LoginActivity passes.
     */
    public static void openActivity(Activity activity, String type){
        Intent intent = new Intent(activity, EmptyActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;

    private String type;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_al_pay)
    TextView tvAlPay;

    @OnClick({R.id.iv_back, R.id.ll_ali_pay, R.id.tv_login})
    public void onViewClicked(View view) {
        // Back and the payment row both just finish; the login link opens LoginActivity on top
        // without finishing this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_ali_pay:
               finish();
                break;
            case R.id.tv_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.empty_wx_login;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read from the launching intent; the case labels below are the keys this screen accepts.
        type = getIntent().getStringExtra("type");
        switch (type){
            // The "dd" and "wx" cases change only the image and the message, leaving the login
            // link and payment row as the layout defines them.
            case "dd":
                ivEmpty.setImageResource(R.mipmap.zhanwt_dingding_img);
                tvMsg.setText("请下载并登录钉钉后\n再次尝试授权");
                break;
            case "wx":
                ivEmpty.setImageResource(R.mipmap.zhanwt_weix_img);
                tvMsg.setText("请下载并登录微信后\n再次尝试授权");
                break;
            // Shows the payment row in place of the login link and keeps the layout's default
            // image and row styling.
            case "alipay":
                tvLogin.setVisibility(View.GONE);
                llAliPay.setVisibility(View.VISIBLE);
                tvMsg.setText("检测到您没有安装微信");
                break;
            // Restyles the payment row: its background, label and tag icon are replaced, and so is
            // the empty image.
            case "wxpay":
                ivEmpty.setImageResource(R.mipmap.zhanwt_zhifub_img);
                tvLogin.setVisibility(View.GONE);
                llAliPay.setVisibility(View.VISIBLE);
                tvMsg.setText("检测到您没有安装支付宝");
                llAliPay.setBackgroundResource(R.drawable.shape_wx_bg);
                tvAlPay.setText("微信支付");
                ivTag.setImageResource(R.mipmap.zhif_weixin);
                break;
            // The "_bind" variants hide both the login link and the payment row, leaving only the
            // image and the message.
            case "dd_bind":
                ivEmpty.setImageResource(R.mipmap.zhanwt_dingding_img);
                tvLogin.setVisibility(View.GONE);
                llAliPay.setVisibility(View.GONE);
                tvMsg.setText("请下载并登录钉钉后\n再次尝试授权");
                break;
            case "wx_bind":
                ivEmpty.setImageResource(R.mipmap.zhanwt_weix_img);
                tvLogin.setVisibility(View.GONE);
                llAliPay.setVisibility(View.GONE);
                tvMsg.setText("请下载并登录微信后\n再次尝试授权");
                break;
        }
    }
}
