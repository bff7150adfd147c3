package com.selderix.clouddesktop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.home.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start: does the host's part only. Robolectric creates the Application from the manifest;
 * TestHost starts the stand-in server and points the host and port settings at it; then this
 * starts the launcher activity, lets the main looper run, prints what the home screen shows and
 * saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The server comes up before the activity, so the activity's startup requests reach it.
        StandInServer server = TestHost.server();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main looper run so that replies to startup requests are on screen before it is
        // read.
        TestHost.run(4000);
        View root = home.getWindow().getDecorView();
        // Fixed 480x800 layout. The bitmap below uses the same numbers, so change both together.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder shown = new StringBuilder();
        collectText(root, shown);
        System.out.println("Home screen shows:" + shown);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This path is relative to the working directory. If target/ is missing, FileOutputStream
        // throws FileNotFoundException.
        File picture = new File("target/home.png");
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture saved to " + picture.getAbsolutePath());
        TestHost.stop(server);
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped along with all its children. Empty
     * texts are left out, and each other text goes on its own indented line.
     */
    private static void collectText(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
