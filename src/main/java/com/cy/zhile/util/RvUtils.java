/*
 * Shared helpers for paged RecyclerView lists inside a SmartRefreshLayout. A caller picks a load
 * mode (refresh or load more), gets the page number from getLoadPage, and builds request
 * parameters with getPageLoadPageParams. On success it passes the result to setData and
 * finishLoadWithEnableLoadMore; on failure it calls finishLoadOnError. PAGE_COUNT is used both as
 * the limit sent to the server and as the size that decides whether more pages may exist. The
 * other methods set up layout managers and item spacing, and smoothly scroll a list back to the
 * top.
 */
package com.cy.zhile.util;

import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.zhile.widget.SpaceItemDecoration;
import com.cy.zhile.widget.auto_slide_up.CustomSmoothScroller;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class RvUtils {
    /**
     * Kept as a String because it goes straight into request maps; finishLoadWithEnableLoadMore
     * parses it back to 10 when comparing result sizes.
     */
    public static final String PAGE_COUNT = "10";
    public static final int START_PAGE = 1;
    /**
     * isLoadMoreMode counts only LOAD_MODE_MORE as load-more, while getLoadPage counts only
     * LOAD_MODE_REFRESH as a refresh, so callers should pass one of these two values.
     */
    public static final int LOAD_MODE_REFRESH = 0;
    public static final int LOAD_MODE_MORE = 1;

    /**
     * 初始化RecyclerView对象
     */
    public static void initRv(RecyclerView rv, RecyclerView.Adapter adapter) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
    }

    /**
     * 初始化RecyclerView对象
     */
    public static void initHorizontalRv(RecyclerView rv, RecyclerView.Adapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(rv.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    /**
     * 初始化RecyclerView对象
     */
    public static void initGridRv(RecyclerView rv, RecyclerView.Adapter adapter) {
        // Always two columns per row.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
        rv.setAdapter(adapter);
    }

    /**
     * 处理接口调用完成后刷新控件状态,带加载更多功能的控件
     *
     * @param refreshLayout 刷新控件
     * @param loadMode      刷新模式
     * @param size          返回条数
     */
    public static void finishLoadWithEnableLoadMore(
            SmartRefreshLayout refreshLayout, int loadMode, int size) {
        // Ends only the animation that matches the mode: the footer for load-more, the header
        // otherwise.
        if (isLoadMoreMode(loadMode)) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        // A full page means more may follow. With PAGE_COUNT 10, a result of 10 items leaves
        // load-more enabled, while 7 items marks the list as finished. A final page of exactly 10
        // still allows one more load, which comes back empty.
        if (size >= Integer.parseInt(PAGE_COUNT)) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 加载第一页时重置暂无更多状态
     *
     * @param refreshLayout 刷新控件
     * @param loadPage      加载页码
     * @param startPage     起始页码
     */
    public static void loadNoMoreData(
            SmartRefreshLayout refreshLayout, int loadPage, int startPage) {
        // Call this before a request: loading the first page clears an earlier no-more-data state,
        // so load-more works again after a refresh.
        if (loadPage == startPage) {
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 接口调用出错刷新控件状态
     *
     * @param refreshLayout 刷新控件
     * @param loadMode      刷新模式
     * @param size          返回条数
     */
    public static void finishLoadOnError(
            StatusLayoutManager manager, SmartRefreshLayout refreshLayout, int loadMode, int size) {
        if (isLoadMoreMode(loadMode)) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        // With size 0 the error layout replaces the list; any other size shows the success layout,
        // so earlier items stay visible. A null manager only ends the refresh animation.
        if (size == 0) {
            if (manager != null) {
                manager.showErrorLayout();
            }
        } else {
            if (manager != null) {
                manager.showSuccessLayout();
            }
        }
    }

    /**
     * 设置数据源
     *
     * @param adapter  适配器
     * @param list     数据
     * @param loadMode 刷新模式
     */
    public static void setData(BaseQuickAdapter adapter, List list, int loadMode) {
        // Load-more appends to the current items; any other mode replaces the whole list, which is
        // how a refresh shows its first page.
        if (isLoadMoreMode(loadMode)) {
            adapter.addData(list);
        } else {
            adapter.setNewInstance(list);
        }
    }

    /**
     * 获取分页请求参数
     *
     * @return 请求Map
     */
    public static Map<String, Object> getPageLoadParams(String id) {
        Map<String, Object> map = new HashMap<>();
        // Builds a new map on each call, with limit set to PAGE_COUNT plus the given id.
        DataUtils.checkAndAdd(map, "limit", RvUtils.PAGE_COUNT);
        DataUtils.checkAndAdd(map, "id", id);
        return map;
    }

    /**
     * 获取分页请求参数
     *
     * @return 请求Map
     */
    public static Map<String, Object> getPageLoadPageParams(int page) {
        Map<String, Object> map = new HashMap<>();
        DataUtils.checkAndAdd(map, "limit", RvUtils.PAGE_COUNT);
        // The page is sent as a string; for example, page 3 becomes "3" next to limit "10".
        DataUtils.checkAndAdd(map, "page", page + "");
        return map;
    }

    /**
     * 查询请求加载状态
     *
     * @param loadMode 刷新模式
     */
    public static boolean isLoadMoreMode(int loadMode) {
        return loadMode == LOAD_MODE_MORE;
    }

    /**
     * 根据加载模式获取加载页码
     *
     * @param loadMode    加载模式
     * @param currentPage 当前页码
     * @return 当前加载页码
     */
    public static int getLoadPage(int loadMode, int currentPage) {
        // A refresh always restarts at START_PAGE (1); any other mode asks for the next page, so
        // currentPage 3 gives 4.
        if (loadMode == LOAD_MODE_REFRESH) {
            return START_PAGE;
        }
        return currentPage + 1;
    }

    /**
     * 设置列表边距
     *
     * @param params         params
     * @param parentPosition 所要所设置对象的下标
     * @param parentCount    全部数量
     * @param margin1        首尾侧边距
     * @param margin2        中间边距
     */
    public static void setItemSpacing(
            RecyclerView.LayoutParams params,
            int parentPosition,
            int parentCount,
            int margin1,
            int margin2) {
        // Only the first item gets margin1 on its left and only the last gets it on its right.
        // Middle items get margin2 on the left and nothing on the right, so each gap between items
        // equals margin2. With parentCount 1, the single item gets margin1 on both sides.
        if (parentPosition == 0) {
            params.leftMargin = margin1;
        } else {
            params.leftMargin = margin2;
        }
        if (parentPosition == parentCount - 1) {
            params.rightMargin = margin1;
        } else {
            params.rightMargin = 0;
        }
    }

    /**
     * 设置RecyclerView间距
     *
     * @param recyclerView recyclerView
     * @param h            水平间距
     * @param v            垂直间距
     */
    public static void setGridItemSpacing(RecyclerView recyclerView, int h, int v) {
        // h and v are in dp and are converted to pixels before the decoration is built.
        int left = DimenUtils.dip2px(h);
        int top = DimenUtils.dip2px(v);
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        left,
                        top,
                        2,
                        1));
    }

    public static void scrollRvToStart(RecyclerView rv) {
        // The cast works for all three managers set up above, because GridLayoutManager extends
        // LinearLayoutManager; any other layout manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        CustomSmoothScroller linearSmoothScroller = new CustomSmoothScroller(rv.getContext());
        linearSmoothScroller.setNormalSpeed();
        linearSmoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(linearSmoothScroller);

        ViewParent parent = rv.getParent();
        // When the list sits directly inside a SmartRefreshLayout, any open header or footer is
        // also closed along with the scroll.
        if (parent != null && parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).closeHeaderOrFooter();
        }
    }
}
