/*
 * Shows a product poster built from one server response and saves it as an image. initData
 * requests the ProductPosterBean behind a loading dialog. showPoster then fills in the texts,
 * colors, skin background, share QR code and a two-column grid of pictures. The save button hands
 * the poster layout to CompanyPosterActivity.savePoster. The outcome comes back as an
 * EVERY_POSTER_SAVE BaseEvent, which event turns into a toast. rvPics needs the layout manager set
 * in initView before showPoster gives it an adapter.
 */
package com.cy.zhile.ui.company.posters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductPosterBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品海报: my product book (product_card/poster) on the poster of its skin, with the QR code of
 * its share link. Saving works as on the company poster.
 */
public class ProductPostersActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.cl_poster)
    ConstraintLayout cl_poster;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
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
     * Starts the screen with no extras; everything it shows comes from the request in initData.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProductPostersActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_posters;
    }

    @Override
    protected void initView() {
        // Two columns, so four pictures show as two rows of two.
        rvPics.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        new CompanyImageModel().getProductPoster(new ZLObserver<BaseEntry<ProductPosterBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ProductPosterBean> entry) {
                dismissLoadingDialog();
                showPoster(entry.getData());
            }
        });
    }

    private void showPoster(ProductPosterBean bean) {
        // skin is parsed once, falling back to 0 when bean.skin is not a number, and feeds the
        // text color and the picture backgrounds. The background resource and the title color are
        // chosen from the raw string instead.
        int skin = StringUtils.parseInt(bean.skin, 0);
        int textColor = ViewUtils.getProductPostersTvColor(skin);
        cl_poster.setBackgroundResource(ViewUtils.getProductPostersBgBySkin(bean.skin));
        tvTitle.setText(bean.title);
        tvTitle.setTextColor(Color.parseColor(ViewUtils.getProductPostersTitleTvColor(bean.skin)));
        tvName.setText(bean.name);
        tvPhone.setText(bean.phone);
        tvAddress.setText(bean.address);
        tvName.setTextColor(textColor);
        tvPhone.setTextColor(textColor);
        tvAddress.setTextColor(textColor);
        // The QR code encodes the product book URL that StringUtils builds from bean.id.
        ivQr.setImageBitmap(QrUtils.newQr(StringUtils.getProductBookUrl(bean.id)));
        // One cell per PicsBean in bean.pics. Each cell sets its picture's background from skin,
        // loads item.pic with Glide and colors the name with the same textColor as the contact
        // lines.
        rvPics.setAdapter(new BaseQuickAdapter<ProductPosterBean.PicsBean, BaseViewHolder>(R.layout.item_product_poster_pic, bean.pics) {
            @Override
            protected void convert(BaseViewHolder holder, ProductPosterBean.PicsBean item) {
                ImageView ivPic = holder.getView(R.id.iv_pic);
                ViewUtils.setPosterImageBgBySkin(skin, DimenUtils.dip2px(1), ivPic);
                GlideUtils.loadImage(item.pic, ivPic);
                holder.setText(R.id.tv_name, item.name);
                holder.setTextColor(R.id.tv_name, textColor);
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // Passes only cl_poster, not the whole screen, to the shared save routine; this screen
        // learns the outcome only through event below.
        CompanyPosterActivity.savePoster(this, cl_poster);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // Other BaseEvent kinds are ignored here.
        if (event.getEvent().equals(BaseEvent.Event.EVERY_POSTER_SAVE)) {
            dismissLoadingDialog();
            // The data is a String: "error" gives 保存失败, and anything else is appended to 保存成功, so
            // /x/y.png gives 保存成功/x/y.png.
            String save = (String) event.getData();
            showToast(save.equals("error") ? "保存失败" : "保存成功" + save);
        }
    }
}
