// Stand-in for AgentWeb's web settings base, under the names the app calls it: g is handed the
// built AgentWeb, a takes its web view and d gives that view's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class a {
    private WebView webView;

    protected void g(AgentWeb agentWeb) {
        a(agentWeb.n().a());
    }

    protected void a(WebView webView) {
        this.webView = webView;
    }

    protected WebSettings d() {
        return webView.getSettings();
    }
}
