/*
 * Central list of server endpoint paths for the app's network layer, each a relative string of the
 * form controller/action such as "Users/getUser". The constants cover login and account binding,
 * users and certification, personal, company and product cards, collections, topics and comments,
 * search, circles and their news, orders, messages and image upload. All are compile-time String
 * constants with no behaviour, so callers read the values directly and there is no state or call
 * order to respect.
 */
package com.cy.zhile.net;

/**
 * Holds only static constants, so nothing here needs an instance. The paths carry no leading slash
 * and no host part.
 */
public class ApiAddress {
    /**
     * One declaration introduces every constant from here to the semicolon after
     * GET_COMPANY_IMAGE_INFO, and the uneven indentation has no effect on it. A new path goes in
     * as another comma-separated name = value entry before that semicolon. COLLECT_CANCEL and
     * CANCEL_COLLECT both hold "collection/cancel", so either name reaches the same endpoint.
     * Letter case differs between entries, for example "Business_card/supplierList" beside
     * "business_card/add" and "common/ShareAdd" beside "Common/feedback". URI paths are
     * case-sensitive, so copy each path exactly as written.
     */
    public static final String
            GET_TYPE = "Common/getType",            //获取类型
            GET_LAST_MSG = "Messages/getLastMsg",//获取最后一条私信信息
            DD_BIND = "Users/ddBind",                    //添加钉钉
            GET_PHONE = "Common/getContact",            //其它微信、微博获取手机号

    CARD_CLIP = "collection/getPersonalCard", //名片夹
            GET_PARTAKE = "topic/getMyTopic",//我参与的话题
            FEED_BACK = "Common/feedback",//反馈
            EDIT_COMPANY_BOOK = "business_card/edit",
            COMPANY_BOOK_COLLECT = "collection/getBusinessCard",// 公司名片夹
            GET_COMPANY_AUTH = "Users/getApprove",    // 获取已认证的类型详情
            SAVE_COMPANY_AUTH = "Users/userapprove",    // 提交认证
    NEW_COMPANY_BOOK = "business_card/add",
            UNBIND_COMPANY = "PersonalCard/unBindBusiness",              //解绑公司
            EDIT_PERSONAL_BOOK = "personal_card/edit",
            GET_PERSONAL_BOOK_DETAIL = "personal_card/getInfoById",
            SEARCH_COMPANY = "search/index",//搜索
            TOPIC_PK_SEL = "TopicRecord/add",//话题数据添加
            NEW_PERSONAL_BOOK = "personal_card/add",
            GET_PERSONAL_BOOK = "personal_card/infoByUserId",//用户亲自创建的名片，详情列表
    GET_RANDOM_COMPANY = "business_card/getRandBusinessCard",//获取随机的官方名片
            GET_INDUSTRY_LIST = "Users/getIndustryList",//获取行业区域
    CERTIFICATE_PAPER_SAVE = "Users/CertificateSave",           //个人认证
    GET_CERTIFICATE_PAGER_INFO = "Users/getCertificate",      //获取个人认证的详情
    UNBIND_EMPLOYEES = "business_person/unbind",              //解绑员工
    ADD_EMPLOYEES = "business_person/add",      //添加员工
            GET_EMPLOYEES_LIST = "business_person/search",//获取员工详情
    CHECK_CERTIFICATE_PAPER = "Users/CertificateCheck",        //验证个人实名是否通过
    JOIN_QUALITY_COMPANY = "Users/addQualityCompany",            //申请优质企业
    CHECK_QUALITY_COMPANY = "Users/companyQualityCheck",      //优质企业验证是否通过

