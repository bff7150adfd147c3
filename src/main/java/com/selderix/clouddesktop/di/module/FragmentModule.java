package com.selderix.clouddesktop.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.selderix.clouddesktop.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity that holds the fragment being injected.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getActivity() is null until the fragment is attached, so inject only after attachment.
     */
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
