// Part of the small multi-type RecyclerView adapter used by the home screen: manager with a plain holder.
package com.evvazo.multiitem.adapter.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Manager whose rows use a plain BaseViewHolder inflated from getItemLayoutId().
 */
public abstract class BaseViewHolderManager<T> extends ViewHolderManager<T, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false));
        // Subclass setup runs after inflation, before the holder is returned or bound.
        onCreateViewHolder(holder);
        return holder;
    }

    /**
     * Called once for each new holder, to set up its views.
     */
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
    }
}
