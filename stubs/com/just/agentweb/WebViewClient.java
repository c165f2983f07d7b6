// Stand-in for AgentWeb's web client base.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
