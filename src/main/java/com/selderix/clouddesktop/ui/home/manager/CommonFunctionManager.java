/*
 * Creates and binds CommonFunctionHolder items for RecommendAppModel data inside a
 * BaseItemAdapter. Each holder is inflated from item_common_function and gets the same
 * ItemDragHelper, so a long press in any item drives that one helper. Binding forwards the stored
 * context and the item to bindData.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvazo.multiitem.adapter.holder.ViewHolderManager;
import com.evvazo.multiitem.helper.ItemDragHelper;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;

public class CommonFunctionManager extends ViewHolderManager<RecommendAppModel,
        CommonFunctionHolder> {

    private Context mContext;
    private ItemDragHelper dragHelper;

    public CommonFunctionManager(Context context, ItemDragHelper dragHelper) {
        mContext = context;
        this.dragHelper = dragHelper;
    }

    @NonNull
    @Override
    public CommonFunctionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false gives the item layout params from viewGroup
        // but leaves attaching it to the RecyclerView.
        View itemView = layoutInflater.inflate(getItemLayoutId(), viewGroup, false);
        return new CommonFunctionHolder(itemView, dragHelper);
    }

    @Override
    public void onBindViewHolder(CommonFunctionHolder holder, RecommendAppModel data) {
        holder.bindData(mContext, data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_common_function;
    }

    @Override
    public boolean isClickable() {
        // The holder sets its own click and long-click listeners in its constructor.
        return false;
    }
}