    COMPANY_BOOK_QC_DATA = "business_card/getCertify",
            GET_HOME_HOT_COMMENT = "Topic/getHostComment",
            GET_AUTH_INFO_BY_ID = "Auth/getCertByBusinessId",
            GET_AUTH_INFO_BY_USER_ID = "Auth/infoByUserId",
            GET_MSG = "Messages/getMsgs",
            GET_UPDATE_MSG_READ = "Messages/updateMsgRead",// 消息已读
    UPDATE_VERSION = "about/getversions",    //检查更新
    GET_HOT_MSG = "Index/index",      //获取首页的话题数据
            GET_QUALITY_COMPANY = "Index/getQualityCompany",//获取优质企业
            GET_VIP_PRICE = "Order/getProduct",//获取等级，vip价格
    ORDER_CREATE = "Order/orderCreate",
            PHONE_BIND = "Login/mobileBind",                  //手机绑定
            DD_LOGIN = "Login/dingLogin",                        //钉钉登录
            WX_BIND = "Users/wxBind",                            //绑定微信
            WX_LOGIN = "Login/wxLogin",                            //微信登录
            CIRCLE_COLLECT = "collection/getAround",      //收藏的圈子
            COLLECT_ADD = "collection/add",      //添加收藏
            COLLECT_CANCEL = "collection/cancel",      //取消收藏
            CANCEL_COLLECT = "collection/cancel",      //取消收藏
            SEARCH_UP = "search/upper", //周边信息向上查
            LOGIN = "Login/mobileLogin",                          //获取是否注册，手机号登录的接口
            GET_CODE = "sms_send/send",                          //获取短信验证码
            GET_USER = "Users/getUser",                          //获取用户名信息
            UPDATE_PHONE = "Users/mobileChange",        //更改手机
            GET_COllECTION = "collection/getTopic",        //我的收藏，话题
    DELETE = "topic/removeMyTopic",                          //删除我参与的话题
            GET_HOT_COMPANY = "search/hotArea",              //根据ip获取本地公司
            GET_CIRCLE_HOME = "Around/index",    //获取圈子首页数据
    UPDATE_CIRCLE_PV = "Around/updatePv",         //增加圈子浏览量
    GET_CIRCLE_DETAIL = "Around/infoById",         //获取详情数据
    SEARCH_CIRCLE = "Around/search",                          //搜索圈子

    SET_LIKE = "Praise/addOrCancel",                  //点赞
    SUPPLIER_DATA = "Business_card/supplierList",                  //供应商名片
    CUSTOMER_DATA = "Business_card/customerList",                  //客户名片
    GET_VIP_BANNER_DATA = "Users/getRecord",                  //升级vip的banner列表
    GET_EVERY_DAY_POSTER = "Index/market",//微海报
    GET_TOPIC_DETAIL = "topic/infoById",                  //根据id获取话题详情
    ADD_COMMENT = "comment/add",//添加评论
    ADD_REPLY = "comment/replyComments",//添加评论内的回复
            GET_REPLY_DETAIL = "comment/getByCommentId",//获取指定评论的回复
            GET_COMMENT = "comment/getComments",//获取评论内数据
    GET_MY_JOIN_TOPIC_COMMENT = "topic/getMyTopicComment",//我参与的话题数据
    GET_HOT_TOPIC = "topic/getHost",//热门话题

    SEARCH_DOWN = "search/down",          //周边信息向下查
    SEARCH_RECORD = "search/searchArr",
    SEARCH_PRODUCT = "search/competitor",
    GET_GIFT_LIST = "ReceiveCard/getGiftList",//获取礼品详情
    SAVE_BUSINESSCARD_INFO = "ReceiveCard/dataSave",//提交名片调查
    GET_BUSINESSCARD_STATE = "ReceiveCard/getInfo",//获取是否领取
    GET_NEWS_LIST = "AroundInfo/getAroundInfo",//获取圈子新闻列表
    GET_NEWS_DETAIL = "AroundInfo/infoById",//获取圈子新闻详情
    UPDATE_NEWS_PV = "AroundInfo/updatePv",//增加阅读量
    SHARE_COUNT_ADD = "common/ShareAdd",//增加分享数量
    NEW_PRODUCT_BOOK = "product_card/add",
            EDIT_PRODUCT_BOOK = "product_card/edit",
            GET_PRODUCT_BOOK_DETAIL_BY_ID = "product_card/getInfoById",
            PRODUCT_BOOK_COLLECT = "collection/getProductCard",
            GET_PRODUCT_BOOK_BY_USER_ID = "product_card/infoByUserId",//产品册列表
    GET_PRODUCT_POSTER_INFO = "product_card/poster",//获取产品海报背景
    GET_COMPANY_BOOK_BY_ID = "business_card/getInfoById",    //根据id获取公司名片详情
            GET_COMPANY_BOOK_BY_USER_ID = "business_card/infoByUserId",              //获取公司名片列表
    GET_COMPANY_IMAGE_INFO = "card/view";                    //图片页面的数据

    /**
     * This constant has its own declaration outside the comma chain above, so editing it cannot
     * disturb that list's terminating semicolon.
     */
    public static final String POST_IMAGE = "upload_file/uploadImg";
}
