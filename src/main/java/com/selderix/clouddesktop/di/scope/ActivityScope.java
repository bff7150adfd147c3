package com.selderix.clouddesktop.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * @描述: 使用场景之一如果某些东西的生命周期跟Activity一样则可以使用，
 * 能确保创建的对象处于Activity的生命周期内。
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
