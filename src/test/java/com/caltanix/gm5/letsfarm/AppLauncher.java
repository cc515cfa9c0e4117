/*
 * Launches MainActivity as the home screen would, and prints the URL the WebView loaded and
 * whether the task went to the background. It asserts nothing and is meant to be run by hand.
 */
package com.caltanix.gm5.letsfarm;

import static com.caltanix.gm5.letsfarm.AppTestSupport.webView;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches MainActivity as Android's launcher does (README: Start). */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Boolean.getBoolean reads a JVM system property and gives true only for "true", ignoring
        // case. For example, -DcdvStartInBackground=true adds the extra.
        if (Boolean.getBoolean("cdvStartInBackground")) {
            intent.putExtra("cdvStartInBackground", true);
        }
        MainActivity activity = AppTestSupport.launch(intent).get();
        System.out.println("Loaded: " + shadowOf(webView()).getLastLoadedUrl());
        System.out.println("Task moved to back: " + shadowOf(activity).isTaskMovedToBack());
    }
}
