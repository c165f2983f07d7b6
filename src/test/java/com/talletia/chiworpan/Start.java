/*
 * Runs any screen by name for a person to inspect, and supplies helpers that other tests reuse.
 * start grants location and simulates a GPS fix, builds the activity with parsed extras, then
 * alternates run with the optional search and click steps. At the end it prints the texts, any
 * dialog still showing and the latest toast, and saves a screenshot. run is the shared wait for
 * asynchronous work, first and find walk the view tree depth first, and screenshot draws the decor
 * view at full display size.
 */
package com.talletia.chiworpan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start: `mvn -q test -Dtest=Start -Dscreen=OptionActivity` boots the app with
 * the data server stand-in, location granted and a device fix, starts the screen, lets it run for a
 * few seconds, prints what it shows and writes target/screens/NAME.png. `-Dextras=tag=google,a=true`
 * gives the screen's intent extras; `-Dsearch=TEXT` types TEXT into the screen's search box and
 * presses search; `-Dclick=TEXT` then taps the view showing TEXT, and shows the screen that this
 * starts, if any.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // The name is a simple class name in the ui.activity package, with HomeActivity as the
        // default.
        String screen = System.getProperty("screen", "HomeActivity");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Class<? extends Activity> type = Class.forName("com.talletia.chiworpan.ui.activity." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(app(), type);
        // Extras are split on commas and then on the first '='. For example,
        // "tag=google,a=true,x=1.5" gives the String "google", the boolean true and the double
        // 1.5. A whole number such as "3" stays a String, because the double pattern needs a
        // decimal point, and entries without '=' are skipped. An unset property yields one empty
        // entry, which is skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2 && pair[1].matches("true|false")) intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            else if (pair.length == 2 && pair[1].matches("-?\\d+\\.\\d+")) intent.putExtra(pair[0], Double.parseDouble(pair[1]));
            else if (pair.length == 2) intent.putExtra(pair[0], pair[1]);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // run gives the screen about three seconds to load its data before any search or click.
        run();
        String search = System.getProperty("search");
        if (search != null) {
            // The first EditText met depth first is taken as the search box. If the screen has
            // none, first returns null.
            EditText input = first(activity.getWindow().getDecorView());
            input.setText(search);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            run();
        }
        String click = System.getProperty("click");
        if (click != null) {
            // find matches the full text exactly. The loop then climbs from the label to its
            // nearest clickable ancestor, because a label inside a clickable row is usually not
            // clickable itself.
            View target = find(activity.getWindow().getDecorView(), click);
            while (!target.isClickable()) target = (View) target.getParent();
            target.performClick();
            run();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A screen is built only when the click started one. It then becomes the screen that
            // is printed and photographed, and its name is used for the output and the file.
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                screen = activity.getClass().getSimpleName();
                run();
            }
        }

        System.out.println("== " + screen + " shows:");
        texts(activity).forEach(text -> System.out.println("  " + text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has already been dismissed, so only one still
        // showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File("target/screens/" + screen + ".png");
        // mkdirs creates target/screens on the first run, and the file is overwritten on later
        // runs.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Each of the 30 rounds sleeps 100 ms of real time for background threads and calls settle. It
     * then advances the main looper 100 ms, so posted delays of up to about three seconds also
     * fire.
     */
    static void run() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The search is a depth-first preorder, so a parent is checked before its children and earlier
     * children before later ones. It returns null when no EditText exists.
     */
    static EditText first(View root) {
        if (root instanceof EditText) return (EditText) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = first(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The search uses the same depth-first order as first, and the whole text must be equal, not
     * just contain the string.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The class's NATIVE graphics mode makes Robolectric draw real pixels. Measuring with EXACTLY
     * at the display size and laying out at the origin are both needed before draw, or the views
     * would have no size.
     */
    static Bitmap screenshot(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
