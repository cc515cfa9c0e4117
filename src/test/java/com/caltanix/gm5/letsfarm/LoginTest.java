/*
 * Tests that logins sent before the SDK has installed are held back, then passed on once the
 * install answers. A repeat login goes straight through. Only create() runs, so no start or resume
 * events mix into the log, and the install stays queued on the main looper until it is idled.
 */
package com.caltanix.gm5.letsfarm;

import static com.caltanix.gm5.letsfarm.AppTestSupport.sdkLog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Needs a JVM where the Funplus SDK is not installed yet, so it is a class of its own. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginReachesSdkAndWaitsForInstall() throws Exception {
        Robolectric.buildActivity(MainActivity.class, new Intent()).create();
        AppTestSupport.RecordingCallbackContext callback = new AppTestSupport.RecordingCallbackContext();
        // The page gets success at once, even though the SDK is not installed yet.
        LetsfarmPluginHelper.getInstance().plugin.execute("finishLogin", new JSONArray("[\"u1\", true]"), callback);
        assertEquals(PluginResult.Status.OK.ordinal(), callback.result.getStatus());
        // An empty log shows that nothing reached the SDK before the install answered.
        assertEquals(List.of(), sdkLog());

        // Running the posted install lets the held login reach the SDK, in the order checked
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // The true flag is why logNewUser comes before logUserLogin. The login also starts the
        // game server and sends a userId update.
        assertEquals(Arrays.asList("install [YOUR_GAME_APP_ID, {environment=production, config_version=4.0}]",
                "setGameLanguage [English]", "logNewUser [u1]", "logUserLogin [u1]", "startGameServer",
                "logUserInfoUpdate [{userId=u1}]"), sdkLog());

        ShadowLog.clear();
        LetsfarmPluginHelper.getInstance().plugin.execute("finishLogin", new JSONArray("[\"u2\", false]"), callback);
        // With the flag false there is no logNewUser, and with the SDK already installed there is
        // no second install.
        assertEquals(Arrays.asList("logUserLogin [u2]", "startGameServer", "logUserInfoUpdate [{userId=u2}]"), sdkLog());
    }
}
