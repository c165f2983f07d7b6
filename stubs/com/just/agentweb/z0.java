// Stand-in for AgentWeb's web client base, under the name the app calls it.
package com.just.agentweb;

import android.webkit.WebViewClient;

public class z0 extends WebViewClient {
}
