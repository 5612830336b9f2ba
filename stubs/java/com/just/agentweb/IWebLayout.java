// Stand-in for the AgentWeb library (not served by any registry here): supplies the view tree
// AgentWeb puts in its parent and the WebView inside it that loads the page.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** The root added to the parent given to setAgentWebParent. */
    ViewGroup getLayout();

    /** The WebView within getLayout() that loads the URL. */
    WebView getWebView();
}
