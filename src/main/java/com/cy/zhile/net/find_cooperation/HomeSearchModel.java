/*
 * Forwards search requests to AllApi. Company search and industry lookup each take a caller-built
 * parameter map and pass it unchanged, with the caller's observer, to the inherited setSubscribe.
 * The AllApi implementation is obtained once in the constructor and kept in a public field.
 */
package com.cy.zhile.net.find_cooperation;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.SearchCompany;
import com.cy.zhile.data.beans.SearchIndustry;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;
import java.util.Map;

public class HomeSearchModel extends BaseModel {

    public AllApi movieService;

    public HomeSearchModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }

    /**
     * 企业搜索
     *
     * @param params
     * @param subscriber
     */
    public void searchCompany(Map<String, Object> params, Observer<BaseEntry<SearchCompany>> subscriber) {
        this.setSubscribe(movieService.searchCompany(params), subscriber);
    }

    /**
     * 查询所属行业
     *
     * @param params
     * @param subscriber
     */
    public void getIndustry(Map<String, Object> params, Observer<BaseEntry<List<SearchIndustry>>> subscriber){
        this.setSubscribe(movieService.getIndustry(params), subscriber);
    }
}
