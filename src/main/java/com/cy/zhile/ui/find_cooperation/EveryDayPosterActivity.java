/*
 * Shows a daily poster screen. initData fetches poster images from EveryDayPosterModel, shows the
 * first one, sets the date text color from its bg_type, and shrinks the poster container when the
 * space between baseTextView2 and the button is too small. The switch control cycles through the
 * list using index. The save control renders cl_poster to storage on a worker thread, which posts
 * a BaseEvent that event receives on the main thread. A load failure shows an error layout whose
 * click runs initData again.
 */
package com.cy.zhile.ui.find_cooperation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.DateUtil;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.EveryDayPosterBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.find_cooperation.EveryDayPosterModel;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.FileUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.CustomRoundAngleImageView;
import com.cy.zhile.widget.TitleLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryDayPosterActivity extends BaseActivity {

    @BindView(R.id.iv_poster)
    CustomRoundAngleImageView ivPoster;
    @BindView(R.id.cl_poster)
    ConstraintLayout cl_poster;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.baseTextView2)
    View baseTextView2;
    @BindView(R.id.cl_content)
    View cl_content;

    /**
     * Counts switch clicks. It is set to the list size on load, so that index modulo size starts
     * at 0, the image shown first.
     */
    int index = 0;

    private List<EveryDayPosterBean.ListBean> list;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EveryDayPosterActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_every_day_poster;
    }

    @Override
    protected void initView() {
        // The error layout wraps cl_content, and its click listener reloads the data through
        // ErrorListener.
        statusLayoutManager = new StatusLayoutManager.Builder(cl_content)
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener())).build();

        title.getTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        String posterToday = DateUtil.getPosterToday();
        tvTime.setText(posterToday);
        tvWeek.setText(DateUtil.getPosterWeek());

        // Only a refusal gets a response. A permanent refusal shows a toast and calls
        // XXPermissions.startPermissionActivity with the denied list, any other refusal only shows
        // a toast, and a grant does nothing further.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            showToast("被永久拒绝存储授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(EveryDayPosterActivity.this, denied);
                        } else {
                            showToast("获取存储授权失败，请手动授予权限");
                        }
                    }
                });
    }

    /**
     * White date text, used for every poster whose bg_type is not 2.
     */
    public void setBai() {
        tvTime.setTextColor(Color.WHITE);
        tvWeek.setTextColor(Color.WHITE);
    }

    /**
     * Dark gray date text, used for posters whose bg_type is 2.
     */
    public void setHei() {
        tvTime.setTextColor(Color.parseColor("#4E4E4E"));
        tvWeek.setTextColor(Color.parseColor("#4E4E4E"));
    }

    @Override
    protected void initData() {
        showLoadingDialog();

        new EveryDayPosterModel().getData(new ZLObserver<BaseEntry<EveryDayPosterBean>>(this) {

            @Override
            public void onError(Throwable e) {
                statusLayoutManager.showErrorLayout();
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<EveryDayPosterBean> baseEntry) {
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                EveryDayPosterBean resultData = baseEntry.getData();
                list = resultData.getList();
                index = list.size();
                if (list.size() != 0) {
                    //绑定数据
                    GlideUtils.loadImage(getActivity(), list.get(0).getPic(), ivPoster);
                    //设置文字颜色
                    if (list.get(0).getBg_type() == 2) {
                        //黑色
                        setHei();
                    } else {
                        //白色
                        setBai();
                    }
                }
                // The gap between the bottom of baseTextView2 and the top of the button is the
                // room left for the poster; D below stands for dip2px(524).
                int bottom = baseTextView2.getBottom();
                int top = button.getTop();
                LogUtil.e("bottom" + bottom);
                LogUtil.e("top" + top);

                LogUtil.e("image" + DimenUtils.dip2px(524));
                int i = top - bottom;
                // When the gap is smaller than D, the container is scaled down on both axes by the
                // missing fraction. For example, D = 1000 px and a gap of 800 px give amount 200,
                // scale 0.2 and a factor of 0.8. A gap of D or more leaves the scale unchanged.
                if (i < DimenUtils.dip2px(524)) {
                    //需要压缩
                    float amount = DimenUtils.dip2px(524) - i;
                    float scale = amount / DimenUtils.dip2px(524);
                    LogUtil.e("scale" + scale);
                    LogUtil.e("px" + amount);

                    cl_poster.setScaleY(1 - scale);
                    cl_poster.setScaleX(1 - scale);
                }

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.button, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                showLoadingDialog();
                // File writing runs off the main thread, so its result comes back through EventBus
                // instead of a direct UI call.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The saved path is posted on success; an IOException posts the string
                            // error instead, which event treats as a failure.
                            String save = FileUtils.saveViewToSdCard(cl_poster, "海报");
                            BaseEvent event = new BaseEvent(BaseEvent.Event.EVERY_POSTER_SAVE, save);
                            EventBus.getDefault().post(event);
                        } catch (IOException e) {
                            e.printStackTrace();

                            BaseEvent event = new BaseEvent(BaseEvent.Event.EVERY_POSTER_SAVE, "error");
                            EventBus.getDefault().post(event);
                        }
                    }
                }.start();
                break;
            case R.id.tv_switch:
                //换图
                if (list != null && list.size() != 0) {
                    // With three posters, index is 3 after loading. The first click makes it 4 and
                    // shows item 4 % 3 = 1, then item 2, then item 0, and so on.
                    index++;
                    //绑定数据
                    GlideUtils.loadImage(getActivity(), list.get(index % list.size()).getPic(), ivPoster);
                    //设置文字颜色
                    if (list.get(index % list.size()).getBg_type() == 2) {
                        //黑色
                        setHei();
                    } else {
                        //白色
                        setBai();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {

        // Other BaseEvent kinds are ignored here. A save result dismisses the loading dialog and
        // shows either the failure toast or the saved path.
        if (event.getEvent().equals(BaseEvent.Event.EVERY_POSTER_SAVE)) {
            dismissLoadingDialog();
            String save = (String) event.getData();
            if (save.equals("error"))
                showToast("保存失败");
            else
                showToast("保存成功" + save);
        }
    }

    /**
     * Retry handler for the error layout: it shows the loading dialog and repeats the request.
     */
    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLoadingDialog();
            initData();
        }
    }
}
