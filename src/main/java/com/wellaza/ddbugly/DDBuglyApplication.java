/*
 * Application.onCreate runs before any activity is created, so DDBugly is set up before the app's
 * pages or plugins start.
 */
package com.wellaza.ddbugly;

import android.app.Application;

/**
 * 启动时初始化 Bugly
 */
public class DDBuglyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        DDBugly.init(this);
    }
}
