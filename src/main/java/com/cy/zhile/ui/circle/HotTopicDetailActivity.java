/*
 * Shows one hot topic and its comment list. initData starts two independent requests: getDetail
 * fills the header, the collect icon, next_id and either the vote buttons or the vote result;
 * getCommentList loads comments ten at a time. Each later page is requested with the id of the
 * last loaded comment as a cursor. Detail state (data, isCollect, next_id) and list state (page,
 * commentId, adapter contents) are updated by the network callbacks, by the collect, like, vote
 * and comment actions, and by EventBus events that patch single comments in place. Every request
 * sends the topic id taken from the launching intent.
 */
package com.cy.zhile.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.CommentListBean;
import com.cy.zhile.data.beans.TopicDetail;
import com.cy.zhile.data.beans.TopicPkBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.NumberUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.CustomPKView;
import com.cy.zhile.widget.LikeAnim;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotTopicDetailActivity extends BaseActivity {
    private CommentAdapter commentAdapter;
    /**
     * Paging cursor: the id of the last comment loaded so far. It is empty before the first page,
     * so the first request sends no "id" parameter.
     */
    String commentId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Only used to tell the first page (1) from later ones. The request itself is driven by
     * commentId, not by this number.
     */
    int page = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_topic_title)
    BaseTextView tvTopicTitle;
    @BindView(R.id.tv_pk_left)
    BaseTextView tvPkLeft;
    @BindView(R.id.tv_pk_right)
    BaseTextView tvPkRight;
    @BindView(R.id.cl_pk_sel)
    CustomPKView customPk;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_pk_un_sel)
    LinearLayout ll_pk_un_sel;
    /**
     * Decides whether the collect button cancels or adds a collection. Set from the detail
     * response and flipped after each successful toggle.
     */
    boolean isCollect;
    /**
     * Id of the following topic from the detail response; 0 means there is none, which the next
     * button checks.
     */
    private int next_id;
    private CircleModel model;
    /**
     * Topic id from the intent, defaulting to 0. Used for the detail, comment list and collect
     * requests.
     */
    private int id = 0;
    /**
     * Status layout for the comment list only, so an empty list can be shown without hiding the
     * topic header.
     */
    private StatusLayoutManager commentManager;

    @BindView(R.id.cl_content)
    View cl_content;

    /**
     * Starts this screen for the given topic id, passed under the "id" extra that initView reads.
     */
    public static void openActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, HotTopicDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_topic_detail;
    }

    @Override
    protected void initView() {
        // Whole-page status layout around cl_content, with an error view whose retry click reruns
        // both requests through ErrorListener.
        statusLayoutManager = new StatusLayoutManager.Builder(cl_content)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener())).build();
        LogUtil.e("mobLinkinitView");
        tvTitle.setText("热门话题");
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        initEmpty();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add("第" + (i + 1) + "个");
        }
        linearLayoutManager = new LinearLayoutManager(this);
        rlvComment.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; getCommentList fills it once the first page arrives.
        commentAdapter = new CommentAdapter(null);
        rlvComment.setAdapter(commentAdapter);

        // Only the like area and the comment body get child clicks. The body opens the reply
        // screen for that comment's id, and the like area sends a like request.
        commentAdapter.addChildClickViewIds(R.id.ll_like, R.id.cl_content);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_content:
                        ReplyDetailActivity.openActivity(getActivity(), commentAdapter.getData().get(position).getId() + "");
                        break;
                    case R.id.ll_like:
                        commentLike(position, view);
                        break;
                }
            }
        });

        // Toggles a comment's expanded state. The data index is shifted by the header count
        // because adapter item positions include header views; with one header, data item 2 is
        // refreshed at adapter position 3.
        commentAdapter.setSpreadClick(new CommentAdapter.SpreadClick() {
            @Override
            public void spread(int position) {
                Comment commentInfo = commentAdapter.getData().get(position);
                commentInfo.setSpread(!commentInfo.isSpread());
                commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
            }
        });

    }

    @Override
    protected void initData() {
        model = new CircleModel();
        showLoadingDialog();
        // The detail and the first comment page are requested independently, so they may finish in
        // either order.
        getDetail();
        getCommentList();
    }

    private void getDetail() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        model.getTopicDetail(param, new ZLObserver<BaseEntry<TopicDetail>>(this, smart) {
            @Override
            public void onError(Throwable throwable) {
                // The error layout is shown only while no detail has been loaded. A failed reload,
                // such as the one after voting, keeps the content already on screen.
                if (HotTopicDetailActivity.this.data == null) {
                    statusLayoutManager.showErrorLayout();
                }
                super.onError(throwable);
            }

            @Override
            protected void onSuccess(BaseEntry<TopicDetail> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                HotTopicDetailActivity.this.data = data.getData();
                // is_collection 1 means collected. The icon uses the unselected image only for 0
                // and the selected image for any other value.
                isCollect = HotTopicDetailActivity.this.data.getIs_collection() == 1;
                ivCollect.setImageResource(HotTopicDetailActivity.this.data.getIs_collection() == 0 ? R.mipmap.icon_heis_shouc_n : R.mipmap.icon_heis_shouc_p);
                next_id = HotTopicDetailActivity.this.data.getNext_id();
                tvTopicTitle.setText(HotTopicDetailActivity.this.data.getTitle());
                // Type 1 topics have no vote, so both vote views are hidden. Any other type shows
                // either the two option buttons or the result bar, depending on is_vote.
                if (HotTopicDetailActivity.this.data.getType() == 1) {
                    ll_pk_un_sel.setVisibility(View.GONE);
                    customPk.setVisibility(View.GONE);
                } else {
                    boolean isChoiced = HotTopicDetailActivity.this.data.getIs_vote() == 1;
                    ll_pk_un_sel.setVisibility(isChoiced ? View.GONE : View.VISIBLE);
                    customPk.setVisibility(isChoiced ? View.VISIBLE : View.GONE);
                    List<TopicDetail.VoteInfoBean> vote_info = HotTopicDetailActivity.this.data.getVote_info();
                    if (isChoiced) {
                        customPk.setTvSelLeft(vote_info.get(0).getTitle());
                        customPk.setTvSelRight(vote_info.get(1).getTitle());
                        // select_option 0 marks the left option as the user's choice; anything
                        // else marks the right.
                        int select_option = HotTopicDetailActivity.this.data.getSelect_option();
                        customPk.setIsLeft(select_option == 0);
                        // The left share is its count divided by the float total. For example, 3
                        // and 1 votes give 3 / 4 = 0.75, which is passed through NumberUtils.round
                        // with scale 2 before being set as the bar's left progress.
                        float total = vote_info.get(0).getAccount() + vote_info.get(1).getAccount();
                        float left = vote_info.get(0).getAccount() / total;
                        BigDecimal bigDecimal = new BigDecimal(left);
                        bigDecimal = NumberUtils.round(bigDecimal, 2);
                        customPk.setLeftProgress(bigDecimal.floatValue());
                    } else {
                        tvPkLeft.setText(vote_info.get(0).getTitle());
                        tvPkRight.setText(vote_info.get(1).getTitle());
                    }
                }
            }
        });
    }

    /**
     * Requests up to ten type-2 comments for this topic, sending the commentId cursor when one
     * exists. On the first page it replaces the list, and on later pages it appends.
     */
    private void getCommentList() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("source_id", id);
        params.put("type", 2);
        params.put("limit", 10);
        if (!TextUtils.isEmpty(commentId)) {
            params.put("id", commentId);
        }
        model.getCommentList(params, new ZLObserver<BaseEntry<CommentListBean>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<CommentListBean> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                CommentListBean commentListBean = data.getData();
                List<Comment> list = commentListBean.getData();
                // An empty first page shows the empty view, disables load-more and returns before
                // the cursor or footer logic runs.
                if (page == 1) {
                    if (DataUtils.isEmpty(list)) {
                        commentManager.showEmptyLayout();
                        smart.setEnableLoadMore(false);
                        return;
                    } else {
                        smart.setEnableLoadMore(true);
                        commentManager.showSuccessLayout();
                    }
                    commentAdapter.setList(list);
                    rlvComment.setAdapter(commentAdapter);
                } else {
                    commentAdapter.addData(list);
                }
                // Advances the cursor to the id of the last comment in this page, so the next load
                // continues after it.
                if (commentListBean.getData().size() != 0) {
                    Comment comment = list.get(list.size() - 1);
                    commentId = comment.getId() + "";
                }
                // Once the adapter holds at least the server's total count, a no-more-data footer
                // is added and load-more is disabled. With a count of 23, the third page brings
                // the size to 23 and ends paging.
                if (commentAdapter.getData().size() >= commentListBean.getCount()) {
                    commentAdapter.addFooterView(View.inflate(getActivity(),
                            R.layout.footer_load_no_more_data, null));
                    smart.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed first-page load shows the empty view in the list area.
                if (page == 1) {
                    commentManager.showEmptyLayout();
                }
            }
        });
    }

    /**
     * Builds the comment area's empty view with its own image and message. It must run before any
     * comment response, because the callbacks call commentManager.
     */
    private void initEmpty() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_default_view, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_img);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        imageView.setImageResource(R.mipmap.empty_kong);
        textView.setText("暂无内容");
        commentManager = new StatusLayoutManager.Builder(rlvComment)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#ffffff"))
                .setEmptyLayout(emptyView).build();
    }

    @Override
    protected void initEvent() {
        // Each pull-up bumps page past 1 so the response is appended, and relies on commentId for
        // the actual offset.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getCommentList();
            }
        });

        // 按回车键发送评论
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down half of Enter, so one press sends one comment. Empty
                // text shows a toast instead of sending.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etComment.getText().toString())) {
                        showToast("评论不能为空！");
                        return false;
                    } else {
                        addComment();
                    }
                }
                // Every path returns false, so the key event is never consumed here.
                return false;
            }
        });
    }

    /**
     * Posts the input text as a comment on the loaded topic and does nothing until the detail has
     * arrived. Hiding the keyboard comes before the request starts.
     */
    private void addComment() {
        if (data == null) {
            return;
        }
        foldKey();
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("type", 2);
        param.put("source_id", data.getId());
        param.put("content", etComment.getText().toString());
        model.addComment(param, new ZLObserver<BaseEntry<Comment>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Comment> responseBean) {
                dismissLoadingDialog();
                etComment.setText("");
                // A new comment can follow a list that had reached its end, so load-more is
                // re-enabled and the end footer removed.
                smart.setNoMoreData(false);
                smart.setEnableLoadMore(true);
                commentAdapter.removeAllFooterView();
                // The new comment goes to the top of the list, which leaves the paging cursor at
                // the last comment loaded from the server.
                commentAdapter.addData(0, responseBean.getData());
                // Scrolls the outer scroll view so the list, and with it the new comment, comes
                // into view.
                int height = rlvComment.getTop();
                nestedScrollView.scrollTo(0, height);
                // Replaces the empty view if this is the first comment on the topic.
                commentManager.showSuccessLayout();
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_MY_COMMENT));
            }
        });
    }

    /**
     * Toggles the collection of this topic (type 5, keyed by the intent id). isCollect decides
     * whether the cancel or the add request is sent.
     */
    private void topicCollect() {
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> param = new HashMap<>();
        param.put("type", 5);
        param.put("collect_id", id);
        if (isCollect) {
            model.collectCancel(param, new ZLObserver<BaseEntry<List>>(this) {
                @Override
                protected void onSuccess(BaseEntry<List> responseBean) {
                    dismissLoadingDialog();
                    showToast(responseBean.getMsg());
                    // Both branches update in the same way after success: flip the flag, swap the
                    // icon, mirror the change into data, then post the matching remove or add
                    // event.
                    isCollect = !isCollect;
                    ivCollect.setImageResource(isCollect ? R.mipmap.icon_heis_shouc_p : R.mipmap.icon_heis_shouc_n);
                    if (data != null) {
                        data.setIs_collection(data.getIs_collection() == 1 ? 0 : 1);
                    }
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_COLLECT_LIST_REMOVE, data.getId()));
                }
            });
        } else {
            model.collectAdd(param, new ZLObserver<BaseEntry<List>>(this) {
                @Override
                protected void onSuccess(BaseEntry<List> responseBean) {
                    dismissLoadingDialog();
                    showToast(responseBean.getMsg());
                    isCollect = !isCollect;
                    ivCollect.setImageResource(isCollect ? R.mipmap.icon_heis_shouc_p : R.mipmap.icon_heis_shouc_n);
                    if (data != null) {
                        data.setIs_collection(data.getIs_collection() == 1 ? 0 : 1);
                    }
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_COLLECT_LIST_ADD));
                }
            });
        }
    }

    //点赞评论
    private void commentLike(int position, View view) {
        // Likes or unlikes the comment at this data position (obj_type 2).
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("obj_type", 2);
        params.put("obj_id", commentAdapter.getData().get(position).getId());
        model.setLike(params, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> responseBean) {
                dismissLoadingDialog();
                // The floating label reads is_praise after the adapter's setLike call: 0 gives
                // "-1", anything else "+1". It is placed 9 dp right of and 9 dp above the tapped
                // view's screen position.
                commentAdapter.setLike(position);
                LikeAnim likeAnim = new LikeAnim(getActivity(),
                        commentAdapter.getData().get(position).getIs_praise() == 0 ? "-1" : "+1");
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                likeAnim.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.TOP | Gravity.LEFT,
                        location[0] + DimenUtils.dip2px(9), location[1] - DimenUtils.dip2px(9));
                // Tells other screens that this comment's like state changed, keyed by the comment
                // id.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_TOPIC_LIST_Like, commentAdapter.getData().get(position).getId()));
            }
        });
    }

    /**
     * Sends the chosen option, 0 for left and 1 for right, for this topic.
     */
    private void topicPkSel(int position) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("topic_id", data.getId());
        param.put("select_option", position);
        model.topicPkSel(param, new ZLObserver<BaseEntry<TopicPkBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<TopicPkBean> data) {
                super.onSuccess(data);
                // Reloads the detail instead of patching the views, so the response's is_vote
                // switches the header from the buttons to the result bar.
                getDetail();
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.tv_pk_left, R.id.tv_pk_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pk_left:
                topicPkSel(0);
                break;
            case R.id.tv_pk_right:
                topicPkSel(1);
                break;
            case R.id.tv_next:
                // next_id 0 means there is no further topic.
                if (next_id == 0) {
                    showToast("没有更多话题了~");
                    return;
                }
                // Opens the next topic as a new screen and finishes this one, so going back skips
                // the topic just left.
                openActivity(this, next_id);
                finish();
                break;
        }
    }

    /**
     * Time of the previous title-bar tap, updated on every tap.
     */
    long last_click_time = 0;
    private final static long MIN_DELAY_TIME = 500;  // 两次点击间隔小于这个阈值视为双击

    @OnClick(R.id.cl_title)
    public void doubleClick(View v) {
        long now_time = Calendar.getInstance().getTimeInMillis();
        // Two taps less than 500 ms apart scroll to the top. Taps at 1000 and 1300 ms differ by
        // 300 and trigger it; since every tap updates the stored time, a third tap at 1600 ms
        // triggers it again.
        if ((now_time - last_click_time) < MIN_DELAY_TIME) {//双击的情况下
            nestedScrollView.smoothScrollTo(0, 0);
        }
        last_click_time = now_time;
    }

    /**
     * Sharing needs a loaded detail with a share URL; otherwise the tap is ignored.
     */
    private void share() {
        if (data == null || TextUtils.isEmpty(data.getShare_url())) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(data.getShare_url(), WxUtils.init(getActivity()));
        shareDialog.show(getActivity().getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Topic detail from the last successful getDetail, or null before one arrives. Several actions
     * check it before running.
     */
    private TopicDetail data;

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_share})
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                topicCollect();
                break;

            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Patches single comments in place from events raised elsewhere. Any exception in a branch,
     * such as no match leaving commentInfo null, a failed cast or an unparsable count, is caught,
     * and the list is left as it was.
     */
    @Subscribe
    public void event(BaseEvent event) {
        List<Comment> list;
        Comment commentInfo = null;
        switch (event.getEvent()) {
            // Finds the comment whose id equals the event's data and adds one reply. An empty
            // reply_num counts as 0, so the value becomes "1".
            case REFRESH_TOPIC_LIST_REPLY://刷新 回复列表
                list = commentAdapter.getData();
                try {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == (int) event.getData()) {
                            commentInfo = list.get(i);
                            break;
                        }
                    }
                    String countlike = commentInfo.getReply_num();
                    long add = TextUtils.isEmpty(countlike) ? 0 : Long.parseLong(countlike);
                    add += 1;
                    commentInfo.setReply_num(add + "");
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;

            case REFRESH_LIST_ADD_COMMENT://刷新 评论列表
                list = commentAdapter.getData();
                try {
                    // getData2 carries a pair: the comment id at index 0 and the new reply text at
                    // index 1.
                    Object[] objects = (Object[]) event.getData2();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == (int) objects[0]) {
                            list.get(i).setRe_content((String) objects[1]);
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            // Mirrors a like change made elsewhere. A liked comment with dig_account "12" becomes
            // unliked with "11", and an unliked one becomes liked with "13".
            case REFRESH_TOPIC_DETAIL_Like://点赞评论发生变化
                list = commentAdapter.getData();
                try {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == (int) event.getData()) {
                            commentInfo = list.get(i);
                            break;
                        }
                    }
                    long countlike = 0;
                    int is_praise = commentInfo.getIs_praise();
                    countlike = Long.parseLong(commentInfo.getDig_account());
                    if (is_praise == 1) {
                        countlike -= 1;
                        commentInfo.setIs_praise(0);
                    } else {
                        countlike += 1;
                        commentInfo.setIs_praise(1);
                    }
                    commentInfo.setDig_account(countlike + "");
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Retry from the whole-page error view reruns both the detail and the comment-list requests.
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showLoadingDialog();
            getDetail();
            getCommentList();
        }
    }
}
