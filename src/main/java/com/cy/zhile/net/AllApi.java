/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit generates the
 * implementation, and each relative path is resolved against the base URL of the Retrofit instance
 * that builds it. Every method returns an RxJava 3 Observable of a BaseEntry envelope, and its
 * type argument tells the response converter what to build for the payload. Most calls are
 * form-encoded POSTs that take one parameter map; getGiftList is a parameterless GET, and
 * postImage and upload both post to the same image-upload path. Retrofit's Observable is cold, so
 * no request is sent until a caller subscribes, and each new subscription sends the request again.
 * Threading, error handling and unwrapping BaseEntry are left to the callers.
 */
package com.cy.zhile.net;

import com.cy.base.BaseEntry;
import com.cy.zhile.data.beans.AuthInfoBean;
import com.cy.zhile.data.beans.BusinessGetStateBean;
import com.cy.zhile.data.beans.CardClipBean;
import com.cy.zhile.data.beans.CertImageBean;
import com.cy.zhile.data.beans.CheckCertificatePagerBean;
import com.cy.zhile.data.beans.CheckQualityCompany;
import com.cy.zhile.data.beans.CircleDetailBean;
import com.cy.zhile.data.beans.CircleHome;
import com.cy.zhile.data.beans.CircleHomeHotCommentList;
import com.cy.zhile.data.beans.CircleListBean;
import com.cy.zhile.data.beans.CollectionBean;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.CommentListBean;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.data.beans.CompanyBookBean;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.data.beans.CompanyBookQcBean;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.CustomBean;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.EmployeesListBean;
import com.cy.zhile.data.beans.EveryDayPosterBean;
import com.cy.zhile.data.beans.GetCertificatePagerInfo;
import com.cy.zhile.data.beans.GiftBean;
import com.cy.zhile.data.beans.HomeHotMsgBean;
import com.cy.zhile.data.beans.ImagePostBean;
import com.cy.zhile.data.beans.MessageBean;
import com.cy.zhile.data.beans.MessageListBean;
import com.cy.zhile.data.beans.NewsBean;
import com.cy.zhile.data.beans.NewsListBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductPosterBean;
import com.cy.zhile.data.beans.QualityCompany;
import com.cy.zhile.data.beans.RandomCompanyBean;
import com.cy.zhile.data.beans.ReplyDetail;
import com.cy.zhile.data.beans.SaveBusinessCardInfo;
import com.cy.zhile.data.beans.SearchCompany;
import com.cy.zhile.data.beans.SearchIndustry;
import com.cy.zhile.data.beans.SubmitBean;
import com.cy.zhile.data.beans.SuppliersBean;
import com.cy.zhile.data.beans.TopicBean;
import com.cy.zhile.data.beans.TopicDetail;
import com.cy.zhile.data.beans.TopicPkBean;
import com.cy.zhile.data.beans.TypeBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.data.beans.VersionBean;
import com.cy.zhile.data.beans.VipPrice;
import com.cy.zhile.ui.vip.Payinfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit turns each entry of a FieldMap argument into a form field named by its key, with the
 * value converted to text (by default through toString). A null key or null value makes Retrofit
 * throw IllegalArgumentException while building the request, so callers must leave out absent
 * parameters rather than put null. Methods declared with a raw BaseEntry, or BaseEntry<List>, give
 * the converter no payload type; callers that read their data must check and cast it themselves.
 * collectCancel and cancelCollect send the same request to the same path and differ only in that
 * typing, so either can be used to cancel a collection.
 */
public interface AllApi {

