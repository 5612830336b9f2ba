/*
 * Shows a company's certification status. initView reads the "state" extra (default 1) and uses it
 * to choose which layout the StatusLayoutManager around the scroll view shows as its empty layout.
 * It also attaches an empty AuthInfoAdapter. initData then fetches the certification record and
 * switches on the server's auth_status. Status 1 or 3 shows the empty layout, with the failure
 * reason when tv_msg exists. Status 2 shows the success layout with five detail rows. The callback
 * depends on statusLayoutManager, tv_msg and authInfoAdapter, which are set in initView.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.event.BookEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.ui.dialog.BigImageDialog;
import com.cy.zhile.ui.personal_center.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class CompanyAuthStateActivity extends BaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_go_company)
    TextView tv_go_company;
    /**
     * Starts as the intent extra and is overwritten with the server's auth_status on success; only
     * the intent value chooses the inflated empty layout.
     */
    private int state;
    /**
     * Certificate image URL from the last successful request; it stays null until then and is what
     * btn_look displays.
     */
    private String auth_pic;
    private AuthInfoAdapter authInfoAdapter;
    /**
     * Assigned only when the intent state is 3, so the reason text appears only if the state-3
     * layout was inflated.
     */
    private TextView tv_msg;

    /**
     * state 1 or 3 picks a specific empty layout; 2 and any other value leave none inflated.
     */
    public static void openActivity(Activity activity, int state) {
        Intent intent = new Intent(activity, CompanyAuthStateActivity.class);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        this.state = getIntent().getIntExtra("state", 1);
        initStateLayout();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Starts without rows; setList fills it once the server reports status 2.
        authInfoAdapter = new AuthInfoAdapter(null);
        rlv.setAdapter(authInfoAdapter);
    }

    private void initStateLayout() {
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(scroll);
        builder.setDefaultLayoutsBackgroundColor(Color.parseColor("#ffffff"));
        View inflate = null;
        // Case 1 inflates a layout with only a feedback link. Case 3 adds a reason text view and
        // btn_update, which opens the edit screen and finishes this one so it is not left behind.
        // Case 2 and unknown values inflate nothing.
        switch (state) {
            case 1:
                inflate = View.inflate(getActivity(), R.layout.company_auth_state1, null);
                View tv_feedback = inflate.findViewById(R.id.tv_feedback);
                tv_feedback.setOnClickListener(v -> {
                    FeedbackActivity.openActivity(getActivity());
                });
                break;
            case 2:
                break;
            case 3:
                inflate = View.inflate(getActivity(), R.layout.company_auth_state2, null);
                tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
                inflate.findViewById(R.id.tv_feedback).setOnClickListener(v -> {
                    FeedbackActivity.openActivity(getActivity());
                });
                inflate.findViewById(R.id.btn_update).setOnClickListener(v -> {
                    CompanyCertificationEditInfoActivity.openActivity(getActivity());
                    finish();
                });
                break;
        }
        // With nothing inflated, the scroll view itself serves as the empty layout.
        if (null == inflate) {
            statusLayoutManager = builder.setEmptyLayout(scroll).build();

        } else {
            statusLayoutManager = builder.setEmptyLayout(inflate).build();
        }
    }

    @Override
    protected void initData() {
        PersonalCenterModel personalCenterModel = new PersonalCenterModel();
        // Only the onSuccess path below dismisses this dialog in this class.
        showLoadingDialog();
        personalCenterModel.getCompanyAuth(new ZLObserver<BaseEntry<CompanyAuthBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyAuthBean> baseEntry) {
                super.onSuccess(baseEntry);
                dismissLoadingDialog();
                CompanyAuthBean data = baseEntry.getData();
                auth_pic = data.getAuth_pic();
                state = data.getAuth_status();
                // Example: intent state 3 but server status 2 shows the success rows and never
                // uses tv_msg; intent state 1 with server status 3 shows the state-1 layout, and
                // because tv_msg is null no reason is set.
                switch (state) {
                    case 1://未填写
                        statusLayoutManager.showEmptyLayout();
                        if (null != tv_msg) {
                            // Html.fromHtml renders the font tags, giving a grey label followed by
                            // the bracketed reason in red.
                            String msg = "<font color = \"#999999\">未通过原因</font> <font color = \"#E44848\">" + "【" + data.getAuth_reson() + "】" + "</font>";
                            tv_msg.setText(Html.fromHtml(msg));

                        }
                        break;
                    case 2://已认证
                        statusLayoutManager.showSuccessLayout();
                        // The five rows alternate #f5f8ff and #ffffff backgrounds for a striped
                        // list; the business licence row always shows fixed text rather than
                        // server data.
                        List<AuthInfo> list = new ArrayList<>();
                        list.add(new AuthInfo("企    业", data.getBusiness_name(), "#f5f8ff"));
                        list.add(new AuthInfo("营业执照", "检测合格", "#ffffff"));
                        list.add(new AuthInfo("认 证 人", data.getAuth_person(), "#f5f8ff"));
                        list.add(new AuthInfo("认证时间", data.getAuth_time(), "#ffffff"));
                        list.add(new AuthInfo("认证编号", data.getCertificate_code(), "#f5f8ff"));
                        authInfoAdapter.setList(list);
                        // Only when auto_create is 1 does the link appear. Tapping it posts
                        // MAIN_CHANGE with 3 and a BookEvent with an empty string, then finishes
                        // this screen.
                        if (data.getAuto_create() == 1) {
                            tv_go_company.setText(Html.fromHtml("已为您创建相应企业录，<font color = \"#0773F4\">前往查看企业录>></font>"));
                            tv_go_company.setVisibility(View.VISIBLE);
                            tv_go_company.setOnClickListener(v -> {
                                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 3));
                                EventBus.getDefault().post(new BookEvent(""));
                                finish();
                            });
                        }
                        break;
                    case 3://未通过
                        statusLayoutManager.showEmptyLayout();
                        if (null != tv_msg) {
                            String msg = "<font color = \"#999999\">未通过原因</font> <font color = \"#E44848\">" + "【" + data.getAuth_reson() + "】" + "</font>";
                            tv_msg.setText(Html.fromHtml(msg));

                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_look)
    public void onViewClicked() {
        // Shows auth_pic from the last successful request in a BigImageDialog added under the tag
        // "BigImageDialog".
        new BigImageDialog().setImageUrl(auth_pic).show(getSupportFragmentManager(), "BigImageDialog");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_auth_state;
    }
}
