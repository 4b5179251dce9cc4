package net.sollavan.zhitong.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;

/**
 * The application object and app-wide actions: version, sign-out, exit, cache cleaning.
 */
public final class AppUtils {

    private static Application sApp;

    /** The activity last resumed; kept by BaseApplication. */
    public static WeakReference<Activity> mTopWeakActivity;
    /** The living activities, oldest first: BaseApplication's list. */
    public static final List<Activity> linkedList = BaseApplication.linkActivityList;

    private AppUtils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp != null ? sApp : BaseApplication.getInstance();
    }

    public static String getAppVersionName() {
        try {
            Application app = getApp();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Drops both sign-in tokens (job seeker and company), so the next start asks to sign in.
     */
    public static void cleanUserToken() {
        SPUtils.getInstance().remove(SPUtils.SpConstant.SP_KEY_TOKEN_PER);
        SPUtils.getInstance().remove(SPUtils.SpConstant.SP_KEY_TOKEN_COM);
    }

    /** True while one of the app's screens is started. */
    public static boolean isAppForeground() {
        BaseApplication app = BaseApplication.getInstance();
        return app != null && app.isForeground();
    }

    /** Closes every screen of the app. */
    public static void exitApp() {
        ActivityUtil.finishAllActivities();
    }

    /** Empties the app's cache folders. */
    public static void cleanAppData() {
        Application app = getApp();
        deleteChildren(app.getCacheDir());
        deleteChildren(app.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    public static void showViews(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /** True when the app with this package name is installed (position.PlanComRouteActivity hands navigation to it). */
    public static boolean checkApkExist(android.content.Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
