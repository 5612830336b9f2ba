/*
 * Shows a company book as a poster and saves it as an image. openActivity passes the book as JSON,
 * and initView parses it to fill the background, logo, texts and QR code. The button hands the
 * poster layout to savePoster. savePoster writes the image on a worker thread and posts the result
 * on EventBus. event, which runs on the main thread, then closes the loading dialog and toasts the
 * outcome.
 */
package com.cy.zhile.ui.company.posters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.util.FileUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.IntentKeyUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

/**
 * 企业海报: the company book's data on the poster of its skin, with the QR code of its share link.
 * Saving writes the poster area to an image file, like the daily poster.
 */
public class CompanyPosterActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.cl_poster)
    ConstraintLayout cl_poster;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.button)
    Button button;

    /**
     * json is the company book as CompanyFragment holds it (CompanyImageInfoBean.BusinessCardBean).
     */
    public static void openActivity(Activity activity, String json) {
        Intent intent = new Intent(activity, CompanyPosterActivity.class);
        intent.putExtra(IntentKeyUtils.DATA_JSON, json);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_poster;
    }

    @Override
    protected void initView() {
        // The DATA_JSON extra must hold the bean's JSON, as openActivity puts it there; the bean
        // is used right away without a null check.
        CompanyImageInfoBean.BusinessCardBean bean = new Gson().fromJson(
                getIntent().getStringExtra(IntentKeyUtils.DATA_JSON), CompanyImageInfoBean.BusinessCardBean.class);
        // The skin string picks the background through ViewUtils, with 0 given as
        // StringUtils.parseInt's fallback.
        cl_poster.setBackgroundResource(ViewUtils.getCompanyPosterBySkin(StringUtils.parseInt(bean.skin, 0)));
        GlideUtils.loadImage(getActivity(), bean.logo, ivLogo);
        tvName.setText(bean.name);
        tvPhone.setText(bean.phone);
        tvAddress.setText(bean.address);
        // The QR code encodes the company book URL built from the bean's id.
        ivQr.setImageBitmap(QrUtils.newQr(StringUtils.getCompanyBookUrl(bean.id)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        savePoster(this, cl_poster);
    }

    /**
     * Saves off the main thread; the path, or "error", comes back as EVERY_POSTER_SAVE.
     */
    static void savePoster(BaseActivity activity, View poster) {
        // The dialog is shown before the thread starts, and event dismisses it when the result
        // comes back.
        activity.showLoadingDialog();
        // Rendering the view to a file runs on a new thread, which keeps the disk write off the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                String save;
                try {
                    save = FileUtils.saveViewToSdCard(poster, "海报");
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException turns into the text "error", which event checks for.
                    save = "error";
                }
                // The event is posted from the worker thread, and the subscriber's ThreadMode.MAIN
                // moves its handling to the main thread.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.EVERY_POSTER_SAVE, save));
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // Other BaseEvent types that reach this subscriber are ignored.
        if (event.getEvent().equals(BaseEvent.Event.EVERY_POSTER_SAVE)) {
            dismissLoadingDialog();
            String save = (String) event.getData();
            // The saved path follows the success text directly, with no separator.
            showToast(save.equals("error") ? "保存失败" : "保存成功" + save);
        }
    }
}
