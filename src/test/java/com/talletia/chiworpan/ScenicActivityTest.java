/*
 * Robolectric tests of which URL the scenic detail web view loads for the first spot of each tag.
 * For the "google" tag it is a Street View panorama URL built from the spot's coordinates, and for
 * the other tags it is the spot's own page.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.ScenicActivity;
import com.talletia.chiworpan.ui.activity.ScenicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScenicActivityTest extends AppTest {

    private String loadedUrl(String tag, String title) throws Exception {
        // The list for the tag is opened, row 0 is tapped, and ScenicActivity is built from the
        // intent the tap started. The title is checked before the web view's last loaded URL is
        // returned.
        ScenicListActivity list = ScenicListActivityTest.open(tag);
        ScenicActivity activity = Robolectric.buildActivity(ScenicActivity.class, tap(list, list.findViewById(R.id.recyclerView), 0)).setup().get();
        assertTrue(texts(activity).contains(title));
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aGoogleSpotOpensGoogleStreetViewAndOthersTheirPage() throws Exception {
        // The viewpoint is the spot's latitude and longitude joined by a comma, here 48.8584 and
        // 2.2945.
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=48.8584,2.2945", loadedUrl("google", "埃菲尔铁塔"));
        assertEquals("http://localhost:18080/pano/1", loadedUrl("baidu", "故宫博物院"));
        assertEquals("https://720yun.com/t/df4jussOrw1?scene_id=60406967", loadedUrl("720yun", "故宫雪景"));
    }
}
