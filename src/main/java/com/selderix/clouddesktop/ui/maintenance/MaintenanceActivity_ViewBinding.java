package com.selderix.clouddesktop.ui.maintenance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class MaintenanceActivity_ViewBinding<T extends MaintenanceActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tvServiceSettingView;

  private View tvDeviceLockSettingView;

  private View tvRemoveDeviceLockSettingView;

  private View tvLoginOutView;

  public MaintenanceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_setting, "method 'clickEvent'");
    tvServiceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_device_lock_setting, "method 'clickEvent'");
    tvDeviceLockSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remove_device_lock_setting, "method 'clickEvent'");
    tvRemoveDeviceLockSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "method 'clickEvent'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;
    tvServiceSettingView.setOnClickListener(null);
    tvServiceSettingView = null;
    tvDeviceLockSettingView.setOnClickListener(null);
    tvDeviceLockSettingView = null;
    tvRemoveDeviceLockSettingView.setOnClickListener(null);
    tvRemoveDeviceLockSettingView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;

    this.target = null;
  }
}
