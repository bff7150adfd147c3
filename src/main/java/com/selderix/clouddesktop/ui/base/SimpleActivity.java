package com.selderix.clouddesktop.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selderix.clouddesktop.app.CloudDesktopApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of all screens: sets the layout, binds the views and registers the activity with the
 * application.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because ButterKnife.bind and onViewCreated look up views in it.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        CloudDesktopApplication.getInstance().addActivity(this);
        // Injection in BaseActivity happens in onViewCreated, so subclasses already have an
        // attached presenter inside initEventAndData.
        onViewCreated();
        initEventAndData();
    }

    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloudDesktopApplication.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
