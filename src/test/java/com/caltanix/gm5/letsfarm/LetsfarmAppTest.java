package com.caltanix.gm5.letsfarm;

import static com.caltanix.gm5.letsfarm.AppTestSupport.launch;
import static com.caltanix.gm5.letsfarm.AppTestSupport.sdkLog;
import static com.caltanix.gm5.letsfarm.AppTestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.funplus.sdk.FunplusSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.wellaza.ddbugly.DDBugly;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Tests the launched app end to end under Robolectric: Bugly setup from the application class, the
 * page loaded into the WebView, lifecycle events passed to the SDK stub and the page, the plugin's
 * answers, and the exit dialog. Each test builds its own activity. The SDK's installed flag is
 * static, so it stays set for later tests in the same class.
 */
@RunWith(RobolectricTestRunner.class)
public class LetsfarmAppTest {

    @Test
    public void appStartInitsBuglyWithManifestAppId() {
        // Robolectric builds the application class named in the manifest before the test, so Bugly
        // is already set up here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LetsfarmApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void reportUserIdSetsBuglyUserId() {
        DDBugly.reportUserId("farmer-7");
        assertEquals("farmer-7", CrashReport.getUserId());
    }

    @Test
    public void launchLoadsPageAndInstallsSdk() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        LetsfarmPluginHelper helper = LetsfarmPluginHelper.getInstance();
        assertSame(activity, helper.activity);
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView()).getLastLoadedUrl());
        // Only the first two events are checked. Later entries depend on when the install answer
        // runs on the main looper.
        assertEquals(Arrays.asList("onStart", "onResume"), sdkLog().subList(0, 2));
        // The install answered during setup, so the flag is already true here.
        assertTrue(FunplusSdk.isSdkInstalled());
    }

    @Test
    public void startInBackgroundOnlyWithExtra() {
        // A bare intent leaves the task in front. Only the extra moves it to the back.
        assertFalse(shadowOf(launch(new Intent()).get()).isTaskMovedToBack());
        Intent intent = new Intent().putExtra("cdvStartInBackground", true);
        assertTrue(shadowOf(launch(intent).get()).isTaskMovedToBack());
    }

    @Test
    public void adConfigAnswersPageWithEmptyConfig() throws Exception {
        launch(new Intent());
        AppTestSupport.RecordingCallbackContext callback = new AppTestSupport.RecordingCallbackContext();
        // Calls the plugin directly, with no page, so the recording context captures the answer.
        assertTrue(LetsfarmPluginHelper.getInstance().plugin.execute("getAdConfig", new JSONArray(), callback));
        // getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), callback.result.getStatus());
        assertEquals("\"\"", callback.result.getMessage());
        // Returning false lets Cordova report the unknown action to the page.
        assertFalse(LetsfarmPluginHelper.getInstance().plugin.execute("unknown", new JSONArray(), callback));
    }

    @Test
    public void lifecycleReachesSdkAndPageThenDestroyEndsGameServer() {
        ActivityController<MainActivity> controller = launch(new Intent());
        // Clears the launch events so that the list checked below begins with the result call.
        ShadowLog.clear();
        // RESULT_OK is -1, so the stub logs this call as [1, -1].
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause();
        assertEquals("cordova.fireDocumentEvent('letsfarmpause');", shadowOf(webView()).getLastEvaluatedJavascript());
        controller.resume();
        assertEquals("cordova.fireDocumentEvent('letsfarmresume');", shadowOf(webView()).getLastEvaluatedJavascript());
        controller.pause().stop().destroy();
        // endGameServer must come between onStop and onDestroy. The destroy path ends the game
        // server before it hands onDestroy to the SDK.
        assertEquals(Arrays.asList("onActivityResult [1, -1]", "onPause", "onResume", "onPause", "onStop",
                "endGameServer", "onDestroy"), sdkLog());
    }

    @Test
    public void backKeyAsksToExit() {
        MainActivity activity = launch(new Intent()).get();
        // True means the back key was consumed and a confirm dialog was shown instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm To Exit", shadowOf(dialog).getMessage());
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal that the button click posted, so isShowing below reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Other keys return false and show no dialog, so the latest dialog is still the back-key
        // one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
