/*
 * Wraps four AllApi search calls for industry data. Each method takes a parameter map built by the
 * caller and gets the matching request from movieService. It then passes that request with the
 * observer to the inherited setSubscribe, so results reach the caller only through that observer.
 */
package com.cy.zhile.net.all_industry;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;
import java.util.Map;

public class AllIndustryModel extends BaseModel {
    public AllApi movieService;

    public AllIndustryModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }

    public void searchUp(Map<String, Object> map, Observer<BaseEntry<List<Company>>> observer) {
        setSubscribe(movieService.searchUp(map), observer);
    }

    public void searchDown(Map<String, Object> map, Observer<BaseEntry<List<Company>>> observer) {
        setSubscribe(movieService.searchDown(map), observer);
    }

    public void searchProduct(Map<String, Object> map, Observer<BaseEntry<List<Company>>> observer) {
        setSubscribe(movieService.searchProduct(map), observer);
    }

    /**
     * Unlike the other three searches, this observer receives a raw List, so the element type is
     * not checked at compile time.
     */
    public void searchRecord(Map<String, Object> map, Observer<BaseEntry<List>> observer) {
        setSubscribe(movieService.searchRecord(map), observer);
    }

}
