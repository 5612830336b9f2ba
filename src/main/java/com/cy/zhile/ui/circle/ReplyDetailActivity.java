/*
 * Shows one comment and its replies. The comment id arrives in the "id" extra. getDetail loads the
 * comment into the header views and its replies into ReplyAdapter, and pull-to-refresh runs that
 * load again. Likes on the comment and on single replies go through LikeOrCollectModel; on success
 * the local counters are flipped and a floating +1 or -1 animation appears. New text goes through
 * addComment, which reloads the detail and posts EventBus events so other list and detail screens
 * can update their counters. The data field stays null until the first load succeeds.
 */
package com.cy.zhile.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ReplyDetail;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.ui.dialog.AddToDialog;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.CustomCommentTxtView;
import com.cy.zhile.widget.CustomLikeView;
import com.cy.zhile.widget.LikeAnim;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 文件描述：详情回复
 */
public class ReplyDetailActivity extends BaseActivity {
    /**
     * The id travels as a string, but commentLike parses it with Integer.parseInt for its events,
     * so it should hold an integer.
     */
    public static void openActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, ReplyDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.iv_head)
    ShapeableImageView ivHead;
    @BindView(R.id.tv_name)
    BaseTextView tvName;
    @BindView(R.id.ll_like)
    CustomLikeView llLike;
    @BindView(R.id.cl_content)
    CustomCommentTxtView clContent;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_like2)
    ImageView ivLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Created with no data; getDetail fills it with setNewInstance.
     */
    private ReplyAdapter adapter;
    //数据
    private ReplyDetail data;

    //评论id
    String id;
    /**
     * Created again each time initData runs.
     */
    private CircleModel model;


    @Override
    protected int getLayout() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyAdapter(null);
        rlv.setAdapter(adapter);
        // The empty layout takes the list's place when the reply list comes back empty; its
        // transparent background lets the screen behind show through.
        statusLayoutManager = new StatusLayoutManager.Builder(rlv).setEmptyLayout(R.layout.empty_view_normal).build();
        statusLayoutManager.getEmptyLayout().setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initData() {
        // initData also runs after a reply is posted, which shows the loading dialog again and
        // reloads the detail.
        model = new CircleModel();
        showLoadingDialog();
        getDetail();
    }


    //点赞
    private void replyLike(int position, View location) {
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> map = new HashMap<>();
        // A reply is liked with obj_type 5 and its own id, while commentLike uses obj_type 2 with
        // the comment id.
        map.put("obj_type", 5);
        map.put("obj_id", adapter.getData().get(position).getId());
        model.setLike(map, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> data) {
                dismissLoadingDialog();
                //刷新列表
                adapter.setLike(position);
                // adapter.setLike has already flipped is_praise, so 0 here means the reply was
                // just unliked and the animation shows -1.
                LikeAnim likeAnim = new LikeAnim(ReplyDetailActivity.this.getActivity(), adapter.getData().get(position).getIs_praise() == 0 ? "-1" : "+1");
                int[] loc = new int[2];
                // Places the animation at the tapped like view's screen position, moved 9dp right
                // and 9dp up.
                location.getLocationOnScreen(loc);
                likeAnim.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.TOP | Gravity.LEFT, loc[0] + DimenUtils.dip2px(9), loc[1] - DimenUtils.dip2px(9));
            }
        });
    }

    //点赞
    private void commentLike(int position) {
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> map = new HashMap<>();
        // position only chooses where the animation appears: 1 is the like view in the header, 2
        // is the like icon in the bottom bar.
        map.put("obj_type", 2);
        map.put("obj_id", id);
        model.setLike(map, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> data) {
                dismissLoadingDialog();
                //刷新列表
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_LIST_Like, Integer.parseInt(ReplyDetailActivity.this.id)));
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_DETAIL_Like, Integer.parseInt(ReplyDetailActivity.this.id)));
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_NEWS_DETAIL_Like, Integer.parseInt(ReplyDetailActivity.this.id)));

                if (ReplyDetailActivity.this.data == null) return;
                try {
                    // For example, not liked with count "3" becomes "4", then is_praise is set to
                    // 1.
                    long like = Long.parseLong(ReplyDetailActivity.this.data.getDig_account());
                    ReplyDetailActivity.this.data.setDig_account(ReplyDetailActivity.this.data.getIs_praise() == 0 ? like + 1 + "" : like - 1 + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ReplyDetailActivity.this.data.setIs_praise(ReplyDetailActivity.this.data.getIs_praise() == 0 ? 1 : 0);

                refreshLikeView();

                // After the flip, is_praise 1 means the user now likes the comment.
                LikeAnim likeAnim = new LikeAnim(ReplyDetailActivity.this.getActivity(), ReplyDetailActivity.this.data.getIs_praise() == 1 ? "+1" : "-1");
                if (position == 1) {
                    // The negative y offset (the view's height plus 20 pixels) places the
                    // animation just above the view.
                    likeAnim.showAsDropDown(llLike, DimenUtils.dip2px(9), -llLike.getHeight() - 20);
                } else if (position == 2) {
                    likeAnim.showAsDropDown(ivLike, DimenUtils.dip2px(9), -ivLike.getHeight() - 20);
                }
            }
        });
    }


    private void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("comment_id", id);
        model.getReplyDetail(map, new ZLObserver<BaseEntry<ReplyDetail>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<ReplyDetail> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                ReplyDetailActivity.this.data = data.getData();

                clContent.setTextContent(ReplyDetailActivity.this.data.getContent());
                clContent.hasReplyButton(false);
                clContent.setRePlyContent(ReplyDetailActivity.this.data.getRe_content());

                // Tapping add in the comment view opens AddToDialog; its text is sent as type 1.
                clContent.setClick(() -> {
                    AddToDialog dialog = new AddToDialog(ReplyDetailActivity.this.getActivity());
                    dialog.setOnCommitClick(s -> {
                        addComment(1, s);
                    });
                    dialog.show();
                });
                title.setTitleText(ReplyDetailActivity.this.data.getReply_num() + "条回复");
                // The add button appears only when the current user wrote this comment, compared
                // as strings.
                clContent.hasAddCommentButton((ReplyDetailActivity.this.data.getUser_id() + "").equals(UserUtil.getUserCache().getId()));
                //头像
                GlideUtils.loadImagePlaceholder(getContext(), ReplyDetailActivity.this.data.getAvatar(), ivHead, R.mipmap.ic_default_head);
                tvName.setText(ReplyDetailActivity.this.data.getName());
                refreshLikeView();
                // An empty or missing reply list shows the empty layout over the list.
                if (DataUtils.isEmpty(ReplyDetailActivity.this.data.getReply()))
                    statusLayoutManager.showEmptyLayout();
                else
                    statusLayoutManager.showSuccessLayout();
                adapter.setNewInstance(ReplyDetailActivity.this.data.getReply());

            }
        });
    }

    //刷新点赞
    private void refreshLikeView() {
        // Needs data set; it is called only after getDetail fills it or after commentLike's null
        // check.
        llLike.setTv_like_num(data.getDig_account());
        llLike.setLike(data.getIs_praise() == 1);
        ivLike.setImageResource(data.getIs_praise() == 1 ? R.mipmap.ic_like : R.mipmap.ic_un_like);
    }

    @Override
    protected void initEvent() {
        // Load more stays off; the whole reply list comes from getDetail, which refresh reruns.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDetail();
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to Enter's key-down, so one press sends once; false is returned
                // either way, so the event isn't consumed.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                        showToast("评论不能为空！");
                        return false;
                    }
                    // Type 2 sends what was typed in the bottom box.
                    addComment(2, etComment.getText().toString().trim());
                }
                return false;
            }
        });
        // Only the like view inside each reply row reports child clicks.
        adapter.addChildClickViewIds(R.id.ll_like);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                replyLike(position, view);
            }
        });
    }

    //添加评论，回复
    private void addComment(int type, String comment) {
        foldKey();
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", comment);
        map.put("comment_id", id);
        model.addReply(map, new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry res) {
                dismissLoadingDialog();
                // Reloads the detail so the new reply and the counts appear.
                initData();
                if (type == 1) {
                    // Type 1 passes the text on with the comment id; type 2 clears the input box
                    // and tells the news and topic lists by comment id.
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_LIST_ADD_COMMENT, data.getId(), comment));
                } else {
                    etComment.setText("");
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_NEWS_LIST_REPLY, data.getId()));
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_LIST_REPLY, data.getId()));
                }
            }
        });
    }


    @OnClick({R.id.iv_like2, R.id.iv_share, R.id.ll_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_like:
                commentLike(1);
                break;
            case R.id.iv_like2:
                commentLike(2);
                break;
            case R.id.iv_share:
                // Sharing needs a loaded detail with a non-empty share URL; otherwise the tap does
                // nothing.
                if (data != null && !TextUtils.isEmpty(data.getShare_url())) {
                    new ShareDialog(data.getShare_url(), WxUtils.init(getActivity())).show(getActivity().getSupportFragmentManager(), "ShareDialog");
                }
                break;
        }
    }
}
