/*
 * Robolectric tests for the street panorama screen. Known coordinates show a panorama label, and
 * other places show a no-panorama message, whether the screen is started from raw coordinates or
 * from a tapped search result. shown turns any started intent into a running activity and returns
 * its visible texts, so each check reads like what a user sees.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.BaiduPanoramaActivity;
import com.talletia.chiworpan.ui.activity.SearchAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PanoramaTest extends AppTest {

    private static List<String> shown(Intent intent) throws Exception {
        // The class is looked up from the intent's component, and the same intent is passed in, so
        // any screen can be built with its extras intact.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // settle lets the panorama lookup finish before the texts are read.
        settle();
        return texts(activity);
    }

    @Test
    public void aPointShowsItsStreetPanorama() throws Exception {
        Activity home = Robolectric.setupActivity(SearchAddressActivity.class);
        // startMe starts the panorama screen from home, and getNextStartedActivity then returns
        // that intent to shown.
        BaiduPanoramaActivity.startMe(home, 39.9089, 116.3974);
        assertTrue(shown(shadowOf(home).getNextStartedActivity()).contains("街景 tiananmen"));
        BaiduPanoramaActivity.startMe(home, 40.3560, 116.0200);
        // A point with no panorama must still open the screen, which then shows the no-panorama
        // message.
        assertTrue(shown(shadowOf(home).getNextStartedActivity()).contains("该位置暂无街景"));
    }

    @Test
    public void aPlaceShowsItsNameAddressAndPanorama() throws Exception {
        SearchAddressActivity search = Robolectric.setupActivity(SearchAddressActivity.class);
        // The shared search helper types the keyword and fires the search action, filling the
        // result list.
        SearchAddressActivityTest.search(search, "北京");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Row 1 opens a place whose screen shows, in this order, a back label, the name, the
        // address and its panorama label.
        assertEquals(List.of("返回", "故宫博物院", "北京市东城区景山前街4号", "街景 gugong"), shown(tap(search, list, 1)));
        // Row 5 is a place without a panorama; its name is shown together with the no-panorama
        // message.
        assertTrue(shown(tap(search, list, 5)).containsAll(List.of("颐和园", "该位置暂无街景")));
    }
}
