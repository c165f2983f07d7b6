/*
 * Lists found places in the platform's two-line list item, name on the first line and address on
 * the second, and reports a tapped place to the listener passed in. Items are replaced or appended
 * through ItemListAdapter.
 */
package com.talletia.chiworpan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.chiworpan.bean.PoiBean;

/**
 * Found places, each with its name over its address.
 */
public class SearchAdapter extends ItemListAdapter<PoiBean, SearchAdapter.ViewHolder> {
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(PoiBean poi);
    }

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 is the platform's two-line layout, whose lines have the ids text1 and
        // text2.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiBean poi = items.get(position);
        holder.name.setText(poi.getName());
        holder.address.setText(poi.getAddress());
        // Rebound on each bind so a recycled row reports the place it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(poi));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            address = view.findViewById(android.R.id.text2);
        }
    }
}
