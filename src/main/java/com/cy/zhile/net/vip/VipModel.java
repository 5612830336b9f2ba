/*
 * Wraps the VIP, order, gift, business-card and certificate requests. Each method gets the
 * matching call from the shared AllApi service and hands it, with the caller's observer, to
 * setSubscribe inherited from BaseModel, so results reach the caller only through that observer.
 * Most calls carry a parameter map that is either built here or taken from the caller. The only
 * state kept is the service instance, so the methods can be called in any order.
 */
package com.cy.zhile.net.vip;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.BusinessGetStateBean;
import com.cy.zhile.data.beans.CheckCertificatePagerBean;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.GetCertificatePagerInfo;
import com.cy.zhile.data.beans.GiftBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.SaveBusinessCardInfo;
import com.cy.zhile.data.beans.VipPrice;
import com.cy.zhile.net.AllApi;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.ui.vip.Payinfo;
import com.cy.zhile.util.UserUtil;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipModel extends BaseModel {

    /**
     * Created once for each VipModel from the RetrofitServiceManager singleton and used by every
     * request method below.
     */
    public AllApi movieService= RetrofitServiceManager.getInstance().create(AllApi.class);

    /**
     * VIP专享头部广告页数据
     */
    public void getVipBannerData(Observer<BaseEntry<List<String>>> listener) {
        // This endpoint takes no arguments from the caller, so an empty map is sent as its
        // parameters.
        Map<String, Object> map = new HashMap<>();
        setSubscribe(movieService.getVipBannerData(map),listener);
    }

    /**
     * VIP价格
     */
    public void getVipPrice(Observer<BaseEntry<List<VipPrice>>> listener) {
        Map<String, Object> map = new HashMap<>();
        setSubscribe(movieService.getVipPrice(map),listener);
    }

    /**
     * 创建订单
     */
    public void orderCreate(Map<String, Object> map,Observer<BaseEntry<Payinfo>> listener) {
        // The caller's map is passed through unchanged, so the caller must fill in all order
        // fields.
        setSubscribe(movieService.orderCreate(map),listener);
    }

    /**
     * 礼品清单
     */
    public void getGiftList(Observer<BaseEntry<List<GiftBean>>> listener) {
        // This is the only request here that takes no parameter map at all.
        setSubscribe(movieService.getGiftList(),listener);
    }

    /**
     * 保存名片信息
     */
    public void saveBusinessCardInfo(Map<String, Object> map, Observer<BaseEntry<SaveBusinessCardInfo>> listener) {
        setSubscribe(movieService.saveBusinessCardInfo(map),listener);
    }

    /**获取公司企业证书
     */
    public void getCompanyBookByUserId( ZLObserver<BaseEntry<CompanyBookBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        // getId is called directly on the result of getUserCache, so a user must already be cached
        // before this method is called.
        map.put("user_id", UserUtil.getUserCache().getId());
        setSubscribe(movieService.getCompanyBookByUserId(map),listener);
    }

    public void getPersonalBook( ZLObserver<BaseEntry<PersonalBookBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        // Sends the same user_id parameter as getCompanyBookByUserId.
        map.put("user_id", UserUtil.getUserCache().getId());
        setSubscribe(movieService.getPersonalBook(map),listener);
    }

    /**
     * 获取状态
     */
    public void getBusinessCardState(Map<String, Object> map, Observer<BaseEntry<BusinessGetStateBean>> listener) {
        setSubscribe(movieService.getBusinessCardState(map),listener);
    }

    /**
     * 判断是否可以获取证书
     */
    public void checkCertificatePager(Observer<BaseEntry<CheckCertificatePagerBean>> listener) {
        // A new empty map is built on each call because this request carries no parameters.
        setSubscribe(movieService.checkCertificatePager(new HashMap<>()),listener);
    }

    /**
     * 获取证书
     */
    public void saveCertificatePager(Map<String, Object> map, Observer<BaseEntry<String>> listener) {
        setSubscribe(movieService.saveCertificatePager(map),listener);
    }

    /**
     * 获取证书信息
     */
    public void getCertificatePagerInfo(Observer<BaseEntry<GetCertificatePagerInfo>> listener) {
        setSubscribe(movieService.getCertificatePagerInfo(new HashMap<>()),listener);
    }
}
