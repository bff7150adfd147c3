package com.selderix.clouddesktop.ui.base;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.selderix.clouddesktop.R;

/**
 * BaseActivity whose layout may hold a Toolbar with id toolbar; it becomes the action bar, with
 * a back arrow that closes the screen when canBack() is true.
 */
public abstract class ToolbarActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected Toolbar mToolbar;

    @Override
    protected void onViewCreated() {
        View view = findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            mToolbar = (Toolbar) view;
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && canBack()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
        super.onViewCreated();
    }

    public boolean canBack() {
        return false;
    }

    public void setToolBarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
