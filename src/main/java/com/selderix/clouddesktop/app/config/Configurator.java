/*
 * Holds one process-wide configuration map and a fluent chain of setup steps for toasts, logging,
 * crash handling, a log file, networking and skins. Each with-method performs its setup
 * immediately and returns the same singleton, so the calls can be chained. configure() comes last
 * because it sets the CONFIG_READY flag. getConfiguration checks that flag and throws until
 * configure() has run, then reads a value by enum name from the shared map.
 */
package com.selderix.clouddesktop.app.config;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okserver.OkDownload;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.utils.date.DateUtil;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.crash.CrashHandler;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.apache.log4j.Level;

import skin.support.SkinCompatManager;

public class Configurator {
    /**
     * Static, so every reference to the configuration shares this one map. Its keys are enum names
     * such as CONFIG_READY.
     */
    private static final HashMap<String, Object> SELDERIX_CONFIGS = new HashMap<>();

    private Configurator() {
        // Runs once, when Holder is first loaded, so the ready flag starts false until configure()
        // is called.
        SELDERIX_CONFIGS.put(ConfigType.CONFIG_READY.name(), false);
    }

    //使用内部类的方式初始化对象，保证线程安全
    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Configurator.Holder.INSTANCE;
    }

    public final Configurator configure() {
        SELDERIX_CONFIGS.put(ConfigType.CONFIG_READY.name(), true);
        return this;
    }

    public final HashMap<String, Object> getSelderixConfigs() {
        return SELDERIX_CONFIGS;
    }

    public final Configurator withToast(Context context) {
        ToastUtils.init(context);
        return this;
    }

    public final Configurator withLog() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("selderix")   //（可选）每个日志的全局标记。 默认PRETTY_LOGGER
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        return this;
    }

    public final Configurator withCrashHandler(Context context) {
        CrashHandler.getInstance().init(context);
        return this;
    }

    public final Configurator withCreateLogFile(Context context) {
        // Any exception while configuring, for example when external storage cannot be written, is
        // ignored and the chain continues without a file log.
        try {
            final LogConfigurator logConfigurator = new LogConfigurator();
            // The log goes under CloudDesktop_Log in external storage, in a file named after
            // DateUtil.getYearYY() with a .txt suffix.
            logConfigurator.setFileName(Environment.getExternalStorageDirectory() + File.separator + "CloudDesktop_Log" + File.separator + DateUtil.getYearYY() + ".txt");
            logConfigurator.setRootLevel(Level.ALL);
            logConfigurator.setLevel("org.apache", Level.ALL);
            logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
            // 1024 * 1024 * 5 = 5,242,880 bytes per file before rolling over, with up to 100
            // backup files kept.
            logConfigurator.setMaxFileSize(1024 * 1024 * 5);
            logConfigurator.setMaxBackupSize(100);
            logConfigurator.setImmediateFlush(true);
            logConfigurator.configure();
        } catch (Exception e) {

        }
        return this;
    }

    public final Configurator withNetBaseUrlSave() {
        return this;
    }

    public final Configurator withSkinLoad(Application context) {
        SkinCompatManager.withoutActivity(context) // 基础控件换肤初始化
                .loadSkin();                                    // 开始加载皮肤（会启动异步线程扫描皮肤包）
        return this;
    }

    public final Configurator withNet(Application app) {
        // Uses the client built by OkhttpManager, which includes any certificates registered
        // before this call, such as the one CloudDesktopApplication sets up first.
        OkHttpClient okHttpClient = OkhttpManager.getInstance().build();
        // Requests bypass the cache, and each failed request is retried up to 3 times.
        OkGo.getInstance().init(app)
                .setOkHttpClient(okHttpClient)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3);
        // Downloads land in the external storage root followed by DOWNLOAD_FLODER, giving
        // <storage>/cdApk/.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory() + AppConstant.NetParam.DOWNLOAD_FLODER);

        return this;
    }

    private void checkConfiguration() {
        // The unboxing cast relies on the constructor having stored a Boolean under this key.
        final boolean isReady = (boolean) SELDERIX_CONFIGS.get(ConfigType.CONFIG_READY.name());
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T getConfiguration(Enum<ConfigType> key) {
        checkConfiguration();
        return (T) SELDERIX_CONFIGS.get(key.name());
    }
}
