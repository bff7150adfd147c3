/*
 * Locks or unlocks the device when the geofence broadcast reports entering or leaving. This
 * happens only while fence status is on. The stored fence strategy's fencescope decides the
 * meaning: 1 is an allowed zone, where entering unlocks and leaving locks. Any other value is a
 * banned zone, where entering locks and leaving unlocks. Each change records geo_state, reports
 * the run state to the server and toggles the home key.
 */
package com.selderix.clouddesktop.utils.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.bean.GeoFanceInfo;
import com.selderix.clouddesktop.data.event.EnableScreenEvent;
import com.selderix.clouddesktop.utils.command.CommandUtil;
import com.selderix.clouddesktop.utils.common.AppUtils;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GeoFenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConfigUtil.getFenceStatus()) {
            // The strategy is read from preferences on every broadcast, so a new strategy applies
            // from the next event onward.
            String fenceJson = PreferenceUtil.getString(PreferenceUtil.GEO_FENCE_STRATEGY, "");
            GeoFanceInfo geoFanceInfo = GeoFanceInfo.forStrategyBean(fenceJson);
            int fencescope = geoFanceInfo.fencescope;
            //"0"封禁区,"1"允许区
            if (intent.getAction().equals(GeoFanceUtil.GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                //获取 event: 1 进入围栏, 2 离开围栏
                int status = bundle.getInt("event");
                bundle.getString("fenceId");
                if (status == 1) {
                    if (fencescope == 1) {
                        cancelForbbidn(context);
                    } else {
                        startForbbidn(context);
                    }
                } else if (status == 2) {
                    if (fencescope == 1) {
                        startForbbidn(context);
                    } else {
                        cancelForbbidn(context);
                    }
                }
            }
        }

    }

    /**
     * 解锁设备并解禁home返回键
     */
    private void cancelForbbidn(Context context) {
        // The state is reported first, then the home key is released, then EnableScreenEvent goes
        // out to EventBus subscribers.
        upDateState("0");
        AppUtils.switchHomeKey(context, false);
        EnableScreenEvent event = new EnableScreenEvent();   //解禁设备
        EventBus.getDefault().post(event);
    }

    /**
     * 禁用设备及home返回键
     */
    private void startForbbidn(Context context) {
        // Here the home key is locked before the state is reported. The user then sees a toast,
        // and CommandUtil.forbiddenDevice is called last.
        AppUtils.switchHomeKey(context, true);
        upDateState("1");
        Toast.makeText(context, R.string.enter_disable_aera, Toast.LENGTH_LONG).show();
        DLog.I(GeoFanceUtil.class, "禁用");
        CommandUtil.forbiddenDevice(context);
    }

    /**
     * 上报设备状态
     */
    private void upDateState(String state) {
        // Any value other than "0" is treated as banned. Only the banned branch writes
        // device_state and sends a payload. The allowed branch uploads an empty string.
        if (state.equals("0")) {//进入到允许区域,将状态设置为正常
            PreferenceUtil.put("geo_state", "0");
            HttpUtil.uploadRunState(AppUtils.getPdaId(), "");
        } else {//进入到封禁区域,将状态设置为异常
            PreferenceUtil.put("geo_state", "1");
            PreferenceUtil.put("device_state", "1");

            Map<String, String> params = new HashMap<>();
            params.put("type", "geo");
            params.put("name", "地理位置预警");
            params.put("level", "0");

            // The map becomes a JSON object with the keys type, name and level, and it is uploaded
            // as a string together with the device id.
            JSONObject jsonObject = new JSONObject(params);  //封装成json

            HttpUtil.uploadRunState(AppUtils.getPdaId(), jsonObject.toString());
        }
    }
}
