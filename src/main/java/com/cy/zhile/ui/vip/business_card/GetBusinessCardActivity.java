/*
 * Lists the user's business-card gifts under a header that depends on VIP state, and routes each
 * row's button to the claim flow or to the claimed card's status. initView sets up the
 * RecyclerView, the adapter with its inflated header, the empty and error layouts, and the child
 * click handler. initData loads the gift list and rewrites the header from the result. The list
 * reloads on the error layout's retry click and on EventBus events for a completed claim or a
 * refreshed user profile.
 */
package com.cy.zhile.ui.vip.business_card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.GiftBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class GetBusinessCardActivity extends BaseActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    private BusinessCardAdapter businessCardAdapter;
    /**
     * Header views, found once in initView and rewritten on each successful load.
     */
    private TextView tv_num;
    private TextView tv_msg;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, GetBusinessCardActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_get_business_card;
    }

    @Override
    protected void initView() {

        // statusLayoutManager is not declared in this class, so it comes from BaseActivity. A
        // click on the error layout goes to ErrorListener, which retries the load.
        statusLayoutManager = new StatusLayoutManager.Builder(rlv)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        businessCardAdapter = new BusinessCardAdapter(null);
        rlv.setAdapter(businessCardAdapter);
        View headView = View.inflate(this, R.layout.head_business, null);
        tv_num = (TextView)headView.findViewById(R.id.tv_num);
        tv_msg = (TextView)headView.findViewById(R.id.tv_msg);
        businessCardAdapter.addHeaderView(headView);

        businessCardAdapter.addChildClickViewIds(R.id.btn_next);
        // The choice rests on the button's current text as BusinessCardAdapter set it from the
        // gift status. The claim label opens the edit-info step with the gift's id. The claimed
        // label opens the status screen with the gift's card_id. The expired label does nothing.
        businessCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
              int id1 = view.getId();
              if (id1 == R.id.btn_next) {
                  Button button = (Button) view;
                  if (button.getText().equals("去领取")) {
                      GetBusinessCardEditInfoActivity.openActivity(GetBusinessCardActivity.this, businessCardAdapter.getData().get(position).getId()+"");
                  }else if (button.getText().equals("已领取")){
                      BusinessCardGetSuccessActivity.openActivity(GetBusinessCardActivity.this, businessCardAdapter.getData().get(position).getCard_id()+"");
                  }
              }
        });
    }

    @Override
    protected void initData() {

        // Emptying the list before the request means the size check in onError always sees zero,
        // so a failed load always shows the error layout.
        businessCardAdapter.setList(new ArrayList<>());
        VipModel vipModel = new VipModel();
        vipModel.getGiftList(new ZLObserver<BaseEntry<List<GiftBean>>>(GetBusinessCardActivity.this) {
            @Override
            public void onError(Throwable e) {
                if (businessCardAdapter.getData().size() == 0) {
                    statusLayoutManager.showErrorLayout();
                }
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<List<GiftBean>> entry) {
                // Closes the loading dialog that the retry path in ErrorListener shows.
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                businessCardAdapter.setList(entry.getData());
                // An Is_vip value of 2 takes the VIP greeting branch. Any other value shows the
                // expired text and makes the count line open OpenVipActivity.
                if (UserUtil.getUserCache().getIs_vip() == 2) {
                    // Counts gifts with status 0, the ones the adapter labels for claiming; for
                    // example, statuses 0, 1, 0, 5 give num = 2.
                    int num = 0;
                    for (GiftBean datum : entry.getData()) {
                        if (datum.getStatus() == 0) {
                            num+=1;
                        }
                    }
                    tv_msg.setText("尊贵的VIP用户");
                    tv_num.setTextColor(Color.parseColor("#FF808080"));
                    final String html ="您有<font color = \"#FF7106\">"+num+"份</font>名片定制礼包待领取";
                    // fromHtml renders the font tag, so only the count and its unit take the
                    // highlight color.
                    tv_num.setText(Html.fromHtml(html));
                    // The empty listener replaces any renewal listener that an earlier load in the
                    // other branch may have set, leaving the header inert for VIP users.
                    tv_num.setOnClickListener(v -> {
                    });
                }else {
                    tv_msg.setText("您的VIP已过期，名片礼包均已失效");
                    tv_num.setText("续费VIP，获取全新智能名片大礼包 >>");
                    tv_num.setTextColor(Color.parseColor("#FF7106"));

                    tv_num.setOnClickListener(v -> {
                        OpenVipActivity.openActivity(getActivity());
                    });
                }
            }
        });


    }

    @Override
    protected void initEvent() {

    }

    /**
     * Shows the loading dialog before rerunning initData, and onSuccess dismisses it.
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showLoadingDialog();
            initData();
        }
    }

    /**
     * A completed claim, posted by BusinessCardEditAddressActivity, and a user profile refresh
     * both reload the list. Either one can change gift statuses or which header branch applies.
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event.getEvent().equals(BaseEvent.Event.GET_BUSINESSCARD_SUCCESS)) {// 领取名片后刷新列表
            initData();
        }else if (event.getEvent().equals(BaseEvent.Event.REFRESH_USERINFO)) {
            initData();
        }
    }
}
