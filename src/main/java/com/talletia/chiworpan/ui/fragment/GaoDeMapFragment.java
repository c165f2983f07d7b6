/*
 * Shows a satellite AMap with the device location and three cards, each using the first spot of
 * its category as a cover image. initView wires clicks and map listeners and sends three one-item
 * scenic searches. Each result arrives as an EventBus event of its own type on the main thread and
 * loads a poster URL built with mapVrPrefix. When the map finishes loading, onMapLoaded styles it
 * and, once permission allows, startLocating creates the location client. Its fixes pass through
 * handleLocation to updateLocation, which writes BaseApplication.currentLocation and moves the
 * camera according to two flags. The lifecycle overrides forward to the map view and pause or
 * resume the client and the orientation sensor.
 */
package com.talletia.chiworpan.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.bumptech.glide.Glide;
import com.talletia.chiworpan.BaseApplication;
import com.talletia.chiworpan.api.ScenicApi;
import com.talletia.chiworpan.sensor.OrientationSensor;
import com.talletia.chiworpan.view.dialog.PermissionDialog;
import com.talletia.chiworpan.databinding.FragmentGaodeMapBinding;
import com.talletia.chiworpan.event.PanoramaEvent;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.chiworpan.ui.activity.BaiduPanoramaActivity;
import com.talletia.chiworpan.ui.activity.ScenicListActivity;
import com.talletia.chiworpan.ui.activity.SearchAddressActivity;
import com.talletia.net.CacheUtils;
import com.talletia.net.PagedList;
import com.talletia.net.common.dto.SearchScenicDto;
import com.talletia.net.common.vo.ScenicSpotVO;
import com.talletia.net.constants.FeatureEnum;
import com.talletia.net.util.PublicUtil;
import com.talletia.net.util.SharePreferenceUtils;
import com.duoxuejiaoyu.earth.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;
import com.yingyongduoduo.ad.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GaoDeMapFragment
        extends BaseFragment<FragmentGaodeMapBinding>
        implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener,
        OrientationSensor.OnOrientationListener, AMap.OnCameraChangeListener {

    /**
     * Created in initView, started in onResume and stopped in onPause. Its callback
     * onOrientationChanged does nothing.
     */
    private OrientationSensor orientationSensor;
    //是否申请了权限
    private boolean permissionRequested = false;
    //是否在下一次定位结果回调时平移到该位置
    private boolean locateOnNextFix = true;
    //是否为首次定位
    private boolean zoomOnFirstFix = true;
    /**
     * Stays null until startLocating runs; onResume re-applies the style only when it is set.
     */
    private MyLocationStyle myLocationStyle;
    /**
     * Taken from binding.map in initView. onPause, onResume and onClick use it directly, so
     * initView must have run first.
     */
    private AMap aMap;

    /**
     * Null until startLocating builds it. onClick, onPause, onResume and onDestroyView all test it
     * for null to tell whether locating was ever set up.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;

    /**
     * Read in onResume from the config key mapvr_image_url_prefix, falling back to
     * defaultImageUrl. It is prepended to each poster path.
     */
    private String mapVrPrefix; // 景点封面图地址前缀
    private String defaultImageUrl = "https://cdn.example/static/mapvr/";


    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * Hides AMap's built-in zoom, scale, indoor and compass controls. The logo margins are
     * converted from dp to pixels, and the bottom margin is a negative 20 dp.
     */
    private void configureMapUi() {
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.setTrafficEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setLogoLeftMargin(DensityUtil.dip2px(getActivity(), 25f));
        aMap.getUiSettings().setLogoBottomMargin(DensityUtil.dip2px(getActivity(), -20f));
    }


    /**
     * Null fixes and any whose error code is not LOCATION_SUCCESS are dropped silently. Only
     * successful fixes reach updateLocation.
     */
    private void handleLocation(AMapLocation location) {
        if (location != null) {
            int errorCode = location.getErrorCode();
            if (errorCode == AMapLocation.LOCATION_SUCCESS) {
                updateLocation(location);
            }
        }
    }


    /**
     * Page 1 with size 1 asks for a single spot, which is all the cover image needs. The event
     * instance passed has the type that the first getStreetListEvent overload subscribes to.
     */
    private void loadDomesticScenics() {
        SearchScenicDto scenicDto = new SearchScenicDto();
        scenicDto.setTag("baidu");
        scenicDto.setPageIndex(1);
        scenicDto.setPageSize(1);
        ScenicApi.searchScenic(scenicDto, new ScenicEvent.DomesticListMessageEvent());
    }


    /**
     * Differs from the domestic request by the "google" tag and the international flag, and is
     * paired with GlobalListMessageEvent.
     */
    private void loadGlobalScenics() {
        SearchScenicDto scenicDto = new SearchScenicDto();
        scenicDto.setTag("google");
        scenicDto.setInternational(true);
        scenicDto.setPageIndex(1);
        scenicDto.setPageSize(1);
        ScenicApi.searchScenic(scenicDto, new ScenicEvent.GlobalListMessageEvent());
    }

    /**
     * The tags "baidu", "google" and "720yun" are the same strings that onClick passes to
     * ScenicListActivity for the matching card.
     */
    private void loadVrScenics() {
        SearchScenicDto scenicDto = new SearchScenicDto();
        scenicDto.setTag("720yun");
        scenicDto.setPageIndex(1);
        scenicDto.setPageSize(1);
        ScenicApi.searchScenic(scenicDto, new ScenicEvent.VRListMessageEvent());
    }


    /**
     * EventBus picks a subscriber by its parameter type, so these three same-named overloads each
     * receive only their own event. MAIN delivery makes the Glide and view calls run on the UI
     * thread. hideLoading runs for every response, and a null event, null data, null content or an
     * empty list leaves the image unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.DomesticListMessageEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> pages = event.response.getData();
            if (pages != null && pages.getContent() != null) {
                List<ScenicSpotVO> scenicSpotList = pages.getContent();
                if (scenicSpotList != null && !scenicSpotList.isEmpty()) {
                    // Uses only the first spot's poster. The URL is plain concatenation: prefix
                    // "P/" and poster "x.jpg" give "P/x.jpg".
                    Glide.with(binding.ivChinaImage)
                            .load(mapVrPrefix + scenicSpotList.get(0).getPoster())
                            .transform(new GlideRoundTransform(10))
                            .into(binding.ivChinaImage);
                }
            }
        }
    }

    /**
     * Same flow as the domestic handler, but it fills ivWorldImage from the global result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.GlobalListMessageEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> pages = event.response.getData();
            if (pages != null && pages.getContent() != null) {
                List<ScenicSpotVO> scenicSpotList = pages.getContent();
                if (scenicSpotList != null && !scenicSpotList.isEmpty()) {
                    Glide.with(binding.ivWorldImage)
                            .load(mapVrPrefix + scenicSpotList.get(0).getPoster())
                            .transform(new GlideRoundTransform(10))
                            .into(binding.ivWorldImage);
                }
            }
        }
    }

    /**
     * Same flow again, but for the VR result, and it fills ivVRImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.VRListMessageEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> pages = event.response.getData();
            if (pages != null && pages.getContent() != null) {
                List<ScenicSpotVO> scenicSpotList = pages.getContent();
                if (scenicSpotList != null && !scenicSpotList.isEmpty()) {
                    Glide.with(binding.ivVRImage)
                            .load(mapVrPrefix + scenicSpotList.get(0).getPoster())
                            .transform(new GlideRoundTransform(10))
                            .into(binding.ivVRImage);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {

    }


    /**
     * Sets up two separate intervals: 20000 ms for the map's location dot style and 60000 ms for
     * the high-accuracy client that feeds locationListener. Any exception is printed and
     * swallowed, so a failure skips every later step. If the client constructor throws,
     * locationClient keeps its previous value, which is null on the first call.
     */
    public void startLocating() {
        try {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(20000);
            myLocationStyle.myLocationType(5);
            // An alpha of 50 out of 255 makes the accuracy circle mostly transparent.
            myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            myLocationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            aMap.setMyLocationStyle(myLocationStyle);
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔，单位毫秒
            locationOption.setInterval(60000);
            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the fragment, so it already exists when startLocating registers it.
     */
    private AMapLocationListener locationListener = location -> handleLocation(location);


    /**
     * Acts only on the first fix or after ivLocation asked for one; other fixes change neither the
     * camera nor currentLocation. A fix is rejected with a toast if either coordinate is 0 or
     * Double.MIN_VALUE, which is the smallest positive double. The flags then stay unchanged, so
     * the next fix is tried again. On the first good fix both flags are true: the zoom becomes 10,
     * the map centres on the fix and both flags become false.
     */
    private void updateLocation(AMapLocation location) {
        if (location == null) return;
        if (zoomOnFirstFix || locateOnNextFix) {
            if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            } else {
                // BaseApplication.currentLocation is shared, and ivPanorama reads it from here.
                BaseApplication.currentLocation.setLongitude(location.getLongitude());
                BaseApplication.currentLocation.setLatitude(location.getLatitude());
                BaseApplication.currentLocation.setName("我的位置");
                BaseApplication.currentLocation.setCity(location.getCity());
                BaseApplication.currentLocation.setAddress(location.getAddress());

                if (zoomOnFirstFix) {
                    // zoomOnFirstFix is cleared right after use, so later recentring keeps
                    // whatever zoom the user chose.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    zoomOnFirstFix = false;
                }
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                locateOnNextFix = false;
            }
        }
    }

    private void showPayPrompt() {
        showPayDialog(true);
    }


    /**
     * Registered in initView but ignores updates. Camera moves come only from client fixes in
     * updateLocation.
     */
    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void onOrientationChanged(float angle) {

    }

    @Override
    protected void initView() {
        // Called only for its effect; the returned instance is not kept.
        PanoramaRequest.getInstance(requireActivity());
        orientationSensor = new OrientationSensor(mContext);
        orientationSensor.setOnOrientationListener(this);

        // 设置事件
        binding.ivPanorama.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(this);
        binding.ivScaleIn.setOnClickListener(this);
        binding.ivScaleOut.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.searchCard.setOnClickListener(this);
        binding.cardChina.setOnClickListener(this);
        binding.cardWorld.setOnClickListener(this);
        binding.cardVR.setOnClickListener(this);

        aMap = binding.map.getMap();
        // The map starts as satellite, and the ivMapType toggle steps away from this type.
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        // The location dot is enabled here with default styling. startLocating later applies the
        // custom style.
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        // INVISIBLE rather than GONE keeps the container's space in the layout. The text is read
        // with the key "MAP_NO".
        binding.llMapNoContainer.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.INVISIBLE);
        binding.tvMapNo.setText(PublicUtil.metadata(requireActivity(), "MAP_NO"));


        // The three requests are sent together, and each response calls hideLoading on its own.
        loadDomesticScenics();
        loadGlobalScenics();
        loadVrScenics();
    }



    /**
     * Zoom above 18 counts as too close, so 18 exactly passes and 18.5 triggers the check. When
     * payment applies and MAP_VR is not usable, the camera animates back to 15 and the pay dialog
     * opens. Settling at 15 does not trigger the check again. A NumberFormatException from the
     * checks is ignored and leaves the camera where it is.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        float zoom = position.zoom;
        if (zoom > 18) {
            try {
                if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                    showPayPrompt();
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCard:
                // Opening search needs only coarse location, because that is all
                // hasLocationPermission checks. Without it, the permission dialog is shown and
                // search does not open.
                if (!hasLocationPermission()) {
                    requestLocationPermission();
                    return;
                }
                mContext.startActivity(new Intent(mContext, SearchAddressActivity.class));
                break;
            case R.id.ivLocation:
                // Setting the flag first makes the next fix recentre even after the first fix has
                // cleared zoomOnFirstFix. The map's last known position, when it has one, is also
                // used at once.
                locateOnNextFix = true;
                if (locationClient != null) {
                    locationClient.startLocation();
                    if (aMap.getMyLocation() != null) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMap.getMyLocation().getLatitude(),
                                aMap.getMyLocation().getLongitude())));
                    }
                } else {
                    // A null client means locating was never set up. On API 23 and above without
                    // permission, the dialog is shown instead of starting.
                    if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermission()) {
                        requestLocationPermission();
                    } else {
                        startLocating();
                    }
                }

                break;
            case R.id.ivPanorama:
                // Uses whatever updateLocation last stored, or the initial values if no fix has
                // been accepted yet.
                BaiduPanoramaActivity.startMe(requireActivity(), BaseApplication.currentLocation.getLatitude(), BaseApplication.currentLocation.getLongitude());
                break;
            case R.id.ivMapType:
                // Steps the type down by one and wraps 0 or less to satellite. From the starting
                // satellite type this gives normal, then satellite again.
                int type = aMap.getMapType() - 1;
                setMapType(type <= 0 ? AMap.MAP_TYPE_SATELLITE : type);
                break;
            case R.id.ivScaleIn:
                zoomInMap();
                break;
            case R.id.ivScaleOut:
                zoomOutMap();
                break;
            case R.id.cardChina:
                // Each card opens the list for the same tag its cover search used.
                ScenicListActivity.startMe(mContext, "baidu");
                break;
            case R.id.cardWorld:
                ScenicListActivity.startMe(mContext, "google");
                break;
            case R.id.cardVR:
                ScenicListActivity.startMe(mContext, "720yun");
                break;
        }
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.fragment_gaode_map;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is only usable after super inflates the layout. The map view must then
        // receive onCreate with the saved state before any other lifecycle call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.map.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before super while the binding is still valid. The location client
        // is destroyed after it, but only if one was created.
        binding.map.onDestroy();
        super.onDestroyView();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onMapLoaded() {
        // UI setup and locating wait until the map has loaded. Below API 23, permissions are
        // granted at install, so locating starts straight away.
        configureMapUi();
        // 检查是否有定位权限
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        } else {
            startLocating();
        }
    }

    @Override
    public void onPause() {
        // Stops the client only if it is running, hides the location dot and stops the sensor, so
        // no location work continues while the fragment is paused.
        binding.map.onPause();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        aMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        // Only request code 101 is handled here: locating starts if PublicUtil.isGranted reports
        // the permissions granted. Any other code goes to super.
        if (requestCode == 101) {
            if (PublicUtil.isGranted(getActivity(), permissions)) {
                startLocating();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }

    @Override
    public void onResume() {
        // Restarts a client that was created but stopped in onPause, and re-applies the style
        // built in startLocating before turning the location dot back on.
        binding.map.onResume();
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
        if (myLocationStyle != null) {
            myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            myLocationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            aMap.setMyLocationStyle(myLocationStyle);
        }
        aMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();

        // Read on every resume, so a changed config value applies to posters loaded later. rlTop
        // is shown only when isNeedPay is true.
        mapVrPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", defaultImageUrl);
        binding.rlTop.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle to the map view so it can restore its own state in onCreate.
        binding.map.onSaveInstanceState(outState);
    }

    // -------------------------------------------------------------------------------
    // 地图定位模块  >>>  start
    // -------------------------------------------------------------------------------

    /**
     * 放大地图
     */
    public void zoomInMap() {
        // Animates only while below the maximum. With a maximum of 19 and a current zoom of 19,
        // nothing happens.
        float maxzoom = aMap.getMaxZoomLevel();
        float zoom = aMap.getCameraPosition().zoom;
        if (maxzoom > zoom) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小地图
     */
    public void zoomOutMap() {
        // The mirror of zoomInMap: it zooms out only while above the minimum level.
        float minzoom = aMap.getMinZoomLevel();
        float zoom = aMap.getCameraPosition().zoom;
        if (minzoom < zoom) {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    /**
     * 切换地图类型
     */
    public void setMapType(int type) {
        aMap.setMapType(type);
    }

    /**
     * Both levels are requested together. checkLocationPermission requires both, while
     * hasLocationPermission checks coarse only.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 申请定位权限，有弹窗引导，直接申请
     */
    public void requestLocationPermission() {
        // The system request is made only after the user confirms the in-app dialog; cancelling
        // does nothing. The subscription is passed to addDisposable.
        showPermissionDialog("权限申请", "请授予应用获取位置权限，否则您无法使用该功能，谢谢您的支持。", "去授权", "暂不", new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onConfirm() {
                RxPermissions rxPermissions = new RxPermissions(GaoDeMapFragment.this);
                Disposable disposable = rxPermissions.request(LOCATION_PERMISSIONS).subscribe(this::handlePermissionResult);
                addDisposable(disposable);
            }

            @Override
            public void onCancel() {

            }

            private void handlePermissionResult(Boolean aBoolean) {
                // RxPermissions emits true only when every requested permission is granted.
                if (aBoolean) {
                    startLocating();
                } else {
                    // The first denial only sets permissionRequested. A later denial in the same
                    // fragment instance opens app settings when no rationale is to be shown, which
                    // is the case after a permanent denial.
                    if (permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        openAppSettings(mContext);
                    }
                    permissionRequested = true;
                }
            }
        });
    }

    // 跳转系统设置页面让用户自己开权限
    public void openAppSettings(Context context) {
        // Opens this package's details page. FLAG_ACTIVITY_NEW_TASK lets the start work from a
        // context that is not an activity, and if no screen handles the intent a toast is shown
        // instead.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查定位权限，已授权则开始定位，否则每天最多弹窗申请一次
     */
    public void checkLocationPermission() {
        // Either permission missing counts as not granted. The prompt is then limited to once per
        // 86,400,000 ms, that is 24 hours, stored under "permissionTime". The stored default of 0
        // lets the first run through. The time is saved when the dialog is shown, whatever the
        // answer. Inside that window nothing happens and locating stays off.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            long permissionTime = (long) SharePreferenceUtils.get("permissionTime", 0L);
            if (System.currentTimeMillis() - permissionTime > 24 * 3600 * 1000) { // 1天
                requestLocationPermission();
                SharePreferenceUtils.put("permissionTime", System.currentTimeMillis());
            }
        } else {
            startLocating();
        }
    }

    /**
     * Checks coarse location only, so it can be true while checkLocationPermission still prompts
     * for fine location.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // -------------------------------------------------------------------------------
    // 地图定位模块  >>>  end
    // -------------------------------------------------------------------------------
}
