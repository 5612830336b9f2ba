/*
 * Supplies the web page container for the AgentWeb library: the constructor inflates a
 * pull-to-refresh layout holding a WebView, and the two getters hand back that root and that
 * WebView so the page renders inside the refresh layout.
 */
package com.cy.zhile.ui.web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cy.zhile.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {

    private Activity mActivity;
    private WebView mWebView = null;
    private SmartRefreshLayout mTwinklingRefreshLayout;

    public WebLayout(Activity mActivity) {
        this.mActivity = mActivity;

        // Inflated with no parent; the cast requires the layout's root to be a SmartRefreshLayout.
        mTwinklingRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_twk_web, null);

        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);

    }

    /**
     * @return web容器的根容器，web容器必须继承自ViewGroup
     */
    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    /**
     * @return 真实显示的WebView
     */
    @Override
    public WebView getWebView() {
        return mWebView;
    }


}
