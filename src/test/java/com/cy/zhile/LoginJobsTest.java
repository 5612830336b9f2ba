/*
 * Drives the app's login-related flows end to end under Robolectric against the test server held
 * in `server`: the first-run agreement and guide, WeChat login followed by phone binding, session
 * expiry, the settings screen, changing the phone number, ZLObserver's handling of answer codes,
 * and the server's sign and token checks. Screens are reached by reading the application shadow's
 * queue of started activities (awaitStart, started) and then building the named activity from the
 * captured intent (open), so each screen runs on the intent the app really sent. Reading that
 * queue removes entries, so each check only sees starts that happened after the previous read. A
 * @Before hook resets static state that a new process would not carry over.
 */
package com.cy.zhile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cy.App.Constants;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.network.RetrofitServiceManager;
import com.cy.utils.Sha1Util;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.login.LoginModel;
import com.cy.zhile.ui.dialog.PrivateDialog;
import com.cy.zhile.ui.launch.GuideActivity;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.ui.login.EmptyActivity;
import com.cy.zhile.ui.login.LoginActivity;
import com.cy.zhile.ui.personal_center.setting.BindPhoneActivity;
import com.cy.zhile.ui.personal_center.setting.SetUpActivity;
import com.cy.zhile.ui.personal_center.setting.UpdatePhoneActivity;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.SpUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First run, WeChat login with phone binding, session expiry, settings, change phone;
 * ZLObserver's dispatch and the server's sign/token checks.
 */
public class LoginJobsTest extends JobTest {

    /** A new process: no tap yet for the double-tap guard, Glide on this run's cache dir. */
    @Before
    public void newProcessStatics() throws Exception {
        // NoDoubleClickUtils keeps its last tap time in a static field, so a value left by an
        // earlier test in the same JVM would survive. Zeroing it puts the first tap of this test
        // far from any earlier one, so that tap is not dropped.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // Not tearDown(): loads an earlier test left running keep the engine they started on.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Glide.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunRefusedThenAgreedAndGuideEntersMain() {
        // On a first run the guide shows the agreement dialog at once. Refusing it must finish the
        // guide, leave the first-open flag set and request no permission.
        GuideActivity guide = launch(GuideActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leftBtn_NormalDialog));   // 暂不使用
        assertTrue(guide.isFinishing());
        assertTrue(SpUtils.getFirstOpen());
        assertNull(shadowOf(guide).getLastRequestedPermission());

