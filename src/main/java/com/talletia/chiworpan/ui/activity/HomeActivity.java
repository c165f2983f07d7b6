/*
 * Hosts a two-tab bottom bar that swaps fragments in R.id.content, plus an AgentWeb browser in
 * webContainer that loads a scenic spot's panorama page. setScenicSpotVO picks the page URL and
 * title, and initAgentView either builds the AgentWeb once or reloads the page in it. Once a page
 * starts, a main-looper Handler reruns hideLogoProcess every 50 ms. Each pass injects javascript:
 * URLs that hide page elements, chosen by the spot's open type or tag. Some requests are fetched
 * by the client itself and returned with permissive CORS headers.
 */
package com.talletia.chiworpan.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.chiworpan.bean.Constant;
import com.talletia.chiworpan.databinding.ActivityHomeBinding;
import com.talletia.chiworpan.ui.fragment.HomeFragment;
import com.talletia.chiworpan.ui.fragment.HomeVRScenicFragment;
import com.talletia.chiworpan.ui.fragment.HomeWorldScenicFragment;
import com.talletia.chiworpan.ui.fragment.SettingFragment;
import com.talletia.chiworpan.utils.StatusBarUtils;
import com.talletia.chiworpan.utils.StringUtils;
import com.talletia.net.common.dto.OpenTypeEnum;
import com.talletia.net.common.vo.ScenicSpotVO;
import com.talletia.net.util.SharePreferenceUtils;
import com.duoxuejiaoyu.earth.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebViewClient;
import com.yingyongduoduo.ad.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements View.OnClickListener {

    /**
     * Only what value the Handler uses, so hasMessages and removeMessages on it track the single
     * pending hide pass.
     */
    private static final int EVENT_HIDE_LOGO = 1;
    /**
     * Read on every hide pass to choose which scripts run; it is set by setScenicSpotVO, can be
     * replaced from mData, and is saved and restored with instance state.
     */
    private ScenicSpotVO scenicSpotVO;
    /**
     * An entry at positionIndex in this list overrides the spot passed to setScenicSpotVO; the
     * list starts empty and the index at 0.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();
    private int pageIndex;
    private int positionIndex;
    /**
     * True from onPause until the next onResume; while it is set, each hide pass on a tagged
     * panorama also runs closeMusic.
     */
    private boolean isCloseMusic = false;
    /**
     * Chosen by initScenicView, loaded by initAgentView, and reloaded once more by the scheme
     * interception in shouldOverrideUrlLoading.
     */
    private String url;
    private AgentWeb mAgentWeb;
    private String[] urls = new String[]{"https://720yun.com/t/df4jussOrw1?scene_id=60406967",
            "https://720yun.com/t/9a4j5gtkuy0?scene_id=11843264",
            "https://720yun.com/t/69vkOhp9Odl?",
            "https://720yun.com/t/37vkc7rbpiy?"};
    private String[] titles = new String[]{"故宫雪景", "稻城亚丁", "香格里拉", "哈尔滨冰雪大世界"};
    private FragmentManager fragmentManager;

    private HomeFragment homeFragment;
    /**
     * Fragment slots stay null until setCurrentIndex first selects their index; after that the
     * same instance is only shown and hidden.
     */
    private HomeFragment baiduMapFragment;
    private HomeVRScenicFragment vrFragment;
    private HomeWorldScenicFragment chinaFragment;
    private HomeWorldScenicFragment worldFragment;
    private SettingFragment settingFragment;

    /**
     * Each message runs one hide pass and schedules the next one 50 ms later, so the loop repeats
     * about 20 times a second until onDestroy removes the pending message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideLogoProcess();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.adjustStatusBar(this, viewBinding.webContainer, 0);
        fragmentManager = getSupportFragmentManager();

        // 初始化导航按钮
        for (int i = 0; i < 2; i++) {
            View view = getLayoutInflater().inflate(R.layout.bottom_tab, null);
            view.setTag(i);
            view.setOnClickListener(this);
            // Params are set by hand because the view was inflated with a null parent; width 0
            // with weight 1 splits the row evenly.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            TextView textView = view.findViewById(R.id.tab_text);
            switch (i) {
                case 0:
                    textView.setText("在线地图");
                    break;

                case 1:
                    textView.setText("我的中心");
                    break;

                case 2:
                    textView.setText("世界街景");
                    break;
            }
            viewBinding.bottomTabLayout.addView(view);
        }
        // Selects tab 0 at startup, so the map fragment is created and highlighted before any
        // click.
        setCurrentIndex(0);
    }

    /**
     * Starts at 0, so the first back press is always more than 1500 ms after it and shows the
     * toast.
     */
    long time;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11000 (gap
        // 1000) exits; a press at 12000 instead (gap 2000) shows the toast again.
        if ((System.currentTimeMillis() - time) > 1500) {
            Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            time = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tabItem:
                // The tag is the Integer index set in initView.
                setCurrentIndex((Integer) v.getTag());
                break;
        }
    }

    private void setBottomTabView(int index) {
        int count = viewBinding.bottomTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewBinding.bottomTabLayout.getChildAt(i);
            TextView textView = view.findViewById(R.id.tab_text);
            // Only the child at position index turns blue and shows its indicator; INVISIBLE keeps
            // the indicator's space, so the tab layout does not shift.
            textView.setTextColor(index == i ? getResources().getColor(R.color.blue)
                    : getResources().getColor(R.color.black_light));
            view.findViewById(R.id.tab_indicator).setVisibility(index == i ?
                    View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCurrentIndex(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏已经显示的fragment
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (baiduMapFragment == null) {
                    baiduMapFragment = new HomeFragment();
                    // The tag is added only on first creation; later selections show the stored
                    // instance.
                    transaction.add(R.id.content, baiduMapFragment, "baiduMapFragment");
                } else transaction.show(baiduMapFragment);
                break;

            case 1:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.content, settingFragment, "settingFragment");
                } else transaction.show(settingFragment);
                break;

            case 2:
                if (worldFragment == null) {
                    worldFragment = HomeWorldScenicFragment.newWorldInstance("google");
                    transaction.add(R.id.content, worldFragment, "worldFragment");
                } else transaction.show(worldFragment);
                break;
        }
        // Does not throw if state was already saved, but the change can be lost when the activity
        // is restored.
        transaction.commitAllowingStateLoss();
        setBottomTabView(index);
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Null checks skip fragments not yet created.
        if (baiduMapFragment != null) transaction.hide(baiduMapFragment);
        if (vrFragment != null) transaction.hide(vrFragment);
        if (chinaFragment != null) transaction.hide(chinaFragment);
        if (worldFragment != null) transaction.hide(worldFragment);
        if (settingFragment != null) transaction.hide(settingFragment);
    }

    /**
     * Shows the spot's page in the web view. Returns `this` so callers can chain further calls.
     */
    public HomeActivity setScenicSpotVO(ScenicSpotVO scenicSpotVO) {
        // The field is set before initScenicView, which may still replace it from mData.
        this.scenicSpotVO = scenicSpotVO;
        initScenicView();
        return this;
    }

    private void initScenicView() {
        if (mData != null && mData.size() > positionIndex) {
            scenicSpotVO = mData.get(positionIndex);
        }

        if (scenicSpotVO != null) {
            // Only the GOOGLE open type builds a URL from latitude, longitude and pano id; every
            // other type uses the spot's own URL. A null spot leaves url and the title unchanged.
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                url = Constant.getGoogleStreetUrl(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                url = scenicSpotVO.getUrl();
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                url = scenicSpotVO.getUrl();
            } else {
                url = scenicSpotVO.getUrl();
            }

            // An empty title keeps the previous text.
            if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                viewBinding.tvTitle.setText(scenicSpotVO.getTitle());
            }
            initAgentView();
        }
    }

    private void hideLogoProcess() {
        // A null spot runs no scripts. The tag test ignores case and is false for a null tag; the
        // GOOGLE type never reaches it.
        if (scenicSpotVO != null) {
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
            } else if ("720yun".equalsIgnoreCase(scenicSpotVO.getTags())) {
                hideVRLogo();
            }
        }
    }

    private void hideGoogleLogo() {
        // Each step loads two javascript: URLs: the first defines a global function in the page
        // and the second calls it. Redefining on every pass just overwrites the function.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display='none'}" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");

        // This and the next script touch only element [0]; if none matches, the script throws
        // inside the page and nothing reaches the Java side.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {" +
                "var btnRight = document.getElementsByClassName('gm-iv-address');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {" +
                "var btnRight = document.getElementsByClassName('searchAround');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    private void hideVRLogo() {
        // hideBottomContract must run before hideBottom, because both define a page function named
        // hideBottom, and each call runs the definition loaded just before it.
        hideBottomContract();
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
        if (isCloseMusic) closeMusic();
    }

    private void openMusic() {
        if (mAgentWeb != null) {
            // Clicks the second matching icon only when its sprite offset equals the one compared
            // here; closeMusic compares a different offset. Both define triggerMusic, and the last
            // definition loaded wins.
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {" +
                    "var btnRight = document.getElementsByClassName('icon_icon_2qVimu');" +
                    "if(btnRight[1].style.backgroundPosition.toString() ==  \"-130px -590px\") {" +
                    "btnRight[1].click()" +
                    "}" +
                    "}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    private void closeMusic() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {" +
                    "var btnRight = document.getElementsByClassName('icon_icon_2qVimu');" +
                    "if(btnRight[1].style.backgroundPosition.toString() == \"-130px -660px\") {" +
                    "btnRight[1].click()" +
                    "}" +
                    "}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    private void triggerVoice() {
    }

    private void hideRight() {
        // Same define-then-call pattern, hiding the first matching element.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {" +
                "var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');" +
                "btnRight[0].style.display = 'none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    private void hideBottomContract() {
        // The same function name is redefined three times so that items 1, 2 and 3 of the class
        // are hidden in turn; item 0 stays visible.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');" +
                "btnRight[1].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');" +
                "btnRight[2].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');" +
                "btnRight[3].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideBottom() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('Theme1_right_22mVy8');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideAd() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "adDiv[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd()");
    }

    private void hideLogo() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideTop() {
        // Loops over every match, so it is a no-op when none exist instead of throwing.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    private void initAgentView() {
        // The AgentWeb is built only once; later calls reuse it and only load the new url.
        if (mAgentWeb == null) {
            AgentWeb.CommonBuilder newPrepare = AgentWeb.with(this)
                    .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator();

            newPrepare.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The hasMessages check stops extra page starts from launching a second 50 ms
                    // loop. The first start runs a pass at once and starts the loop.
                    if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                        hideLogoProcess();
                        mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String realUrl = request.getUrl().toString();
                    Log.i("shouldInterceptRequest", realUrl);
                    // isHttp is true for localhost and bundled asset URLs, which are never fetched
                    // here.
                    boolean isHttp = realUrl.startsWith("http://localhost") || realUrl.startsWith("file:///android_asset");
                    // This runs off the UI thread, so the blocking HttpURLConnection fetch below
                    // does not stall the UI. Each matching request is re-issued as GET whatever
                    // its original method.
                    if (!isHttp && (realUrl.contains("en90.com") || AppConfig.isProxyUrl(realUrl))) {
                        URL url;
                        HttpURLConnection conn;
                        WebResourceResponse webResourceResponse = null;
                        try {
                            url = new URL(realUrl);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(5000);
                            conn.setRequestMethod("GET");

                            // A non-200 status or an exception leaves the response null, and
                            // returning null lets the WebView load the resource itself.
                            if (conn.getResponseCode() == 200) {
                                InputStream in = conn.getInputStream();
                                // Falls back to the lowercase header name, then to sniffing the
                                // stream; the result can still be null.
                                String mimeType = conn.getHeaderField("Content-Type");
                                if (StringUtils.isEmpty(mimeType)) {
                                    mimeType = conn.getHeaderField("content-type");
                                }
                                if (StringUtils.isEmpty(mimeType)) {
                                    mimeType = URLConnection.guessContentTypeFromStream(in);
                                }
                                Map<String, String> map = new HashMap<>();
                                // The open CORS headers let page scripts from other origins read
                                // the proxied response.
                                map.put("Access-Control-Allow-Origin", "*");
                                map.put("Access-Control-Allow-Headers", "X-Requested-With");
                                map.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                map.put("Access-Control-Allow-Credentials", "true");
                                // The response reports 200 "ok" and UTF-8 whatever the server
                                // sent, and it hands the WebView the live stream to read.
                                webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", 200, "ok", map, in);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (ProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return webResourceResponse;
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String realUrl = request.getUrl().toString();
                    // URLs with this scheme are always consumed, so the WebView never navigates to
                    // them. Only the first one ever (tracked by a persisted preference that
                    // defaults to true) reloads the activity's url.
                    if (!TextUtils.isEmpty(realUrl) && realUrl.startsWith("baidumap")) {
                        boolean isFirstLoad = (Boolean) SharePreferenceUtils.get("isFirstLoad", true);
                        if (isFirstLoad) {
                            // The qualifier picks the activity field rather than a WebViewClient
                            // member.
                            mAgentWeb.getUrlLoader().loadUrl(HomeActivity.this.url);
                            SharePreferenceUtils.put("isFirstLoad", false);
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            newPrepare.setAgentWebWebSettings(new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    super.toSetting(agentWeb.getWebCreator().getWebView());
                    WebSettings webSettings = getWebSettings();
                    // JavaScript must be on for the injected hide and music scripts to run.
                    // LOAD_NO_CACHE fetches every page from the network.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setBlockNetworkImage(false);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Pages receive a mobile Safari-style user agent instead of the WebView
                    // default.
                    webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                }
            });
            newPrepare.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
            PreAgentWeb ready = newPrepare.createAgentWeb();
            ready.ready();
            // go loads the first url; later spots go through the else branch.
            mAgentWeb = ready.go(url);
        } else {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, runs both music toggles in turn, then clears the flag so hide passes stop
        // calling closeMusic.
        if (isCloseMusic) {
            openMusic();
            closeMusic();
        }
        isCloseMusic = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCloseMusic = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the spot so that onRestoreInstanceState can put it back after the activity is
        // recreated.
        outState.putSerializable("ScenicSpotVO", scenicSpotVO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart and only sets the field; the page is not reloaded, so the value
        // affects later hide passes and calls.
        scenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // The AgentWeb is released only if initAgentView built one.
            mAgentWeb.destroy();
        }
        if (mHandler != null) {
            // The loop reposts itself, so removing its pending message is what stops it; the
            // second call clears any other callbacks too.
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
