package com.selderix.clouddesktop.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.selderix.clouddesktop.R;

/**
 * BaseActivity whose layout holds a Toolbar with id toolbar; it becomes the action bar, with a
 * back arrow that closes the screen when canBack() is true.
 */
public abstract class ToolbarActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void onViewCreated() {
        // The layout must contain a Toolbar with id toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (canBack()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // super is called last, so the action bar exists before injection and initEventAndData,
        // and setToolBarTitle can be used there.
        super.onViewCreated();
    }

    /**
     * Subclasses return true to get the back arrow.
     */
    public boolean canBack() {
        return false;
    }

    public void setToolBarTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }
}
