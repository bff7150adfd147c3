/*
 * Bubble-style popup menu whose entries open other screens or system settings and then close the
 * popup. onCreateBubbleView inflates the layout and binds its views through ButterKnife.
 * setUiBeforShow then wires the login icon and the expandable list, so it depends on that binding
 * having run first. The login icon picks its target from the is_login preference, the list's child
 * rows launch intents by index, and three fixed views route to clickPopupEvent. Each of these
 * click paths ends with dismiss().
 */
package com.selderix.clouddesktop.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.about.AboutAppActivity;
import com.selderix.clouddesktop.ui.docker.DockerActivity;
import com.selderix.clouddesktop.ui.home.view.LoginActivity;
import com.selderix.clouddesktop.ui.home.view.UserDetailActivity;
import com.selderix.clouddesktop.ui.maintenance.InputPasswordActivity;
import com.selderix.clouddesktop.ui.skin.ThemeSkinActivity;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.widget.adapter.MyExpandableListViewAdapter;

public class CustomPop extends BaseBubblePopup<CustomPop> {

    private MyExpandableListViewAdapter adapter;

    @BindView(R.id.expandable_listview)
    ExpandableListView expandableListView;
    @BindView(R.id.pop_login_iv)
    ImageView mLoginIv;
    private boolean mIsLogin;
    private String mUserName;

    /**
     * Sets a fixed bubble background color and passes margins to the base popup before any view
     * exists.
     */
    public CustomPop(Context context) {
        super(context);
        bubbleColor(Color.parseColor("#f9f9f9"));
        margin(8, 4);
    }

    @Override
    public View onCreateBubbleView() {
        // Inflated without a parent. Binding here fills expandableListView and mLoginIv and
        // attaches the three click handlers, and setUiBeforShow needs all of these before it
        // touches those fields.
        View inflate = View.inflate(mContext, R.layout.popup_custom, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        // Passing null removes the default expand/collapse indicator drawn beside each group.
        expandableListView.setGroupIndicator(null);

        mUserName= PreferenceUtil.getString("user_name","");
        // Read once each time the UI is prepared, and the listener below uses this snapshot. A
        // login that happens while the popup is open is not seen until setUiBeforShow runs again.
        final boolean isLogin = PreferenceUtil.getBoolean("is_login",false);
        mLoginIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin){
                    ToActivity.toActivity(mContext, LoginActivity.class);
                }else {
                    ToActivity.toActivity(mContext, UserDetailActivity.class);
                }
                dismiss();
            }
        });

       expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
           @Override
           public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
               // Only childPosition is checked, so the same row index in any group opens the same
               // target. For example, the third child of every group starts the explicit
               // network-setting component. Indexes above 4 open nothing but still dismiss.
               if (childPosition==0) {
                   Intent intentW = new Intent(Settings.ACTION_WIFI_SETTINGS);
                   mContext.startActivity(intentW);
               } else if (childPosition==1) {
                   Intent intentF = new Intent();
                   intentF.setClass(mContext, DockerActivity.class);
                   mContext.startActivity(intentF);
               } else if (childPosition==2) {
                   Intent intentL = new Intent();
                   // startActivity throws ActivityNotFoundException if no component with this
                   // package and class is installed.
                   intentL.setClassName("com.qualcomm.qti.networksetting","com.qualcomm.qti.networksetting.NetworkSetting");
                   mContext.startActivity(intentL);
               } else  if (childPosition==3) {
                   Intent intentDevice = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                   mContext.startActivity(intentDevice);
               }else if (childPosition==4){
                   Intent intentDial = new Intent(Intent.ACTION_DIAL);
                   // Only this intent adds FLAG_ACTIVITY_NEW_TASK, which lets the dialer start
                   // even when mContext is not an Activity context.
                   intentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   mContext.startActivity(intentDial);
               }
               dismiss();
               // Returning false tells the ExpandableListView that the click was not consumed.
               return false;
           }
       });
        // Each call builds a new adapter and replaces the previous one on the list.
        adapter = new MyExpandableListViewAdapter(mContext);
        expandableListView.setAdapter(adapter);

    }

    /**
     * The click listeners come from CustomPop_ViewBinding, not from this class. An id that matches
     * no case falls to default and only dismisses the popup.
     */
    @OnClick({R.id.maintenance_manager, R.id.ui_skin, R.id.about_app})
     void clickPopupEvent(View v) {
        switch (v.getId()) {
            case R.id.maintenance_manager:
                ToActivity.toActivity(mContext, InputPasswordActivity.class);
                break;
            case R.id.ui_skin:
                ToActivity.toActivity(mContext, ThemeSkinActivity.class);
                break;
            case R.id.about_app:
                ToActivity.toActivity(mContext, AboutAppActivity.class);
                break;
            default:
                break;
        }
        dismiss();
    }


}
