/*
 * A Robolectric test that decodes the QR code on the share screen with ZXing and checks that it
 * encodes the configured download address. It also checks that the image is a square of 120 dp.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.duoxuejiaoyu.earth.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talletia.chiworpan.ui.activity.ShareAppActivity;
import com.talletia.net.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareAppActivityTest extends AppTest {

    @Test
    public void theQrCodeCarriesTheDownloadAddress() throws Exception {
        ShareAppActivity activity = Robolectric.setupActivity(ShareAppActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();

        // This is 120 dp converted to pixels and rounded. For example, a density of 1.0 gives 120
        // pixels and a density of 2.0 gives 240.
        int side = Math.round(120 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side, qr.getWidth());
        assertEquals(side, qr.getHeight());
        int[] pixels = new int[side * side];
        // getPixels copies the bitmap as ARGB ints, row by row, with a stride of side.
        qr.getPixels(pixels, 0, side, 0, 0, side, side);
        // RGBLuminanceSource reads those ints as brightness, HybridBinarizer thresholds them to
        // black and white, and QRCodeReader decodes the resulting grid.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)))).getText();
        // The decoded text must equal both the "app_download_url" config value and the fixed
        // address below, so a change to either one is caught.
        assertEquals(CacheUtils.getConfig("app_download_url", null), text);
        assertEquals("http://localhost:18080/download/earth.apk", text);
    }
}
