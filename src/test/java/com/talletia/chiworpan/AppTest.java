package com.talletia.chiworpan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.chiworpan.ui.adapter.ScenicAdapter;
import com.talletia.net.AppExecutors;
import com.talletia.net.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dataserver.DataServer;

/**
 * Runs the app against the data server stand-in, logged in as the unpaid user it serves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @BeforeClass
    public static void startDataServer() throws Exception {
        DataServer.start(DataServer.PORT);
    }

    @Before
    public void logIn() throws Exception {
        // A fresh bus for each test: Robolectric drops the main looper's messages between tests,
        // which can leave the old bus waiting for a delivery message that will never run.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        DataServer.setFeatures();
        CacheUtils.login(app());
        settle();
    }

    /**
     * Runs the main thread's pending work, waits for the network work queued so far, then runs
     * what it posted to the main thread.
     */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.runNetworkIO(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the views under root show, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether pulling up loads the next page. */
    public static boolean loadMoreOn(SmartRefreshLayout layout) {
        return ReflectionHelpers.getField(layout, "mEnableLoadMore");
    }

    /** The spots a list shows. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        ((ScenicAdapter) list.getAdapter()).getItems().forEach(spot -> titles.add(spot.getTitle()));
        return titles;
    }

    /** Taps the item of a list, and returns the screen that this starts, or null. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
