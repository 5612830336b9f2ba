// Stand-in for the AgentWeb library (not served by any registry here): puts the given
// IWebLayout into a parent view and loads a URL in its WebView:
// AgentWeb.with(activity).setAgentWebParent(parent, lp).setWebLayout(layout).createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder();
    }

    public static final class AgentBuilder {
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private IWebLayout webLayout;

        private AgentBuilder() {
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** Adds the web layout to the parent and sets its WebView up (JavaScript on, links open in it). */
        public PreAgentWeb createAgentWeb() {
            parent.addView(webLayout.getLayout(), layoutParams);
            WebView webView = webLayout.getWebView();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the URL; a null or empty URL loads nothing. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
