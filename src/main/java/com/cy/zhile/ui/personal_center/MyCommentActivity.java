/*
 * Screen listing the user's comments under one topic, identified by the id given to openActivity.
 * initView builds the adapter and a status layout around the scroll view, initData starts the
 * comment-list and topic-title requests together, and initEvent wires row clicks. Likes, new
 * comments and retries go to the server and then either patch adapter items in place or reload the
 * whole list. Events delivered to event() patch matching items by comment id so the list stays in
 * step without a reload.
 */
package com.cy.zhile.ui.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.TopicDetail;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.ui.circle.ReplyDetailActivity;
import com.cy.zhile.ui.dialog.AddToDialog;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.LikeAnim;
import com.cy.zhile.widget.TitleLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class MyCommentActivity extends BaseActivity {

    private MyAddToAdapter myAddToAdapter;
    private CircleModel circleModel;

    /**
     * Topic id read from the launching intent, 0 when the extra is absent; sent as id when
     * loading, as source_id when posting, and passed to HotTopicDetailActivity.
     */
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_comment;
    }

    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.tv_topic_title)
    BaseTextView tvTopicTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * The topic id travels as the "id" int extra that initView reads back.
     */
    public static void openActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 0);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getCommentList fills it through setList once the request succeeds.
        myAddToAdapter = new MyAddToAdapter(null);
        rlv.setAdapter(myAddToAdapter);

        // statusLayoutManager, declared in the base class, wraps the scroll view so a failed list
        // load can swap in the error layout, whose retry control runs ErrorListener.
        statusLayoutManager = new StatusLayoutManager.Builder(scroll)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#F9F9F9"))
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
    }

    @Override
    protected void initData() {
        // Both requests share this model and run concurrently, so either response may arrive
        // first.
        circleModel = new CircleModel();
        getCommentList();
        getDetail();
    }

    /**
     * Shows the loading dialog and fills the header with the topic title; getCommentList's success
     * also dismisses that dialog, so whichever response comes first hides it.
     */
    private void getDetail() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        circleModel.getTopicDetail(map, new ZLObserver<BaseEntry<TopicDetail>>(this) {
            @Override
            protected void onSuccess(BaseEntry<TopicDetail> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                TopicDetail data = entry.getData();
                tvTopicTitle.setText(data.getTitle());
            }
        });
    }

    /**
     * Replaces the whole adapter list with the server's copy and switches to content; on failure
     * the error layout shows instead. Used for the first load, after posting, on retry and on
     * REFRESH_MY_COMMENT.
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        circleModel.getMyJoinTopicComment(map, new ZLObserver<BaseEntry<List<Comment>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<Comment>> entry) {
                super.onSuccess(entry);
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                List<Comment> data = entry.getData();
                myAddToAdapter.setList(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                statusLayoutManager.showErrorLayout();
            }
        });

    }


    @Override
    protected void initEvent() {
        // Body clicks open that comment's reply thread; like-control clicks go through like().
        myAddToAdapter.addChildClickViewIds(R.id.ll_like, R.id.cl_content);
        myAddToAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // This local id is the clicked view's id and shadows the topic id field inside the
                // listener.
                int id = view.getId();
                if (id==R.id.cl_content) {
                    ReplyDetailActivity.openActivity(getActivity(), myAddToAdapter.getData().get(position).getId()+"");
                }else if(id==R.id.ll_like){
                    like(position, view);
                }
            }
        });
    }


    /**
     * Wired by MyCommentActivity_ViewBinding for the topic header and the add button.
     */
    @OnClick({R.id.cl_topic, R.id.btn_add_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_topic:
                //回到话题详情
                HotTopicDetailActivity.openActivity(this, id);
                break;
            case R.id.btn_add_to:
                AddToDialog addToDialog = new AddToDialog(this);
                // The dialog hands the entered text to addComment.
                addToDialog.setOnCommitClick(this::addComment);
                addToDialog.show();
                break;
        }
    }

    //添加评论
    private void addComment(String content) {
        // Posts content as a type 2 comment on this topic and, once accepted, reloads the list
        // instead of inserting the returned Comment.
        foldKey();
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("source_id", id);
        map.put("content", content);
        circleModel.addComment(map, new ZLObserver<BaseEntry<Comment>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Comment> entry) {
                dismissLoadingDialog();
                getCommentList();
            }
        });
    }

    /**
     * Retry for the error layout: only the comment list is refetched, not the topic title.
     */
    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLoadingDialog();
            getCommentList();
        }
    }

    /**
     * The server toggles the like for obj_id with obj_type 2; only on success is the local item
     * flipped, and the animation reads the flag after the flip, so a new like shows "+1" and an
     * unlike shows "-1".
     */
    private void like(int position, View view) {
        showLoadingDialog();
        LikeOrCollectModel likeOrCollectModel = new LikeOrCollectModel();
        Map<String, Object> map = new HashMap<>();
        map.put("obj_type", 2);
        map.put("obj_id", myAddToAdapter.getData().get(position).getId());
        likeOrCollectModel.setLike(map, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> entry) {
                dismissLoadingDialog();
                myAddToAdapter.setLike(position);
                LikeAnim likeAnim = new LikeAnim(getActivity(), myAddToAdapter.getData().get(position).getIs_praise() == 0 ? "-1" : "+1");
                int[] arrayCircle = new int[2];
                // The animation sits 9dp right of and 9dp above the like view's on-screen top-left
                // corner, placed relative to the content root.
                view.getLocationOnScreen(arrayCircle);
                likeAnim.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content),
                        Gravity.LEFT | Gravity.TOP, arrayCircle[0] + DimenUtils.dip2px(9), arrayCircle[1] - DimenUtils.dip2px(9));
            }
        });
    }

    /**
     * Each branch matches a row by Comment id against the event's int payload, edits that item and
     * redraws.
     */
    @Subscribe
    public void event(BaseEvent event) {
        switch (event.getEvent()) {
            case REFRESH_MY_COMMENT:
                getCommentList();
                break;
            case REFRESH_TOPIC_LIST_Like:
                //二级评论点赞
                Comment like = null;
                /*更新列表数据*/
                List<Comment> datas = myAddToAdapter.getData();
                // When no row matches, like stays null and the resulting exception is caught,
                // leaving the list unchanged; an unparsable count also ends here before anything
                // is modified.
                try {
                    for (int q = 0; q < datas.size(); q++) {
                        if (datas.get(q) != null && datas.get(q).getId() == (int) event.getData()) {
                            like = datas.get(q);
                            break;
                        }
                    }
                    int isLike = like.getIs_praise();
                    long dig_account = Long.parseLong(like.getDig_account());
                    // Toggles against the stored state: liked with count "7" becomes unliked "6",
                    // unliked "7" becomes liked "8".
                    if (isLike == 1) {/*之前此评论被点赞过*/
                        dig_account--;
                        like.setIs_praise(0);
                    } else {
                        dig_account++;
                        like.setIs_praise(1);
                    }
                    like.setDig_account(dig_account + "");
                    myAddToAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case REFRESH_TOPIC_LIST_REPLY:
                //二级评论回复帖子评论
                //回复评论列表中帖子评论
                /*更新列表数据*/
                Comment reply = null;
                List<Comment> datas1 = myAddToAdapter.getData();
                try {
                    for (int q = 0; q < datas1.size(); q++) {
                        if (datas1.get(q) != null && datas1.get(q).getId() == (int) event.getData()) {
                            reply = datas1.get(q);
                            break;
                        }
                    }
                    String reply_num = reply.getReply_num();
                    long rey_count = 0;
                    // A null or empty reply_num counts as 0, so the first reply makes it "1"; "3"
                    // becomes "4".
                    if (!TextUtils.isEmpty(reply_num)) {
                        rey_count = Long.parseLong(reply_num);
                    }
                    rey_count++;
                    reply.setReply_num(rey_count + "");
                    myAddToAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case REFRESH_LIST_ADD_COMMENT:
                /*获取list数据*/
                List<Comment> datas2 = myAddToAdapter.getData();
                try {
                    // getData2 carries the comment id at index 0 and the new latest-reply text at
                    // index 1; only the first matching row is updated.
                    Object[] data2 = event.getData2();
                    for (int j = 0; j < datas2.size(); j++) {
                        if (datas2.get(j) != null && datas2.get(j).getId() == (int) data2[0]) {
                            datas2.get(j).setRe_content((String) data2[1]);
                            break;
                        }
                    }
                    myAddToAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;


        }
    }

    private void commentLike() {

    }
}
