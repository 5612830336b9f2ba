/*
 * RxJava Observer base that ties a request to either an activity or a fragment through a weak
 * reference. onSubscribe adds each Disposable to the owner's CompositeDisposable, which the owner
 * clears on destroy. onNext hands each value to the subclass's onSuccess and routes any exception
 * it throws to onError. onError tries to parse an HTTP error body as a BaseEntry and pass it to
 * onSuccess, and otherwise shows a failure toast on whichever owner is set.
 */
package com.cy.base;

import android.content.Context;

import com.cy.utils.LogUtil;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;

import retrofit2.adapter.rxjava3.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    public WeakReference<BaseFragment> weakReferenceF;
    public WeakReference<BaseActivity> weakReferenceA;

    /**
     * Each constructor sets only one reference and leaves the other null, and the null checks
     * below rely on that.
     */
    public BaseObserver(BaseActivity activity) {
        weakReferenceA = new WeakReference<BaseActivity>(activity);
    }

    public BaseObserver(BaseFragment fragment) {
        weakReferenceF = new WeakReference<BaseFragment>(fragment);
    }

    public Context getContext() {
        Context context;
        // The fragment is checked first, and its context is that of its host activity.
        if (weakReferenceF != null) {
            context = weakReferenceF.get().getContext();
        } else if (weakReferenceA != null) {
            context = weakReferenceA.get();
        } else {
            context = null;
        }
        return context;
    }

    protected abstract void onSuccess(T Entry) throws Exception;

    protected void onField(T Entry) {
        weakReferenceA.get().showToast("");
    }

    @Override
    public void onNext(T baseEntry) {
        try {
            // An exception thrown by onSuccess goes through onError, so a failing handler also
            // ends in the failure toast.
            onSuccess(baseEntry);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
            LogUtil.e("onError===>"+e);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError==>"+e);

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // A Retrofit HttpException carries a non-2xx response. For example, a 400 response
                // whose body is JSON is parsed into a BaseEntry and reaches onSuccess, while a
                // missing or unparsable body falls through to the toast.
                String errorBody = httpException.response().errorBody().string();
                Gson gson = new Gson();
                BaseEntry entry = gson.fromJson(errorBody,BaseEntry.class);
                onSuccess((T) entry);
            } catch (Exception ex) {
                ex.printStackTrace();
                if(weakReferenceF != null){
                    weakReferenceF.get().showToast("请求失败");
                }
                if(weakReferenceA != null){
                    weakReferenceA.get().showToast("请求失败");
                }
            }

        } else {

            if(weakReferenceF != null){
                weakReferenceF.get().showToast("请求失败");
            }
            if(weakReferenceA != null){
                weakReferenceA.get().showToast("请求失败");
            }

        }


    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

        // Adding the Disposable to the owner's container means the owner's onDestroy clear
        // disposes it.
        if (weakReferenceF != null) {
            weakReferenceF.get().mCompositeDisposable.add(d);
        }
        if (weakReferenceA != null) {
            weakReferenceA.get().mCompositeDisposable.add(d);
        }
    }

}
