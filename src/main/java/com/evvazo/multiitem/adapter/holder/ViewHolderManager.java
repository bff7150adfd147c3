// Part of the small multi-type RecyclerView adapter used by the home screen: creates and binds one row type.
package com.evvazo.multiitem.adapter.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one data type.
 *
 * @param <T> data type
 * @param <V> holder type
 */
public abstract class ViewHolderManager<T, V extends BaseViewHolder> {

    @NonNull
    public abstract V onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * data is the entry's data object, passed unchecked, so T must match the class registered for
     * this manager.
     */
    public abstract void onBindViewHolder(V holder, T data);

    protected abstract int getItemLayoutId();

    /**
     * Whether the adapter's item click listeners are set on the rows; false when the holder
     * handles its own clicks.
     */
    public boolean isClickable() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E getView(View parent, int id) {
        // Unchecked cast: a wrong E fails with ClassCastException at the caller's assignment; an
        // id not found gives null.
        return (E) parent.findViewById(id);
    }
}
