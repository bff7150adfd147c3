// Part of the small multi-type RecyclerView adapter used by the home screen: one list entry.
package com.evvazo.multiitem.item;

import com.evvazo.multiitem.adapter.holder.ViewHolderManager;

/**
 * One entry of a BaseItemAdapter: the data object and the manager that creates and binds its row.
 */
public class ItemData {

    /**
     * Not final, so UniqueItemManager can point it at itself after super().
     */
    protected Object data;
    /**
     * null when the data class was never registered.
     */
    private final ViewHolderManager manager;

    public ItemData(Object data, ViewHolderManager manager) {
        this.data = data;
        this.manager = manager;
    }

    public Object getData() {
        return data;
    }

    public ViewHolderManager getManager() {
        return manager;
    }
}
