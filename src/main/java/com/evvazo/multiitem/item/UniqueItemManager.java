// Part of the small multi-type RecyclerView adapter used by the home screen: a single-row entry.
package com.evvazo.multiitem.item;

import com.evvazo.multiitem.adapter.holder.ViewHolderManager;

/**
 * An entry that stands for one row of its own kind (a header, a footer): it is its own data, so
 * its manager is bound with this object.
 */
public class UniqueItemManager extends ItemData {

    public UniqueItemManager(ViewHolderManager manager) {
        super(null, manager);
        // this cannot be passed to super(), so data is set right after it.
        data = this;
    }
}
