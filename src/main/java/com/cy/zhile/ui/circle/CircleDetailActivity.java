/*
 * Shows one circle's detail screen: a header with the circle name, participant count, a collect
 * toggle and a banner of featured news, above a paged news list. Loading starts with a page-view
 * update whose success triggers the detail request that fills the header and banner, while the
 * first news page is requested alongside it and its success hides the loading dialog. Paging keeps
 * the last loaded item's id as a cursor in newsId, with page telling a first load from an append.
 * Event bus messages adjust comment, like and view counts in both the banner data and the list
 * adapter.
 */
package com.cy.zhile.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CircleDetailBean;
import com.cy.zhile.data.beans.NewsListBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.LikeOrCollectModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.circle.CircleModel;
import com.cy.zhile.ui.dialog.ShareDialog;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.DimenUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.widget.TitleLayout;
import com.library.bannervp.BannerPagerAdapter;
import com.library.bannervp.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CircleDetailActivity extends BaseActivity {
    private CircleModel model;
    private NewsListAdapter adapter;
    private String circleId;
    /**
     * Paging cursor: empty until a page arrives, then the id of the last loaded item, sent as id
     * with the next request.
     */
    String newsId = "";
    /**
     * 1 means the next response replaces the list; load-more increments it so later responses are
     * appended.
     */
    int page = 1;
    /**
     * Running sum of the list's vertical scroll deltas (dy), used as the title bar's background
     * alpha.
     */
    int overallXScroll = 0;
    BannerViewPager bvp;
    private LinearLayout lly_indicator;
    private TextView tv_circleName_circleDetailHead, tv_attenderCount_circleDetailHead, tv_collect;
    private View iv_collect, ll_collect;
    /**
     * Mirrors the collection state; set from the detail response and after each successful add or
     * cancel, and read by the collect button to choose which request to send.
     */
    boolean isCollect;
    /**
     * Banner entries kept so the pager callbacks and the event handler can index and update them;
     * null until the detail response has banner data.
     */
    private List<CircleDetailBean.AroundInfoBean> aroundInfo;
    private String title;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv_CircleDetailActivity)
    RecyclerView rv;
    @BindView(R.id.tl_CircleDetailActivity)
    TitleLayout tl;

    /**
     * Both extras are read back in initView; circleId keys every request on this screen and title
     * is shown in the bar and passed on to news detail.
     */
    public static void openActivity(Activity act, String title, String circleId) {
        Intent intent = new Intent(act, CircleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("circleId", circleId);
        act.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        circleId = getIntent().getStringExtra("circleId");
        title = getIntent().getStringExtra("title");
        tl.setTitleText(title);
        tl.setRightIv(R.mipmap.ic_share_black, new TitleRightListener());
        // The title bar starts fully transparent; the scroll listener in initEvent fades it to
        // white.
        tl.setBackgroundColor(Color.parseColor("#00000000"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initHeadView, which attaches the header to it, and the
        // header is added before the adapter is set on the list.
        adapter = new NewsListAdapter();
        initHeadView();
        rv.setAdapter(adapter);
    }

    private class TitleRightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            share();
        }
    }

    private void initHeadView() {
        // Inflated with the list as parent but not attached, so the list's layout params apply
        // while the adapter holds the view as its header.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_circle_detail, rv, false);
        adapter.addHeaderView(headView);
        bvp = headView.findViewById(R.id.bvp_hot_CircleDetailHead);
        lly_indicator = headView.findViewById(R.id.lly_indicator);
        tv_circleName_circleDetailHead = headView.findViewById(R.id.tv_circleName_CircleDetailHead);
        tv_attenderCount_circleDetailHead = headView.findViewById(R.id.tv_attenderCount_CircleDetailHead);
        ll_collect = headView.findViewById(R.id.lly_collection_CircleDetailHead);
        tv_collect = headView.findViewById(R.id.tv_collect);
        iv_collect = headView.findViewById(R.id.iv_collect);
        // The click sends the opposite of the current state; the flag itself changes only when the
        // request succeeds.
        ll_collect.setOnClickListener(v -> {
            if (isCollect) cancelCollect();
            else addCollect();
        });
    }

    /**
     * Adds one dot view per banner entry to the indicator row, each 10 by 6 dp with 3 dp margins
     * on both sides; the selector drawable shows the selected state that onBindData sets.
     */
    private void initIndicator(int size) {
        int height = DimenUtils.dip2px(6);
        int width = DimenUtils.dip2px(10);
        int leftDis = DimenUtils.dip2px(3);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.sel_guide_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(leftDis, 0, leftDis, 0);
            lly_indicator.addView(imageView, layoutParams);
        }

    }

    private void addCollect() {
        showLoadingDialog();
        LikeOrCollectModel collectModel = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        params.put("collect_id", circleId);
        // Only onSuccess is overridden, so the flag and button change only on success and other
        // outcomes are left to ZLObserver.
        collectModel.collectAdd(params, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> listBaseEntry) {
                dismissLoadingDialog();
                showToast(listBaseEntry.getMsg());
                isCollect = true;
                collectViewUpdate();
            }
        });
    }

    /**
     * Same params as addCollect but sent to the cancel request; on success the flag becomes false.
     */
    private void cancelCollect() {
        showLoadingDialog();
        LikeOrCollectModel collectModel = new LikeOrCollectModel();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        params.put("collect_id", circleId);
        collectModel.collectCancel(params, new ZLObserver<BaseEntry<List>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List> listBaseEntry) {
                dismissLoadingDialog();
                showToast(listBaseEntry.getMsg());
                isCollect = false;
                collectViewUpdate();
            }
        });
    }

    /**
     * Collected shows a gray button with the icon hidden; not collected shows a blue button with
     * the icon.
     */
    public void collectViewUpdate() {
        iv_collect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        tv_collect.setText(isCollect ? "已收藏" : "收藏");
        ll_collect.setBackgroundResource(isCollect ? R.drawable.shape_gray_corners5 : R.drawable.shape_blue_corners5);
    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed when the news list loads, not when the detail loads.
        showLoadingDialog();
        model = new CircleModel();
        // These start two independent requests; the detail request is chained after the page-view
        // update succeeds.
        updateCirclePv();
        getNewsList();
    }

    private void updateCirclePv() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", circleId);
        // Reports one view of this circle; getDetail runs only after this call succeeds.
        params.put("pv", 1);
        model.updateCirclePv(params, new ZLObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                super.onSuccess(baseEntry);
                getDetail();

            }
        });
    }

    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", circleId);
        model.getCircleDetail(params, new ZLObserver<BaseEntry<CircleDetailBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CircleDetailBean> circleDetailBeanBaseEntry) {
                CircleDetailBean data = circleDetailBeanBaseEntry.getData();
                tv_circleName_circleDetailHead.setText(data.getName());
                tv_attenderCount_circleDetailHead.setText("共" + data.getPv() + "人参与");
                isCollect = data.getIs_collection() == 1;
                collectViewUpdate();
                // With no banner items the banner is hidden and initBanner is never called,
                // leaving aroundInfo null.
                if (!DataUtils.isEmpty(data.getAroundInfo())) {
                    bvp.setVisibility(View.VISIBLE);
                    initBanner(data);
                } else {
                    bvp.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner(CircleDetailBean data) {
        aroundInfo = data.getAroundInfo();
        List<String> bannerList = new ArrayList<>();
        // Indicators and placeholder labels are made one per entry; the labels only size the
        // banner, while content comes from aroundInfo in onBindData.
        initIndicator(aroundInfo.size());
        for (int i = 0; i < aroundInfo.size(); i++) {
            bannerList.add("第" + (i + 1) + "个");
        }
        bvp.startCurrentIndex = 2100;
        bvp.initBanner(bannerList, false, new BannerPagerAdapter.OnCreateItemListener() {
            @Override
            public View onCreateItem(ViewGroup container) {
                return LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_circle_detail_banner, container, false);
            }

            @Override
            public void onBindData(int position, View contentView) {
                // Pager positions are mapped back to entries by modulo, e.g. with 3 entries
                // position 2101 gives entry 1.
                CircleDetailBean.AroundInfoBean aroundInfoBean = aroundInfo.get(position % aroundInfo.size());
                ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_img);
                GlideUtils.loadCircleDetailCornerTransform(getActivity(), aroundInfoBean.getCover(), imageView);
                TextView title = (TextView) contentView.findViewById(R.id.tv_title);
                TextView viewer = (TextView) contentView.findViewById(R.id.tv_viewsCount_TopicRvItem);
                TextView likeNum = (TextView) contentView.findViewById(R.id.tv_like_num);
                TextView commentNum = (TextView) contentView.findViewById(R.id.tv_comment_num);
                title.setText(Html.fromHtml(aroundInfoBean.getTitle()));
                commentNum.setText(aroundInfoBean.getComment_num());
                likeNum.setText(aroundInfoBean.getPraise_number());
                viewer.setText(aroundInfoBean.getPv() + "人看过");
                // Marks only the dot whose index equals the pager's currentIndex as selected and
                // clears the rest.
                for (int i = 0; i < lly_indicator.getChildCount(); i++) {
                    View childAt = lly_indicator.getChildAt(i);
                    childAt.setSelected(i == bvp.currentIndex);
                }
            }
        }).addPageMargin(0, 0).finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // Same modulo mapping as onBindData, so a click on any pager position opens the
                // matching news item.
                CircleDetailBean.AroundInfoBean aroundInfoBean = aroundInfo.get(position % aroundInfo.size());
                NewsDetailActivity.openActivity(getActivity(), circleId, "" + aroundInfoBean.getId(), title);
            }
        });
    }

    private void getNewsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("around_id", circleId);
        params.put("limit", 10);
        // The cursor is sent only once a page has loaded, so the first request carries no id.
        if (!TextUtils.isEmpty(newsId)) params.put("id", newsId);
        model.getNewsList(params, new ZLObserver<BaseEntry<NewsListBean>>(this, smart) {
            @Override
            protected void onSuccess(BaseEntry<NewsListBean> newsListBeanBaseEntry) {
                super.onSuccess(newsListBeanBaseEntry);
                dismissLoadingDialog();
                List<NewsListBean.DataBean> data = newsListBeanBaseEntry.getData().getData();
                // page 1 replaces the list, clearing anything shown before; later pages append.
                if (page == 1) {
                    adapter.setList(data);
                } else {
                    adapter.addData(data);
                }
                // A nonzero count moves the cursor to the last item of this page, e.g. items with
                // ids 58 down to 49 set newsId to "49".
                if (newsListBeanBaseEntry.getData().getCount() != 0)
                    newsId = data.get(data.size() - 1).getId() + "";
                // count is compared with the total number of loaded items, so loading stops once
                // every item has arrived, e.g. count 23 after pages of 10, 10 and 3.
                if (newsListBeanBaseEntry.getData().getCount() == adapter.getData().size()) {
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing page before the request marks its response as an append.
                page++;
                getNewsList();
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha follows the summed scroll, capped at 255: 100 px down gives a partly
                // transparent white bar, 255 px or more gives opaque white.
                overallXScroll = overallXScroll + dy;
                if (overallXScroll < 255)
                    tl.setBackgroundColor(Color.argb(overallXScroll, 0xff, 0xff, 0xff));
                else tl.setBackgroundColor(Color.argb(255, 0xff, 0xff, 0xff));
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses this screen's list adapter data, not the callback parameter, to find the
                // item id for the tapped position.
                NewsDetailActivity.openActivity(getActivity(), circleId,
                        "" + CircleDetailActivity.this.adapter.getData().get(position).getId(), title);
            }
        });
    }

    private void share() {
        // This local title holds the share URL built from circleId, shadowing the field.
        String title = StringUtils.getCircleDetailUrl(circleId);
        ShareDialog shareDialog = new ShareDialog(title, WxUtils.init(getActivity()));
        shareDialog.show(getActivity().getSupportFragmentManager(), "ShareDialog");
    }

    @Subscribe
    public void event(BaseEvent event) {
        try {
            switch (event.getEvent()) {
                case REFRESH_NEWS_LIST_COMMENT:
                    if (!DataUtils.isEmpty(aroundInfo)) {
                        for (int i = 0; i < aroundInfo.size(); i++) {
                            if (aroundInfo.get(i).getId() == (int) event.getData()) {
                                long l = Long.parseLong(aroundInfo.get(i).getComment_num()) + 1;
                                aroundInfo.get(i).setComment_num(l + "");
                                // Rebinding the banner pages makes the new count visible.
                                bvp.mPagerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    adapter.updateComment((int) event.getData());
                    break;
                case REFRESH_NEWS_LIST_Like:
                    if (!DataUtils.isEmpty(aroundInfo)) {
                        for (int i = 0; i < aroundInfo.size(); i++) {
                            if (aroundInfo.get(i).getId() == (int) event.getData()) {
                                long l = Long.parseLong(aroundInfo.get(i).getPraise_number()) + 1;
                                aroundInfo.get(i).setPraise_number(l + "");
                                bvp.mPagerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    adapter.updateLike((int) event.getData(), 1);
                    break;
                case REFRESH_NEWS_LIST_UN_Like:
                    if (!DataUtils.isEmpty(aroundInfo)) {
                        for (int i = 0; i < aroundInfo.size(); i++) {
                            if (aroundInfo.get(i).getId() == (int) event.getData()) {
                                long l = Long.parseLong(aroundInfo.get(i).getPraise_number()) - 1;
                                aroundInfo.get(i).setPraise_number(l + "");
                                bvp.mPagerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // The delta argument is -1 here and 1 for likes, matching the banner
                    // adjustment.
                    adapter.updateLike((int) event.getData(), -1);
                    break;
                case REFRESH_NEWS_LIST_PV:
                    if (!DataUtils.isEmpty(aroundInfo)) {
                        for (int i = 0; i < aroundInfo.size(); i++) {
                            if (aroundInfo.get(i).getId() == Integer.parseInt((String) event.getData())) {
                                long l = Long.parseLong(aroundInfo.get(i).getPv()) + 1;
                                aroundInfo.get(i).setPv(l + "");
                                bvp.mPagerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // The String id is parsed again for the list update.
                    adapter.updatePv(Integer.parseInt((String) event.getData()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_detail;
    }
}
