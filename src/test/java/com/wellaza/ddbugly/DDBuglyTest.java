/*
 * Checks that DDBugly.init passes the app id and channel through to CrashReport. The app version
 * read back is "1.0". The test runs with a plain Application so that no earlier setup has already
 * fixed these values in the JVM.
 */
package com.wellaza.ddbugly;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A plain Application, so that this init is Bugly's first in the JVM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DDBuglyTest {

    @Test
    public void initPassesAppIdVersionAndChannel() {
        DDBugly.init(RuntimeEnvironment.getApplication(), "bugly-app-1", "store", false);
        assertEquals("bugly-app-1", CrashReport.getAppID());
        assertEquals("1.0", CrashReport.getAppVer());
        assertEquals("store", CrashReport.getAppChannel());
    }
}
