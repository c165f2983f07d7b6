// Stand-in for AgentWeb's web settings base: bindAgentWebSupport is handed the built AgentWeb,
// toSetting takes its web view and getWebSettings gives that view's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebView webView;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    public AbsAgentWebSettings toSetting(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }
}