    //手机号登陆
    @FormUrlEncoded
    @POST("Login/mobileLogin")
    Observable<BaseEntry<UserBean>> login(@FieldMap Map<String, Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("sms_send/send")
    Observable<BaseEntry> getCode(@FieldMap Map<String, Object> map);

    //获取个人信息
    @FormUrlEncoded
    @POST("Users/getUser")
    Observable<BaseEntry<UserBean>> getUserInfo(@FieldMap Map<String, Object> map);

    //获取热门资讯+周报+公告消息
    @FormUrlEncoded
    @POST("Index/index")
    Observable<BaseEntry<HomeHotMsgBean>> getHotMsg(@FieldMap Map<String, Object> map);

    //获取热点专区
    @FormUrlEncoded
    @POST("search/hotArea")
    Observable<BaseEntry<List<Company>>> getHotCompany(@FieldMap Map<String, Object> map);

    //获取资讯列表
    @FormUrlEncoded
    @POST("AroundInfo/getAroundInfo")
    Observable<BaseEntry<NewsListBean>> getNewsList(@FieldMap Map<String, Object> map);

    //资讯详情
    @FormUrlEncoded
    @POST("AroundInfo/infoById")
    Observable<BaseEntry<NewsBean>> getNewsDetail(@FieldMap Map<String, Object> map);

    //资讯评论列表
    @FormUrlEncoded
    @POST("comment/getComments")
    Observable<BaseEntry<CommentListBean>> getCommentList(@FieldMap Map<String, Object> map);

    //意见反馈
    @FormUrlEncoded
    @POST("Common/feedback")
    Observable<BaseEntry<Object>> feedBack(@FieldMap Map<String, Object> map);

    //更换手机号
    @FormUrlEncoded
    @POST("Users/mobileChange")
    Observable<BaseEntry> updatePhone(@FieldMap Map<String, Object> map);

    //获取热点话题
    @FormUrlEncoded
    @POST("topic/getHost")
    Observable<BaseEntry<List<TopicBean>>> getHotTopic(@FieldMap Map<String, Object> map);

    //热点话题详情
    @FormUrlEncoded
    @POST("topic/infoById")
    Observable<BaseEntry<TopicDetail>> getTopicDetail(@FieldMap Map<String, Object> map);

    //广告配置
    @FormUrlEncoded
    @POST("Common/getType")
    Observable<BaseEntry<TypeBean>> getType(@FieldMap Map<String, Object> map);

    //资讯pv更新
    @FormUrlEncoded
    @POST("AroundInfo/updatePv")
    Observable<BaseEntry> updatePv(@FieldMap Map<String, Object> map);

    //分享点击量增加
    @FormUrlEncoded
    @POST("common/ShareAdd")
    Observable<BaseEntry> shareCountAdd(@FieldMap Map<String, Object> map);

    //行业列表
    @FormUrlEncoded
    @POST("Users/getIndustryList")
    Observable<BaseEntry<List<SearchIndustry>>> getIndustry(@FieldMap Map<String, Object> map);

    //保存客户认证信息
    @FormUrlEncoded
    @POST("Users/userapprove")
    Observable<BaseEntry<String>> saveCompanyAuth(@FieldMap Map<String, Object> map);

    //获取客户认证信息
    @FormUrlEncoded
    @POST("Users/getApprove")
    Observable<BaseEntry<CompanyAuthBean>> getCompanyAuth(@FieldMap Map<String, Object> map);


    //获取名片信息
    @FormUrlEncoded
    @POST("personal_card/infoByUserId")
    Observable<BaseEntry<PersonalBookBean>> getPersonalBook(@FieldMap Map<String, Object> map);

    //保存名片信息
    @FormUrlEncoded
    @POST("personal_card/add")
    Observable<BaseEntry> newPersonalBook(@FieldMap Map<String, Object> map);

    //编辑名片信息
    @FormUrlEncoded
    @POST("personal_card/edit")
    Observable<BaseEntry> editPersonalBook(@FieldMap Map<String, Object> map);

    //获取个人名片详情
    @FormUrlEncoded
    @POST("personal_card/getInfoById")
    Observable<BaseEntry<PersonalBookBean>> getPersonalBookDetail(@FieldMap Map<String, Object> map);

    //通过用户id获取公司名片
    @FormUrlEncoded
    @POST("business_card/infoByUserId")
    Observable<BaseEntry<CompanyBookBean>> getCompanyBookByUserId(@FieldMap Map<String, Object> map);

    //获取公司名片详情
    @FormUrlEncoded
    @POST("business_card/getInfoById")
    Observable<BaseEntry<CompanyBookDetailBean>> getCompanyBookById(@FieldMap Map<String, Object> map);

    //通过用户id获取商品名片
    @FormUrlEncoded
    @POST("product_card/infoByUserId")
    Observable<BaseEntry<ProductBookBean>> getProductBookByUserId(@FieldMap Map<String, Object> map);

    //获取商品名片详情
    @FormUrlEncoded
    @POST("product_card/getInfoById")
    Observable<BaseEntry<ProductBookBean>> getProductBookDetailById(@FieldMap Map<String, Object> map);

    //创建公司名片
    @FormUrlEncoded
    @POST("business_card/add")
    Observable<BaseEntry<SubmitBean>> newCompanyBook(@FieldMap Map<String, Object> map);

    //创建商品名片
    @FormUrlEncoded
    @POST("product_card/add")
    Observable<BaseEntry> newProductBook(@FieldMap Map<String, Object> map);

    //编辑公司名片
    @FormUrlEncoded
    @POST("business_card/edit")
    Observable<BaseEntry<SubmitBean>> editCompanyBook(@FieldMap Map<String, Object> map);

    //编辑商品名片
    @FormUrlEncoded
    @POST("product_card/edit")
    Observable<BaseEntry> editProductBook(@FieldMap Map<String, Object> map);


    //查询优质公司
    @FormUrlEncoded
    @POST("Index/getQualityCompany")
    Observable<BaseEntry<QualityCompany>> getQualityCompany(@FieldMap Map<String, Object> map);

    //查询资质信息
    @FormUrlEncoded
    @POST("business_card/getCertify")
    Observable<BaseEntry<CompanyBookQcBean>> getQcData(@FieldMap Map<String, Object> map);

    //获取商品名片图片分享
    @FormUrlEncoded
    @POST("product_card/poster")
    Observable<BaseEntry<ProductPosterBean>> getProductPosterInfo(@FieldMap Map<String, Object> map);

    //获取公司名片图片信息
    @FormUrlEncoded
    @POST("card/view")
    Observable<BaseEntry<CompanyImageInfoBean>> getCompanyImageInfo(@FieldMap Map<String, Object> map);

    //获取手机号情况
    @FormUrlEncoded
    @POST("Common/getContact")
    Observable<BaseEntry<PhoneBean>> getPhone(@FieldMap Map<String, Object> map);

    //员工列表
    @FormUrlEncoded
    @POST("business_person/search")
    Observable<BaseEntry<EmployeesListBean>> getEmployeesList(@FieldMap Map<String, Object> map);

    //解绑员工
    @FormUrlEncoded
    @POST("business_person/unbind")
    Observable<BaseEntry> unbindEmployees(@FieldMap Map<String, Object> map);

    //解绑公司
    @FormUrlEncoded
    @POST("PersonalCard/unBindBusiness")
    Observable<BaseEntry> unbindCompany(@FieldMap Map<String, Object> map);

    //数据收集
    @FormUrlEncoded
    @POST("ReceiveCard/dataSave")
    Observable<BaseEntry<SaveBusinessCardInfo>> saveBusinessCardInfo(@FieldMap Map<String, Object> map);

    //已经领取名片状态
    @FormUrlEncoded
    @POST("ReceiveCard/getInfo")
    Observable<BaseEntry<BusinessGetStateBean>> getBusinessCardState(@FieldMap Map<String, Object> map);

    //获取认证信息
    @FormUrlEncoded
    @POST("Auth/getCertByBusinessId")
    Observable<BaseEntry<CertImageBean>> getAutoInfo(@FieldMap Map<String, Object> map);

    //获取认证信息
    @FormUrlEncoded
    @POST("Auth/infoByUserId")
    Observable<BaseEntry<AuthInfoBean>> getAutoInfoByUserId(@FieldMap Map<String, Object> map);

    //绑定手机号
    @FormUrlEncoded
    @POST("Login/mobileBind")
    Observable<BaseEntry<UserBean>> phoneBind(@FieldMap Map<String, Object> map);

    //获取每日营销发圈素材
    @FormUrlEncoded
    @POST("Index/market")
    Observable<BaseEntry<EveryDayPosterBean>> getEveryDayPoster(@FieldMap Map<String, Object> map);

    //名片收藏列表
    @FormUrlEncoded
    @POST("collection/getPersonalCard")
    Observable<BaseEntry<CardClipBean>> getCardClip(@FieldMap Map<String, Object> map);

    //公司名片收藏列表
    @FormUrlEncoded
    @POST("collection/getBusinessCard")
    Observable<BaseEntry<CardClipBean>> getCompanyCardCollect(@FieldMap Map<String, Object> map);

    //商品收藏列表
    @FormUrlEncoded
    @POST("collection/getProductCard")
    Observable<BaseEntry<CardClipBean>> getProductCardCollect(@FieldMap Map<String, Object> map);

    //圈子收藏列表
    @FormUrlEncoded
    @POST("collection/getAround")
    Observable<BaseEntry<CardClipBean>> getCircleCollect(@FieldMap Map<String, Object> map);

    //获取会员价格
    @FormUrlEncoded
    @POST("Order/getProduct")
    Observable<BaseEntry<List<VipPrice>>> getVipPrice(@FieldMap Map<String, Object> map);

    //app下单
    @FormUrlEncoded
    @POST("Order/orderCreate")
    Observable<BaseEntry<Payinfo>> orderCreate(@FieldMap Map<String, Object> map);

    //获取周知资质信息
    @FormUrlEncoded
    @POST("Users/getCertificate")
    Observable<BaseEntry<GetCertificatePagerInfo>> getCertificatePagerInfo(@FieldMap Map<String, Object> map);

    //判断资质是否可修改
    @FormUrlEncoded
    @POST("Users/CertificateCheck")
    Observable<BaseEntry<CheckCertificatePagerBean>> checkCertificatePager(@FieldMap Map<String, Object> map);

    //保存周知资质状态
    @FormUrlEncoded
    @POST("Users/CertificateSave")
    Observable<BaseEntry<String>> saveCertificatePager(@FieldMap Map<String, Object> map);

    //判断公司是否乐质品
    @FormUrlEncoded
    @POST("Users/companyQualityCheck")
    Observable<BaseEntry<CheckQualityCompany>> checkQualityCompany(@FieldMap Map<String, Object> map);

    //加入乐质品
    @FormUrlEncoded
    @POST("Users/addQualityCompany")
    Observable<BaseEntry> joinQualityCompany(@FieldMap Map<String, Object> map);

    //话题首页
    @FormUrlEncoded
    @POST("Around/index")
    Observable<BaseEntry<CircleHome>> getCircleHome(@FieldMap Map<String, Object> map);

    //获取话题热评
    @FormUrlEncoded
    @POST("Topic/getHostComment")
    Observable<BaseEntry<CircleHomeHotCommentList>> getCircleHomeHotComment(@FieldMap Map<String, Object> map);

    //搜索话题
    @FormUrlEncoded
    @POST("Around/search")
    Observable<BaseEntry<CircleListBean>> searchCircle(@FieldMap Map<String, Object> map);

    //话题详情
    @FormUrlEncoded
    @POST("Around/infoById")
    Observable<BaseEntry<CircleDetailBean>> getCircleDetail(@FieldMap Map<String, Object> map);

    //话题pv更新
    @FormUrlEncoded
    @POST("Around/updatePv")
    Observable<BaseEntry> updateCirclePv(@FieldMap Map<String, Object> map);

    //添加评论
    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseEntry<Comment>> addComment(@FieldMap Map<String, Object> map);

    //回复评论
    @FormUrlEncoded
    @POST("comment/replyComments")
    Observable<BaseEntry> addReply(@FieldMap Map<String, Object> map);

    //客户列表
    @FormUrlEncoded
    @POST("Business_card/customerList")
    Observable<BaseEntry<CustomBean>> getCustomerData(@FieldMap Map<String, Object> map);

    //供应商列表
    @FormUrlEncoded
    @POST("Business_card/supplierList")
    Observable<BaseEntry<SuppliersBean>> getSuppliersData(@FieldMap Map<String, Object> map);

    //公司搜索
    @FormUrlEncoded
    @POST("search/index")
    Observable<BaseEntry<SearchCompany>> searchCompany(@FieldMap Map<String, Object> map);

    //竞品搜索
    @FormUrlEncoded
    @POST("search/competitor")
    Observable<BaseEntry<List<Company>>> searchProduct(@FieldMap Map<String, Object> map);

    //上游搜索
    @FormUrlEncoded
    @POST("search/upper")
    Observable<BaseEntry<List<Company>>> searchUp(@FieldMap Map<String, Object> map);

    //下游搜索
    @FormUrlEncoded
    @POST("search/down")
    Observable<BaseEntry<List<Company>>> searchDown(@FieldMap Map<String, Object> map);

    //通过行业随机推荐公司
    @FormUrlEncoded
    @POST("business_card/getRandBusinessCard")
    Observable<BaseEntry<List<RandomCompanyBean>>> getRandomCompanyByIndustry(@FieldMap Map<String, Object> map);

    //新增搜索记录
    @FormUrlEncoded
    @POST("search/searchArr")
    Observable<BaseEntry<List>> searchRecord(@FieldMap Map<String, Object> map);

    //收藏操作
    @FormUrlEncoded
    @POST("collection/add")
    Observable<BaseEntry<List>> collectAdd(@FieldMap Map<String, Object> map);

    //取消收藏
    @FormUrlEncoded
    @POST("collection/cancel")
    Observable<BaseEntry<List>> collectCancel(@FieldMap Map<String, Object> map);

    //取消收藏
    @FormUrlEncoded
    @POST("collection/cancel")
    Observable<BaseEntry> cancelCollect(@FieldMap Map<String, Object> map);

    //点赞或取消点赞
    @FormUrlEncoded
    @POST("Praise/addOrCancel")
    Observable<BaseEntry<List>> setLike(@FieldMap Map<String, Object> map);

    //评论回复详情
    @FormUrlEncoded
    @POST("comment/getByCommentId")
    Observable<BaseEntry<ReplyDetail>> getReplyDetail(@FieldMap Map<String, Object> map);

    //消息列表
    @FormUrlEncoded
    @POST("Messages/getMsgs")
    Observable<BaseEntry<MessageListBean>> getMsgs(@FieldMap Map<String, Object> map);

    //更新消息为已读
    @FormUrlEncoded
    @POST("Messages/updateMsgRead")
    Observable<BaseEntry> updateMsgRead(@FieldMap Map<String, Object> map);

    //获取最新消息
    @FormUrlEncoded
    @POST("Messages/getLastMsg")
    Observable<BaseEntry<MessageBean>> getLastMsg(@FieldMap Map<String, Object> map);

    //资讯收藏列表
    @FormUrlEncoded
    @POST("collection/getTopic")
    Observable<BaseEntry<CollectionBean>> getCollection(@FieldMap Map<String, Object> map);

    //话题PK选择
    @FormUrlEncoded
    @POST("TopicRecord/add")
    Observable<BaseEntry<TopicPkBean>> topicPkSel(@FieldMap Map<String, Object> map);

    //我参与的话题
    @FormUrlEncoded
    @POST("topic/getMyTopic")
    Observable<BaseEntry<CollectionBean>> getPartake(@FieldMap Map<String, Object> map);

    //删除我的话题
    @FormUrlEncoded
    @POST("topic/removeMyTopic")
    Observable<BaseEntry<Object>> Delete(@FieldMap Map<String, Object> map);

    //添加员工
    @FormUrlEncoded
    @POST("business_person/add")
    Observable<BaseEntry<EmployeesBean>> addEmployees(@FieldMap Map<String, Object> map);

    //我参与的话题评论
    @FormUrlEncoded
    @POST("topic/getMyTopicComment")
    Observable<BaseEntry<List<Comment>>> getMyJoinTopicComment(@FieldMap Map<String, Object> map);

    //会员轮播数据
    @FormUrlEncoded
    @POST("Users/getRecord")
    Observable<BaseEntry<List<String>>> getVipBannerData(@FieldMap Map<String, Object> map);



    //获取微信登录数据
    @FormUrlEncoded
    @POST("Login/wxLogin")
    Observable<BaseEntry<UserBean>> wxLogin(@FieldMap Map<String, Object> map);


    //微信绑定
    @FormUrlEncoded
    @POST("Users/wxBind")
    Observable<BaseEntry<UserBean>> wxBind(@FieldMap Map<String, Object> map);

    //钉钉登录
    @FormUrlEncoded
    @POST("Login/dingLogin")
    Observable<BaseEntry<UserBean>> ddLogin(@FieldMap Map<String, Object> map);

    //钉钉绑定
    @FormUrlEncoded
    @POST("Users/ddBind")
    Observable<BaseEntry<UserBean>> ddBind(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("upload_file/uploadImg")
    Observable<BaseEntry<ImagePostBean>> postImage( @Part MultipartBody.Part image);

    //获取礼物列表
    @GET("ReceiveCard/getGiftList")
    Observable<BaseEntry<List<GiftBean>>> getGiftList();


    @POST("upload_file/uploadImg")
    Observable<BaseEntry<Upload>> upload(@Body RequestBody body);

    //更新
    @FormUrlEncoded
    @POST("about/getversions")
    Observable<BaseEntry<VersionBean>> updateVersion(@FieldMap Map<String, Object> map);
}
