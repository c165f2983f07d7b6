/*
 * Shows the home map screen: a Baidu map view that follows the fragment lifecycle, a location
 * client that centres the map on the device, and buttons for map type, zoom, search and street
 * panorama. The location flow starts in onMapLoaded, which runs the permission check; once
 * permission is in place, initLocationSdk starts a client whose fixes go to handleLocation. A
 * valid fix is stored in BaseApplication.currentLocation, recentres the map and triggers
 * fetchPanorama on a network thread. Its PanoramaEvent comes back on the main thread to show or
 * hide the panorama button. Zooming past level 18 without MAP_VR access pulls the map back and
 * asks for payment.
 */
package com.talletia.chiworpan.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.talletia.chiworpan.BaseApplication;
import com.talletia.chiworpan.databinding.FragmentHomeBinding;
import com.talletia.chiworpan.event.BaseEvent;
import com.talletia.chiworpan.event.PanoramaEvent;
import com.talletia.chiworpan.sensor.OrientationSensor;
import com.talletia.chiworpan.ui.activity.BaiduPanoramaActivity;
import com.talletia.chiworpan.ui.activity.SearchAddressActivity;
import com.talletia.chiworpan.view.dialog.ConfirmDialog;
import com.talletia.net.AppExecutors;
import com.talletia.net.CacheUtils;
import com.talletia.net.constants.FeatureEnum;
import com.talletia.net.util.PublicUtil;
import com.talletia.net.util.SharePreferenceUtils;
import com.duoxuejiaoyu.earth.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own map-loaded callback, click listener for the map buttons and orientation
 * listener, so these callbacks share baiduMap and locationClient, which exist only after initView
 * and initLocationSdk have run.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements BaiduMap.OnMapLoadedCallback, View.OnClickListener,
        OrientationSensor.OnOrientationListener {
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Both permissions are requested together; checkLocationPermission wants both granted, while
     * hasLocationPermission checks only the coarse one.
     */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,//定位权限
            Manifest.permission.ACCESS_FINE_LOCATION};//定位权限

    private OrientationSensor orientationSensor;
    private PanoramaRequest panoramaRequest;
    /**
     * Set up in initView and put in the hidden state there.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * True when the next valid fix should recentre the map; handleLocation clears it and the
     * my-location button sets it again.
     */
    private boolean needLocate = true;
    /**
     * True until the first accepted fix, which alone sets zoom 15; later recentres keep whatever
     * zoom the user has.
     */
    private boolean needInitialZoom = true;
    /**
     * Passed as the marker heading in handleLocation; onOrientationChanged writes its sensor angle
     * to the map directly instead of through this field.
     */
    private float currentDirection = -1;

    /**
     * Created once in initMapManager and reused on later calls.
     */
    private BMapManager mapManager = null;

    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
            // Turns the compass icon opposite to the map, so a map rotated by 90 degrees sets the
            // icon to 270.
            binding.ivCompass.setRotation(360f - status.rotate);
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LogUtils.d("map.zoom = " + status.zoom);
            // Above zoom 18, a user who must pay and lacks MAP_VR access is animated back to 15
            // and shown the pay dialog, so a zoom ending at 19 lands at 15; at 18 or below nothing
            // is checked.
            if (status.zoom > 18) {
                try {
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        showPayDialog(true);
                    }
                } catch (NumberFormatException ex) {
                }
            }
        }
    };

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }


    /**
     * Runs on a plain thread started by initLocationSdk and acts only when CacheUtils says
     * permissions are needed.
     */
    private void initAdPermission() {
        if (CacheUtils.isNeedPermission())
            com.yingyongduoduo.ad.config.AdConfig.initPermission(getActivity());
    }

    /**
     * RxPermissions passes true only when both permissions were granted; a refusal leaves the
     * location client unstarted.
     */
    private void onPermissionResult(Boolean permission) {
        if (permission) {
            initLocationSdk();
        }
    }

    /**
     * Runs the blocking panorama lookup on the network executor and posts a PanoramaEvent. Its
     * success field says whether street imagery exists there, and its result field carries the
     * panorama id. Any exception is only printed, so no event is posted and the panorama button
     * keeps its earlier visibility.
     */
    private void fetchPanorama(double longitude, double latitude) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    BaiduPanoData panoram = panoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
                    if (panoram.hasStreetPano()) {
                        LogUtils.d("有街景 = " + panoram.toString());
                    } else {
                        LogUtils.d("无街景");
                    }
                    BaseEvent event = new PanoramaEvent();
                    event.success = panoram.hasStreetPano();
                    event.result = panoram.getPid();
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestLocationPermission() {
        addDisposable(new RxPermissions(requireActivity())
                .request(locationPermissions)
                .subscribe(granted -> onPermissionResult(granted)));
    }

    /**
     * Handles fixes from the location client. A fix updates shared state, recentres the map and
     * fetches a panorama only while needInitialZoom or needLocate is set. Once both flags are
     * false, an incoming fix only stops the client.
     */
    private void handleLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        if (needInitialZoom || needLocate) {
            // A zero or Double.MIN_VALUE coordinate counts as no fix, so latitude 0 with longitude
            // 116 is rejected. The toast appears and location_permission is stored as false. The
            // method returns before stopping the client, so the 10000 ms scan keeps trying.
            if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(requireActivity(), "无法获取到位置信息，请检查定位权限或GPS定位是否打开", Toast.LENGTH_SHORT).show();
                SharePreferenceUtils.put("location_permission", false);
                return;
            }
            SharePreferenceUtils.put("location_permission", true);
            // currentLocation is shared state; the my-location and panorama buttons read their
            // position from it.
            BaseApplication.currentLocation.setLongitude(location.getLongitude());
            BaseApplication.currentLocation.setLatitude(location.getLatitude());
            BaseApplication.currentLocation.setName("我的位置");
            BaseApplication.currentLocation.setCity(location.getCity());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            // Only the first accepted fix sets zoom 15; a recentre asked for by needLocate moves
            // the target without changing zoom.
            if (needInitialZoom) {
                builder.zoom(15);
                needInitialZoom = false;
            }
            // The marker takes the fix's radius as its accuracy and currentDirection as its
            // heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(currentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .accuracy(location.getRadius())
                    .build();
            baiduMap.setMyLocationData(locData);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Once needLocate is cleared, later fixes stop recentring the map until the
            // my-location button sets the flag again.
            needLocate = false;
            fetchPanorama(location.getLongitude(), location.getLatitude());
        }
        // Reached after an accepted fix and after any fix that arrives with both flags cleared;
        // onResume or the my-location button start the client again.
        locationClient.stop();
    }

    /**
     * Confirming asks for the location permissions; cancelling leaves everything as it is.
     */
    private void showPermissionRationale() {
        showConfirmDialog("权限申请", "感谢使用，为了您更好的使用体验，地图功能需要获得位置权限，否则您可能无法正常使用，谢谢您的支持。", "去申请", "暂不", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestLocationPermission();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Checks only coarse location, unlike checkLocationPermission, which needs both.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The manager is created once. init runs on every call with an empty error listener, and a
     * false result only shows a long toast.
     */
    public void initMapManager(Context context) {

        if (null == mapManager) {
            mapManager = new BMapManager(context);
        }

        if (!mapManager.init(error -> {
        })) {
            Toast.makeText(requireActivity(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the client through initLocationSdk; onActivityResult calls it for request code 111
     * whatever the result code.
     */
    public void restartLocation() {
        initLocationSdk();
    }

    /**
     * On each call this also starts ad-permission setup on a new thread and initialises analytics
     * with the app key and channel from manifest metadata. It then replaces the location client.
     * The options ask for bd09ll coordinates, GPS, address data and a fix every 10000 ms, and
     * fixes go to handleLocation. baiduMap must already be set by initView.
     */
    public void initLocationSdk() {
        LogUtils.d("initLocationSdk");
        new Thread(this::initAdPermission).start();

        UMConfigure.init(requireActivity(), PublicUtil.metadata(requireActivity(), "UMENG_APPKEY")
                , PublicUtil.metadata(requireActivity(), "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // A client from an earlier call stops before its replacement starts.
        if (locationClient != null) locationClient.stop();
        locationClient = new LocationClient(requireActivity().getApplicationContext());     //声明LocationClient类

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setScanSpan(10000);
        //可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAltitude(true);
        //可选，设置定位同时是否需要返回海拔高度信息，默认不返回
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述
        option.setLocationNotify(true);
        //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向
        MyLocationConfiguration config =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);
        //注册监听函数
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                LogUtils.d("HomeFragment", location.getAddress().address + "");
                handleLocation(location);
            }

        });
        locationClient.setLocOption(option);
        // Starts periodic fixes; handleLocation stops the client after the first accepted one.
        locationClient.start();
    }

    public void setMapType(int type) {
        baiduMap.setMapType(type);
    }


    /**
     * On Android 6.0 and later, location starts at once only when both coarse and fine permission
     * are already granted; otherwise the rationale dialog comes first.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                // The permission have granted.
                initLocationSdk();
            } else {
                showPermissionRationale();
            }
        } else {
            // Before Marshmallow, directly init SDK after declare permission in manifest.
            initLocationSdk();
        }
    }

    /**
     * 点击地图-放大
     *
     */
    public void zoomIn() {
        // Zooms only while below the map's maximum level, so at the top level a tap does nothing.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 点击地图-缩小
     *
     */
    public void zoomOut() {
        // Zooms out only while above the map's minimum level.
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * Wires the views and the map. baiduMap is assigned here, so every method that uses it depends
     * on initView having run first. The map's own zoom controls are hidden, and the plus and minus
     * buttons drive zoomIn and zoomOut.
     */
    @Override
    protected void initView() {
        panoramaRequest = PanoramaRequest.getInstance(requireActivity());
        orientationSensor = new OrientationSensor(requireActivity());
        orientationSensor.setOnOrientationListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivMyLocation.setOnClickListener(this);
        binding.ivPanorama.setOnClickListener(this);
        binding.ivMapPlus.setOnClickListener(this);
        binding.ivMapMinus.setOnClickListener(this);
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        baiduMap.setOnMapLoadedCallback(this);
        // INVISIBLE rather than GONE keeps the ad entry's layout space.
        binding.adEntry.setVisibility(com.yingyongduoduo.ad.config.AdConfig.isShowAdEntry() ? View.VISIBLE : View.INVISIBLE);
        // The notice keeps its layout text when the ad config has none.
        if (!TextUtils.isEmpty(com.yingyongduoduo.ad.config.AdConfig.getNoticeText())) {
            binding.tvNotice.setText(com.yingyongduoduo.ad.config.AdConfig.getNoticeText());
        }
        initListeners();
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            restartLocation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search needs only the coarse permission; without it the rationale dialog opens
            // instead.
            case R.id.searchCard: {
                if (!hasLocationPermission()) {
                    showPermissionRationale();
                    return;
                }
                context.startActivity(new Intent(context, SearchAddressActivity.class));
            }
            break;
            // Sets needLocate so the next fix recentres the map. If a client exists, it restarts
            // the client and animates at once to the last stored position; without a client it
            // runs the permission check, which creates one.
            case R.id.ivMyLocation:
                if (CacheUtils.isNeedPermission()) {
                    showPermissionRationale();
                    return;
                }
                needLocate = true;
                if (null != locationClient) {
                    locationClient.start();
                    MapStatus.Builder builder = new MapStatus.Builder();
                    double latitude = BaseApplication.currentLocation.getLatitude();
                    double longitude = BaseApplication.currentLocation.getLongitude();
                    builder.target(new LatLng(latitude, longitude));
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    checkLocationPermission();
                }
                break;
            case R.id.ivMapType:
                // Steps the map type constant down by one; a result of zero or below wraps to
                // satellite.
                int currentType = baiduMap.getMapType();
                currentType -= 1;
                if (currentType <= 0) {
                    currentType = BaiduMap.MAP_TYPE_SATELLITE;
                }
                setMapType(currentType);
                break;
            case R.id.ivPanorama:
                // Opens the panorama at the last stored location, not at the map's current centre.
                BaiduPanoramaActivity.startMe(requireActivity(), BaseApplication.currentLocation.getLatitude(), BaseApplication.currentLocation.getLongitude());
                break;
            case R.id.ivMapPlus:
                zoomIn();
                break;
            case R.id.ivMapMinus:
                zoomOut();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initMapManager(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * Forwards destroy to the map view, then unregisters from EventBus only when this fragment is
     * registered; panoramaEvent receives events only while it is registered.
     */
    @Override
    public void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 百度地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        // 隐藏百度的图标
        View baiduLogo = binding.mapView.getChildAt(1);
        // The map view's child at index 1 is hidden only when it is an ImageView or ZoomControls;
        // any other view there stays visible.
        if (baiduLogo instanceof ImageView || baiduLogo instanceof ZoomControls) {
            baiduLogo.setVisibility(View.INVISIBLE);
        }
        // The location flow normally begins here, after the map has finished loading.
        checkLocationPermission();
    }

    @Override
    public void onOrientationChanged(float angle) {
        // Acts only once a fix has set location data; position and accuracy are copied and only
        // the heading changes to the sensor angle.
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(angle) // 设置旋转角度，这里使用方向传感器的角度
                    .latitude(baiduMap.getLocationData().latitude)
                    .longitude(baiduMap.getLocationData().longitude)
                    .accuracy(baiduMap.getLocationData().accuracy)
                    .build();
            baiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops location and the orientation sensor and disables the location layer.
        // onResume undoes each step, restarting the client only if one has been created.
        binding.mapView.onPause();
        if (null != locationClient) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        if (null != locationClient) {
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        binding.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.mapView.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        // GONE removes the panorama button and its space when no street panorama exists at the
        // last accepted fix.
        binding.ivPanorama.setVisibility(event.success ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        binding.searchCard.setOnClickListener(this);
    }
}
