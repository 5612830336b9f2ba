/*
 * Serves the personal center's collection, participation, deletion, contact phone, own category
 * and feedback requests through one AllApi implementation built in the constructor. Methods either
 * forward the caller's map unchanged or, for getPhone and getType, send a new empty map. Each
 * passes the request with the observer to the inherited setSubscribe. Collections and
 * participations share the CollectionBean result type, so the same observer type fits both.
 */
package com.cy.zhile.net.personal_center;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.CollectionBean;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.TypeBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.Map;

public class MyCollectModel extends BaseModel {

    public AllApi movieService;
    public MyCollectModel(){
        movieService= RetrofitServiceManager.getInstance().create(AllApi.class);

    }

    /**
     * 获取收藏列表
     * @param params
     * @param subscriber
     */
    public void getCollection(Map<String, Object> params, Observer<BaseEntry<CollectionBean>> subscriber){
        setSubscribe(movieService.getCollection(params),subscriber);
    }


    /**
     * 获取已参与
     * @param params
     * @param subscriber
     */
    public void getPartake(Map<String, Object> params, Observer<BaseEntry<CollectionBean>> subscriber){
        setSubscribe(movieService.getPartake(params),subscriber);
    }


    /**
     * 删除
     * @param params
     * @param subscriber
     */
    public void Delete(Map<String, Object> params, Observer<BaseEntry<Object>> subscriber){
        setSubscribe(movieService.Delete(params),subscriber);
    }


    /**
     * 获取我的联系方式（手机号）
     * @param subscriber
     */
    public void getPhone(Observer<BaseEntry<PhoneBean>> subscriber){
        setSubscribe(movieService.getPhone(new HashMap<>()),subscriber);
    }


    /**
     * 查询自己的分类
     * @param subscriber
     */
    public void getType(Observer<BaseEntry<TypeBean>> subscriber){
        setSubscribe(movieService.getType(new HashMap<>()),subscriber);
    }


    /**
     * 添加意见反馈
     * @param params
     * @param subscriber
     */
    public void feedBack(Map<String, Object> params, Observer<BaseEntry<Object>> subscriber){
        setSubscribe(movieService.feedBack(params),subscriber);
    }
}
