// Stand-in for AgentWeb, under the names the app calls it: s(activity).K(parent, params).a() starts
// a build; c_2 takes the web client (d), the settings (b) and the security type (c); a() builds a
// real WebView in the parent (f); f.b() applies the settings and f.a(url) loads the page. m() is
// the page's URL loader, n() its creator and d() destroys it.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder s(Activity activity) {
        return new Builder(activity);
    }

    public WebView m() {
        return webView;
    }

    public WebCreator n() {
        return new WebCreator(webView);
    }

    public void d() {
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder K(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }

    public static class c_2 {
        private final Builder builder;
        private WebViewClient client = new WebViewClient();
        private a settings;

        c_2(Builder builder) {
            this.builder = builder;
        }

        public c_2 d(WebViewClient client) {
            this.client = client;
            return this;
        }

        public c_2 b(a settings) {
            this.settings = settings;
            return this;
        }

        public c_2 c(SecurityType type) {
            return this;
        }

        public f a() {
            WebView webView = new WebView(builder.activity);
            webView.setWebViewClient(client);
            builder.parent.addView(webView, builder.params);
            return new f(new AgentWeb(webView), settings);
        }
    }

    public static class f {
        private final AgentWeb agentWeb;
        private final a settings;

        f(AgentWeb agentWeb, a settings) {
            this.agentWeb = agentWeb;
            this.settings = settings;
        }

        public f b() {
            if (settings != null) settings.g(agentWeb);
            return this;
        }

        public AgentWeb a(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView a() {
            return webView;
        }
    }
}
