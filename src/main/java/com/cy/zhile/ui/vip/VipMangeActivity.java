/*
 * Shows the current user's membership status and a horizontal list of four VIP privilege cards,
 * and opens the VIP purchase, business-card and certificate screens. initView fills the header
 * from the cached user and sets up the list. initEvent makes the title bar fade in as the page
 * scrolls. paySuccess redraws the header from the cache when a refresh event arrives.
 */
package com.cy.zhile.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.utils.DateUtil;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.ui.vip.business_card.GetBusinessCardActivity;
import com.cy.zhile.ui.vip.certificate.GetCertificateActivity;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VipMangeActivity extends BaseActivity {
    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity, VipMangeActivity.class));
    }

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    BaseTextView tvName;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    @BindView(R.id.tv_time)
    BaseTextView tvTime;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.title)
    TitleLayout title;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_mange;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBar(this,R.color.transparent);
        StatusBarUtil.setStatusBarDarkMode(this);
        UserBean userCache = UserUtil.getUserCache();
        tvName.setText(userCache.getName());
        GlideUtils.loadImagePlaceholder(getActivity(), UserUtil.getUserCache().getAvatar(), ivHead, R.mipmap.ic_default_head);
        // is_vip 2 shows the formatted VIP end time and the VIP tag. A value of 1 invites the user
        // to open VIP, and any other value shows the expired-membership renewal notice. Both
        // non-VIP branches use the normal-user tag.
        if(userCache.getIs_vip()==2){
            // The end time is turned into a string by concatenation, so DateUtil.timeFormat
            // receives its text form.
            tvTime.setText("会员到期时间："+DateUtil.timeFormat(""+userCache.getVip_end_time()));
            ivVipTag.setImageResource(R.mipmap.ic_tag_vip);
        }else if(userCache.getIs_vip()==1){
            tvTime.setText("开通VIP尊享更多特权");
            ivVipTag.setImageResource(R.mipmap.ic_tag_nomal_user);
        }else{
            tvTime.setText("会员已过期为保障权益请及时续费");
            ivVipTag.setImageResource(R.mipmap.ic_tag_nomal_user);
        }

        // The adapter never reads the entries' text because it picks each card by position; the
        // list only sets the count at four, one for each case in convert.
        List<String> data=new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            data.add(""+i);
        }
        rlv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        VipMangeAdapter adapter=new VipMangeAdapter(data);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // The cast selects NestedScrollView's listener type, because a five-argument lambda also
        // fits View's own setOnScrollChangeListener and the call would otherwise be ambiguous.
        scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(scrollY<10){
                StatusBarUtil.setStatusBarDarkMode(this);
                title.setBlackBackStyle();
            }else if(scrollY<=127){
                int progress=scrollY*2;
                title.setBackgroundColor(Color.argb(progress,255,255,255));
            }else{
                // Past 127 the status bar and the title switch to their white styles.
                StatusBarUtil.setStatusBarWrite(this);
                title.setWhiteBackStyle();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cl_get_business_card, R.id.cl_get_certificate,R.id.iv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_vip:
                OpenVipActivity.openActivity(getActivity());
                break;
            case R.id.cl_get_business_card:
                GetBusinessCardActivity.openActivity(this);
                break;//领取电子名片
            case R.id.cl_get_certificate:
                GetCertificateActivity.openActivity(this);
                break;//领取电子证书
        }
    }

    @Subscribe
    public void paySuccess(BaseEvent event){
        switch (event.getEvent()) {
            case REFRESH_USERINFO:
                UserBean userBean = UserUtil.getUserCache();
                tvName.setText(userBean.getName());
                if(userBean.getIs_vip()==2){
                    tvTime.setText("会员到期时间："+DateUtil.timeFormat(""+userBean.getVip_end_time()));
                    ivVipTag.setImageResource(R.mipmap.ic_tag_vip);
                }else{
                    tvTime.setText("开通VIP尊享更多特权");
                    ivVipTag.setImageResource(R.mipmap.ic_tag_nomal_user);
                }
                break;
        }
    }
}
