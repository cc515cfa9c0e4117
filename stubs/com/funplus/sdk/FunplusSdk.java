/*
 * Stand-in for the Funplus SDK (no registry serves it). It installs without a server and records
 * each event that the app reports in the Android log under the tag FunplusSdk.
 */
package com.funplus.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class FunplusSdk {

    private static final String TAG = "FunplusSdk";
    private static boolean installed = false;

    public interface OnInstallSdkListener {
        void onSuccess();

        void onError(FunplusError error);
    }

    public enum FunplusLanguage {
        English
    }

    /** Answers on the main thread after the call returns, as an install over the network would. */
    public static void install(Activity activity, final String appId, final String appKey,
                               final Map<String, String> config, final OnInstallSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    listener.onError(new FunplusError("App id and app key are required"));
                    return;
                }
                installed = true;
                log("install", appId, config);
                listener.onSuccess();
            }
        });
    }

    public static boolean isSdkInstalled() {
        return installed;
    }

    public static void setGameLanguage(FunplusLanguage language) {
        log("setGameLanguage", language);
    }

    public static void logNewUser(String uid) {
        log("logNewUser", uid);
    }

    public static void logUserLogin(String uid) {
        log("logUserLogin", uid);
    }

    public static void logUserInfoUpdate(Map<String, String> info) {
        log("logUserInfoUpdate", info);
    }

    public static void startGameServer() {
        log("startGameServer");
    }

    public static void endGameServer() {
        log("endGameServer");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode);
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    private static void log(String event, Object... args) {
        Log.i(TAG, args.length == 0 ? event : event + " " + Arrays.toString(args));
    }
}
