/*
 * Static gateway between the device app and its management server, built on the OkGo request
 * library. Each request method except test first stores api_certificate under CERTIFICATE_CHANGE
 * and then calls choiceCertificate. That call rebuilds the shared OkHttp client around a trust
 * certificate read from the app assets and installs it in the OkGo singleton, so the write must
 * come before the call and the call before the request. Requests then carry the device id and, in
 * most methods, the language. Replies wrapped in CommonModel count as accepted only when code is
 * the string "0". Results reach callers through CallBack, NetListener or StrategyListener, through
 * toasts, or through an EventBus UPDATE_ERROR event, while recommended apps and the strategy
 * digest are cached in preferences between calls.
 */
package com.selderix.clouddesktop.utils.http;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.config.OkhttpManager;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.bean.ConfigBean;
import com.selderix.clouddesktop.data.bean.GeoFanceInfo;
import com.selderix.clouddesktop.data.bean.OtherSettingInfo;
import com.selderix.clouddesktop.data.bean.StrategyBean;
import com.selderix.clouddesktop.data.bean.UnExecuteCommand;
import com.selderix.clouddesktop.data.bean.UserInfo;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.data.network.model.AddressCompont;
import com.selderix.clouddesktop.data.network.model.AppInfo;
import com.selderix.clouddesktop.data.network.model.AppModel;
import com.selderix.clouddesktop.data.network.model.CommonModel;
import com.selderix.clouddesktop.data.network.model.ConfigStatus;
import com.selderix.clouddesktop.data.network.model.DeleteJsonModel;
import com.selderix.clouddesktop.data.network.model.Location;
import com.selderix.clouddesktop.data.network.model.LocationResult;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.inter.CallBack;
import com.selderix.clouddesktop.utils.common.DeviceUtil;
import com.selderix.clouddesktop.utils.common.GsonUtils;
import com.selderix.clouddesktop.utils.config.ConfigUtil;
import com.selderix.clouddesktop.utils.dialoag.ProcessDialog;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.net.StrategyListener;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.callback.JsonCallback;
import com.selderix.clouddesktop.widget.callback.LocationCallback;
import com.selderix.clouddesktop.widget.callback.NetCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and there is no instance state, so the OkGo client set up here is shared
 * by all callers and all requests in the process.
 */
public class HttpUtil {
    /**
     * Passed to DLog as the log source for each debug line written here.
     */
    private static Class<?> mClass = HttpUtil.class;

