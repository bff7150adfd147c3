package com.selderix.clouddesktop.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.manager.DataServer;
import com.selderix.clouddesktop.data.network.model.SettingModel;

import java.util.List;

/**
 * The settings group of the popup menu and its shortcuts (DataServer); the group's arrow turns
 * down while it is open.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final List<SettingModel> mGroups;
    /**
     * Holds one list per group, in the same order as mGroups; a missing list makes
     * getChildrenCount and getChild throw.
     */
    private final List<List<SettingModel>> mChildren;

    /**
     * The lists are taken from DataServer once, here.
     */
    public MyExpandableListViewAdapter(Context context) {
        mContext = context;
        mGroups = DataServer.getSettingModelGroup();
        mChildren = DataServer.getSettingModelItems();
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are positions. They stay stable only while the lists keep their order, and child ids
     * repeat across groups.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SettingModel model = mGroups.get(groupPosition);
        View view = bind(convertView, parent, R.layout.item_setting_group, model);
        ImageView arrow = (ImageView) view.findViewById(R.id.setting_arrow);
        arrow.setImageResource(model.arrowId);
        // A recycled view has its rotation set again on each bind, so 90 degrees only shows while
        // the group is open.
        arrow.setRotation(isExpanded ? 90 : 0);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return bind(convertView, parent, R.layout.item_setting_child, mChildren.get(groupPosition).get(childPosition));
    }

    /**
     * convertView is reused as it is, so both layouts need setting_icon and setting_name. model.id
     * is a drawable resource.
     */
    private View bind(View convertView, ViewGroup parent, int layoutId, SettingModel model) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ((ImageView) view.findViewById(R.id.setting_icon)).setImageResource(model.id);
        ((TextView) view.findViewById(R.id.setting_name)).setText(model.name);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
