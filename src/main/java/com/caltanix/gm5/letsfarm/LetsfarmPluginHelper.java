/*
 * Connects the game plugin, the hosting activity and the Funplus SDK through one shared, lazily
 * created instance. The activity registers itself with setActivity and then starts the SDK
 * install. init stores the plugin, and onFinishLogin receives a finished game login. Because
 * install completes asynchronously, a login that arrives first is kept in uid and isNewUser and
 * flagged. The install success callback then replays it. Activity lifecycle events are forwarded
 * to the SDK, and pause and resume also go to the plugin.
 */
package com.caltanix.gm5.letsfarm;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.funplus.sdk.FunplusError;
import com.funplus.sdk.FunplusSdk;

import custom.plugin.letsfarmPlugin.LetsfarmPlugin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LetsfarmPluginHelper {

    public static LetsfarmPluginHelper helper;
    private static final String GAME_APP_ID = "YOUR_GAME_APP_ID";
    private static final String GAME_APP_KEY = "YOUR_GAME_APP_KEY";
    /**
     * Logs are tagged with MainActivity's simple name, so this class's lines appear under that
     * tag.
     */
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    public LetsfarmPlugin plugin = null;
    public MainActivity activity = null;
    /**
     * Set true when a login arrives before the SDK is installed, so the install success callback
     * knows to report the stored login.
     */
    public boolean isWaitForInitSDK = false;
    private String uid = "";
    private boolean isNewUser = false;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static LetsfarmPluginHelper getInstance(){
        if(helper == null){
            helper = new LetsfarmPluginHelper();
        }
        return helper;
    }

    public void init(LetsfarmPlugin letsfarmPlugin){
        plugin = letsfarmPlugin;
    }

    public void setActivity(MainActivity activity){
        this.activity = activity;
    }

    public void adConfigCallBack() {
        plugin.adConfigCallBack("");
    }

    public void initFunplusSdk() {
        Map<String, String> config = new HashMap<>();
        config.put("config_version", "4.0");
        config.put("environment", "production");

        // activity must already be set through setActivity, because both install and the failure
        // toast use it.
        FunplusSdk.install(activity, GAME_APP_ID, GAME_APP_KEY, config, new FunplusSdk.OnInstallSdkListener(){
            @Override
            public void onSuccess() {
                Log.i(LOG_TAG, "Funplus SDK installed successfully.");

                String language = Locale.getDefault().toString();
                Log.i(LOG_TAG, "local get language = " + language);
                FunplusSdk.setGameLanguage(FunplusSdk.FunplusLanguage.English);
                // Replays a login that onFinishLogin stored while install was still pending.
                if (isWaitForInitSDK) {
                    doLogin(uid, isNewUser);
                }
            }

            @Override
            public void onError(FunplusError error) {
                Log.e(LOG_TAG, "Install Funplus SDK failed, error: " + error.getLocalizedErrorMsg());
                Toast.makeText(activity, "Install Funplus SDK failed, error: " + error.getLocalizedErrorMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void onFinishLogin(String uid, boolean isNewUser) {
        // The values are stored before the install check so the success callback can reuse them if
        // it has to wait.
        this.uid = uid;
        this.isNewUser = isNewUser;
        // If the SDK is ready, the login is reported at once; otherwise only the flag is set and
        // reporting waits for the install callback.
        if (FunplusSdk.isSdkInstalled()) {
            doLogin(uid, isNewUser);
        } else {
            isWaitForInitSDK = true;
        }
    }

    private void doLogin(String uid, boolean isNewUser) {
        // A new user is logged as new before the login event.
        if (isNewUser) {
            FunplusSdk.logNewUser(uid);
        }
        FunplusSdk.logUserLogin(uid);

        // Paired with endGameServer in onDestroy.
        FunplusSdk.startGameServer();

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", uid);
        FunplusSdk.logUserInfoUpdate(map);
    }

    /**
     * 对应 Activity onActivityResult 回调
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FunplusSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 对应 Activity onStart 回调
     */
    protected void onStart() {
        FunplusSdk.onStart(activity);
    }

    /**
     * 对应 Activity onStop 回调
     */
    protected void onStop() {
        FunplusSdk.onStop(activity);
    }

    /**
     * 对应 Activity onPause 回调
     */
    protected void onPause() {
        FunplusSdk.onPause(activity);

        //触发Letsfarm后台事件
        if(plugin != null) {
            plugin.onPause();
        }
    }

    /**
     * 对应 Activity onResume 回调
     */
    protected void onResume()  {
        FunplusSdk.onResume(activity);

        if(plugin != null) {
            plugin.onResume();
        }
    }

    /**
     * 对应 Activity onDestroy 回调
     */
    public void onDestroy() {
        // Ends the game server session begun in doLogin before the SDK releases the activity.
        FunplusSdk.endGameServer();
        FunplusSdk.onDestroy(activity);
    }
}