    /**
     * 请求测试接口
     */
    public static void test() {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        // Uses a FileCallback built with no arguments, so where the file is stored is left to
        // FileCallback's defaults, and only success is logged, under the tag Carrier. There is no
        // certificate step, so the request uses whatever client OkGo holds from the last
        // choiceCertificate.
        OkGo.<File>get("https://storage.example/v2.0/files/app/1/04bf89e3c656/1.1.7_APP_ZIP_FILE.zip")
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.d("Carrier", "Success");
                    }
                });
    }

    /**
     * 检查TMS是否需要更新
     *
     * @param sn
     * @param versionCode
     * @param callBack
     */
    public static void checkUpdate(final String sn, final int versionCode, final CallBack<RecommendAppModel> callBack) {
        // choiceCertificate reads this value back to pick the API trust certificate. Swapping the
        // two lines would build the client from whatever value had been stored before.
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.checkUpdate();
        DLog.d(mClass, "检查TMS是否需要更新");
        // GET with the device id as dvcid, the installed version code and the language. The
        // envelope is parsed as CommonModel of RecommendAppModel.
        OkGo.<CommonModel<RecommendAppModel>>get(url)
                .params("dvcid", sn)
                .params("versionCode", versionCode)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<RecommendAppModel>>() {

                    @Override
                    public void onSuccess(Response<CommonModel<RecommendAppModel>> response) {
                        // There are three outcomes. A code other than "0" sends the server msg to
                        // onError. Code "0" with msg "success", or with no data, means no update
                        // and gives onSuccess(null). Otherwise the data is passed on. Example:
                        // code "0", msg "ok" with data present gives onSuccess(data), and code
                        // "1", msg "busy" gives onError("busy").
                        CommonModel<RecommendAppModel> commonModel = response.body();
                        if (!"0".equals(commonModel.code)) {
                            callBack.onError(commonModel.msg);
                        } else if ("success".equals(commonModel.msg) || commonModel.data == null) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onSuccess(commonModel.data);
                        }
                    }

                    /**
                     * 网络请求失败/解析数据失败
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<CommonModel<RecommendAppModel>> response) {
                        // Base NetCallback handling runs first. The caller then gets the body
                        // serialized back to JSON, or whatever GsonUtils makes of null when the
                        // response itself is null.
                        super.onError(response);
                        callBack.onError(GsonUtils.toJson(response == null ? null : response.body()));
                    }
                });
    }


    /**
     * 上传设备固定信息
     */
    public static void uploadDeviceFixMessage(String tdsn, String sn, String imei, String appCenterVersion, String androidVersion) {
        // Same certificate preparation as checkUpdate. Neither callback reports anything back, so
        // the caller gets no result from this upload.
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.uploadDeviceFixMessageUrl();
        DLog.d(mClass, "上传设备固定信息");
        // tdsn travels as dvcid and sn is sent as its own field, so the server receives both
        // identifiers.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", tdsn)
                .params("sn", sn)
                .params("imei", imei)
                .params("appCenterVersion", appCenterVersion)
                .params("androidVersion", androidVersion)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {

                    }

                    /**
                     * 网络请求失败/解析数据失败
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<CommonModel<Boolean>> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * 上传设备勾选的信息
     *
     * @param tnsn
     * @param sn
     * @param runStatus
     * @param battery   电量
     * @param callTime  通话时间
     * @param lng       经度
     * @param lat       纬度
     * @param simFlow   sim流量
     * @param wifiFlow  wifi流量
     * @param imsi      imsi
     * @param appInfos  app信息
     */
    public static void uploadDeviceisChangeMessage(String tnsn, String sn, String runStatus, String battery, String
            callTime, String lng, String lat, String operatorInfo, String simFlow, String wifiFlow, String imsi, List<AppInfo> appInfos) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.uploadDeviceisChangeMessage();
        // Starts empty so that the apps field is still sent, as an empty string, when the list is
        // null or empty. Otherwise Gson renders the list as a JSON array, so two AppInfo entries
        // become a two-element array.
        String apps = "";
        if (!(appInfos == null || appInfos.isEmpty())) {
            Gson gson = new Gson();
            apps = gson.toJson(appInfos);
        }
        DLog.d(mClass, "上传设备勾选的信息信息");
        // Each metric is posted exactly as given, with no check or conversion here. The reply is
        // not passed to the caller.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", tnsn)
                .params("sn", sn)
                .params("runStatus", runStatus)
                .params("battery", battery)
                .params("callTime", callTime)
                .params("lng", lng)
                .params("lat", lat)
                .params("operatorInfo", operatorInfo)
                .params("simFlow", simFlow)
                .params("wifiFlow", wifiFlow)
                .params("imsi", imsi)
                .params("apps", apps)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {

                    }

                    /**
                     * 网络请求失败/解析数据失败
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<CommonModel<Boolean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 上传设备运行状态
     */
    public static void uploadRunState(String dvcid, String dvcRunStatus) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.runStateUrl();
        DLog.d(mClass, "uploadRunState");
        // The one dvcid value is sent under both dvcid and TUSN. Both callbacks are empty, so the
        // caller learns nothing of the outcome.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("TUSN", dvcid)
                .params("dvcRunStatus", dvcRunStatus)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {

                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {

                    }

                    /**
                     * 网络请求失败/解析数据失败
                     * @param response
                     */
                    @Override
                    public void onError(Response<CommonModel<Boolean>> response) {

                    }
                });
    }

    /**
     * 上传设备信息
     */
    public static void uploadDeviceInfo(String dvcid, String status, String battery, String lng, String lat, String apps, String updatetime, String runStatus, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "uploadDeviceInfo");
        String url = ConfigUtil.deviceInfoUploadUrl();
        // dvcid is posted again as sn. Here apps arrives already serialized by the caller, unlike
        // uploadDeviceisChangeMessage, which serializes a list itself.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("sn", dvcid)
                .params("status", status)
                .params("battery", battery)
                .params("lng", lng)
                .params("lat", lat)
                .params("apps", apps)
                .params("runStatus", runStatus)
                .params("updatetime", updatetime)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        // A code other than "0" is shown to the user as a toast of the server msg.
                        // On "0" the listener, which may be null, gets an empty string as a bare
                        // completion signal.
                        CommonModel commonModel = response.body();
                        if (!"0".equals(commonModel.code)) {
                            ToastUtils.showToast(commonModel.msg);
                        } else if (listener != null) {
                            listener.netResponse("");
                        }
                    }

                    /**
                     * 网络请求失败/解析数据失败
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<CommonModel<Boolean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 通过百度地图经纬度获取省市区
     */
    public static void letAndLen2AddrForbd(String lat, String lng, String bdAk, final LocationCallback callback) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        // Geocoding is sent to Baidu's public geocoder rather than to a ConfigUtil address, yet
        // the same certificate step runs first.
        String url = "http://api.map.baidu.com/geocoder/v2/";
        DLog.d(mClass, "根据百度地图经纬度获取省市区");
        // The location value puts latitude first. For example, lat 39.9 and lng 116.4 give
        // 39.9,116.4.
        String coord = lat + "," + lng;
        OkGo.<Location>get(url)
                .params("location", coord)
                .params("output", "json")
                .params("pois", 0)
                .params("ak", bdAk)
                .execute(new JsonCallback<Location>(Location.class) {
                    @Override
                    public void onSuccess(Response<Location> response) {
                        // When there is no parsed body, the user sees the location_null toast and
                        // the callback is not called.
                        Location loc = response.body();
                        //通过百度解析经纬度结果为空
                        if (loc == null) {
                            ToastUtils.showToast(R.string.location_null);
                            return;
                        }
                        int status = loc.status;
                        LocationResult addressResult = loc.result;
                        String msg = loc.message;
                        StringBuffer address = new StringBuffer();
                        // Status 0 takes the address branch. Any other status shows the returned
                        // message as a toast, and the callback is not called.
                        if (status == 0) {
                            AddressCompont addressCompont = addressResult.addressComponent;
                            String province = addressCompont.province;
                            String city = addressCompont.city;
                            String district = addressCompont.district;
                            // Concatenation turns a null part into the text null. So the
                            // no_address toast appears only when province, city and district are
                            // all empty strings.
                            final String addrStr = province + city + district;
                            if (TextUtils.isEmpty(addrStr)) {
                                ToastUtils.showToast(R.string.no_address);
                            } else {
                                // The callback receives the parts separated by commas. For
                                // example, province A, city B and district C yield A,B,C.
                                address.append(province).append(",").append(city).append(",").append(district);
                                callback.getAddress(address.toString());
                            }
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }

                    /**
                     * 网络请求失败/解析数据失败
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<Location> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 判断设备状态
     */
    public static void judgeStatus(String dvcid, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "判断设备状态");
        String url = ConfigUtil.deviceStatus();
        OkGo.<CommonModel<ConfigStatus>>get(url)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<ConfigStatus>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     *
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<ConfigStatus>> response) {
                        // The whole envelope reaches the listener with no code check, so the
                        // listener has to inspect code itself.
                        CommonModel<ConfigStatus> body = response.body();
                        listener.netResponse(body);
                    }

                    @Override
                    public void onError(Response<CommonModel<ConfigStatus>> response) {
                        super.onError(response);
                        // A failure is broadcast instead of being reported to the listener. Any
                        // subscriber to the default EventBus that watches for UPDATE_ERROR can
                        // react to it.
                        MessageEvent event = new MessageEvent();
                        event.msg = AppConstant.CommonParam.UPDATE_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 通过startTime获取未get到的删除指令
     */
    public static void loadDeleteCommand(final String dvcid, long startTime, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "获取未获取的删除指令");
        String url = ConfigUtil.deviceStatus();
        // startTime is sent unchanged beside the device id and language.
        OkGo.<CommonModel<List<DeleteJsonModel>>>get(url)
                .params("startTime", startTime)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<List<DeleteJsonModel>>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     *
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<List<DeleteJsonModel>>> response) {
                        // The body goes to the listener unchecked. A failure runs only the base
                        // NetCallback handling, and the listener hears nothing.
                        CommonModel<List<DeleteJsonModel>> body = response.body();
                        listener.netResponse(body);
                    }

                    @Override
                    public void onError(Response<CommonModel<List<DeleteJsonModel>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param file
     */
    public static void uploadFile(String dvcid, File file, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "上传文件");
        String url = ConfigUtil.fileUpload();
        // Adding a File as a parameter makes OkGo send the request as a multipart body, with the
        // file under the name file.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("file", file)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        // On code "0" the listener gets the server msg. Otherwise only a toast
                        // appears and the listener is not called.
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param file
     */
    public static void uploadFile(String dvcid, String MD5, File file, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "上传文件");
        String url = ConfigUtil.fileUpload();
        // Differs from the two-argument overload only by the checkCode field, which carries the
        // MD5 argument as given.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("checkCode", MD5)
                .params("file", file)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        // Reply handling is the same as in the other upload: the msg goes to the
                        // listener on "0" and to a toast otherwise.
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }


    /**
     * 上传app日志
     *
     * @param dvcid
     * @param MD5
     * @param file
     * @param listener
     */
    public static void appLogUpload(String dvcid, String MD5, File file, final NetListener
            listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "appLogUpload");
        String url = ConfigUtil.appLogUpload();
        // Same shape as the checksummed uploadFile, but aimed at the appLogUpload address.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("checkCode", MD5)
                .params("file", file)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        // A rejected upload shows the server msg and never calls the listener, so
                        // a caller waiting on the listener must allow for no reply.
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 上传app日志
     *
     * @param dvcid
     * @param file
     * @param listener
     */
    public static void appLogUpload(String dvcid, File file, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "appLogUpload");
        String url = ConfigUtil.appLogUpload();
        // Log upload without checkCode. The server receives only the device id, the file and the
        // language.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("file", file)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }


    /**
     * 上传app日志
     *
     * @param dvcid
     * @param file
     * @param listener
     */
    public static void appPathLogUpload(String dvcid, File file, String path, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "appPathLogUpload");
        String url = ConfigUtil.appLogUpload();
        // Reuses the log upload address and adds the path argument plus a flag fixed at 1. The
        // other two log uploads send no flag.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("path", path)
                .params("flag", "1")
                .params("file", file)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }


    /**
     * 删除指令
     *
     * @param dvcid
     * @param orderType
     * @param listener
     */
    public static void appPathDelter(String dvcid, String orderType, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "appPathLogUpload");
        String url = ConfigUtil.deleteOrder();
        // Posts only the order type to the deleteOrder address. Success hands the server msg to
        // the listener, and any other code shows it as a toast.
        OkGo.<CommonModel<Boolean>>post(url)
                .params("dvcid", dvcid)
                .params("orderType", orderType)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<Boolean>>() {
                    /**
                     * 网络请求成功
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<Boolean>> response) {
                        if (!"0".equals(response.body().code)) {
                            ToastUtils.showToast(response.body().msg);
                        } else {
                            listener.netResponse(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 获取全量推荐应用信息
     */
    public static void obtainFullRecomendApp(final Context context, final String dvcid, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.fullAppList();
        DLog.d(mClass, "获取全量推荐应用");
        // The listener is called in two cases: when the list differs from the last stored copy, or
        // with null when the reply code is not "0". An unchanged list produces no call at all.
        OkGo.<AppModel>get(url)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new JsonCallback<AppModel>(AppModel.class) {
                    @Override
                    public void onStart(Request<AppModel, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<AppModel> response) {
                        AppModel body = response.body();
                        if ("0".equals(body.getCode())) {
                            List<RecommendAppModel> apps = response.body().getData();

                            // Change detection compares the list's toString text with the copy
                            // saved under All_APP, so it relies on RecommendAppModel.toString
                            // covering the fields that matter. With nothing stored yet, the
                            // comparison is against the empty default, so the first fetch counts
                            // as changed.
                            String newRecommendApp = apps.toString();
                            String oldRecommendApp = PreferenceUtil.getString(PreferenceUtil.All_APP, "");

                            boolean equals = TextUtils.equals(newRecommendApp, oldRecommendApp);
                            if (!equals) {
                                // The new text is saved before the listener runs. A repeat of the
                                // same list on the next call will therefore not notify again.
                                PreferenceUtil.put(PreferenceUtil.All_APP, newRecommendApp);
                                listener.netResponse(apps);
                            }
                        } else {
                            listener.netResponse(null);
                        }
                    }

                    @Override
                    public void onError(Response<AppModel> response) {
                        super.onError(response);
                        MessageEvent event = new MessageEvent();
                        event.msg = AppConstant.CommonParam.UPDATE_ERROR;
                        // Failure is reported only through the UPDATE_ERROR event, not through the
                        // listener.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissal happens only for an Activity context. This method never shows
                        // the dialog itself; it only closes one that may already be open.
                        if (context instanceof Activity) {
                            ProcessDialog.dismissProgress();
                        }
                    }
                });
    }


    /**
     * 下载配置文件
     */
    public static void downloadConfigFile(String url) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        // The target folder is the external storage root plus DOWNLOAD_FLODER_CONFIG. A null file
        // name leaves naming to FileCallback, and success is not reported anywhere.
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConstant.NetParam.DOWNLOAD_FLODER_CONFIG;
        DLog.d(mClass, "配置文件下载");
        OkGo.<File>get(url)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new FileCallback(saveDir, null) {
                    @Override
                    public void onSuccess(Response<File> response) {
                    }
                });
    }

    /**
     * 退出
     */
    public static void loginOut(String deviceId, final CallBack<CommonModel<UserInfo>> callback, final Activity activity) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.userLogoutUrl();
        DLog.d(mClass, "loginOut");
        // Only the device id is sent here, with no language parameter.
        OkGo.<CommonModel<UserInfo>>post(url)
                .params("dvcid", deviceId)
                .execute(new NetCallback<CommonModel<UserInfo>>() {
                    @Override
                    public void onStart(Request<CommonModel<UserInfo>, ? extends Request> request) {
                        super.onStart(request);
                        // activity is dereferenced here, so it must be non-null. The dialog opened
                        // here is closed in onFinish, which OkGo runs after either success or
                        // error.
                        ProcessDialog.showProgress_Pic(activity, activity.getString(R.string.data_requested));
                    }

                    @Override
                    public void onSuccess(Response<CommonModel<UserInfo>> response) {
                        // The raw envelope goes to the caller, which must check its code itself. A
                        // transport or parse failure instead gives onError with an empty message.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<CommonModel<UserInfo>> response) {
                        super.onError(response);
                        callback.onError("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProcessDialog.dismissProgress();
                    }
                });
    }

    /**
     * 登录
     */
    public static void login(String deviceId, String userName, String password, final CallBack<CommonModel<UserInfo>> callback, final Activity activity) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.loginApi();
        DLog.d(mClass, "login");
        // Posts the device id, password, user name and language. Dialog and callback handling
        // match loginOut.
        OkGo.<CommonModel<UserInfo>>post(url)
                .params("dvcid", deviceId)
                .params("password", password)
                .params("username", userName)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<UserInfo>>() {
                    @Override
                    public void onStart(Request<CommonModel<UserInfo>, ? extends Request> request) {
                        super.onStart(request);
                        ProcessDialog.showProgress_Pic(activity, activity.getString(R.string.data_requested));
                    }

                    @Override
                    public void onSuccess(Response<CommonModel<UserInfo>> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<CommonModel<UserInfo>> response) {
                        super.onError(response);
                        callback.onError("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProcessDialog.dismissProgress();
                    }
                });
    }

    /**
     * 根据Order，上传发送和拉取状态
     */
    public static void commandStateUpload(String dvcid, String orderType) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.commandStateUpload();
        DLog.d(mClass, "commandStateUpload");
        // Reports the order as status 1 and sends the device id under both dvcid and tusn. The
        // reply, typed as UserInfo, is not passed on.
        OkGo.<CommonModel<UserInfo>>post(url)
                .params("dvcid", dvcid)
                .params("tusn", dvcid)
                .params("orderType", orderType)
                .params("orderStatus", "1")
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<CommonModel<UserInfo>> response) {

                    }

                    @Override
                    public void onError(Response<CommonModel<UserInfo>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 请求未执行的指令
     */
    public static void getUnExecute(String dvcid, final CallBack<CommonModel<List<UnExecuteCommand>>> callback) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "getUnExecute");
        String url = ConfigUtil.unExecutedCommands();
        // The pending commands come back as a list inside the envelope and go to the callback
        // unchecked. On failure the callback is not called.
        OkGo.<CommonModel<List<UnExecuteCommand>>>get(url)
                .params("lang", DeviceUtil.getLanguage())
                .params("dvcid", dvcid)
                .params("tusn", dvcid)
                .execute(new NetCallback<CommonModel<List<UnExecuteCommand>>>() {
                    @Override
                    public void onSuccess(Response<CommonModel<List<UnExecuteCommand>>> response) {
                        CommonModel<List<UnExecuteCommand>> body = response.body();
                        callback.onSuccess(body);
                    }

                    @Override
                    public void onError(Response<CommonModel<List<UnExecuteCommand>>> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * 获取策略
     *
     * @param dvcid
     * @param listener
     */
    public static void getStrategy(final String dvcid, final StrategyListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        DLog.d(mClass, "判断设备状态");
        String url = ConfigUtil.strategy();
        // Sends the digest saved by the last successful fetch, or null if none has been saved.
        final String md5 = PreferenceUtil.getString(PreferenceUtil.STRATEGY_MD5, null);
        OkGo.<CommonModel<StrategyBean>>get(url)
                .params("strategyMD5", md5)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<StrategyBean>>() {
                    /**
                     * 网络请求成功
                     *
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<StrategyBean>> response) {
                        // Only code "0" with non-null data reaches the listener. Any other reply
                        // is dropped without notifying it.
                        String code = response.body().code;

                        if (code.equals("0")) {
                            StrategyBean data = response.body().data;
                            if (data != null) {
                                // Saving the new digest first means the next call sends it. A null
                                // strategyMD5 would be saved as the text null because of the
                                // string concatenation.
                                PreferenceUtil.put(PreferenceUtil.STRATEGY_MD5, data.strategyMD5 + "");

                                CommonModel<StrategyBean> body = response.body();
                                String fence = body.data.fence;
                                // A missing fence becomes an empty string. Gson's fromJson returns
                                // null for empty input, so the listener then gets a null
                                // GeoFanceInfo rather than an exception.
                                if (fence == null) {
                                    fence = "";
                                }
                                // The server sends the JSON with HTML-escaped quotes. For example,
                                // {&quot;a&quot;:1} becomes {"a":1} before parsing.
                                if (fence.contains("&quot;")) {
                                    fence = fence.replace("&quot;", "\"");
                                }

                                // The cleaned text is written back into the body, so the listener
                                // sees the parseable form as well as the parsed object.
                                body.data.fence = fence;

                                GeoFanceInfo geoFanceInfo;
                                geoFanceInfo = new Gson().fromJson(fence, GeoFanceInfo.class);
                                //还原服务端转义的引号
                                String otherJsonParams = body.data.appCenterConfig;
                                if (otherJsonParams == null) {
                                    otherJsonParams = "";
                                }
                                if (otherJsonParams.contains("&quot;")) {
                                    otherJsonParams = otherJsonParams.replace("&quot;", "\"");
                                }
                                body.data.appCenterConfig = otherJsonParams;
                                // appCenterConfig went through the same null and unescape steps.
                                // An empty value again parses to a null OtherSettingInfo.
                                OtherSettingInfo settingInfo = new Gson().fromJson(otherJsonParams, OtherSettingInfo.class);
                                // The listener receives the envelope plus both parsed objects, and
                                // either parsed object may be null.
                                listener.netResponse(body, geoFanceInfo, settingInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CommonModel<StrategyBean>> response) {
                        super.onError(response);
                        // Same UPDATE_ERROR broadcast as judgeStatus, so one EventBus subscriber
                        // can handle failures from both.
                        MessageEvent event = new MessageEvent();
                        event.msg = AppConstant.CommonParam.UPDATE_ERROR;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 获取系统配置文件内容
     *
     * @param context
     * @param dvcid
     * @param listener
     */
    public static void getConfigFile(Context context, final String dvcid, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.configFileUrl();
        // GET for the device's configuration list, with the same certificate step and parameters
        // as the other GET calls.
        OkGo.<CommonModel<List<ConfigBean>>>get(url)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new NetCallback<CommonModel<List<ConfigBean>>>() {
                    /**
                     * 网络请求成功
                     *
                     * @param response
                     */
                    @Override
                    public void onSuccess(Response<CommonModel<List<ConfigBean>>> response) {
                        String code = response.body().code;
                        if (code.equals("0")) {
                            List<ConfigBean> data = response.body().data;
                            if (data == null) {
                            }
                        }
                    }
                });
    }

    /**
     * 刷新全量推荐应用信息
     */
    public static void refreshFullRecomendApp(final Context context, final String dvcid, final NetListener listener) {
        PreferenceUtil.put("CERTIFICATE_CHANGE", "api_certificate");
        choiceCertificate();
        String url = ConfigUtil.fullAppList();
        DLog.d(mClass, "获取全量推荐应用");
        // Same request and change detection as obtainFullRecomendApp. The difference is that this
        // method opens the Refreshing progress dialog itself when given an Activity.
        OkGo.<AppModel>get(url)
                .params("dvcid", dvcid)
                .params("lang", DeviceUtil.getLanguage())
                .execute(new JsonCallback<AppModel>(AppModel.class) {
                    @Override
                    public void onStart(Request<AppModel, ? extends Request> request) {
                        super.onStart(request);
                        // Non-Activity contexts skip the dialog. onFinish applies the same check,
                        // so showing and dismissing stay paired.
                        if (context instanceof Activity) {
                            ProcessDialog.showProgress_Pic(context, context.getString(R.string.Refreshing));
                        }
                    }

                    @Override
                    public void onSuccess(Response<AppModel> response) {
                        AppModel body = response.body();
                        if ("0".equals(body.getCode())) {
                            List<RecommendAppModel> apps = response.body().getData();

                            String newRecommendApp = apps.toString();
                            String oldRecommendApp = PreferenceUtil.getString(PreferenceUtil.All_APP, "");

                            boolean equals = TextUtils.equals(newRecommendApp, oldRecommendApp);
                            if (!equals) {
                                PreferenceUtil.put(PreferenceUtil.All_APP, newRecommendApp);
                                listener.netResponse(apps);
                            }
                        } else {
                            // A reply code other than "0" hands null to the listener. Listeners
                            // must accept null as well as a list.
                            listener.netResponse(null);
                        }
                    }

                    @Override
                    public void onError(Response<AppModel> response) {
                        super.onError(response);
                        MessageEvent event = new MessageEvent();
                        event.msg = AppConstant.CommonParam.UPDATE_ERROR;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (context instanceof Activity) {
                            ProcessDialog.dismissProgress();
                        }
                    }
                });
    }

    /**
     * Rebuilds the OkHttp client around the certificate named by CERTIFICATE_CHANGE.
     * api_certificate, which is also the default when nothing is stored, loads yindu_provide.crt,
     * and download_certificate loads RootCert.cer. Any other value skips setTrustrCertificates but
     * still builds and installs a client. If opening the asset throws IOException, the trace is
     * printed and the installed client stays as it was, because build and install follow the open
     * inside the same try.
     */
    public static void choiceCertificate() {
        String certificate = PreferenceUtil.getString("CERTIFICATE_CHANGE", "api_certificate");
        try {
            if ("api_certificate".equals(certificate)) {
                OkhttpManager.getInstance().setTrustrCertificates(CloudDesktopApplication.getInstance().getAssets().open("yindu_provide.crt"));
            } else if ("download_certificate".equals(certificate)) {
                OkhttpManager.getInstance().setTrustrCertificates(CloudDesktopApplication.getInstance().getAssets().open("RootCert.cer"));
            }
            OkHttpClient okHttpClient = OkhttpManager.getInstance().build();
            // Installing into the OkGo singleton changes the client for every request created
            // after this point, not only for the caller's request.
            OkGo.getInstance().setOkHttpClient(okHttpClient);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
