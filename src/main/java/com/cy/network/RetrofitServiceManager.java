/*
 * Holds one shared Retrofit instance built on the OkHttpClient from initOKHttp, with Gson
 * conversion and RxJava3 call adapters. The instance is created through a holder class on the
 * first getInstance call, and create hands out service proxies from it.
 */
package com.cy.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例管理类
 */
public class RetrofitServiceManager {

    // The system property zhile.server points the app at another server (the tests' replacement).
    public static final String REQUEST_PATH = System.getProperty("zhile.server", "https://api.service.example/");
    public static final String REQUEST_PATH_VERSION = "api/v1/";


    /**
     * Set only by the constructor, so create works only through getInstance.
     */
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private RetrofitServiceManager() {
        //配置Retrofit
        retrofit = new Retrofit.Builder()
                .client(initOKHttp())
                .baseUrl(REQUEST_PATH + REQUEST_PATH_VERSION)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    //配置OkHttp
    public static OkHttpClient initOKHttp() {
        int DEFAULT_TIME = 12;
        // The first call builds the client with 12-second connect, read and write timeouts and
        // LogInterceptor; later calls, including direct ones, return that same client.
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }

        return okHttpClient;
    }

    //获取单例
    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this class, and so runs the constructor once, on the first access to
     * INSTANCE.
     */
    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
