/*
 * Shows the circle home screen: a header with a banner, a three-column grid of hot circles and a
 * horizontal row of hot topics, above a paged list of hot comments with one topic row mixed in per
 * page. Loading runs in a fixed order: getCircleHome fills the grid, topic row and banner, and
 * only its success fetches the first comment page through getComment. Paging state is held in
 * page, id, count and list, and refresh, load-more and the error retry all work through these
 * fields. EventBus events patch like counts, reply counts and comment text in place. A static flag
 * lets other code ask for one scroll to the hot topics after the comment list is laid out.
 */
package com.cy.zhile.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CircleHome;
import com.cy.zhile.data.beans.CircleHomeHotCommentList;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.LikeAnim;
import com.cy.zhile.widget.StatusBarHeightView;
import com.library.bannervp.BannerPagerAdapter;
import com.library.bannervp.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.title)
    StatusBarHeightView title;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.head_circle_top)
    View header;

    private LinearLayoutManager linearLayoutManager;
    private CircleAdapter circleAdapter; //代表评论列表的adapter

    private CircleModel model;

    private TextView hotCircleTitleTv, hotCircleMsgTv;
    private FrameLayout fly_banner;
    private RecyclerView rlv_hot_topic;
    private CircleHotTopicAdapter topicAdapter;
    private CircleHotCircleAdapter circleHotCircleAdapter;
    private BannerViewPager qcBvp;

    /**
     * Height of the title bar, read only inside the scroll listener; it stays 0 until the user
     * scrolls past 100, so scrollToHotTopic falls back to 80dp.
     */
    int titleH = 0;

    /**
     * Time of the previous title click in milliseconds, compared with MIN_DELAY_TIME to detect a
     * double click.
     */
    long last_click_time = 0;

    /**
     * 评论列表相关
     */
    int page = 1;
    /**
     * Total comment count reported by the server; onLoadMore flags the end of data once page * 9
     * reaches it.
     */
    int count = 0;
    /**
     * Id of the last comment of the previous page, sent as the paging cursor; empty means the
     * first page, and then the key is left out of the request.
     */
    String id = "";
    /**
     * Accumulated rows for circleAdapter: comment rows (type 0) plus one topic row (type 1) per
     * loaded page; it is cleared when page is 1.
     */
    List<HotCommentTopicBean> list = new ArrayList<>();

    public static CircleFragment newInstance() {
        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView() {
        // The status layout wraps the refresh layout, and the retry button on its error layout
        // runs ErrorListener.
        statusLayoutManager = new StatusLayoutManager.Builder(smart)
                .setEmptyLayout(ViewUtils.getNormalEmptyView())
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();
        linearLayoutManager = new LinearLayoutManager(getContext());
        rlv.setLayoutManager(linearLayoutManager);
        circleAdapter = new CircleAdapter(null);
        rlv.setAdapter(circleAdapter);
        // The title bar stays hidden until scrollY passes 100, then fades in with alpha (scrollY -
        // titleH) / 1000, capped at 1; for example, with titleH 200 and scrollY 700 the alpha is
        // 0.5, and from scrollY 1200 on it is 1.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 100) {
                    title.setVisibility(View.VISIBLE);
                    titleH = title.getHeight();
                    float f = (scrollY - titleH) / 1000f;
                    if (f > 1) {
                        f = 1;
                    }
                    title.setAlpha(f);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
        });
        // This must run after circleAdapter is created, because initHeaderView sets the item click
        // listener on circleAdapter.
        initHeaderView();
    }

    /**
     * Looks up the views inside the header and wires them up. Both search entries open search with
     * an empty keyword. A grid item opens search with that circle's name, and a topic item opens
     * that topic's detail.
     */
    private void initHeaderView() {
        fly_banner = header.findViewById(R.id.fly_banner);
        hotCircleTitleTv = header.findViewById(R.id.tv_hot_circle);
        hotCircleMsgTv = header.findViewById(R.id.tv_hot_news_title);

        header.findViewById(R.id.iv_search).setOnClickListener(view -> {
            CircleSearchResultActivity.openActivity(getActivity(), "");
        });
        header.findViewById(R.id.ll_search).setOnClickListener(view -> {
            CircleSearchResultActivity.openActivity(getActivity(), "");
        });

        RecyclerView rlv_hot_circle = header.findViewById(R.id.rlv_hot_circle);
        rlv_hot_circle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        circleHotCircleAdapter = new CircleHotCircleAdapter(null);
        circleHotCircleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleSearchResultActivity.openActivity(getActivity(), circleHotCircleAdapter.getData().get(position).getName());
        });
        rlv_hot_circle.setAdapter(circleHotCircleAdapter);

        rlv_hot_topic = header.findViewById(R.id.rlv_hot_topic);
        rlv_hot_topic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topicAdapter = new CircleHotTopicAdapter(null, "热议话题");
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotTopicDetailActivity.openActivity(getActivity(), topicAdapter.getData().get(position).getId());
        });
        rlv_hot_topic.setAdapter(topicAdapter);

        // Topic rows (type 1) open their own topic id, and comment rows open the topic_id of their
        // comment; both open the same topic detail screen.
        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id;
                if (circleAdapter.getData().get(position).getItemType() == 1) {
                    id = circleAdapter.getData().get(position).getTopicBean().getId();
                } else {
                    id = circleAdapter.getData().get(position).getComment().getTopic_id();
                }
                HotTopicDetailActivity.openActivity(getActivity(), id);
            }
        });
    }

    @OnClick({R.id.iv_search_title})
    public void onViewClicked() {
        CircleSearchResultActivity.openActivity(getActivity(), "");
    }

    @OnClick({R.id.title})
    public void titleDoubleClick() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - last_click_time < MIN_DELAY_TIME) {
            scroll.smoothScrollTo(0, 0);
            title.setVisibility(View.GONE);
            smart.closeHeaderOrFooter();
        }
        last_click_time = currentTimeMillis; //刷新最后一次的点击时间
    }

    private static final long MIN_DELAY_TIME = 500;  //两次点击间隔小于500ms视为双击

    /**
     * 所有的列表都为空 且 没有话题
     * 显示错误页面
     */
    public void checkNoMoreData() {
        // Sums the item counts of the grid, the topic row, the comment list and the banner pages
        // (0 before any banner exists); the error layout shows only when the total is 0, for
        // example when the first home request fails.
        if (circleHotCircleAdapter.getData().size() + topicAdapter.getData().size() + circleAdapter.getData().size() + (qcBvp != null ? qcBvp.mPagerAdapter.getCount() : 0) == 0) {
            statusLayoutManager.showErrorLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed in the success callback of getCircleHome.
        showLoadingDialog();
        model = new CircleModel();
        getCircleHome();
    }

    /**
     * 获取圈子首页，包括banner 热门圈子 话题等
     */
    private void getCircleHome() {
        // The hot-circle texts stay invisible while the request runs and become visible only on
        // success; after an error they remain invisible.
        hotCircleTitleTv.setVisibility(View.INVISIBLE);
        hotCircleMsgTv.setVisibility(View.INVISIBLE);
        model.getCircleHome(new ZLObserver<BaseEntry<CircleHome>>(this, smart) {
            @Override
            public void onError(Throwable e) {
                checkNoMoreData();
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<CircleHome> data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                circleHotCircleAdapter.setList(data.getData().getIndustry_recommend());
                // topicAdapter must be filled before getComment runs, because getComment picks the
                // topic row it inserts from topicAdapter's data.
                topicAdapter.setList(data.getData().getHost_topic());
                CircleHome bean = data.getData();
                initBanner(bean);
                // The first comment page is requested only after the home data arrives, with
                // whatever page and id the caller has set.
                getComment();
                hotCircleTitleTv.setVisibility(View.VISIBLE);
                hotCircleMsgTv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取本圈精彩评论
     */
    private void getComment() {
        // The limit of 9 matches the page * 9 check in onLoadMore; id is sent only when a previous
        // page set it.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("limit", 9);
        model.getCircleHomeHotComment(map, new ZLObserver<BaseEntry<CircleHomeHotCommentList>>(this, smart) {
            @Override
            public void onError(Throwable e) {
                checkNoMoreData();
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<CircleHomeHotCommentList> data) {
                super.onSuccess(data);
                List<Comment> l = data.getData().getData();
                count = data.getData().getCount();
                if (page == 1) { //第一页先清除数据
                    list.clear();
                }
                // Each comment becomes a type-0 row, and the id of the last one becomes the cursor
                // for the next page; an empty page leaves id unchanged.
                for (int i = 0; i < l.size(); i++) {
                    list.add(new HotCommentTopicBean(0, l.get(i)));
                    if (i == l.size() - 1) { //记录最后一条数据的id，加载下一页时使用
                        id = l.get(i).getId() + "";
                    }
                }
                if (!DataUtils.isEmpty(topicAdapter.getData())) {
                    // Rotates through the topics, one per page: with 3 topics, page 1 uses index
                    // 0, page 3 index 2, and page 4 wraps back to 0.
                    int index = (page - 1) % topicAdapter.getData().size(); //根据间隔算话题的角标
                    list.add(new HotCommentTopicBean(1, topicAdapter.getData().get(index)));
                }
                // Hands over the whole accumulated list, so every row is rebound on each page.
                circleAdapter.setList(list);
                checkNoMoreData();
                if (needScroll) { //needScroll为true时表示需要定位到热议话题
                    rlv.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                }
            }
        });
    }

    /**
     * Static, so a request made through setNeedScroll holds even before this fragment loads its
     * comments; it is cleared after one scroll.
     */
    private static boolean needScroll = false;

    /**
     * 列表布局完成后滑动到热议话题
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            scrollToHotTopic();
            needScroll = false; //滑动一次后，就不再需要滑动过去了
            rlv.getViewTreeObserver().removeOnGlobalLayoutListener(listener); //移除该方法
        }
    };

    /**
     * 滑动到热议话题
     */
    private void scrollToHotTopic() {
        // getTop is relative to the topic row's parent; subtracting the title height keeps the row
        // just below the title bar, and titleH falls back to 80dp when no scroll has measured it
        // yet.
        int top = rlv_hot_topic.getTop();
        if (titleH == 0) {
            titleH = DimenUtils.dip2px(80);
        }
        scroll.scrollTo(0, top - titleH);
    }

    /**
     * 初始化banner
     */
    private void initBanner(CircleHome bean) {
        // Sets the circle name and the first around-info title; with no around-info it returns
        // before building a banner, so any earlier banner stays in place.
        CircleHome.HostBean host = bean.getHost();
        hotCircleTitleTv.setText(host.getName());
        hotCircleMsgTv.setText(!DataUtils.isEmpty(host.getAroundInfo()) ? host.getAroundInfo().get(0).getTitle() : "");
        String circleId = bean.getHost().getId() + "";
        List<CircleHome.HostBean.AroundInfoBean> aroundInfo = bean.getHost().getAroundInfo();
        if (DataUtils.isEmpty(aroundInfo)) {
            return;
        }
        // These labels are only passed to initBanner as items; each page is bound from aroundInfo
        // by position, not from these strings.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < aroundInfo.size(); i++) {
            imgs.add("第" + (i + 1) + "个");
        }

        // Stops the old banner's timer before the new banner replaces it.
        if (qcBvp != null) {
            qcBvp.stopTimer(); //在来一个新的banner时，将之前的banner进行停止
        }
        qcBvp = new BannerViewPager(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qcBvp.setLayoutParams(layoutParams);
        // The banner always sits at index 0 of fly_banner; when fly_banner holds three children,
        // the old banner at index 0 is removed first.
        if (fly_banner.getChildCount() == 3) {
            fly_banner.removeViewAt(0);
        }
        fly_banner.addView(qcBvp, 0); //一直添加在第一位
        qcBvp.startCurrentIndex = 2100;
        qcBvp.initBanner(imgs, false, new BannerPagerAdapter.OnCreateItemListener() {
            @Override
            public View onCreateItem(ViewGroup parent) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_banner, parent, false);
                return root;
            }

            @Override
            public void onBindData(int position, View root) {
                // Positions can run past the list length, so they wrap with modulo; with 4 items,
                // position 2101 binds item 1.
                CircleHome.HostBean.AroundInfoBean bean = aroundInfo.get(position % aroundInfo.size());
                ImageView imageView = root.findViewById(R.id.iv_img);
                GlideUtils.loadRoundImg(getContext(), bean.getCover(), imageView, 3);
            }
        }).addPageMargin(10, 0).finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // Reads the banner's currentIndex rather than the clicked position to pick the
                // news item to open.
                CircleHome.HostBean.AroundInfoBean bean = aroundInfo.get(qcBvp.currentIndex);
                NewsDetailActivity.openActivity(getActivity(), circleId, bean.getId() + "", host.getName());
            }
        });
        qcBvp.addStartTimer(3);
        qcBvp.setPaChage(new BannerViewPager.PageChange() {
            @Override
            public void pageChange(int position) {
                // Keeps the title under the banner in step with the page shown.
                CircleHome.HostBean.AroundInfoBean bean = aroundInfo.get(position);
                hotCircleMsgTv.setText(bean.getTitle());
            }
        });
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check: with count 20, page 2 gives 18 and paging
                // continues, while page 3 gives 27, so no-more-data is flagged but page 3 is still
                // requested.
                page++;
                if (page * 9 >= count) {
                    smart.finishLoadMoreWithNoMoreData();
                }
                getComment();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the cursor and reloads the home data, which in turn reloads the
                // first comment page.
                page = 1;
                id = "";
                getCircleHome();
            }
        });
        // Only these two child views deliver child clicks to the listener below.
        circleAdapter.addChildClickViewIds(R.id.ll_like, R.id.cl_content);
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_content: //查看回复详情
                        ReplyDetailActivity.openActivity(getActivity(), circleAdapter.getData().get(position).getComment().getId() + "");
                        break;
                    case R.id.ll_like: //评论点赞
                        like(position, view);
                        break;
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void like(int position, View view) {
        // Sends a like for the comment at position; on success the adapter toggles its state and a
        // floating +1 or -1 appears, chosen from the new is_praise (0 gives -1), placed 9dp right
        // of and 9dp above the like view.
        showLoadingDialog();
        LikeOrCollectModel likeOrCollectModel = new LikeOrCollectModel();
        Map<String, Object> map = new HashMap<>();
        map.put("obj_type", 2); //对评论点赞
        map.put("obj_id", circleAdapter.getData().get(position).getComment().getId());
        likeOrCollectModel.setLike(map, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> result) {
                dismissLoadingDialog();
                circleAdapter.setLike(position);
                LikeAnim likeAnim = new LikeAnim(getActivity(), circleAdapter.getData().get(position).getComment().getIs_praise() == 0 ? "-1" : "+1");
                int[] locations = new int[2];
                view.getLocationOnScreen(locations);  //获得控件在屏幕上的位置
                likeAnim.showAtLocation(getView(), Gravity.LEFT | Gravity.TOP, locations[0] + DimenUtils.dip2px(9), locations[1] - DimenUtils.dip2px(9));
            }
        });
    }

    @Subscribe
    public void event(BaseEvent mBaseEvent) {
        // Handles app-wide events that reload data or patch matching comment rows in place.
        switch (mBaseEvent.getEvent()) {
            case LOGIN: //登录后，判断当前是否有数据，没有说明是登陆拦截进入登陆页面导致该页面无数据，即需要进行刷新
                // Reloads only when the hot-circle grid is still empty.
                if (DataUtils.isEmpty(circleHotCircleAdapter.getData())) {
                    initData();
                }
                break;
            case REFRESH_TOPIC_LIST_Like: //有任意页面发生对评论的点赞任务，都会传入一个评论的id进行变更评论列表的状态
                List<HotCommentTopicBean> l = circleAdapter.getData();
                Comment c = null;
                try {
                    // Patches the first row whose comment id matches the event data: the like flag
                    // is flipped and dig_account moves by one, so is_praise 1 with "12" becomes 0
                    // with "11". Any exception, including having no matching row, is swallowed and
                    // the list is left as it was.
                    for (int i = 0; i < l.size(); i++) {
                        if (l.get(i).getComment() != null && l.get(i).getComment().getId() == (Integer) mBaseEvent.getData()) {
                            c = l.get(i).getComment();
                            break;
                        }
                    }
                    int is_praise = c.getIs_praise();
                    long dig_account = Long.parseLong(c.getDig_account());
                    if (is_praise == 1) {
                        dig_account--;
                        c.setIs_praise(0);
                    } else {
                        dig_account++;
                        c.setIs_praise(1);
                    }
                    c.setDig_account(dig_account + "");
                    circleAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case REFRESH_TOPIC_LIST_REPLY: //评论详情进行评论时，此时回复的回复数量要增加，并通知该列表更新
                List<HotCommentTopicBean> list1 = circleAdapter.getData();
                Comment c2 = null;
                try {
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getComment() != null && list1.get(i).getComment().getId() == (Integer) mBaseEvent.getData()) {
                            c2 = list1.get(i).getComment();
                            break;
                        }
                    }
                    String reply_num = c2.getReply_num();
                    // An empty reply count counts as 0 before the increment, so "" becomes "1".
                    long num = TextUtils.isEmpty(reply_num) ? 0 : Long.parseLong(reply_num);
                    num++;
                    c2.setReply_num(num + "");
                    circleAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case REFRESH_LIST_ADD_COMMENT: //评论详情中进行修改后的评论内容，要刷新当前列表的内容
                List<HotCommentTopicBean> list2 = circleAdapter.getData();
                // data2 is expected to hold the comment id as an Integer at index 0 and the new
                // content as a String at index 1.
                Object[] data2 = (Object[]) mBaseEvent.getData2();
                try {
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getComment() != null && list2.get(i).getComment().getId() == (Integer) data2[0]) {
                            list2.get(i).getComment().setRe_content((String) data2[1]);
                            break;
                        }
                    }
                    circleAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case MAIN_CHANGE://主页切换后，判断是否切换到圈子并滑动到热议话题
                // Acts only when position is 5 and the views are bound; otherwise it returns.
                int position = (int) mBaseEvent.getData(); //得到的position参数进行判断是否为圈子的角标
                if (position != 5) {
                    return;
                }
                if (rlv == null || rlv_hot_topic == null) {
                    return;
                }
                scrollToHotTopic();
                break;
        }
    }

    /**
     * 设置需要滑动的状态，并记录
     */
    public static void setNeedScroll() {
        // Read after the next comment page loads, which then adds the one-time layout listener.
        needScroll = true;
    }

    /**
     * 重试监听
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showLoadingDialog();
            page = 1;
            id = "";
            getCircleHome();
        }
    }
}
