package com.selderix.clouddesktop.screens;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.clouddesktop.BuildConfig;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.about.AboutAppActivity;
import com.selderix.clouddesktop.ui.docker.DockerActivity;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.skin.ThemeSkinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import skin.support.SkinCompatManager;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Theme skin, about and docker screens. */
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

    /** The colour that the download button inside this layout fills its upper part with. */
    private static int buttonColor(Activity screen, int layoutId) {
        // The download button is the first child of the given layout.
        View button = ((ViewGroup) screen.findViewById(layoutId)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // Samples the horizontal centre one eighth of the way down. A 200x80 button is read at
        // pixel (100, 10).
        return bitmap.getPixel(button.getWidth() / 2, button.getHeight() / 8);
    }

    private Activity detail() {
        Intent intent = new Intent(app, DownloadDetailActivity.class).putExtra("str", "101");
        return Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedSkinIsLoadedKeptAndRecoloursTheDownloadButtons() throws Exception {
        // server() calls device() again, so singletons reset in setUp are cleared once more before
        // the screens start.
        StandInServer server = TestHost.server();
        try {
            final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The download status view appears only after the home screen has loaded from the
            // server.
            assertTrue(TestHost.waitFor(() -> home.findViewById(R.id.download_status) != null, 5000));
            // Lets the button finish its first draw before the pixels are read.
            TestHost.run(200);
            assertEquals(Color.parseColor("#008eec"), buttonColor(home, R.id.download_status));

            ListView list = (ListView) Robolectric.buildActivity(ThemeSkinActivity.class).setup().get()
                    .findViewById(R.id.skin_list);
            assertEquals(View.VISIBLE, selectedMark(list, 0));
            // Row 2 is the green skin, and a click applies it at once to screens already open.
            list.performItemClick(null, 2, 2);
            assertEquals(AppConstant.ColorParam.GREEN, SkinCompatManager.getInstance().getCurSkinName());
            int green = Color.parseColor("#43A047");
            assertEquals(green, buttonColor(home, R.id.download_status));
            // A home screen created after the pick must also come up green, so the skin is kept
            // and not only applied live.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestHost.waitFor(() -> again.findViewById(R.id.download_status) != null, 5000));
            TestHost.run(200);
            assertEquals(green, buttonColor(again, R.id.download_status));
            Activity detail = detail();
            assertEquals(green, buttonColor(detail, R.id.anim_btn));

            // A fresh skin screen must mark the kept pick, row 2, and no longer mark the default
            // row.
            list = (ListView) Robolectric.buildActivity(ThemeSkinActivity.class).setup().get().findViewById(R.id.skin_list);
            assertEquals(View.VISIBLE, selectedMark(list, 2));
            assertEquals(View.INVISIBLE, selectedMark(list, 0));
            // Row 0 goes back to the default skin. Open screens, including the detail screen,
            // recolour without being recreated.
            list.performItemClick(null, 0, 0);
            assertEquals("", SkinCompatManager.getInstance().getCurSkinName());
            assertEquals(Color.parseColor("#008eec"), buttonColor(home, R.id.download_status));
            assertEquals(Color.parseColor("#008eec"), buttonColor(detail, R.id.anim_btn));
        } finally {
            TestHost.stop(server);
        }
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
        // No "enabled" key may be written to "dock" when the switch file is missing.
        assertFalse(app.getSharedPreferences("dock", Context.MODE_PRIVATE).contains("enabled"));
    }
}
