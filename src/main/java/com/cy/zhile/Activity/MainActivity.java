/*
 * Hosts the app's five bottom-navigation tabs and routes deep links, login callbacks and a version
 * check into them. initView builds the fragment list and shows tab 0. initEvent wires each
 * navigation child to changePage by its child index, so the child order must match fragmentList
 * indices 0–4. MobLink scene restores and EventBus MAIN_CHANGE events both end in changePage,
 * which sends logged-out users to the login screen for every tab except 0. DD_LOGIN and WX_LOGIN
 * events exchange a code for a token, then fetch and cache the user.
 */
package com.cy.zhile.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.LogUtil;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.data.beans.VersionBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.NetConstant;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.ui.all_industry.AllIndustryFragment;
import com.cy.zhile.ui.circle.CircleDetailActivity;
import com.cy.zhile.ui.circle.CircleFragment;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.ui.circle.NewsDetailActivity;
import com.cy.zhile.ui.circle.ReplyDetailActivity;
import com.cy.zhile.ui.company.CompanyFragment;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.product_book.NewProductBookActivity;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;
import com.cy.zhile.ui.find_cooperation.FindCooperationFragment;
import com.cy.zhile.ui.launch.GuideActivity;
import com.cy.zhile.ui.login.LoginActivity;
import com.cy.zhile.ui.personal_center.MyCommentActivity;
import com.cy.zhile.ui.personal_center.PersonalCenterFragment;
import com.cy.zhile.ui.personal_center.setting.BindPhoneActivity;
import com.cy.zhile.util.AppManager;
import com.cy.zhile.util.DataUtils;
import com.cy.zhile.util.ShapeUtils;
import com.cy.zhile.util.SpUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

public class MainActivity extends BaseActivity implements SceneRestorable {

    private static final int LOCATION_RESULT = 101;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Counts every MAIN_CHANGE event handled. A jump with data 5 asks the circle tab to scroll
     * only while this is still 0, so any earlier tab change suppresses the scroll request.
     */
    long firstIntoCircle = 0;
    @BindView(R.id.lly_navigationGroup_Main)
    LinearLayout navigationGroupLly;                // 底部导航按钮组

    @BindView(R.id.view_navigationBarTopLine_Main)
    View topLine;               // 导航栏顶线

    /**
     * One fragment per tab. Index i matches navigation child i and the tag
     * "main_fragment_index_i", and changePage reads it by that index, so it must be filled before
     * the first changePage call.
     */
    private List<Fragment> fragmentList;            // 一级导航Fragment


    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The VIEW_BOOKS extra tells onNewIntent to keep the current tab instead of resetting to tab 0
     * when this intent is delivered to an existing instance.
     */
    public static void openActivityViewBooks(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("VIEW_BOOKS",true);
        activity.startActivity(intent);
    }

