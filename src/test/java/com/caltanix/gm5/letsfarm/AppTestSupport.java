/*
 * Shared helpers for the app tests. They launch the activity, read the events the SDK stub writes
 * to the log, reach the WebView through the helper's plugin, and record what the plugin sends
 * back. webView() only works after a launch, because the helper gets its plugin in
 * pluginInitialize.
 */
package com.caltanix.gm5.letsfarm;

import android.content.Intent;
import android.webkit.WebView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

final class AppTestSupport {

    /** Launches MainActivity through create, start and resume; the SDK's install answers on the way. */
    static ActivityController<MainActivity> launch(Intent intent) {
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // it returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** What the app told the Funplus SDK, in order. */
    static List<String> sdkLog() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FunplusSdk")) {
            // Only the message is kept, so tests compare plain event strings such as "onStart".
            events.add(item.msg);
        }
        return events;
    }

    /** The WebView that Cordova made for the page. */
    static WebView webView() {
        // The cast holds only while Cordova uses a WebView-based engine.
        return (WebView) LetsfarmPluginHelper.getInstance().plugin.webView.getView();
    }

    /** Records what the plugin last sent back to the page. */
    static class RecordingCallbackContext extends CallbackContext {
        PluginResult result;

        RecordingCallbackContext() {
            // With no webView, this context can't send anything itself. The override below catches
            // every result first.
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // Each result overwrites the last, so a test sees only the most recent answer.
            result = pluginResult;
        }
    }

    private AppTestSupport() {
    }
}
