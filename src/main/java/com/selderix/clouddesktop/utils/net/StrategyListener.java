package com.selderix.clouddesktop.utils.net;

import com.selderix.clouddesktop.data.bean.GeoFanceInfo;
import com.selderix.clouddesktop.data.bean.OtherSettingInfo;
import com.selderix.clouddesktop.data.bean.StrategyBean;
import com.selderix.clouddesktop.data.network.model.CommonModel;

public interface StrategyListener {
    
    /**
     * Callback for a strategy response delivered together with the geofence info and other setting
     * info that accompany it.
     */
    void netResponse(CommonModel<StrategyBean> body, GeoFanceInfo geoFanceInfo, OtherSettingInfo otherSettingInfo);
}