    /**
     * MobLink hands over the restored scene here. The path picks the destination and the params
     * map supplies the ids. On the very first open, the scene is only used to clear the first-open
     * flag and is then dropped. Scenes for logged-out users are dropped too. Tab switches are
     * posted through EventBus so they arrive in event() on the main thread. A non-String param
     * (ClassCastException) or a non-numeric id (NumberFormatException) is swallowed by the catch,
     * so a malformed link does nothing.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        try {
            if(SpUtils.getFirstOpen()){
                LogUtil.e("m端跳转默认授权");
                SpUtils.saveFirstOpenFalse();
                return;
            }

            if(!UserUtil.isLogin()){
                LogUtil.e("未登录跳出");
                return;
            }

            if(scene!=null){
                String path  = scene.getPath();
                LogUtil.e("H5跳转路径",path);
                // Concatenating with "" turns a missing source_id into the text "null" instead of
                // throwing, so destinations that take the id as a string receive "null".
                String id = scene.getParams().get("source_id")+"";
                switch (path){
                    case "/zhiliaoApp/Home":////跳转首页
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 0));
                        break;
                    case "/zhiliaoApp/IndustryCircle":////跳转行业大圈子
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 2));
                        break;
                    case "/zhiliaoApp/CorporateIdentity":////跳转名片
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.MAIN_CHANGE, 3));
                        break;
                    case "/zhiliaoApp/CreateBrochure":///制作公司册
                        openCompany(0,(String)scene.getParams().get("user_id") );
                        break;
                    case "/zhiliaoApp/CreateBusinessVolume":///制作引选册
                        openCompany(1, (String)scene.getParams().get("user_id"));
                        break;
                    case "/zhiliaoApp/CreatePersonalCopies":///个人册
                        openCompany(2, (String)scene.getParams().get("user_id"));
                        break;
                    case "/zhiliaoApp/ParticipateTopicMyAnswer":///参与的话题
                        String user_id = (String)scene.getParams().get("user_id");
                        // Opens the comment list only for the logged-in user's own answers.
                        // user_id must be present, must not be "0", and must equal the cached
                        // user's id. topic_id is parsed as an int, e.g. "42" becomes 42.
                        if (user_id!=null&&!user_id.equals("0")) {
                            if (user_id.equals(UserUtil.getUserCache().getId())) {
                                String topic_id = (String)scene.getParams().get("topic_id");
                                MyCommentActivity.openActivity(getActivity(), Integer.parseInt(topic_id));
                            }else{
                                //别人的不跳转
                            }
                        }
                        break;
                    case "/zhiliaoApp/CircleDetail":///跳转圈子详情
                        CircleDetailActivity.openActivity(getActivity(),"圈子详情",id);
                        break;
                    case "/zhiliaoApp/InformationDetail":///跳转资讯详情
                        String around_id = ""+scene.getParams().get("around_id");
                        NewsDetailActivity.openActivity(getActivity(),around_id,id,"资讯详情");
                        break;
                    case "/zhiliaoApp/TopicDetail":///大家谈话题详情
                        // parseInt throws on an id such as "null" or "abc"; the outer catch
                        // absorbs it and no screen opens.
                        HotTopicDetailActivity.openActivity(getActivity(),Integer.parseInt(id));
                        break;
                    case "/zhiliaoApp/business"://跳转公司册
                        CompanyBookViewActivity.openActivity(this,id,null);
                        break;
                    case "/zhiliaoApp/personal"://跳转个人册
                        PersonalBookViewActivity.openActivity(this,id);
                        break;
                    case "/zhiliaoApp/product"://跳转引选册
                        ProductBookViewActivity.openActivity(this,id);
                        break;
                    case "/zhiliaoApp/CommentReplyList"://跳转评论回复列表
                        ReplyDetailActivity.openActivity(getActivity(),id);
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * product selects what to create: 0 is a company book, 1 a product book, 2 a personal book. It
     * returns silently unless user_id is the logged-in user's id. It then fetches company info and
     * derives which books already exist; a card counts as existing only when it is non-null and
     * has a non-empty id.
     */
    private void openCompany(int product,String user_id){
        if(user_id==null||user_id.equals("0")||!user_id.equals(UserUtil.getUserCache().getId())){
            return;//不是自己不跳转
        }
        // The dialog shown here is dismissed only in the onSuccess path below.
        showLoadingDialog();
        new CompanyImageModel().getCompanyInfo(new ZLObserver<BaseEntry<CompanyImageInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CompanyImageInfoBean> baseEntry) {
                super.onSuccess(baseEntry);
                dismissLoadingDialog();
                CompanyImageInfoBean infoBean = baseEntry.getData();
                boolean hasBusinessCard = false;
                boolean hasPersonalCard = false;
                boolean bindCompany = false;
                boolean hasProductCard = false;
                ProductBookBean.BusinessCardBean businessCardBean = null;
                if (infoBean.businessCard != null && !TextUtils.isEmpty(infoBean.businessCard.id)) {
                    hasBusinessCard = true;
                }
                if (infoBean.bind_business_info != null && !TextUtils.isEmpty(infoBean.bind_business_info.id)) {
                    bindCompany = true;
                }
                // This card is built from the bound company and is used only for the personal
                // book. The product book case builds its card from infoBean.businessCard instead.
                if(bindCompany){
                    businessCardBean = ProductBookBean.BusinessCardBean.newInstance(infoBean.bind_business_info.id, infoBean.bind_business_info.name, infoBean.bind_business_info.logo);
                }

                if (infoBean.productCard != null && !TextUtils.isEmpty(infoBean.productCard.id)) {
                    hasProductCard = true;
                }

                if (infoBean.personalCard != null && !TextUtils.isEmpty(infoBean.personalCard.id)) {
                    hasPersonalCard = true;
                }
                switch (product){
                    case 0://制作公司册
                        NewCompanyBookActivity.openActivity(getActivity(), hasBusinessCard);
                        break;
                    case 1://制作引选册
                        // An existing business card is passed as the product book's owning card;
                        // without one, null is passed and only the existence flag is sent.
                        if(hasBusinessCard) {
                            CompanyImageInfoBean.BusinessCardBean product1 = infoBean.businessCard;
                            ProductBookBean.BusinessCardBean card = ProductBookBean.BusinessCardBean.newInstance(product1.id, product1.name, product1.logo);
                            NewProductBookActivity.openActivity(getActivity(), hasProductCard, card);
                        }else {
                            NewProductBookActivity.openActivity(getActivity(), hasProductCard, null);
                        }
                        break;
                    case 2://制作个人册
                        NewPersonalBookActivity.openActivity(getActivity(), hasPersonalCard, businessCardBean, DataUtils.getCompanyId(baseEntry.getData()));
                        break;
                }


            }
        });
    }

    /**
     * For a VIEW_BOOKS intent, only the intent is stored and the visible tab stays. Otherwise it
     * resets to tab 0 and forwards the intent to MobLink so a deep link in it reaches
     * onReturnSceneData. setIntent must come before updateNewIntent, because getIntent() is what
     * gets passed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean NOMain = intent.getBooleanExtra("VIEW_BOOKS",false);
        if(NOMain){
            setIntent(intent);
            LogUtil.e("不去首页");
            return;
        }
        try{
            changePage(0);
            setIntent(intent);
            MobLink.updateNewIntent(getIntent(), this);
        }catch (Exception e){

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here: initFragments must run before changePage(0), since changePage reads
     * fragmentList. Tab 0 skips the login check, so this first call always shows a page.
     */
    @Override
    protected void initView() {
        PushAgent.getInstance(this).onAppStart();
        StatusBarUtil.setStatusBar(this, R.color.transparent);      // 设置状态栏
        StatusBarUtil.setStatusBarDarkMode(this);             // 设置黑色字体

        // 设置顶部分割线的背景
        GradientDrawable splitLineDrawable = ShapeUtils.createRectangleShape(
                getColor(R.color.transparent),
                getColor(R.color.color_339fb0c5),
                GradientDrawable.Orientation.TOP_BOTTOM
        );
        // The top line is a vertical gradient from transparent to a translucent tint over the
        // navigation bar.
        topLine.setBackground(splitLineDrawable);

        //请求权限
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_PHONE_STATE")
                .permission("android.permission.CAMERA")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // A permanent denial sends the user to the system permission screen for
                        // the denied list; an ordinary denial only shows a toast. Grants need no
                        // handling.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(MainActivity.this, denied);
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });

        // Reports the privacy policy as accepted; a failed submission is only left unhandled.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                //隐私政策授权结果提交成功
                LogUtil.e("mob同意隐私");
            }

            @Override
            public void onFailure(Throwable t) {
                //隐私政策授权结果提交失败
            }
        });

        initFragments();
        changePage(0);
    }

    @Override
    protected void initData() {
        // Only a getNewest() value of 2 opens the update dialog; any other value does nothing.
        new PersonalCenterModel().updateVersion(new ZLObserver<BaseEntry<VersionBean>>(this){//升级版本
            @Override
            protected void onSuccess(BaseEntry<VersionBean> o) {
                super.onSuccess(o);
                VersionBean versionBean = o.getData();
                if(versionBean.getNewest()==2){
                    update(versionBean);
                }
            }
        });
        // wxApi is assigned before the receiver is registered, so the callback always has an
        // instance. Each refresh broadcast registers the app with WeChat again.
        wxApi = WxUtils.init(this);                   // 初始化微信Api
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                WxUtils.register(wxApi);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void update(VersionBean versionBean){

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateLogoImgRes(R.mipmap.ic_launcher);
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
        // A getForce_up() of 1 makes the update mandatory; 0 or any other value leaves it
        // optional.
        updateConfig.setForce(versionBean.getForce_up()==1);
        // The dialog title is "检测到新版本:" followed by getL_version(), the body is getC_version(),
        // and the APK is downloaded from getV_android_url().
        UpdateAppUtils.getInstance()
                .apkUrl(versionBean.getV_android_url())
                .uiConfig(uiConfig)
                .updateTitle("检测到新版本:" + versionBean.getL_version())
                .updateContent(versionBean.getC_version())
                .updateConfig(updateConfig)
                .update();


    }

    @Override
    protected void initEvent() {
        // 为底部导航按钮创建监听事件
        initNavigationBtnListener();
    }


    /**
     * Maps a clicked view to its position in the navigation group, so the nth child opens
     * fragmentList entry n. Any exception from the switch is swallowed.
     */
    private class NavigationBtnListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                changePage(navigationGroupLly.indexOfChild(v));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化底部导航按钮所使用的监听器
     */
    private void initNavigationBtnListener() {
        // Each child gets its own listener instance; all instances behave the same, because they
        // rely only on the clicked view's index.
        for (int i = 0; i < navigationGroupLly.getChildCount(); i++) {
            View v = navigationGroupLly.getChildAt(i);
            v.setOnClickListener(new NavigationBtnListener());
        }
    }

    /**
     * 初始化各个Fragment集合
     */
    private void initFragments() {
        // 创建展示Fragment的集合
        fragmentList = new ArrayList<>();
        // After recreation the FragmentManager restores added fragments under their tags. Reusing
        // them avoids adding a second fragment over a restored one; only missing tabs are created.
        // The fixed count of 5 must equal the navigation child count, because changePage indexes
        // this list by child position.
        FragmentManager manager = getSupportFragmentManager();
        // 初始化各个页面，并添加到展示的Fragment集合中
        for (int i = 0; i < 5; i++) {
            Fragment fragment = manager.findFragmentByTag(getTagByIndex(i));
            if (fragment == null) {
                fragment = newFragment(i);
            }
            fragmentList.add(fragment);
        }
    }

    // 根据下标创建对应的Fragment
    private Fragment newFragment(int index) {
        // Only tab 4 gets an argument: 1 + index, i.e. 5. An index outside 0–4 returns null.
        switch (index) {
            case 0:// 找合作
                return FindCooperationFragment.newInstance();
            case 1:// 全部行业
                return AllIndustryFragment.newInstance();
            case 2:// 行业圈子
                return CircleFragment.newInstance();
            case 3:// 名片
                return CompanyFragment.newInstance();
            case 4:// 个人中心
                return PersonalCenterFragment.newInstance(1+index);
        }
        return null;
    }

    private String getTagByIndex(int index) {
        // For example, index 3 gives "main_fragment_index_3". The same tag is used for lookup in
        // initFragments and when adding in changePage, which is what lets restored fragments be
        // found.
        return "main_fragment_index_" + index;
    }

    public void changePage(int index) {
        // Every tab except 0 needs a login. Otherwise the login screen opens and the selection and
        // status bar stay unchanged.
        if(index!=0){
            if(!UserUtil.isLogin()){
                LoginActivity.openActivity(this);
                return;
            }
        }


        // 根据页面设置状态栏模式
        if (index == 0 || index == 1 || index == 2) {
            StatusBarUtil.setDarkMode(this);
        } else if (index == 3){
            StatusBarUtil.setLightMode(this);
        } else if (index == 4){
            StatusBarUtil.setDarkMode(this);
        }
        // Reselecting the current tab stops here and builds no transaction.
        if (navigationGroupLly.getChildAt(index).isSelected()) {
            return;
        }
        // In one transaction, the target is added under its tag the first time and shown
        // afterwards, and every other added fragment is hidden. For example, going from tab 0 to
        // tab 3 while logged in adds fragment 3 as main_fragment_index_3, hides fragment 0 and
        // marks child 3 as selected.
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // 显示选中的页面，隐藏其余页面，并更新导航按钮的选中状态
        for (int i = 0; i < navigationGroupLly.getChildCount(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (index == i) {
                if (!fragment.isAdded()) {
                    ft.add(R.id.fly_fragmentGroup_MainActivity, fragment,
                            getTagByIndex(i));
                } else {
                    ft.show(fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
            View v = navigationGroupLly.getChildAt(i);
            v.setSelected(i == index);
        }
        // Allowing state loss lets EventBus or deep-link calls switch tabs even after the state
        // has been saved; the switch may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    // 微信Api
    private IWXAPI wxApi;

    /**
     * Returns null until initData has run.
     */
    public IWXAPI getWxApi() {
        return wxApi;
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the hint and
        // stores 10000; a press at t=11500 differs by 1500, so GuideActivity is finished through
        // AppManager and then this activity closes. A press at t=12500 instead would differ by
        // 2500 and show the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().finishActivity(GuideActivity.class);
            finish();
        }
    }

    /**
     * MAIN_CHANGE carries a tab index, and 5 is a special value meaning tab 2 with scrolling.
     * setNeedScroll is called on the class, not on the fetched fragment. DD_LOGIN and WX_LOGIN
     * carry an auth code string. LOGIN only shows a toast, and any other event is ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event){
        switch (event.getEvent()){
            case MAIN_CHANGE:
                if ((int)event.getData() == 5){//进入行业圈子并滚动
                    if(firstIntoCircle == 0){
                        CircleFragment circleFragment = (CircleFragment)fragmentList.get(2);
                        CircleFragment.setNeedScroll();
                    }
                    changePage(2);
                }else {
                    changePage((int)event.getData());
                }
                firstIntoCircle++;
                break;
            case DD_LOGIN:
                DDLogin((String)event.getData());
                break;
            case WX_LOGIN:
                WXLogin((String) event.getData());
                break;
            case LOGIN:
                showToast("登录成功");
        }
    }

    /**
     * Sends the auth code. If getMobile_bind() is 1, the token is saved and the user is loaded;
     * otherwise BindPhoneActivity opens with the returned user so a phone can be bound first.
     */
    private void DDLogin(String authCode){
        Map<String,Object> map = new HashMap<>();
        map.put("code",authCode);
        new LoginModel().ddLogin(map, new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> userBeanBaseEntry) {
                UserBean userBean = userBeanBaseEntry.getData();
                if(userBean.getMobile_bind() == 1){
                    saveUserinfo(userBean);
                }else {
                    BindPhoneActivity.openActivity(getActivity(),userBean);
                }
            }
        });
    }

    /**
     * Same flow as DDLogin, with the WeChat code sent to wxLogin instead.
     */
    private void WXLogin(String code){
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        new LoginModel().wxLogin(map, new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> userBeanBaseEntry) {
                UserBean userBean = userBeanBaseEntry.getData();
                if(userBean.getMobile_bind() == 1){
                    saveUserinfo(userBean);
                }else {
                    BindPhoneActivity.openActivity(getActivity(),userBean);
                }
            }

        });
    }

    private void saveUserinfo(UserBean userBean){
        // The token is stored before the profile request is made.
        UserUtil.saveToken(userBean.getToken());
        getUserInfo();
    }

    private void getUserInfo(){
        new LoginModel().getUserInfo(new ZLObserver<BaseEntry<UserBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserBean> userBeanBaseEntry) {
                // Only an HTTP_OK code proceeds: it posts LOGIN, which event() shows as a toast,
                // and caches the returned user.
                if(userBeanBaseEntry.getCode()==NetConstant.HTTP_OK){
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.LOGIN));
                    UserUtil.saveUserCache(userBeanBaseEntry.getData());
                }
            }
        });
    }
}
