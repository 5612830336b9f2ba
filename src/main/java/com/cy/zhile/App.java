package com.cy.zhile;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cy.App.Constants;
import com.cy.zhile.util.MediaLoader;
import com.cy.zhile.util.SpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import update.UpdateAppUtils;

/**
 * The application: a static handle for utilities and the set-up the screens rely on.
 */
public class App extends Application {

    private static App app;

    static {
        // Lists use the classic pull-to-refresh header and load-more footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Context getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // UserUtil.isLogin() reads only Constants.TOKEN, so the saved login is restored here.
        Constants.TOKEN = SpUtils.getToken();
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        UpdateAppUtils.init(this);
    }

    /**
     * Starts from the application context (e.g. ZLObserver's login fallback) need a new task.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }
}
