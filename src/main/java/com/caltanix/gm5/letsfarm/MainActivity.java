/*
 * Cordova host activity for the game. On creation it registers itself with the shared helper,
 * starts the Funplus SDK install and loads the launch page. Each lifecycle callback runs the
 * superclass first, then forwards to the helper. The back key is intercepted to ask for
 * confirmation before the process ends.
 */
package com.caltanix.gm5.letsfarm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查启动方式，从前台启动还是后台启动
        Bundle extras = getIntent().getExtras();
        // When launched with this extra set to true, the task is sent behind other apps but setup
        // below still runs.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        // Must come before initFunplusSdk, since the install uses the activity stored here.
        LetsfarmPluginHelper.getInstance().setActivity(this);
        LetsfarmPluginHelper.getInstance().initFunplusSdk();

        // launchUrl is CordovaActivity's configured start page.
        loadUrl(launchUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        LetsfarmPluginHelper.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        LetsfarmPluginHelper.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        LetsfarmPluginHelper.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        LetsfarmPluginHelper.getInstance().onPause();
   
    }

    @Override
    protected void onResume()  {
        super.onResume();

        LetsfarmPluginHelper.getInstance().onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LetsfarmPluginHelper.getInstance().onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default handling, which would finish the activity,
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitConfirm("Confirm To Exit", "Ok", "Cancel");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showQuitConfirm(String message, String yesStr, final String noStr) {
        AlertDialog alertConfirm = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(yesStr, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process at once rather than finishing the activity.
                        System.exit(0);
                    }
                }).setNegativeButton(noStr, new DialogInterface.OnClickListener() {

                    // The empty listener still gets a Cancel button; the dialog dismisses itself
                    // on click.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertConfirm.show();
    }
}
