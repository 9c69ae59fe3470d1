/*
 * Launches the routing screen with a launcher intent and checks that it starts the home screen. It
 * then builds home from that same started intent, prints the text the home window shows and saves
 * a PNG of it. The main looper is idled after each setup so that work posted during startup runs
 * before the asserts read the result.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.RoutingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does, follows it to the screen it opens and shows that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherEndsOnHomeWithItsViewsBound() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, launch).setup().get();
        // Idling runs whatever the routing screen posted to the main thread, so a start made from
        // a posted task is already recorded when getNextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(routing).getNextStartedActivity();
        assertNotNull("RoutingActivity opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.binding);
        assertNotNull(home.gridApps.getAdapter());

        View root = home.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        System.out.println("Screen " + home.getClass().getSimpleName() + " shows:" + shown);
        // The window can measure zero before layout, and createBitmap rejects a zero width or
        // height, so Math.max keeps both sides at least 1.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target directory must
        // already exist there or the FileOutputStream constructor throws and fails the test.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that appends the text of each non-empty TextView on its own indented line.
     * A view that is not VISIBLE returns before the descent, so its whole subtree is skipped even
     * when its children are visible.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
