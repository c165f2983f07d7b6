// Stand-in for the AMap SDK's map view (a renderer): no tiles, a plain area in the map type's
// colour naming the camera; the map counts as loaded once created.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(() -> {
            if (map.loadedListener != null) map.loadedListener.onMapLoaded();
        });
    }

    /**
     * These lifecycle calls do nothing here; the real view resumes, pauses and frees its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == AMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(38, 70, 45) : Color.rgb(236, 232, 220));
        paint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(String.format("%.4f, %.4f  zoom %.0f", map.getCameraPosition().target.latitude,
                map.getCameraPosition().target.longitude, map.getCameraPosition().zoom), 24, getHeight() / 2f, paint);
        if (map.myLocationEnabled && map.myLocationStyle != null && map.getMyLocation() != null) {
            paint.setColor(map.myLocationStyle.fillColor | 0xFF000000);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f + 40, 12, paint);
        }
    }
}
