/*
 * Settings screen with a back button and one checkbox that mirrors the DockManager enabled flag.
 * On setup it loads the current flag into the checkbox, and from then on each toggle writes the
 * new checked value back to DockManager.
 */
package com.selderix.clouddesktop.ui.docker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.manager.DockManager;
import com.selderix.clouddesktop.ui.base.SimpleActivity;

public class DockerActivity extends SimpleActivity {



    @BindView(R.id.back)
    ImageView back;
    DockManager dockManager;
    @BindView(R.id.cb_st)
    CheckBox checkBox;

    @Override
    protected int getLayout() {
        return R.layout.activity_docker;
    }

    @Override
    protected void initEventAndData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dockManager = new DockManager(this);
        boolean enabled = dockManager.isEnable();
        // Set before the listener is attached at the next step, so this initial value is not
        // written back through setEnabled.
        checkBox.setChecked(enabled);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches make the same call, so the checked value passes to DockManager
                // unchanged.
                if (isChecked) {
                    dockManager.setEnabled(isChecked);
                } else {
                    dockManager.setEnabled(isChecked);
                }
            }
        });
    }

}
