/*
 * Collects the company-image requests: company and personal albums, product books, employees,
 * certification, customer, supplier and Qc lists, share counts and unbinding. The class extends
 * ImagePostBaseModel and obtains AllApi once in the constructor. Each method builds or accepts a
 * parameter map, picks an AllApi call and passes it with the observer to the inherited
 * setSubscribe. Three methods take user_id from UserUtil.getUserCache() instead of an argument, so
 * they act for whichever user is cached. Optional values mostly go through DataUtils.checkAndAdd,
 * while others are put into the map directly.
 */
package com.cy.zhile.net.company_image;

import android.text.TextUtils;

import com.cy.base.BaseEntry;
import com.cy.base.BaseObserver;
import com.cy.network.RetrofitServiceManager;
import com.cy.utils.LogUtil;
import com.cy.zhile.data.beans.AuthInfoBean;
import com.cy.zhile.data.beans.CertImageBean;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.data.beans.CompanyBookQcBean;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.CustomBean;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.EmployeesListBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductPosterBean;
import com.cy.zhile.data.beans.RandomCompanyBean;
import com.cy.zhile.data.beans.SubmitBean;
import com.cy.zhile.data.beans.SuppliersBean;
import com.cy.zhile.net.AllApi;
import com.cy.zhile.net.ImagePostBaseModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.RvUtils;
import com.cy.zhile.util.UserUtil;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyImageModel extends ImagePostBaseModel {
    public AllApi movieService;

    public CompanyImageModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }

    /****************************企业形象*******************************/
    public void getCompanyInfo(Observer<BaseEntry<CompanyImageInfoBean>> observe) {
        // Sends an empty map, so this side adds no company or user id to the call.
        Map<String, Object> params = new HashMap<>();
        setSubscribe(movieService.getCompanyImageInfo(params), observe);
    }

    /**
     * 获取企业产品海报信息
     */
    public void getProductPoster(Observer<BaseEntry<ProductPosterBean>> observe) {
        Map<String, Object> params = new HashMap<>();
        setSubscribe(movieService.getProductPosterInfo(params), observe);
    }

    /**
     * 获取企业员工信息
     */
    public void getEmployeesData(String busineId, String limit, String id, Observer<BaseEntry<EmployeesListBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        // business_id is put even when null or empty, whereas limit and id below pass through
        // DataUtils.checkAndAdd.
        params.put("business_id", busineId);
        DataUtils.checkAndAdd(params, "limit", limit);
        DataUtils.checkAndAdd(params, "id", id);
        setSubscribe(movieService.getEmployeesList(params), observer);
    }

    /**
     * 获取企业产品手册信息
     */
    public void getProductBookDataByUserId(Observer<BaseEntry<ProductBookBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        // Reads the id of the cached user instead of taking one as an argument, and logs it before
        // the request is made.
        String id = UserUtil.getUserCache().getId();
        LogUtil.e("企业册员工id：" + id);
        params.put("user_id", id);
        setSubscribe(movieService.getProductBookByUserId(params), observer);
    }

    /**
     * Looks up a single product book by its id; it needs a ZLObserver and delivers the same
     * ProductBookBean type as getProductBookDataByUserId.
     */
    public void getProductBookDetailById(String id, ZLObserver<BaseEntry<ProductBookBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        DataUtils.checkAndAdd(params, "id", id);
        setSubscribe(movieService.getProductBookDetailById(params), observer);
    }

    public void addEmployees(String personId, String business_id, BaseObserver<BaseEntry<EmployeesBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        // person_id is always put, while business_id is added only when TextUtils.isEmpty is
        // false. A null or "" business id therefore leaves the key out entirely rather than
        // sending an empty value.
        params.put("person_id", personId);
        if(!TextUtils.isEmpty(business_id))
            params.put("business_id", business_id);
        setSubscribe(movieService.addEmployees(params), observer);
    }

    /**
     * 新增企业产品手册
     */
    public void newProductBook(Map<String, Object> params, BaseObserver<BaseEntry> observer) {
        setSubscribe(movieService.newProductBook(params), observer);
    }

    /**
     * 编辑企业产品手册
     */
    public void editProductBook(Map<String, Object> params, BaseObserver<BaseEntry> observer) {
        setSubscribe(movieService.editProductBook(params), observer);
    }

    /**
     * 新增企业画册
     */
    public void newCompanyBook(Map<String, Object> params, BaseObserver<BaseEntry<SubmitBean>> observer) {
        // newCompanyBook and editCompanyBook both take a caller-built map and both return a
        // SubmitBean; they differ only in the endpoint they call.
        setSubscribe(movieService.newCompanyBook(params), observer);
    }

    /**
     * 编辑企业画册
     */
    public void editCompanyBook(Map<String, Object> params, BaseObserver<BaseEntry<SubmitBean>> observer) {
        setSubscribe(movieService.editCompanyBook(params), observer);
    }

    /**
     * 获取企业画册信息
     */
    public void getCompanyBookByUserId(ZLObserver<BaseEntry<CompanyBookBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        // user_id comes from the cached current user, so the album requested is that user's own.
        params.put("user_id", UserUtil.getUserCache().getId());
        setSubscribe(movieService.getCompanyBookByUserId(params), observer);
    }

    /**
     * Both industry_sec and limit go through checkAndAdd; the result arrives as a List of
     * RandomCompanyBean.
     */
    public void getRandomCompanyByIndustry(String industry_sec, String limit, ZLObserver<BaseEntry<List<RandomCompanyBean>>> observer) {
        Map<String, Object> params = new HashMap<>();
        DataUtils.checkAndAdd(params, "industry_sec", industry_sec);
        DataUtils.checkAndAdd(params, "limit", limit);
        setSubscribe(movieService.getRandomCompanyByIndustry(params), observer);
    }

    /**
     * 企业员工解绑
     */
    public void unbindEmployees(String zl_id, ZLObserver<BaseEntry> observer) {
        Map<String, Object> param = new HashMap<>();
        // The argument is named zl_id but is sent under the key id.
        DataUtils.checkAndAdd(param, "id", zl_id);
        setSubscribe(movieService.unbindEmployees(param), observer);
    }

    public void editPersonalBook(boolean isEdit, Map<String, Object> params, ZLObserver<BaseEntry> observer) {
        // isEdit picks the endpoint: true calls editPersonalBook and false calls newPersonalBook,
        // each with the same map.
        setSubscribe(isEdit ? movieService.editPersonalBook(params) : movieService.newPersonalBook(params), observer);
    }

    public void getPersonalBook(ZLObserver<BaseEntry<PersonalBookBean>> observer) {
        Map<String, Object> param = new HashMap<>();
        // Follows the same pattern as getCompanyBookByUserId: the personal book of the cached user
        // is requested by user_id.
        String id = UserUtil.getUserCache().getId();
        param.put("user_id", id);
        setSubscribe(movieService.getPersonalBook(param), observer);
    }
    public void getPersonalBookDetail(String id, ZLObserver<BaseEntry<PersonalBookBean>> observer) {
        Map<String, Object> param = new HashMap<>();
        // Fetches by the book's own id rather than by user_id, and the id goes through
        // checkAndAdd.
        DataUtils.checkAndAdd(param,"id",id);
        setSubscribe(movieService.getPersonalBookDetail(param), observer);
    }

    /**
     * 根据企业画册id获取企业信息
     */
    public void getCompanyBookById(String id, ZLObserver<BaseEntry<CompanyBookDetailBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        // Unlike getPersonalBookDetail, id is put directly, so a null id is still placed in the
        // HashMap and sent.
        params.put("id", id);
        setSubscribe(movieService.getCompanyBookById(params), observer);
    }
    /**
     * 根据user_id获取认证信息接口
     */
    public void getAuthInfoByUserId(String user_id,ZLObserver<BaseEntry<AuthInfoBean>> observer){
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // The caller's user_id is put directly, and the request goes through the AllApi method
        // getAutoInfoByUserId.
        setSubscribe(movieService.getAutoInfoByUserId(params), observer);
    }
    /**
     * 获取认证信息
     */
    public void getAuthInfo(String id,ZLObserver<BaseEntry<CertImageBean>> observer){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        setSubscribe(movieService.getAutoInfo(params), observer);
    }
    /**
     * 分享量+
     */
    public void shareCountAdd(int obj_type,String obj_id,ZLObserver<BaseEntry> observer){
        Map<String, Object> map = new HashMap<>();
        // obj_type is turned into a String by concatenation before checkAndAdd; for example, 3
        // becomes "3".
        DataUtils.checkAndAdd(map,"obj_type",obj_type+"");
        DataUtils.checkAndAdd(map,"obj_id",obj_id);
        setSubscribe(movieService.shareCountAdd(map),observer);
    }
    /**
     * 解绑企业信息
     */
    public void unbindCompany(ZLObserver<BaseEntry> observer){
        Map<String,Object> map = new HashMap<>();
        // No identifiers are sent; the request carries only an empty map.
        setSubscribe(movieService.unbindCompany(map),observer);
    }
    public void getCustomList(String id, int page, ZLObserver<BaseEntry<CustomBean>> observer) {
        // Starts from the paging map that RvUtils.getPageLoadPageParams builds for page, then adds
        // id to it. getSuppliersData and getQcData below follow the same steps for their own
        // endpoints.
        Map<String, Object> param = RvUtils.getPageLoadPageParams(page);
        DataUtils.checkAndAdd(param, "id", id);
        setSubscribe(movieService.getCustomerData(param), observer);
    }

    public void getSuppliersData(String id, int page, ZLObserver<BaseEntry<SuppliersBean>> observer) {
        Map<String, Object> param = RvUtils.getPageLoadPageParams(page);
        DataUtils.checkAndAdd(param, "id", id);
        setSubscribe(movieService.getSuppliersData(param), observer);
    }

    public void getQcData(String id, int page, ZLObserver<BaseEntry<CompanyBookQcBean>> observer) {
        Map<String, Object> param = RvUtils.getPageLoadPageParams(page);
        DataUtils.checkAndAdd(param, "id", id);
        setSubscribe(movieService.getQcData(param), observer);
    }
}
