/*
 * Requests the daily poster from AllApi. The constructor obtains the AllApi implementation once.
 * getData then sends an empty parameter map and hands that request, with the caller's observer, to
 * the inherited setSubscribe.
 */
package com.cy.zhile.net.find_cooperation;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.EveryDayPosterBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;

public class EveryDayPosterModel extends BaseModel {

    public AllApi movieService;

    public EveryDayPosterModel(){
        movieService= RetrofitServiceManager.getInstance().create(AllApi.class);

    }

    public void getData(Observer<BaseEntry<EveryDayPosterBean>> subscriber) {
        HashMap<String, Object> params = new HashMap<>();
        this.setSubscribe(movieService.getEveryDayPoster(params), subscriber);
    }
}