        // Turned while the agreement shows: one agreement is left, with working buttons.
        ActivityController<GuideActivity> turned = Robolectric.buildActivity(GuideActivity.class).setup().recreate();
        // recreate() replays a configuration change while the dialog is up. The fragment manager
        // restores the dialog fragment on its own, so a count of 2 would mean the recreated
        // activity added a second copy on top of it.
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PrivateDialog).count());
        // Closing destroys the recreated activity so it does not stay alive beside the guide
        // launched next.
        turned.close();

        // The refusal left the first-open flag true, so this launch shows the agreement again.
        guide = launch(GuideActivity.class);                      // still a first run
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rightBtn_NormalDialog));   // 同意
        assertFalse(SpUtils.getFirstOpen());
        // Agreeing clears the flag and requests permissions. containsAll only requires the camera
        // and fine-location permissions to be among those requested, so the request may ask for
        // more.
        assertTrue(Arrays.asList(shadowOf(guide).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION")));

        // Index 3 is the fourth and last page. ViewPager2 holds its pages in an inner RecyclerView
        // at child 0, and the holder for position 3 exists only once layout has bound it, hence
        // the wait before its button is looked up.
        ViewPager2 pager = guide.findViewById(R.id.vp2_guide_GuideActivity);
        pager.setCurrentItem(3, false);
        waitFor("the guide's last page", () -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(3) != null);
        View toMain = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.qBtn_toMain_GuideRvAdapter);
        assertEquals(View.VISIBLE, toMain.getVisibility());
        click(toMain);
        assertTrue(guide.isFinishing());
        // Tapping the last page's button finishes the guide, and the next screen it starts must be
        // MainActivity.
        next(guide, MainActivity.class);
    }

    @Test
    public void wechatLoginThenBindPhone() throws Exception {
        // Each test uses its own number so that users created on the shared server never collide.
        String mobile = "13610100102";
        // With the first run marked done, LaunchActivity skips the agreement and starts
        // MainActivity, whose intent awaitStart captures to build it.
        SpUtils.saveFirstOpenFalse();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class, awaitStart(MainActivity.class.getName())).setup();
        MainActivity main = mainCtl.get();
        // Child 4 of the navigation group is the personal centre. With nobody signed in, tapping
        // it starts LoginActivity.
        click(tab(main, 4));                                     // needs a login
        LoginActivity login = open(LoginActivity.class);
        // With the agreement box unticked, the login button only toasts. started() then confirms
        // that no EmptyActivity start was queued.
        click(login.findViewById(R.id.btn_login));               // the agreement is not ticked
        assertEquals("请先同意用户服务协议", lastToast());
        assertFalse(started(EmptyActivity.class.getName()));
        click(login.findViewById(R.id.check_box));
        // The box is ticked now, but WeChat is not installed, so the app opens EmptyActivity with
        // a notice instead of sending an auth request.
        click(login.findViewById(R.id.btn_login));               // WeChat not installed
        assertEquals("请下载并登录微信后\n再次尝试授权", text(open(EmptyActivity.class).findViewById(R.id.tv_msg)));

        installWeChat();
        // Once WeChat is installed, the same tap sends a SendAuth request to WeChat's stub
        // activity. The extras read below are the scope and state it carries, and the login screen
        // finishes itself.
        click(login.findViewById(R.id.btn_login));
        Intent req = awaitStart("com.tencent.mm.plugin.base.stub.WXEntryActivity");
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("login", req.getStringExtra("_wxapi_sendauth_req_state"));
        assertTrue(login.isFinishing());

        // The server issues an auth code bound to an open id and a nickname. Answering with that
        // code and the state "login" sent in the request runs WXEntryActivity, and for an account
        // with no phone yet this leads to BindPhoneActivity.
        answerFromWeChat(server.issueWxAuthCode("wx_open_102", "微信昵称"), "login");
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        setText(bind, R.id.et_phone, mobile);
        click(bind.findViewById(R.id.btn_get_code));
        waitFor("the code is sent", () -> "验证码已发送".equals(lastToast()));
        // Requesting a code makes the server record an SMS code for the number, which lastSmsCode
        // reads back.
        String code = server.lastSmsCode(mobile);
        // wrong() always returns something other than the real code, so the server refuses it and
        // must not have created a user for the number yet.
        setText(bind, R.id.et_code, wrong(code));
        click(bind.findViewById(R.id.tv_preservation));
        waitFor("the wrong code is refused", () -> "验证码错误".equals(lastToast()));
        assertNull(server.user(mobile));

        setText(bind, R.id.et_code, code);
        click(bind.findViewById(R.id.tv_preservation));
        // The start of MainActivity goes to the existing controller's newIntent instead of
        // building a second activity, so `main` stays the instance under test.
        mainCtl.newIntent(awaitStart(MainActivity.class.getName()));   // singleTask: back to the same MainActivity
        assertEquals("登录成功", lastToast());
        // Binding stored the WeChat open id on the server user, and the local user cache now holds
        // the phone.
        assertEquals("wx_open_102", server.user(mobile).get("wx_openid").getAsString());
        assertEquals(mobile, UserUtil.getUserCache().getPhone());
        click(tab(main, 4));
        waitForText(main.getWindow().getDecorView(), R.id.tv_name_PersonalCenterFragment, "微信昵称");

        mainCtl.close();
        // The restart drops in-memory state, so the nickname shown afterwards must come from saved
        // storage. No LoginActivity start means the session was restored rather than asked for
        // again.
        restartProcess();                                        // the login survives a restart
        MainActivity again = startMain();
        click(tab(again, 4));
        waitForText(again.getWindow().getDecorView(), R.id.tv_name_PersonalCenterFragment, "微信昵称");
        assertFalse(started(LoginActivity.class.getName()));
    }

    @Test
    public void expiredSessionClearsLoginAndOpensLogin() {
        String mobile = "13610100103";
        signIn(mobile);
        MainActivity main = startMain();
        server.dropTokens(mobile);                               // the session ends on the server's side
        // The personal centre's request now fails on the server with a dropped token. The app
        // reacts by starting LoginActivity, which is built from the captured intent so its toast
        // can be read.
        click(tab(main, 4));                                     // the personal centre asks Users/getUser
        open(LoginActivity.class, awaitStart(LoginActivity.class.getName()));
        assertEquals("登录已失效，请重新登录", lastToast());
        assertFalse(UserUtil.isLogin());
        // The locally saved token and user info are both emptied, not just the in-memory login
        // flag.
        assertEquals("", SpUtils.getToken());
        assertEquals("", SpUtils.getUserInfo());
        assertTrue(server.tokensOf(mobile).isEmpty());
    }

    @Test
    public void settingsCacheAgreementsLatestVersionAndLogOut() throws Exception {
        String mobile = "13610100104";
        signIn(mobile);
        // The folder is created under the cache directory, which the @Before hook bound Glide to.
        // A file of 1572864 bytes, that is 1.5 × 1024 × 1024, is what the settings screen reports
        // as "1.50MB".
        File diskCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        diskCache.mkdirs();
        File picture = new File(diskCache, "picture.0");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[1572864]);
        }
        MainActivity main = startMain();
        SetUpActivity setUp = openSettings(main);
        // The number is masked except for its first three and last four digits: 13610100104
        // becomes 136****0104.
        assertEquals("136****0104", text(setUp.findViewById(R.id.tv_phone)));
        assertEquals("1.50MB", text(setUp.findViewById(R.id.tv_cache)));
        click(setUp.findViewById(R.id.rl_clear));
        // The label drops to "0M" right after the tap, but the file itself is deleted later, hence
        // the wait on the file.
        assertEquals("0M", text(setUp.findViewById(R.id.tv_cache)));
        waitFor("Glide's disk cache cleared", () -> !picture.exists());

        click(setUp.findViewById(R.id.tv_fuwu));
        WebActivity web = open(WebActivity.class);
        // The service agreement is checked by building WebActivity and reading the URL its WebView
        // loaded. The privacy link below is only checked through the "URL" extra of the captured
        // intent.
        assertEquals("https://www.service.example/fwxy.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(setUp.findViewById(R.id.tv_private));
        assertEquals("https://www.service.example/ysxy.html", awaitStart(WebActivity.class.getName()).getStringExtra("URL"));

        click(setUp.findViewById(R.id.rl_update));               // the server has no newer version
        assertEquals("已经是最新版了", lastToast());
        // With no newer version available, the new-version badge stays hidden.
        assertEquals(View.GONE, setUp.findViewById(R.id.iv_new).getVisibility());

        click(setUp.findViewById(R.id.tv_exit));
        // Exiting first asks for confirmation. The dialog's exit button logs out and starts
        // MainActivity again, after which tab 4 must ask for a login.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("再想想", text(ask.findViewById(R.id.tv_think_again)));
        click(ask.findViewById(R.id.tv_exit));
        awaitStart(MainActivity.class.getName());
        assertFalse(UserUtil.isLogin());
        assertEquals("", SpUtils.getToken());
        click(tab(main, 4));                                     // logged out: the tab asks for a login
        awaitStart(LoginActivity.class.getName());
    }

    @Test
    public void versionCheckShowsTheUpdateWhenTheServerHasANewerOne() {
        signIn("13610100105");
        // Publishing 9.0.0 on the server makes it newer than the app. The finally block puts back
        // 1.1.0 so that later tests see no newer version.
        server.publishVersion("9.0.0", false);
        try {
            MainActivity main = startMain();                     // checked at the start
            // The check at start must show the update dialog on MainActivity itself, with the
            // expected title and the update button.
            waitFor("the update dialog at start", () -> updateDialogShowing(main, "检测到新版本:发现新版本 V9.0.0"));
            ShadowDialog.getLatestDialog().dismiss();
            SetUpActivity setUp = openSettings(main);
            // The settings screen shows the badge once its own check returns. Tapping the update
            // row then shows the dialog attached to the settings screen.
            waitFor("the new-version badge", () -> setUp.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE);
            click(setUp.findViewById(R.id.rl_update));
            assertTrue(updateDialogShowing(setUp, "检测到新版本:发现新版本 V9.0.0"));
        } finally {
            server.publishVersion("1.1.0", false);
        }
    }

    @Test
    public void changePhone() {
        String old = "13610100106", now = "13610100166";
        UserBean me = signIn(old);
        SetUpActivity setUp = openSettings(startMain());
        // The phone row opens UpdatePhoneActivity, where the code is requested for the new number,
        // not the old one.
        click(setUp.findViewById(R.id.rl_Phone));
        UpdatePhoneActivity change = open(UpdatePhoneActivity.class);
        setText(change, R.id.et_phone, now);
        click(change.findViewById(R.id.tv_code));
        waitFor("the code is sent", () -> "验证码已发送".equals(lastToast()));
        String code = server.lastSmsCode(now);
        setText(change, R.id.et_code, wrong(code));
        click(change.findViewById(R.id.tv_preservation));
        waitFor("the wrong code is refused", () -> "验证码错误".equals(lastToast()));
        // After the wrong code is refused, the server still files the account under the old
        // number.
        assertEquals(old, server.user(old).get("mobile").getAsString());

        setText(change, R.id.et_code, code);
        click(change.findViewById(R.id.tv_preservation));
        waitFor("the screen closes", change::isFinishing);
        assertEquals("手机号修改成功", lastToast());
        assertNull(server.user(old));
        // After the right code, the row under the old number is gone, and the row under the new
        // number keeps the same id: the account was moved, not recreated. The settings screen
        // shows the new number masked.
        assertEquals(me.getId(), server.user(now).get("id").getAsString());
        assertEquals("136****0166", text(setUp.findViewById(R.id.tv_phone)));
    }

    /** ZLObserver's dispatch on the code of the answer. */
    @Test
    public void observerDispatchesOnTheCode() {
        String mobile = "13610100107";
        signIn(mobile);
        MainActivity main = startMain();
        Events events = new Events();
        EventBus.getDefault().register(events);

        // Probe records whatever reaches onSuccess. For a 200 answer, getCode's real request
        // delivers the entry with its msg.
        Probe<BaseEntry> ok = new Probe<>(main);                 // 200: onSuccess
        new LoginModel().getCode(form("mobile", "13610100177", "type", "bind"), ok);
        waitFor("200", () -> ok.got != null);
        assertEquals("验证码已发送", ok.got.getMsg());

        Probe<BaseEntry> refused = new Probe<>(main);            // another code: the server's msg
        // "123" is not a valid number, so the server answers with another code. The observer
        // toasts the server's msg and never calls onSuccess, which leaves refused.got null.
        new LoginModel().getCode(form("mobile", "123", "type", "bind"), refused);
        waitFor("the server's msg", () -> "请输入正确的手机号".equals(lastToast()));
        assertNull(refused.got);

        Probe<BaseEntry<Object>> noVip = new Probe<>(main);      // 10004: nothing at all
        // Calling onNext directly with a built entry skips the network. idle() runs any posted
        // work, so a toast, a logout, an event or a login screen would all show up by now; for
        // 10004 none does.
        noVip.onNext(entry(10004, "请先开通会员"));
        idle();
        assertNull(noVip.got);
        assertNotEquals("请先开通会员", lastToast());
        assertTrue(UserUtil.isLogin() && events.seen.isEmpty());
        assertFalse(started(LoginActivity.class.getName()));

        server.dropTokens(mobile);                               // 10003 from the server
        // When the token is gone, the server answers this real request with 10003. The observer
        // then opens the login screen, toasts, logs out and posts exactly one LOGIN_OUT event.
        new LoginModel().getUserInfo(new Probe<>(main));
        awaitStart(LoginActivity.class.getName());
        assertEquals("登录已失效，请重新登录", lastToast());
        assertFalse(UserUtil.isLogin());
        assertEquals(Arrays.asList(BaseEvent.Event.LOGIN_OUT), events.seen);

        // A new sign-in gives the app a session again, so the 100005 case can be seen logging out.
        // Its toast is the entry's own msg, and the event list grows to two LOGIN_OUT entries.
        signIn(mobile);                                          // 100005 (the server never sends it)
        new Probe<BaseEntry<Object>>(main).onNext(entry(100005, "登录已过期"));
        awaitStart(LoginActivity.class.getName());
        assertEquals("登录已过期", lastToast());
        assertFalse(UserUtil.isLogin());
        assertEquals("", SpUtils.getToken());
        assertEquals(Arrays.asList(BaseEvent.Event.LOGIN_OUT, BaseEvent.Event.LOGIN_OUT), events.seen);
    }

    /** The server refuses a wrong sign and a missing token; the app's client passes both checks. */
    @Test
    public void serverRefusesWrongSignAndMissingToken() throws Exception {
        OkHttpClient client = RetrofitServiceManager.initOKHttp();     // LogInterceptor signs and adds the token
        // With Constants.TOKEN blank, the request carries no token, and the server answers 10003
        // with its "login expired" message.
        Constants.TOKEN = "";
        JsonObject noToken = post(client, "Users/getUser", new FormBody.Builder().build());
        assertEquals(10003, noToken.get("code").getAsInt());
        assertEquals("登录已失效，请重新登录", noToken.get("msg").getAsString());
        signIn("13610100108");
        // After signIn, the same client gets this user's data back, so the token the client sends
        // now comes from that sign-in.
        assertEquals("13610100108", post(client, "Users/getUser", new FormBody.Builder().build())
                .getAsJsonObject("data").get("mobile").getAsString());

        // A body that is no FormBody goes out unsigned by LogInterceptor, with the sign the caller wrote.
        long time = System.currentTimeMillis() / 1000;
        JsonObject wrongSign = post(client, "Users/getUser", signedBody(time, Sha1Util.encryptToSHA("OTHER_SALT" + time)));
        assertEquals(10001, wrongSign.get("code").getAsInt());
        assertEquals("签名错误", wrongSign.get("msg").getAsString());
        // An empty sign gets 10001 just like a sign built from another salt. Only the sign built
        // from "YOUR_SIGN_SALT" with the same timestamp gets 200.
        assertEquals(10001, post(client, "Users/getUser", signedBody(time, "")).get("code").getAsInt());
        assertEquals(200, post(client, "Users/getUser", signedBody(time, Sha1Util.encryptToSHA("YOUR_SIGN_SALT" + time)))
                .get("code").getAsInt());
    }

    // ---- helpers

    /** The WeChat app's answer to the auth request: a SendAuth.Resp sent to the app's WXEntryActivity. */
    private static void answerFromWeChat(String code, String state) {
        // SendAuth.Resp.toBundle writes the answer's fields into the bundle. The token key is
        // added next to them, and the content URI names the app's WeChat app id.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + WxUtils.APP_ID;
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so MMessageActV2.send builds its message as
        // if it came from WeChat and not from the app itself.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send returns true once it has started the target activity. That start is then awaited
        // and WXEntryActivity is built from it, which runs the app's handling of the answer.
        assertTrue(MMessageActV2.send(wechat, args));
        Robolectric.buildActivity(WXEntryActivity.class, awaitStart(WXEntryActivity.class.getName())).setup();
    }

    /** Runs the app until it starts the named screen, passing over other starts; returns its intent. */
    private static Intent awaitStart(String className) {
        // The one-element array lets the lambda hand back the matching intent, since a lambda can
        // only capture effectively final locals. Every intent read is removed from the queue,
        // including starts of other screens and intents with no component, so none of these is
        // seen again.
        Intent[] hit = new Intent[1];
        waitFor(className, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    private static boolean started(String className) {
        // Unlike awaitStart, started() does not wait: it reads the queue once and returns false
        // when no match is queued. With no match it empties the whole queue.
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (i.getComponent() != null && className.equals(i.getComponent().getClassName()))
                return true;
        return false;
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Waits for the app to start cls, then builds it from that intent.
        return open(cls, awaitStart(cls.getName()));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View tab(MainActivity main, int index) {
        // Children of the navigation group are the tabs by position; the tests use index 4 for the
        // personal centre.
        return ((android.view.ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(index);
    }

    private static SetUpActivity openSettings(MainActivity main) {
        // Goes through the personal centre tab and its settings icon, so the settings screen is
        // reached the way a user reaches it.
        click(tab(main, 4));
        click(main.findViewById(R.id.iv_setting_PersonalCenterFragment));
        return open(SetUpActivity.class);
    }

    /** A new process: memory is gone, App.onCreate restores what was saved. */
    private void restartProcess() throws Exception {
        freshProcess();
        // Constants.TOKEN is a static field, so it is blanked by hand. Any token that requests
        // carry afterwards must come from what onCreate reloads.
        Constants.TOKEN = "";
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static boolean updateDialogShowing(Activity on, String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked. It must be an AlertDialog that is showing, whose
        // context wraps the given activity, whose title matches exactly, and whose positive button
        // reads "立即更新".
        return d instanceof AlertDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == on && title.equals(shadowOf((AlertDialog) d).getTitle().toString())
                && "立即更新".contentEquals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String wrong(String code) {
        // The result never equals the input: "482913" gives "000000", and "000000" gives "111111".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static Map<String, Object> form(String... kv) {
        // Arguments are read as key, value, key, value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later
        // value.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static BaseEntry<Object> entry(int code, String msg) {
        // The TypeToken keeps the generic type, so Gson builds a BaseEntry<Object> with the given
        // code and msg and a null data field.
        return new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null,\"server_time\":0}",
                new TypeToken<BaseEntry<Object>>() { }.getType());
    }

    private static RequestBody signedBody(long time, String sign) {
        // A plain RequestBody rather than a FormBody, carrying only the timestamp and the sign the
        // caller gives.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "timestamp=" + time + "&sign=" + sign);
    }

    private static JsonObject post(OkHttpClient client, String path, RequestBody body) throws Exception {
        // execute() runs the call synchronously on the test thread. try-with-resources closes the
        // response, and the body is parsed as a single JSON object.
        Request request = new Request.Builder().url(server.baseUrl() + "api/v1/" + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static class Probe<T> extends ZLObserver<T> {
        /**
         * Stays null until onSuccess runs. Every other answer goes through ZLObserver's own
         * handling unchanged.
         */
        T got;

        Probe(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(T entry) {
            got = entry;
        }
    }

    public static class Events {
        /**
         * Events are kept in the order they arrive, so a test can compare the whole list.
         */
        public final List<BaseEvent.Event> seen = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            seen.add(event.getEvent());
        }
    }
}
