/*
 * Robolectric tests of the home screen: the bottom tabs and the two-press back exit, the world and
 * VR spot lists with their paging and taps, and the web view that shows the first spot, including
 * how its client serves, overrides and rewrites requests. Each test builds HomeActivity, selects
 * or adds the list fragments, and calls settle so network replies and the main looper finish
 * before it asserts anything.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.chiworpan.ui.activity.HomeActivity;
import com.talletia.chiworpan.ui.activity.ScenicActivity;
import com.talletia.chiworpan.ui.fragment.HomeVRScenicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class HomeActivityTest extends AppTest {

    /**
     * Takes child 1 of webContainer as the web view. Any layout change that moves it breaks every
     * test that uses this helper.
     */
    private static WebView webView(HomeActivity home) {
        return (WebView) ((ViewGroup) home.findViewById(R.id.webContainer)).getChildAt(1);
    }

    /**
     * A main-frame GET request with no headers and no gesture, just enough to call the
     * WebViewClient callbacks directly.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Starts a pull, then runs the layout's delayed steps for up to two seconds so it fires its
     * load. settle then waits for the network reply and for what that reply posts back.
     */
    private static void pull(SmartRefreshLayout layout, boolean loadMore) throws Exception {
        if (loadMore) layout.autoLoadMore(); else layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    @Test
    public void theTabsSwitchAndBackLeavesOnTheSecondPress() throws Exception {
        HomeActivity home = HomeFragmentTest.home();
        ViewGroup tabs = home.findViewById(R.id.bottomTabLayout);
        TextView map = tabs.getChildAt(0).findViewById(R.id.tab_text), mine = tabs.getChildAt(1).findViewById(R.id.tab_text);
        assertEquals("在线地图", map.getText().toString());
        assertEquals("我的中心", mine.getText().toString());
        // The selected tab has blue text, and the unselected tab's indicator is invisible but
        // still takes its space.
        assertEquals(home.getColor(R.color.blue), map.getCurrentTextColor());
        assertEquals(View.INVISIBLE, tabs.getChildAt(1).findViewById(R.id.tab_indicator).getVisibility());
        assertTrue(home.findViewById(R.id.mapView).isShown());

        // idle runs the tab switch that the click posted before the test checks which view is
        // shown.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.tvFeedback).isShown());
        assertFalse(home.findViewById(R.id.mapView).isShown());
        assertEquals(home.getColor(R.color.blue), mine.getCurrentTextColor());
        assertEquals(home.getColor(R.color.black_light), map.getCurrentTextColor());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.tab_indicator).getVisibility());

        // The first back press only shows the toast and leaves the activity running. The second
        // press finishes it.
        home.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theWorldListPagesAndItsFirstSpotOpensAtHome() throws Exception {
        HomeActivity home = HomeFragmentTest.home();
        // Index 2 brings up the list fragment tagged worldFragment, and settle lets its first page
        // load.
        home.setCurrentIndex(2);
        settle();
        Fragment world = home.getSupportFragmentManager().findFragmentByTag("worldFragment");
        RecyclerView list = world.requireView().findViewById(R.id.recyclerView);
        // The first page holds 20 spots. The first spot's title and its Google street view URL are
        // shown at the top of the home screen.
        assertEquals(20, titles(list).size());
        assertEquals("埃菲尔铁塔", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=48.8584,2.2945", shadowOf(webView(home)).getLastLoadedUrl());

        // Loading more adds 3 spots, giving 23, and refreshing goes back to the first page's 20
        // rather than adding to the list.
        pull(world.requireView().findViewById(R.id.refreshLayout), true);
        assertEquals(23, titles(list).size());
        pull(world.requireView().findViewById(R.id.refreshLayout), false);
        assertEquals(20, titles(list).size());

        // Tapping item 4 starts no screen and shows a dialog instead, while tapping item 1 opens
        // ScenicActivity.
        assertNull(tap(home, list, 4));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ScenicActivity.class.getName(), tap(home, list, 1).getComponent().getClassName());
    }

    @Test
    public void twoListsAliveAtOnceEachKeepTheirOwnTag() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two list fragments with different tags live at once. Each must load its own first page,
        // 20 spots for 720yun and 7 for baidu, so paging or tag state must not be shared between
        // them.
        HomeVRScenicFragment vr = HomeVRScenicFragment.newInstance("720yun"), china = HomeVRScenicFragment.newInstance("baidu");
        home.getSupportFragmentManager().beginTransaction().add(R.id.content, vr).add(R.id.content, china).commitNow();
        settle();
        List<String> vrTitles = titles(vr.requireView().findViewById(R.id.recyclerView)), chinaTitles = titles(china.requireView().findViewById(R.id.recyclerView));
        assertEquals("故宫雪景", vrTitles.get(0));
        assertEquals(20, vrTitles.size());
        assertEquals("故宫博物院", chinaTitles.get(0));
        assertEquals(7, chinaTitles.size());
    }

    @Test
    public void theVrListsFirstPageRunsInTheHomeWebView() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.getSupportFragmentManager().beginTransaction().add(R.id.content, HomeVRScenicFragment.newInstance("720yun")).commitNow();
        // Once the VR list's first page arrives, its first spot's title and page appear in the
        // home title and web view.
        settle();
        assertEquals("故宫雪景", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        WebView page = webView(home);
        String url = "https://720yun.com/t/df4jussOrw1?scene_id=60406967";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();

        WebResourceResponse fetched = client.shouldInterceptRequest(page, request("http://127.0.0.1:18080/posters/720yun.png?site=en90.com"));
        assertEquals("*", fetched.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("image/png", fetched.getMimeType());
        assertNull(client.shouldInterceptRequest(page, request("http://localhost:18080/posters/720yun.png?site=en90.com")));

        // The baidumap link is overridden both times, and the client loads nothing in its place:
        // the last loaded URL stays as it was, first the spot's page and then about:blank.
        assertTrue(client.shouldOverrideUrlLoading(page, request("baidumap://map/direction")));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        page.loadUrl("about:blank");
        assertTrue(client.shouldOverrideUrlLoading(page, request("baidumap://map/direction")));
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());

        // onPageStarted loads hideTop at once and keeps reloading it. Within 50 ms it replaces a
        // later about:blank load. After the activity is destroyed, 500 ms pass with no reload, so
        // destroying stops the repeat.
        client.onPageStarted(page, url, null);
        assertEquals("javascript:hideTop()", shadowOf(page).getLastLoadedUrl());
        page.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("javascript:hideTop()", shadowOf(page).getLastLoadedUrl());
        controller.pause().stop().destroy();
        page.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
    }
}
