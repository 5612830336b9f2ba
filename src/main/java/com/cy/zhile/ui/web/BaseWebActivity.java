/*
 * Base for screens that show one web page; subclasses supply getUrl and getTitleText. initView
 * sets the title and creates the WebLayout, and initEvent adds pull-to-refresh when that layout is
 * a SmartRefreshLayout. initData builds AgentWeb inside fl_BaseWebActivity and loads the URL.
 * initEvent and initData both read webLayout, so they need initView to have run first. onDestroy
 * destroys the layout's WebView.
 */
package com.cy.zhile.ui.web;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cy.base.BaseActivity;
import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.just.agentweb.AgentWeb;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 网页基类：标题栏显示getTitleText()，通过AgentWeb在WebLayout中加载getUrl()
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected AgentWeb agentWeb;
    private WebLayout webLayout;

    public abstract String getUrl();

    public abstract String getTitleText();

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView() {
        TitleLayout tl = findViewById(R.id.tl_BaseWebActivity);
        tl.setTitleText(getTitleText());
        webLayout = new WebLayout(this);
    }

    @Override
    protected void initEvent() {
        if (webLayout.getLayout() instanceof SmartRefreshLayout) {
            // Pulling down reloads the page.
            ((SmartRefreshLayout) webLayout.getLayout()).setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    webLayout.getWebView().reload();
                    // The refresh indicator closes right away instead of waiting for the reloaded
                    // page to finish.
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    @Override
    protected void initData() {
        FrameLayout container = findViewById(R.id.fl_BaseWebActivity);
        // agentWeb stays null until this runs, so subclasses cannot use it any earlier.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setWebLayout(webLayout)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    protected void onDestroy() {
        webLayout.getWebView().destroy();
        super.onDestroy();
    }
}
