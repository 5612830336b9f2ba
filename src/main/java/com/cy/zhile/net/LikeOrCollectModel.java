/*
 * Wraps the like toggle and the add and cancel collection requests. Each method forwards the
 * caller's parameter map to the matching AllApi call and subscribes the given observer through
 * BaseModel.setSubscribe, so every reply arrives as a BaseEntry holding a raw List.
 */
package com.cy.zhile.net;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;
import java.util.Map;

public class LikeOrCollectModel extends BaseModel {
    public AllApi movieService = RetrofitServiceManager.getInstance().create(AllApi.class);

    //点赞
    public void setLike(Map<String, Object> infoParam, Observer<BaseEntry<List>> subscriber) {
        setSubscribe(movieService.setLike(infoParam), subscriber);
    }

    //添加收藏
    public void collectAdd(Map<String, Object> infoParam, Observer<BaseEntry<List>> subscriber) {
        setSubscribe(movieService.collectAdd(infoParam), subscriber);
    }

    //取消收藏
    public void collectCancel(Map<String, Object> infoParam, Observer<BaseEntry<List>> subscriber) {
        setSubscribe(movieService.collectCancel(infoParam), subscriber);
    }
}
