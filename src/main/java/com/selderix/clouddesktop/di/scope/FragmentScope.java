/*
 * Runtime-retained scope annotation for FragmentComponent, making scoped bindings exist once per
 * component instance.
 */
package com.selderix.clouddesktop.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
