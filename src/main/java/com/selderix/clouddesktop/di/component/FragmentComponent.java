/*
 * Fragment-scoped injector that depends on ApplicationComponent and takes its bindings from
 * FragmentModule. It exposes only the Activity.
 */
package com.selderix.clouddesktop.di.component;

import android.app.Activity;

import com.selderix.clouddesktop.di.module.FragmentModule;
import com.selderix.clouddesktop.di.scope.FragmentScope;

import dagger.Component;

/**
 * 基本的Fragment Component，提供Activity实例。
 */
@FragmentScope
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    Activity getActivity();

}
