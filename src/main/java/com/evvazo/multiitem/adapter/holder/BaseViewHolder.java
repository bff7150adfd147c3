// Part of the small multi-type RecyclerView adapter used by the home screen: the row holder.
package com.evvazo.multiitem.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvazo.multiitem.item.ItemData;

/**
 * Holder of one row; knows the entry it currently shows.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on every bind; null until the holder is first bound.
     */
    private ItemData mItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setItem(ItemData item) {
        mItem = item;
    }

    public ItemData getItem() {
        return mItem;
    }

    /**
     * The data object of the entry (e.g. the RecommendAppModel).
     */
    public Object getItemData() {
        // null before the first bind.
        return mItem == null ? null : mItem.getData();
    }
}
