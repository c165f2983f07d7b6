/*
 * Robolectric tests for the hometown map screen. With location granted, the screen centres the
 * camera on the device fix, starts on the satellite layer, and its cards and buttons start the
 * expected screens. Without permission, a dialog asks for it, comes back when a feature needs
 * location, and does not appear on a second open. open builds the activity and then calls
 * Start.run, which gives asynchronous location and map work a few seconds before anything is
 * asserted. opens reduces a click to one comparable string.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.HometownActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class HometownActivityTest extends AppTest {
    /**
     * The pair is granted in the first test and reported back as granted in the second one through
     * onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static HometownActivity open() throws Exception {
        HometownActivity activity = Robolectric.setupActivity(HometownActivity.class);
        // Start.run alternates real sleeps with looper idling for about three seconds. Without it,
        // the camera assertions would run before the location callbacks had a chance to fire.
        Start.run();
        return activity;
    }

    private static String opens(HometownActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The regex drops everything up to the last dot, so "…ui.activity.ScenicListActivity"
        // becomes "ScenicListActivity". A missing extra prints as "null". When the click started
        // nothing, the whole result is null.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("tag");
    }

    @Test
    public void theMapLocatesAndItsControlsWork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // This latitude is the value the camera target must equal once the screen has located
        // itself.
        HomeFragmentTest.deviceAt(30.2431, 120.1509);
        HometownActivity activity = open();
        AMap map = ((TextureMapView) activity.findViewById(R.id.map)).getMap();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
        assertEquals("审图号：待填写", ((TextView) activity.findViewById(R.id.tvMapNo)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlTop).getVisibility());
        assertEquals(30.2431, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals("我的位置", BaseApplication.currentLocation.getName());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivVRImage)).getDrawable());

        // Each card passes its source as the "tag" extra, and ScenicListActivity reads that extra
        // to choose what to list.
        assertEquals("ScenicListActivity baidu", opens(activity, R.id.cardChina));
        assertEquals("ScenicListActivity google", opens(activity, R.id.cardWorld));
        assertEquals("ScenicListActivity 720yun", opens(activity, R.id.cardVR));
        assertEquals("SearchAddressActivity null", opens(activity, R.id.searchCard));
        assertEquals("BaiduPanoramaActivity null", opens(activity, R.id.ivPanorama));

        // The camera is moved away first, to 31.24, so that the ivLocation click can be seen to
        // bring it back to the fix at 30.2431.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.24, 121.49)));
        activity.findViewById(R.id.ivLocation).performClick();
        assertEquals(30.2431, map.getCameraPosition().target.latitude, 1e-9);
        // ivMapType toggles between the satellite and normal layers, so two clicks return the map
        // to where it started.
        activity.findViewById(R.id.ivMapType).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        activity.findViewById(R.id.ivMapType).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The screen must stop at zoom 3 going out and at zoom 15 going in, whatever level it
        // started from. These press counts are meant to reach each end.
        for (int i = 0; i < 10; i++) activity.findViewById(R.id.ivScaleOut).performClick();
        assertEquals(3, map.getCameraPosition().zoom, 0);
        for (int i = 0; i < 16; i++) activity.findViewById(R.id.ivScaleIn).performClick();
        assertEquals(15, map.getCameraPosition().zoom, 0);
        // After the map controls have been used, the latest dialog shown must carry the VIP offer
        // text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通VIP"));
    }

    @Test
    public void withoutPermissionTheDialogAsksAtMostOnceADay() throws Exception {
        // No permissions are granted here, so the screen starts in the denied state.
        HomeFragmentTest.deviceAt(30.2431, 120.1509);
        HometownActivity activity = open();
        // The first open's dialog is kept in this variable so its positive button can still be
        // clicked after the dialog state is reset further down.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("去授权"));
        dialog.dismiss();
        // Without permission, the search card starts nothing and shows the permission dialog again
        // instead.
        assertNull(opens(activity, R.id.searchCard));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // reset clears the record of the latest dialog, so the null check below sees only dialogs
        // raised by the second open.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // The positive button asks the system for location. settle lets the request go out, and
        // the request code is then read back so the result can be answered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Each result is 0, which is PackageManager.PERMISSION_GRANTED, so both permissions are
        // reported as granted.
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{0, 0});
        // Run again so the newly allowed location can arrive and recentre the map on the fix.
        Start.run();
        assertEquals(30.2431, ((TextureMapView) activity.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-9);
    }
}
