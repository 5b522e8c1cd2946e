/*
 * Reads the app's own version from the package manager and decides when to start the update-check
 * service. It starts at most once a day by stored timestamp, or at once when forced. checkUpdate
 * only reads the timestamp, which moves forward only when saveLastCheckTime is called, so a check
 * that never records it is retried on every call.
 */
package com.kyleduo.pin.cache;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.service.CheckUpdateService;
import com.kyleduo.pin.util.PrefsUtil;

public class UpdateChecker {
    public static final String LAST_CHECK_UPDATE_TIME = "last_check_update_time";

    /**
     * Returns null if the package lookup fails, and each version getter turns that into a fallback
     * value.
     */
    private static PackageInfo getPackageInfo() {
        PackageManager pm = PApplication.getInstance().getPackageManager();
        String pkgName = PApplication.getInstance().getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null)
            return "";
        return packageInfo.versionName;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return 0;
        }
        return packageInfo.versionCode;
    }

    public static void checkUpdate(boolean force) {
        long lastCheckUpdate = PrefsUtil.getLong(LAST_CHECK_UPDATE_TIME);

        // Example: a last check 20 hours ago gives 72,000,000 ms, below DAY_IN_MILLIS
        // (86,400,000), so nothing starts unless force is true. A stored time of 0 always passes.
        if (System.currentTimeMillis() - lastCheckUpdate >= DateUtils.DAY_IN_MILLIS || force) {
            Intent intent = new Intent(PApplication.getInstance(), CheckUpdateService.class);
            intent.putExtra(IntentExtras.KEY_UPDATE_FORCE, force);
            PApplication.getInstance().startService(intent);
        }
    }

    public static void checkUpdateIfDue() {
        checkUpdate(false);
    }

    public static void saveLastCheckTime() {
        PrefsUtil.putLong(LAST_CHECK_UPDATE_TIME, System.currentTimeMillis());
    }
}
