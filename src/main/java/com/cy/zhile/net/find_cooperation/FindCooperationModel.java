/*
 * Wraps the AllApi calls behind the cooperation screens: home hot news, quality-company status and
 * hot companies. The constructor builds the AllApi implementation once into a public field that
 * every method uses. Each method pairs one endpoint's request with the caller's observer through
 * the inherited setSubscribe. Four of the five methods build an empty map themselves, so the
 * caller passes only an observer. getHotCompany is the one that forwards a caller-built map.
 */
package com.cy.zhile.net.find_cooperation;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.CheckQualityCompany;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.data.beans.HomeHotMsgBean;
import com.cy.zhile.data.beans.QualityCompany;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCooperationModel extends BaseModel {

    public AllApi movieService;

    public FindCooperationModel(){
        movieService= RetrofitServiceManager.getInstance().create(AllApi.class);

    }

    /**
     *获取首页热讯
     * @param subscriber
     */
    public void getHotMsg(Observer<BaseEntry<HomeHotMsgBean>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        this.setSubscribe(movieService.getHotMsg(params), subscriber);
    }


    /**
     * 验证是否精品企业
     * @param subscriber
     */
    public void checkQualityCompany(Observer<BaseEntry<CheckQualityCompany>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        this.setSubscribe(movieService.checkQualityCompany(params), subscriber);
    }


    /**
     * 成为精品企业
     * @param subscriber
     */
    public void joinQualityCompany(Observer<BaseEntry> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        this.setSubscribe(movieService.joinQualityCompany(params), subscriber);
    }


    /**
     * 获取精品企业
     * @param subscriber
     */
    public void getQualityCompany(Observer<BaseEntry<QualityCompany>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        this.setSubscribe(movieService.getQualityCompany(params), subscriber);
    }


    /**
     * 获取热门企业
     * @param subscriber
     */
    public void getHotCompany(Map<String, Object> params,Observer<BaseEntry<List<Company>>> subscriber) {
        this.setSubscribe(movieService.getHotCompany(params), subscriber);
    }

}
