// Part of the small multi-type RecyclerView adapter used by the home screen: the adapter.
package com.evvazo.multiitem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.ViewHolderManager;
import com.evvazo.multiitem.item.ItemData;
import com.evvazo.multiitem.listener.OnItemClickListener;
import com.evvazo.multiitem.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for rows of several kinds: each data class is registered with the manager that creates
 * and binds its rows; ItemData entries (e.g. UniqueItemManager) bring their own manager.
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Keyed by the exact runtime class of a data object; a subclass of a registered class is not
     * found.
     */
    private final Map<Class<?>, ViewHolderManager> mManagers = new HashMap<>();
    /**
     * The index in this list is the view type; managers are added as first seen, so a type keeps
     * its number for the adapter's life.
     */
    private final List<ViewHolderManager> mViewTypes = new ArrayList<>();
    private final List<ItemData> mItems = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public void register(Class<?> dataClass, ViewHolderManager manager) {
        mManagers.put(dataClass, manager);
    }

    /**
     * Plain objects are wrapped with the manager registered for their exact class, so register
     * every class first; an unregistered class gets a null manager.
     */
    public void setDataItems(List<?> items) {
        mItems.clear();
        for (Object item : items) {
            mItems.add(item instanceof ItemData ? (ItemData) item
                    : new ItemData(item, mManagers.get(item.getClass())));
        }
        notifyDataSetChanged();
    }

    /**
     * The live list of entries; a caller that changes it notifies the adapter itself.
     */
    public List<ItemData> getDataItems() {
        return mItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        ViewHolderManager manager = mItems.get(position).getManager();
        // indexOf uses equals, so one manager instance shared by several classes gives a single
        // view type.
        int type = mViewTypes.indexOf(manager);
        if (type < 0) {
            mViewTypes.add(manager);
            type = mViewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, which added the manager before returning its
        // index.
        ViewHolderManager manager = mViewTypes.get(viewType);
        final BaseViewHolder holder = manager.onCreateViewHolder(parent);
        // Rows of a non-clickable manager get neither listener.
        if (manager.isClickable()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(holder);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when no listener is set, so the long press is not consumed.
                    return mLongClickListener != null && mLongClickListener.onLongClick(holder);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemData item = mItems.get(position);
        // Set before binding, so click callbacks on this holder read the entry now shown.
        holder.setItem(item);
        item.getManager().onBindViewHolder(holder, item.getData());
    }
}
