/*
 * Robolectric tests of the map tab on the home screen: centring on a simulated GPS fix, the
 * panorama and search buttons, the toast shown when there is no fix, the dialog that explains the
 * permission before the system request, and the map type, compass and zoom controls, including the
 * zoom limit for a user without MAP_VR. Tests feed fixes through the shadow LocationManager, and
 * they grant or withhold permissions on the application shadow before building the screen.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.BaiduPanoramaActivity;
import com.talletia.chiworpan.ui.activity.HomeActivity;
import com.talletia.chiworpan.ui.activity.SearchAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeFragmentTest extends AppTest {
    /**
     * Both location permissions, in the order the request test compares them.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Feeds the shadow LocationManager a GPS fix stamped with the current time, so the app reads
     * it as the latest fix.
     */
    static void deviceAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * A settle waits only for network work queued so far, so a second settle is needed for work
     * that the first round's work queued.
     */
    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        settle();
        settle();
        return home;
    }

    static BaiduMap map(HomeActivity home) {
        return ((MapView) home.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void theMapCentresOnTheDeviceAndShowsItsPanorama() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        deviceAt(39.9088, 116.3976);
        HomeActivity home = home();
        MapStatus status = map(home).getMapStatus();
        // The fix 39.9088, 116.3976 centres the map at zoom 15 and names the current location.
        assertEquals(39.9088, status.target.latitude, 1e-9);
        assertEquals(116.3976, status.target.longitude, 1e-9);
        assertEquals(15, status.zoom, 0);
        assertEquals("我的位置", BaseApplication.currentLocation.getName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivPanorama).getVisibility());

        home.findViewById(R.id.ivPanorama).performClick();
        Intent panorama = shadowOf(home).getNextStartedActivity();
        assertEquals(BaiduPanoramaActivity.class.getName(), panorama.getComponent().getClassName());
        // The panorama screen receives the fix's latitude as an extra, so it opens where the
        // device is.
        assertEquals(39.9088, panorama.getDoubleExtra("latitude", 0), 1e-9);
        home.findViewById(R.id.searchCard).performClick();
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The map is moved to another point and a new fix is set before tapping my-location.
        map(home).animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(31.24, 121.49)).build()));
        deviceAt(40.3560, 116.0200);
        home.findViewById(R.id.ivMyLocation).performClick();
        // Right after the tap the map still shows the old fix. Only after two settles does it move
        // to 40.3560, and for that fix the panorama button is gone.
        assertEquals(39.9088, map(home).getMapStatus().target.latitude, 1e-9);
        settle();
        settle();
        assertEquals(40.3560, map(home).getMapStatus().target.latitude, 1e-9);
        assertEquals(View.GONE, home.findViewById(R.id.ivPanorama).getVisibility());
    }

    @Test
    public void noFixSaysSoAndLeavesTheMap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // A 0, 0 fix is treated as no fix: the toast appears, and the map stays at its starting
        // zoom 12 and latitude 39.915.
        deviceAt(0, 0);
        HomeActivity home = home();
        assertEquals("无法获取到位置信息，请检查定位权限或GPS定位是否打开", ShadowToast.getTextOfLatestToast());
        assertEquals(12, map(home).getMapStatus().zoom, 0);
        assertEquals(39.915, map(home).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void withoutPermissionTheReasonComesBeforeTheRequest() throws Exception {
        // No permission is granted here, so the explanation dialog comes first and the map stays
        // at zoom 12.
        deviceAt(39.9088, 116.3976);
        HomeActivity home = home();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("权限申请"));
        assertEquals(12, map(home).getMapStatus().zoom, 0);

        // Confirming the dialog leads to a system request for both location permissions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(List.of(LOCATION), List.of(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Robolectric does not answer the request itself, so the result is delivered by hand. Each
        // 0 is PERMISSION_GRANTED, and after that the map centres at zoom 15.
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{0, 0});
        settle();
        assertEquals(15, map(home).getMapStatus().zoom, 0);
    }

    @Test
    public void theControlsMoveTheMapWithinItsLimits() throws Exception {
        HomeActivity home = home();
        // Closes the permission dialog, which appears at start because location isn't granted in
        // this test.
        ShadowDialog.getLatestDialog().dismiss();
        BaiduMap map = map(home);
        home.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        home.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());

        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().rotate(30).build()));
        // A map rotation of 30 turns the compass to 330, that is -30 modulo 360, so the compass
        // turns against the map.
        assertEquals(330, home.findViewById(R.id.ivCompass).getRotation(), 0);

        // Twelve minus taps from 12 stop at 4, not 0, and fourteen plus taps from 4 reach 18.
        for (int i = 0; i < 12; i++) home.findViewById(R.id.ivMapMinus).performClick();
        assertEquals(4, map.getMapStatus().zoom, 0);
        for (int i = 0; i < 14; i++) home.findViewById(R.id.ivMapPlus).performClick();
        assertEquals(18, map.getMapStatus().zoom, 0);
        // One more plus tap without MAP_VR drops the zoom to 15 and shows the VIP dialog.
        home.findViewById(R.id.ivMapPlus).performClick();
        assertEquals(15, map.getMapStatus().zoom, 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通VIP"));

        // After a new login that grants MAP_VR, eight plus taps from 15 stop at 21 instead of 23.
        dataserver.DataServer.setFeatures("MAP_VR");
        com.talletia.net.CacheUtils.login(app());
        settle();
        for (int i = 0; i < 8; i++) home.findViewById(R.id.ivMapPlus).performClick();
        assertEquals(21, map.getMapStatus().zoom, 0);
    }
}
