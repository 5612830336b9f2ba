/*
 * Shows one news item from a circle. It fetches the article, renders its HTML in a WebView, and
 * pages through its comments in a RecyclerView below it, all inside a scroll view. initView reads
 * the intent extras and builds the adapters and status layouts, then initData reports a page view
 * and loads the article. The comment list is first requested only when the page's JavaScript calls
 * back into resize after loading. Paging uses the last loaded comment id in commentId as a cursor,
 * while page only tells a first load from an append. Likes, new comments and EventBus events from
 * other screens update the fetched bean and the adapter in place.
 */
package com.cy.zhile.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cy.utils.LogUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.CommentListBean;
import com.cy.zhile.data.beans.NewsBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.LikeAnim;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetailActivity extends BaseActivity implements CancelAdapt {


    @BindView(R.id.title)
    TitleLayout title;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_comment_title)
    LinearLayout ll_comment_title;
    @BindView(R.id.cl_content)
    View cl_content;
    /**
     * Only separates the first page (1, which replaces the list) from later pages (which append);
     * the request itself is driven by commentId.
     */
    int page = 1;
    private CircleModel model;
    /**
     * Article bean from getNewsDetail; it stays null until the first successful load, which is why
     * share, addComment and newsLike return early and why the error layout is shown only while it
     * is null.
     */
    private NewsBean data;
    private String source_id;
    private CommentAdapter commentAdapter;
    /**
     * Cursor for comment paging: the id of the last comment loaded, sent as "id"; an empty value
     * means start from the top.
     */
    String commentId;
    private StatusLayoutManager commentManager;
    /**
     * Also sent as around_id when a comment is posted.
     */
    private String circleId;//圈子id


    /**
     * Puts the three extras under the keys that initView reads back, so those keys must stay in
     * step with it.
     */
    public static void openActivity(Activity activity, String circleId, String source_id, String name) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("source_id", source_id);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circle_name", name);
        activity.startActivity(intent);
    }

    /**
     * Reports one view (pv=1) for the article; on success it posts REFRESH_NEWS_LIST_PV with the
     * id so list screens can update their count, and errors fall to ZLObserver's own handling.
     */
    private void updatePv(String source_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", source_id);
        params.put("pv", 1);
        model.updatePv(params, new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                super.onSuccess(baseEntry);
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_NEWS_LIST_PV, NewsDetailActivity.this.source_id));
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // No dialog opens unless the article has loaded and carries a non-empty share URL.
        if (data != null && !TextUtils.isEmpty(data.getShare_url())) {
            new ShareDialog(data.getShare_url(), WxUtils.init(getActivity())).show(getActivity().getSupportFragmentManager(), "ShareDialog");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        title.enableDoubleClickToTop(nestedScrollView, null);
        // Wraps the main content in the inherited statusLayoutManager so that a failed article
        // load can show the error layout; its retry click runs ErrorListener and reloads the
        // article.
        statusLayoutManager = new StatusLayoutManager.Builder(cl_content)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        source_id = getIntent().getStringExtra("source_id");
        circleId = getIntent().getStringExtra("circleId");
        String circle_name = getIntent().getStringExtra("circle_name");
        title.setTitleText(circle_name);
        title.setRightIv(R.mipmap.ic_share_black, v -> {
            share();
        });
        // Gives the comment list its own empty state, separate from the article's status layout.
        initEmpty();
        rlvComment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(new ArrayList<>());
        rlvComment.setAdapter(commentAdapter);
        // Only taps on the like area and the comment body reach the listener below; a body tap
        // opens the reply screen with the comment id as a string.
        commentAdapter.addChildClickViewIds(R.id.ll_like,R.id.cl_content);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_like:
                        commentLike(position,view);
                        break;
                    case R.id.cl_content:
                        ReplyDetailActivity.openActivity(getActivity(),commentAdapter.getData().get(position).getId()+"");
                        break;
                }

            }
        });
        commentAdapter.setSpreadClick(new CommentAdapter.SpreadClick() {
            @Override
            public void spread(int position) {
                Comment comment=commentAdapter.getData().get(position);
                comment.setSpread(!comment.isSpread());
                // Adapter positions count header views, so the data index is shifted by the header
                // count; e.g. index 2 with one header refreshes row 3.
                commentAdapter.notifyItemChanged(position+commentAdapter.getHeaderLayoutCount());
            }
        });
    }

    private void initEmpty() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_default_view, null);
        ImageView ivImg = emptyView.findViewById(R.id.iv_empty_img);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        ivImg.setImageResource(R.mipmap.empty_kong);
        tvMsg.setText("暂无内容");
        // Wraps only the RecyclerView, so an empty comment list shows the empty view on a white
        // background without hiding the article above it.
        commentManager = new StatusLayoutManager.Builder(rlvComment)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#ffffff"))
                .setEmptyLayout(emptyView)
                .build();
    }

    /**
     * Must run before loadDataWithBaseURL so that the client and the App bridge are in place when
     * the page loads; it is rerun on every successful article load.
     */
    private void initWeb() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // After the page finishes, asks the page to report its body height through the
                    // App bridge. That callback, resize, is what triggers the first comment
                    // request, and any exception here is ignored.
                    web.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }
        });
        // Exposes this activity to page scripts under the name App; resize is the method marked
        // @JavascriptInterface for those scripts to call.
        web.addJavascriptInterface(this, "App");
        web.setWebChromeClient(new WebChromeClient());
        web.setClickable(true);
        web.clearCache(true);
        WebSettings webSettings = web.getSettings();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // JavaScript has to stay enabled, or the resize call in onPageFinished never runs and the
        // comments never load.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


    }

    /**
     * Page script calls this on a WebView background thread, so the comment request is posted to
     * the UI thread through the WebView; the height is only logged.
     */
    @JavascriptInterface
    public void resize(final float height) {
        LogUtil.e("webview", "contentHeight" + height);
        web.post(new Runnable() {
            @Override
            public void run() {
                getCommentList();
                LogUtil.e("webview", "webViewHeight" + DimenUtils.px2dip(web.getHeight()));
            }
        });

    }


    @Override
    protected void initData() {
        // The model is created here, before updatePv and initWebData, because both use it.
        model = new CircleModel();
        updatePv(source_id);
        initWebData();
        // On this path the loading dialog stays up until a comment page succeeds, since
        // getCommentList's success is what dismisses it.
        showLoadingDialog();
    }

    private void getCommentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source_id", source_id);
        params.put("type", 1);
        params.put("limit", 10);
        // Left out on the first page so the list starts from the top; later pages continue after
        // the cursor.
        if (!TextUtils.isEmpty(commentId)) {
            params.put("id", commentId);
        }
        model.getCommentList(params, new ZLObserver<BaseEntry<CommentListBean>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<CommentListBean> baseEntry) {
                super.onSuccess(baseEntry);
                ll_comment_title.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                CommentListBean commentListBeans = baseEntry.getData();
                List<Comment> commentList = commentListBeans.getData();
                // On the first page, an empty result shows the empty layout, disables load-more
                // and returns before the cursor and count checks run.
                if (page == 1) {
                    if (DataUtils.isEmpty(commentList)) {
                        commentManager.showEmptyLayout();
                        smart.setEnableLoadMore(false);
                        return;
                    } else {
                        smart.setEnableLoadMore(true);
                        commentManager.showSuccessLayout();
                    }
                    commentAdapter.setList(commentList);
                    rlvComment.setAdapter(commentAdapter);
                } else {
                    commentAdapter.addData(commentList);
                }
                // Moves the cursor to the last comment of this page; e.g. a page ending with id 57
                // makes the next request send id=57.
                if (commentListBeans.getData().size() != 0) {
                    Comment bean = commentList.get(commentList.size() - 1);
                    commentId = bean.getId() + "";
                }
                // Stops paging once everything the server counts is loaded. With count 12, a first
                // page of 10 keeps load-more on; a second page of 2 reaches 12, adds the
                // no-more-data footer and disables load-more.
                if (commentAdapter.getData().size() >= commentListBeans.getCount()) {
                    commentAdapter.addFooterView(View.inflate(getActivity(), R.layout.footer_load_no_more_data, null));
                    smart.setEnableLoadMore(false);
                }
            }
        });
    }

    private void initWebData() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", source_id);
        model.getNewsDetail(params, new ZLObserver<BaseEntry<NewsBean>>(this) {

            @Override
            public void onError(Throwable e) {
                // Replaces the screen with the error layout only when no article has been shown
                // yet.
                if (data == null) {
                    statusLayoutManager.showErrorLayout();
                }
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<NewsBean> baseEntry) {
                super.onSuccess(baseEntry);
                statusLayoutManager.showSuccessLayout();
                data = baseEntry.getData();
                // The like icon follows the server's is_praise: 0 shows it as not liked, and any
                // other value shows it as liked.
                ivLike.setImageResource(data.getIs_praise() == 0 ? R.mipmap.ic_un_like : R.mipmap.ic_like);
                initWeb();
                // Prepends a fixed viewport and an image rule that stretches every img to the page
                // width, so that article pictures fit the screen.
                String content = "<meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no' />" +
                        "<style> img{ max-width:100%; width:100%; height:auto }</style>" + data.getContent();

                // A null base URL loads the content under about:blank, with UTF-8 text/html.
                web.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        });
    }

    private void addComment() {
        if (data == null) {
            return;
        }
        foldKey();
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("source_id", data.getId());
        params.put("around_id", circleId);
        // The text is sent as typed; the blank check happens in the Enter-key listener.
        params.put("content", etComment.getText().toString());
        model.addComment(params, new ZLObserver<BaseEntry<Comment>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Comment> commentBaseEntry) {
                dismissLoadingDialog();
                etComment.setText("");
                // Re-enables paging, drops the no-more footer and inserts the new comment at index
                // 0, then scrolls to the list so the new comment is visible.
                smart.setEnableLoadMore(true);
                smart.setNoMoreData(false);
                commentAdapter.removeAllFooterView();
                commentAdapter.addData(0, commentBaseEntry.getData());
                int scollerTop = rlvComment.getTop();
                nestedScrollView.scrollTo(0, scollerTop);
                commentManager.showSuccessLayout();
                // Lets list screens raise this article's comment count.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.REFRESH_NEWS_LIST_COMMENT, Integer.valueOf(data.getId())));
            }
        });
    }

    private void newsLike() {
        if (data == null) {
            return;
        }
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("obj_type", 3);
        params.put("obj_id", data.getId());
        model.setLike(params, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> newsBeanBaseEntry) {
                dismissLoadingDialog();
                // The icon is chosen from the old is_praise before the value is flipped. E.g. 1
                // shows the unliked icon, is_praise then becomes 0, the animation reads -1, and
                // REFRESH_NEWS_LIST_UN_Like is posted.
                ivLike.setImageResource(data.getIs_praise() == 1 ? R.mipmap.ic_un_like : R.mipmap.ic_like);
                data.setIs_praise(data.getIs_praise() == 1 ? 0 : 1);
                new LikeAnim(getActivity(), data.getIs_praise() == 0 ? "-1" : "+1").showAsDropDown(ivLike, DimenUtils.dip2px(15), -(ivLike.getHeight()) - 20);
                EventBus.getDefault().post(new BaseEvent(data.getIs_praise() == 1 ? BaseEvent.Event.REFRESH_NEWS_LIST_Like : BaseEvent.Event.REFRESH_NEWS_LIST_UN_Like, Integer.valueOf(data.getId())));
            }
        });
    }

    private void commentLike(int position, View view) {
        showLoadingDialog();
        LikeOrCollectModel model = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("obj_type", 2);
        // This call uses obj_type 2 with the comment id, where newsLike uses 3 with the article
        // id.
        params.put("obj_id", commentAdapter.getData().get(position).getId());
        model.setLike(params, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> listBaseEntry) {
                dismissLoadingDialog();
                commentAdapter.setLike(position);
                // Reads is_praise after commentAdapter.setLike to choose between +1 and -1.
                LikeAnim likeAnim=new LikeAnim(getActivity(),  commentAdapter.getData().get(position).getIs_praise()== 0 ? "-1" : "+1");
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Places the popup at the tapped view's screen position, moved 9dp right and 9dp
                // up, relative to the window's content root.
                likeAnim.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content),Gravity.TOP | Gravity.LEFT,location[0]+ DimenUtils.dip2px(9),location[1]- DimenUtils.dip2px(9));
            }
        });
    }


    @Override
    protected void initEvent() {
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only raises page so that the result is appended; the cursor in commentId decides
                // which comments the server returns.
                page++;
                getCommentList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page and clearing commentId makes the next request leave out id and
                // replace the list from the start.
                page = 1;
                commentId = "";
                commentAdapter.removeAllFooterView();
                smart.setEnableLoadMore(true);
                getCommentList();
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN of Enter, so one key press posts once, and blank or
                // whitespace-only text shows a toast instead. Returning false lets the EditText
                // handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        //监听到回车
                        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                            showToast("评论不能为空！");
                            return false;
                        }
                        addComment();
                    }

                }
                return false;
            }
        });
    }

    @OnClick(R.id.iv_like)
    public void onViewClicked() {
        newsLike();
    }

    /**
     * Updates comments in place when other screens post events. If a case's target is missing or
     * its data is malformed, the exception is swallowed and the list stays unchanged.
     */
    @Subscribe
    public void event(BaseEvent event) {
        List<Comment> beans = commentAdapter.getData();
        Comment comment = null;
        long likeNum;
        switch (event.getEvent()) {
            case REFRESH_LIST_ADD_COMMENT:
                try {
                    // Expects data2 to be [comment id as Integer, reply text]; the first comment
                    // with that id gets the text as its re_content.
                    Object[] obj = event.getData2();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) == null) {
                            continue;
                        }
                        if (beans.get(i).getId() == (int) obj[0]) {
                           beans.get(i).setRe_content((String) obj[1]);
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // malformed event data is ignored
                }
                break;
            case REFRESH_NEWS_LIST_REPLY:
                try {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) == null) {
                            continue;
                        }
                        if (beans.get(i).getId() == (int) event.getData()) {
                            comment = beans.get(i);
                            break;
                        }
                    }

                    // Adds one to the reply count: "4" becomes "5" and an empty count becomes "1".
                    // If no comment matched, comment is null and the catch ends the case.
                    String comment_num = comment.getReply_num();//获取当前回复数
                    long comment_nums = 0;
                    if (!TextUtils.isEmpty(comment_num)) {
                        comment_nums = Long.parseLong(comment_num);
                    }
                    comment_nums += 1;
                    comment.setReply_num(comment_nums + "");
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // comment not in list or unparsable count
                }
                break;
            case REFRESH_NEWS_DETAIL_Like:
                try {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) == null) {
                            continue;
                        }
                        if (beans.get(i).getId() == (int) event.getData()) {
                            comment = beans.get(i);
                            break;
                        }
                    }
                    // Toggles the comment's like and its count: is_praise 1 with dig_account "7"
                    // becomes 0 and "6", and is_praise 0 with "7" becomes 1 and "8".
                    int isLike = comment.getIs_praise();
                    likeNum = Long.parseLong(comment.getDig_account());
                    if (isLike == 1) {
                        comment.setIs_praise(0);
                        likeNum = likeNum - 1;
                    } else {
                        comment.setIs_praise(1);
                        likeNum = likeNum + 1;
                    }
                    comment.setDig_account(likeNum + "");
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // comment not in list or unparsable count
                }
                break;
        }
    }

    /**
     * Retry handler for the article error layout: it reloads only the article, and the comments
     * follow once the page reports its height.
     */
    private class ErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLoadingDialog();
            initWebData();
        }
    }

}
