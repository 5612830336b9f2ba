/*
 * Runs a request off the main thread and hands its result back on it. Upstream subscription work
 * goes to the io scheduler, and every observer callback arrives on the Android main thread.
 */
package com.cy.model;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 网络请求的基类，请求在io线程执行，结果回到主线程
 */
public class BaseModel {

    public <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
