package com.selderix.clouddesktop.ui.about;

import android.view.View;
import android.widget.TextView;

import com.selderix.clouddesktop.BuildConfig;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.SimpleActivity;

/**
 * Shows the app's name and version.
 */
public class AboutAppActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_app;
    }

    /**
     * The version resource is joined to VERSION_NAME with nothing between them, so any separator
     * must be part of the string.
     */
    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version) + BuildConfig.VERSION_NAME);
        // Back only closes this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
