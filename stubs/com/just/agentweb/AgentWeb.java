// Stand-in for AgentWeb: with(activity).setAgentWebParent(parent, params).useDefaultIndicator() starts
// a build that takes the web client, the settings and the security type; createAgentWeb() builds a
// real WebView in the parent, ready() applies the settings and go(url) loads the page.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView webView;

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IUrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public void destroy() {
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * The real library adds a progress bar above the web view here; this stub adds none.
         */
        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder builder;
        private WebViewClient client = new WebViewClient();
        private AbsAgentWebSettings settings;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(builder.activity);
            webView.setWebViewClient(client);
            builder.parent.addView(webView, builder.params);
            return new PreAgentWeb(new AgentWeb(webView), settings);
        }
    }
}
