/*
 * Asks the platform about running processes, tasks, installed packages and screen height. The
 * lookups answer null or false when what they search for is absent. hasNavigationBar answers true
 * only when no activity is given.
 */
package com.kyleduo.pin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.kyleduo.pin.PApplication;

import java.lang.reflect.Method;
import java.util.List;

public class SystemUtil {

    /**
     * Scans the running app processes in order for the pid; returns null when the list is null or
     * no process has that pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Treats the app as on top when the first running task's top activity belongs to this package;
     * any exception, such as a null top activity, gives false.
     */
    public static boolean isAppOnTop() {
        try {
            PApplication application = PApplication.getInstance();
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName componentName = tasks.get(0).topActivity;
                if (componentName.getPackageName().equals(application.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which leaves info null,
     * so the result is false.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageInfo info = null;
        try {
            info = PApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * 检查当前手机是否有底部导航栏，activity为空时返回true
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar = true;
        if (activity != null) {
            // A real display height larger than the app's display height counts as a navigation
            // bar: real 1920 against 1794 gives true, and equal heights give false.
            Display d = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();

            int realHeight = 0;

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

            int displayHeight = displayMetrics.heightPixels;
            // Below API 17 there is no getRealMetrics, so getRawHeight is called by reflection; if
            // that fails, realHeight stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//新版本的android 系统有效
                d.getRealMetrics(realDisplayMetrics);
                realHeight = realDisplayMetrics.heightPixels;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { //低版本的 android 系统反射获得属性
                try {
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    realHeight = (Integer) mGetRawH.invoke(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A real height of zero means it could not be read, and the answer is then false.
            hasNavigationBar = realHeight != 0 && realHeight > displayHeight;
        }
        return hasNavigationBar;
    }
}
