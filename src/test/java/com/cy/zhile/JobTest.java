package com.cy.zhile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.cy.App.Constants;
import com.cy.utils.Sha1Util;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.stubserver.ZhileServer;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.util.SpUtils;
import com.cy.zhile.util.UserUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh replacement server for each test class, the app started from App and
 * LaunchActivity as a fresh process would start it, and helpers to follow its screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTest {

    protected static ZhileServer server;

    /** The main-thread deliveries of this test's requests; a test's end drops what is still due, as a process end would. */
    private final CompositeDisposable answers = new CompositeDisposable();

    /** The screens this test has built through next(). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The app keeps its host for the run, so each test class gets a fresh server on the same port.
        if (server != null) {
            server.stop();
            server = ZhileServer.start(server.port());
            return;
        }
        server = ZhileServer.start();
        System.setProperty("zhile.server", server.baseUrl());
    }

    /** Each test is a new process: no user in memory, no event subscribers or blocked clicks left over. */
    @Before
    public void freshProcess() throws Exception {
        UserUtil.USER = null;
        Constants.SERVER_TIME_DIFFER = 0;
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // ButterKnife re-enables clicks from a main-thread message that a test's end may drop.
        field = DebouncingOnClickListener.class.getDeclaredField("enabled");
        field.setAccessible(true);
        field.set(null, true);
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                answers.add(worker);
                return worker;
            }
        });
    }

    @After
    public void dropLateAnswers() {
        answers.dispose();
    }

    /** Signs in through the server as a WeChat user bound to mobile, and keeps the login as the app does. */
    protected UserBean signIn(String mobile) {
        UserBean user = new Gson().fromJson(server.signIn(mobile), UserBean.class);
        SpUtils.saveFirstOpenFalse();
        UserUtil.saveToken(user.getToken());
        SpUtils.saveUserInfo(new Gson().toJson(user));
        return user;
    }

    /** Starts the app at its launcher, as a new process would, and follows it to the screen it routes to. */
    protected <T extends Activity> T launch(Class<T> expected) {
        screens.forEach(ActivityController::close); // an earlier start's screens end with its process
        screens.clear();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return next(launch, expected);
    }

    protected MainActivity startMain() {
        return launch(MainActivity.class);
    }

    /** Builds the activity that from started last, checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // system screens (e.g. the permission request)
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until cond holds, while the app's network calls come back. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the text on the view with id, which a loading screen may hold out of root for a while. */
    protected static void waitForText(View root, int id, String text) {
        waitFor(text, () -> {
            TextView view = root.findViewById(id);
            return view != null && text.contentEquals(view.getText());
        });
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** WeChat is installed: the package manager knows com.tencent.mm with the signature the SDK checks. */
    protected static void installWeChat() throws Exception {
        Field wxSignature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        wxSignature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) wxSignature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    protected static String token(String mobile) {
        return JsonParser.parseString(server.signIn(mobile)).getAsJsonObject().get("token").getAsString();
    }

    /** A call from a user's own phone: a signed form POST that must answer code 200; its data. */
    protected static JsonElement api(String token, String path, String... kv) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        FormBody.Builder body = new FormBody.Builder().add("timestamp", ts).add("sign", Sha1Util.encryptToSHA("YOUR_SIGN_SALT" + ts));
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + "api/v1/" + path).header("token", token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(path + ": " + answer, 200, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }
}
