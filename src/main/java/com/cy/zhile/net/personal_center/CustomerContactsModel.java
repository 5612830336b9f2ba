/*
 * Loads the user's saved cards, company books, products and circles page by page, and cancels a
 * saved item. The four list methods share one pattern. The page string goes through
 * RvUtils.getPageLoadParams to build the request map. The result reaches the caller's observer as
 * a BaseEntry of CardClipBean via the inherited setSubscribe. Cancelling builds its own map from
 * an id and a type instead of a page.
 */
package com.cy.zhile.net.personal_center;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.utils.LogUtil;
import com.cy.zhile.data.beans.CardClipBean;
import com.cy.zhile.net.AllApi;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.RvUtils;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.Map;

public class CustomerContactsModel extends BaseModel {

    public AllApi movieService;

    public CustomerContactsModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);

    }

    /**
     * 个人名片夹收藏列表
     *
     * @param page
     * @param subscriber
     */
    public void getPersonalCardCollect(String page, Observer<BaseEntry<CardClipBean>> subscriber) {
        final Map<String, Object> params = RvUtils.getPageLoadParams(page);
        setSubscribe(movieService.getCardClip(params),subscriber);
    }


    /**
     * 	企业名片收藏列表
     * @param page
     * @param subscriber
     */
    public void getCompanyCardCollect(String page, Observer<BaseEntry<CardClipBean>> subscriber) {
        final Map<String, Object> params = RvUtils.getPageLoadParams(page);
        // Logs the built paging parameters before the request is sent; of the list methods, only
        // this one logs them.
        LogUtil.e("获取企业册收藏接口参数："+params);
        setSubscribe(movieService.getCompanyCardCollect(params),subscriber);
    }


    /**
     * 产品收藏列表
     * @param page
     * @param subscriber
     */
    public void getProductCardCollect(String page, Observer<BaseEntry<CardClipBean>> subscriber) {
        final Map<String, Object> params = RvUtils.getPageLoadParams(page);
        setSubscribe(movieService.getProductCardCollect(params),subscriber);
    }


    /**
     * 圈子收藏列表
     * @param page
     * @param subscriber
     */
    public void getCircleCollect(String page, Observer<BaseEntry<CardClipBean>> subscriber) {
        final Map<String, Object> params = RvUtils.getPageLoadParams(page);
        setSubscribe(movieService.getCircleCollect(params),subscriber);
    }


    /**
     *取消收藏
     * @param id
     * @param type
     * @param subscriber
     */
    public void cancelCollect(String id, String type, ZLObserver<BaseEntry> subscriber) {
        final HashMap<String, Object> params = new HashMap<>();
        DataUtils.checkAndAdd(params, "collect_id", id);
        DataUtils.checkAndAdd(params, "type", type);
        setSubscribe(movieService.cancelCollect(params),subscriber);
    }
}
