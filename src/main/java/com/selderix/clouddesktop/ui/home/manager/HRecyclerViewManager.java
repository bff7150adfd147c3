/*
 * Builds a footer item that holds a nested RecyclerView of common apps. All setup happens once in
 * onCreateViewHolder: the inner list is prepared through RecyclerViewHelper.initRecyclerViewH,
 * gets its own BaseItemAdapter with CommonFunctionManager registered for RecommendAppModel, and
 * receives the app list given to the constructor. Every inner item shares the one ItemDragHelper
 * passed in here.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;
import com.evvazo.multiitem.helper.ItemDragHelper;
import com.evvazo.multiitem.item.UniqueItemManager;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.utils.helper.RecyclerViewHelper;

import java.util.List;

public class HRecyclerViewManager extends BaseViewHolderManager<UniqueItemManager> {

    /**
     * Kept as passed to the constructor and read only when a holder is created.
     */
    private List<RecommendAppModel> mCommonAppList;
    private Activity mAct;
    private ItemDragHelper dragHelper;

    public HRecyclerViewManager(Activity activity, ItemDragHelper dragHelper,
                                List<RecommendAppModel> commonAppList) {
        mAct = activity;
        this.dragHelper = dragHelper;
        mCommonAppList = commonAppList;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        super.onCreateViewHolder(holder);
        RecyclerView recyclerView = getView(holder.itemView, R.id.item_group_recycler);
        RecyclerViewHelper.initRecyclerViewH(mAct, recyclerView);
        BaseItemAdapter adapter = new BaseItemAdapter();
        CommonFunctionManager commonFunctionManager = new CommonFunctionManager(mAct, dragHelper);
        adapter.register(RecommendAppModel.class, commonFunctionManager);
        recyclerView.setAdapter(adapter);

        // A null or empty list skips setDataItems, so the inner adapter starts with no data.
        if (null != mCommonAppList && !mCommonAppList.isEmpty()) {
            adapter.setDataItems(mCommonAppList);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, UniqueItemManager uniqueItemManager) {

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_footer;
    }
}
