package com.selderix.clouddesktop.di.module;

import android.app.Activity;

import com.selderix.clouddesktop.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import org.greenrobot.eventbus.EventBus;

/**
 * Provides the activity being injected, and the default EventBus.
 */
@Module
public class ActivityModule {
    /**
     * Held for as long as the module is reachable, so a component built on it keeps the activity
     * alive.
     */
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }

    /**
     * Unscoped; EventBus.getDefault() returns the same process-wide bus on every call.
     */
    @Provides
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
