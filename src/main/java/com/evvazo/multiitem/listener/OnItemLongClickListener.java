// Part of the small multi-type RecyclerView adapter used by the home screen: row long-click callback.
package com.evvazo.multiitem.listener;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;

public abstract class OnItemLongClickListener {

    /**
     * Called by the adapter; the long press is consumed.
     */
    public boolean onLongClick(BaseViewHolder baseViewHolder) {
        onItemLongClick(baseViewHolder);
        return true;
    }

    /**
     * Unless onLongClick is overridden, the press is always consumed, whatever this does.
     */
    protected abstract void onItemLongClick(BaseViewHolder baseViewHolder);
}
