// Stand-in for the Baidu panorama view (a renderer): shows which panorama it was given.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PanoramaView extends TextView {

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(40, 60, 90));
        setTextColor(Color.WHITE);
    }

    public void setPanorama(String pid) {
        setText("街景 " + pid);
    }
}
