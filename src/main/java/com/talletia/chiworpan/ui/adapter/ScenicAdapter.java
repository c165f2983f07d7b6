/*
 * Binds scenic spots into the grid cells of item_scenic: poster through Glide, title, and a VIP
 * label shown only for VIP spots. Tapping a cell hands that spot to the listener given at
 * construction. The item list and its change notifications come from ItemListAdapter.
 */
package com.talletia.chiworpan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.duoxuejiaoyu.earth.R;
import com.talletia.net.CacheUtils;
import com.talletia.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * Scenic spots with their poster, title and VIP mark. setItems/addItems and setData/addData are
 * the same list under the names its callers use.
 */
public class ScenicAdapter extends ItemListAdapter<ScenicSpotVO, ScenicAdapter.ViewHolder> {
    /**
     * Called with the tapped spot; it must not be null, since each click calls it.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ScenicSpotVO spot);
    }

    public ScenicAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items and redraws the whole list.
     */
    public void setItems(List<ScenicSpotVO> spots) {
        setData(spots);
    }

    /**
     * Appends and notifies only the inserted range.
     */
    public void addItems(List<ScenicSpotVO> spots) {
        addData(spots);
    }

    /**
     * Returns the adapter's own list, not a copy; changing it bypasses the notifications above.
     */
    public List<ScenicSpotVO> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScenicSpotVO spot = items.get(position);
        holder.tvTitle.setText(spot.getTitle());
        holder.tvVip.setVisibility(spot.isVip() ? View.VISIBLE : View.GONE);
        // The poster URL is the configured mapvr_image_url_prefix joined with the spot's poster
        // path, for example prefix "img/" and poster "a.jpg" give "img/a.jpg".
        Glide.with(holder.ivPoster).load(CacheUtils.getConfig("mapvr_image_url_prefix", "") + spot.getPoster()).into(holder.ivPoster);
        // Set again on every bind so a recycled cell reports the spot it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(spot));
    }

    /**
     * Finds the three views once per inflated cell so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final TextView tvTitle;
        final TextView tvVip;

        ViewHolder(View view) {
            super(view);
            ivPoster = view.findViewById(R.id.ivPoster);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvVip = view.findViewById(R.id.tvVip);
        }
    }
}
