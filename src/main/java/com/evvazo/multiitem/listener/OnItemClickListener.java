// Part of the small multi-type RecyclerView adapter used by the home screen: row click callback.
package com.evvazo.multiitem.listener;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;

/**
 * Gets the clicked row's holder; read the entry through getItem or getItemData.
 */
public abstract class OnItemClickListener {

    public abstract void onItemClick(BaseViewHolder baseViewHolder);
}
