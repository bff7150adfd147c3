package com.selderix.clouddesktop.screens;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.clouddesktop.BuildConfig;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.about.AboutAppActivity;
import com.selderix.clouddesktop.ui.docker.DockerActivity;
import com.selderix.clouddesktop.ui.skin.ThemeSkinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Jobs 16-18: theme skin, about and docker screens. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHost.device();
    }

    private static int selectedMark(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.skin_selected).getVisibility();
    }

    @Test
    public void pickedSkinIsLoadedAndKept() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(ThemeSkinActivity.class).setup().get()
                .findViewById(R.id.skin_list);
        assertEquals(View.VISIBLE, selectedMark(list, 0));
        list.performItemClick(null, 1, 1);
        assertEquals(AppConstant.ColorParam.YELLOW, SkinCompatManager.getInstance().getCurSkinName());
        assertEquals(app.getResources().getColor(R.color.home_progress_yellow),
                SkinCompatResources.getInstance().getColor(R.color.home_progress));

        list = (ListView) Robolectric.buildActivity(ThemeSkinActivity.class).setup().get().findViewById(R.id.skin_list);
        assertEquals(View.VISIBLE, selectedMark(list, 1));
        assertEquals(View.INVISIBLE, selectedMark(list, 0));
        list.performItemClick(null, 0, 0);
        assertEquals("", SkinCompatManager.getInstance().getCurSkinName());
        assertEquals(app.getResources().getColor(R.color.home_progress),
                SkinCompatResources.getInstance().getColor(R.color.home_progress));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertNotNull(TestHost.find(screen.getWindow().getDecorView(), app.getString(R.string.app_name)));
        assertEquals(app.getString(R.string.version) + BuildConfig.VERSION_NAME,
                ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void dockerShowsOtgStateAndKeepsOnlyWrittenChanges() {
        DockerActivity screen = Robolectric.buildActivity(DockerActivity.class).setup().get();
        CheckBox otg = (CheckBox) screen.findViewById(R.id.cb_st);
        // this host has no OTG switch file: off, and a change that cannot be written is not kept
        assertFalse(otg.isChecked());
        otg.setChecked(true);
        assertFalse(app.getSharedPreferences("dock", Context.MODE_PRIVATE).contains("enabled"));
    }
}
