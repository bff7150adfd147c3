/*
 * Shows one app as a list item with its name and logo and reacts to touch: a click opens the app's
 * package, and a long press hands the holder to the shared ItemDragHelper to start a drag.
 * ButterKnife fills logo and tvName in the constructor, and bindData then stores the model and
 * context that onClick needs.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.helper.ItemDragHelper;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.widget.transform.GlideRoundTransform;

public class CommonFunctionHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.iv_tag)
    ImageView logo;
    @BindView(R.id.common_function_name)
    TextView tvName;
    /**
     * Set by bindData each time the holder is rebound, so it always refers to the item currently
     * shown.
     */
    RecommendAppModel model;

    private Context mContext;
    private ItemDragHelper dragHelper;

    public CommonFunctionHolder(View itemView, ItemDragHelper dragHelper) {
        super(itemView);
        this.dragHelper = dragHelper;
        // Fills logo and tvName from itemView; bindData relies on them being set.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bindData(Context context, RecommendAppModel item) {
        model = item;
        mContext = context;
        tvName.setText(item.getAppName());
        // Shows the bundled app_logo while the image loads and when the load fails, and rounds the
        // image through GlideRoundTransform.
        Glide.with(context)
                .load(item.getAppLogo())
                .error(R.drawable.app_logo)
                .placeholder(R.drawable.app_logo)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .into(logo);
    }


    @Override
    public void onClick(View view) {
        // A click before bindData has run finds model and mContext null; any exception from
        // opening the app is caught and printed, so it does not crash the list.
        try {
            AppUtils.openApp(mContext, model.getAppPackage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        dragHelper.startDrag(this);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
