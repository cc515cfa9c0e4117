/*
 * Static helper that starts Tencent Bugly crash reporting. The four-argument init builds a user
 * strategy from the package name, version name, channel and current process name. Reports are
 * uploaded only from the process named like the package, or from one whose name cannot be read.
 * The one-argument init starts Bugly with its defaults. getProcessName reads the process command
 * line from /proc.
 */
package com.wellaza.ddbugly;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 此类用来初始化 Bugly
 */
public class DDBugly {

    public static void init(Context context, String appId, String channel, boolean isDebug) {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        String packageName = context.getPackageName();
        strategy.setAppPackageName(packageName);
        // If the package lookup fails, version, channel and upload process stay unset, but
        // reporting still starts with the package name.
        try {
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            strategy.setAppVersion(version);

            strategy.setAppChannel(channel);

            int pid = android.os.Process.myPid();
            String processName = getProcessName(pid);
            // For example, a process named "com.x:push" with package "com.x" gives false, so that
            // process does not upload.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        CrashReport.initCrashReport(context, appId, isDebug, strategy);

        Log.e("DDBugly", "bugly init success");
    }

    public static void init(Context context) {
        CrashReport.initCrashReport(context);

        Log.e("DDBugly", "bugly init success");
    }

    /**
     * 设置上传用户Id
     */
    public static void reportUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline ends with NUL padding; trim removes it, since String.trim strips characters
            // up to space, including NUL.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 此方法用来禁止类实例化
     */
    private DDBugly() {
    }
}
