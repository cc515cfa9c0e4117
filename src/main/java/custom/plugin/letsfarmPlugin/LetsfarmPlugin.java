/*
 * Carries calls from the page's script into the LetsfarmPluginHelper singleton, and sends the
 * activity's pause and resume back to the page as document events. pluginInitialize hands this
 * plugin to the helper, which later calls adConfigCallBack on it. finishLogin is answered at once,
 * but getAdConfig keeps its context until the helper replies. An unknown action returns false, so
 * Cordova reports it to the page as an error.
 */
package custom.plugin.letsfarmPlugin;

import com.caltanix.gm5.letsfarm.LetsfarmPluginHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The page's way to the helper: cordova.exec(success, error, "LetsfarmPlugin", action, args).
 */
public class LetsfarmPlugin extends CordovaPlugin {

    /**
     * Only the latest getAdConfig request is kept: a second request replaces the first, and the
     * first never gets an answer. adConfigCallBack needs a getAdConfig call before it.
     */
    private CallbackContext adConfigCallbackContext;

    @Override
    protected void pluginInitialize() {
        LetsfarmPluginHelper.getInstance().init(this);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("finishLogin".equals(action)) {
            // A missing or mistyped argument throws JSONException out of execute before success is
            // sent.
            LetsfarmPluginHelper.getInstance().onFinishLogin(args.getString(0), args.getBoolean(1));
            callbackContext.success();
            return true;
        } else if ("getAdConfig".equals(action)) {
            // This must be stored before the helper is asked, because the adConfig test reads the
            // answer as soon as execute returns.
            adConfigCallbackContext = callbackContext;
            LetsfarmPluginHelper.getInstance().adConfigCallBack();
            return true;
        }
        return false;
    }

    public void adConfigCallBack(String config) {
        // success(String) sends an OK result. The page sees an empty config as "\"\"".
        adConfigCallbackContext.success(config);
    }

    public void onPause() {
        // The lifecycle test checks that an activity pause ends in this script.
        fireDocumentEvent("letsfarmpause");
    }

    public void onResume() {
        fireDocumentEvent("letsfarmresume");
    }

    private void fireDocumentEvent(String event) {
        // The event name is placed inside single quotes without escaping, so it must not contain a
        // quote. The null callback means the script's result is dropped.
        webView.getEngine().evaluateJavascript("cordova.fireDocumentEvent('" + event + "');", null);
    }
}
