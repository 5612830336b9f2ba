/*
 * Groups the account requests: logging in and binding through phone, wx or dd, fetching a
 * verification code, reading the user profile and changing the phone number. Every method except
 * getUserInfo forwards the caller's map unchanged, so field names and required values are set by
 * the caller. Each method passes the AllApi request and the observer to the inherited
 * setSubscribe, using the AllApi implementation built once in the constructor. The login and bind
 * calls all report a BaseEntry of UserBean.
 */
package com.cy.zhile.net.login;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel {

    public AllApi movieService;

    public LoginModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }


    /**
     * 手机登录
     * @param params
     * @param subscriber
     */
    public void phoneLogin(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.login(params),subscriber);
    }


    /**
     * 微信登录
     * @param params
     * @param subscriber
     */
    public void wxLogin(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.wxLogin(params),subscriber);
    }

    /**
     * dd登录
     * @param params
     * @param subscriber
     */
    public void ddLogin(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.ddLogin(params),subscriber);
    }


    /**
     * 微信绑定接口
     * @param params
     * @param subscriber
     */
    public void wxBind(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.wxBind(params),subscriber);
    }


    /**
     * dd绑定接口
     * @param params
     * @param subscriber
     */
    public void ddBind(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.ddBind(params),subscriber);
    }


    /**
     * 手机绑定接口
     * @param params
     * @param subscriber
     */
    public void phoneBind(Map<String,Object> params,Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.phoneBind(params),subscriber);
    }


    /**
     *获取验证码
     * @param params
     * @param subscriber
     */
    public void getCode(Map<String,Object> params,Observer<BaseEntry> subscriber){
        setSubscribe(movieService.getCode(params),subscriber);
    }


    /**
     * 获取用户信息
     * @param subscriber
     */
    public void getUserInfo(Observer<BaseEntry<UserBean>> subscriber){
        setSubscribe(movieService.getUserInfo(new HashMap<>()),subscriber);
    }


    /**
     * 修改手机号
     * @param params
     * @param subscriber
     */
    public void updatePhone(Map<String,Object> params,Observer<BaseEntry> subscriber){
        setSubscribe(movieService.updatePhone(params),subscriber);
    }

}
