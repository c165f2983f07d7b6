/*
 * Shows a single-choice list of the cities string array with the current city checked. Picking a
 * row closes the dialog and hands that row's city to the listener. The listener and the current
 * city are read only when show runs, so both setters must be called before it.
 */
package com.talletia.chiworpan.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.duoxuejiaoyu.earth.R;

import java.util.Arrays;

/**
 * Picks a city of the cities array, the current one marked.
 */
public class ChangeCityDialog {
    private final Context context;
    private OnCitySelectedListener listener;
    private String currentCity;

    public interface OnCitySelectedListener {
        void onCitySelected(String city);
    }

    public ChangeCityDialog(Context context) {
        this.context = context;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentCity(String city) {
        this.currentCity = city;
    }

    public void show() {
        String[] cities = context.getResources().getStringArray(R.array.cities);
        new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setSingleChoiceItems(cities, Arrays.asList(cities).indexOf(currentCity), (dialog, which) -> {
                    dialog.dismiss();
                    // which is the tapped row's index in cities, so cities[which] is the chosen
                    // city.
                    listener.onCitySelected(cities[which]);
                })
                .show();
    }
}
