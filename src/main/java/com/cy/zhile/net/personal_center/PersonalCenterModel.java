/*
 * Serves personal-center requests for the user profile, hot topics, company verification details
 * and version checks. Each method builds or forwards a parameter map and passes the AllApi request
 * with the observer to the inherited setSubscribe; the AllApi implementation is built in the
 * constructor. Three methods send an empty map, saveCompanyAuth forwards the caller's map, and
 * updateVersion fills its map from the installed package.
 */
package com.cy.zhile.net.personal_center;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.App;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.data.beans.TopicBean;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.data.beans.VersionBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterModel extends BaseModel {

    public AllApi movieService;

    public PersonalCenterModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }


    /**
     * 获取用户信息
     * @param subscriber
     */
    public void getUserInfo(Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.getUserInfo(new HashMap<>()),subscriber);
    }


    /**
     *获取当前热门话题
     * @param subscriber
     */
    public void getHotTopic(Observer<BaseEntry<List<TopicBean>>> subscriber){
        setSubscribe(movieService.getHotTopic(new HashMap<>()),subscriber);
    }


    /**
     * 获取企业认证信息
     * @param subscriber
     */
    public void getCompanyAuth(Observer<BaseEntry<CompanyAuthBean>> subscriber){
        setSubscribe(movieService.getCompanyAuth(new HashMap<>()),subscriber);
    }


    /**
     * 保存企业认证信息
     * @param params
     * @param subscriber
     */
    public void saveCompanyAuth(Map<String,Object> params,Observer<BaseEntry<String>> subscriber){
        setSubscribe(movieService.saveCompanyAuth(params),subscriber);
    }



    /**
     * 版本更新
     * @param subscriber
     */
    public void updateVersion(Observer<BaseEntry<VersionBean>> subscriber){
        HashMap<String, Object> params = new HashMap<>();
        PackageManager pManager = App.getApp().getPackageManager();
        // If the lookup of the app's own package throws NameNotFoundException, the map stays empty
        // and the version request is still sent, carrying neither version nor source.
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(App.getApp().getPackageName(), 0);
            params.put("version", packageInfo.versionName);//版本名
            // The source value 1 is put as an Integer, not a String, so it is sent in whatever
            // form AllApi gives a number.
            params.put("source", 1);//来源
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setSubscribe(movieService.updateVersion(params),subscriber);
    }

}
