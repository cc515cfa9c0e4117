/*
 * Application class for the process; its startup is inherited unchanged from DDBuglyApplication.
 */
package com.caltanix.gm5.letsfarm;

import com.wellaza.ddbugly.DDBuglyApplication;

public class LetsfarmApplication extends DDBuglyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
