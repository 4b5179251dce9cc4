/*
 * Starts activities by explicit component, data Uri or extra intent flag, optionally for a result,
 * and finishes or counts activities held in application-level lists. Public overloads fill in
 * defaults and forward to private builders: the application context from AppUtils.getApp() when no
 * Activity is given, this app's package name when a Class is given, and null extras and options.
 * Each builder makes an ACTION_VIEW intent and adds FLAG_ACTIVITY_NEW_TASK for a non-Activity
 * context. On JELLY_BEAN and later, when the caller gives no options, it attaches a
 * slide-in-from-right animation bundle. getTopActivity and the finish methods read
 * BaseApplication.linkActivityList, AppUtils.linkedList and a weak top-activity reference, which
 * this class never fills.
 */
package net.sollavan.zhitong.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;

/**
 * Activity 帮助类
 *
 */
public class ActivityUtil {
    /**
     * Throwing here means even a reflective call cannot create an instance, so every member is
     * used statically.
     */
    private ActivityUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断Activity是否存在
     *
     * @param packageName 包名
     * @param className   activity全路径类名
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isActivityExists(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // True only when all three lookups find the component: PackageManager.resolveActivity,
        // Intent.resolveActivity and a non-empty queryIntentActivities result. Any single miss
        // gives false. Flag value 0 asks for no extra match filtering.
        return !(AppUtils.getApp().getPackageManager().resolveActivity(intent, 0) == null ||
                intent.resolveActivity(AppUtils.getApp().getPackageManager()) == null ||
                AppUtils.getApp().getPackageManager().queryIntentActivities(intent, 0).size() == 0);
    }

    /**
     * 跳转Activity
     *
     * @param clazz 目标Activity
     */
    public static void startActivity(Class clazz) {
        // The application context is not an Activity, so the builder adds FLAG_ACTIVITY_NEW_TASK
        // to the intent.
        Context context = AppUtils.getApp();
        startActivity(context, null, context.getPackageName(), clazz.getName(), null);
    }

    /**
     * 跳转Activity
     *
     * @param clazz 目标Activity
     */
    public static void startActivityNoAnimation(Class clazz) {
        // Despite the name, the builder still attaches a slide animation on JELLY_BEAN and later.
        // It differs from startActivity only in using push_out_left instead of push_out_left_slow
        // and in skipping the behavior log.
        Context context = AppUtils.getApp();
        startActivityNoAnimation(context, null, context.getPackageName(), clazz.getName(), null);
    }

    /**
     * 跳转Activity
     *
     * @param clazz   目标Activity
     * @param options 动画
     */
    public static void startActivity(Class clazz, Bundle options) {
        Context context = AppUtils.getApp();
        startActivity(context, null, context.getPackageName(), clazz.getName(), options);
    }

    /**
     * 跳转Activity
     *
     * @param activity 来源Activity
     * @param clazz    目标Activity
     */
    public static void startActivity(Activity activity, Class clazz) {
        startActivity(activity, null, activity.getPackageName(), clazz.getName(), null);
    }

    /**
     * 跳转Activity
     *
     * @param activity 来源Activity
     * @param clazz    目标Activity
     * @param options  动画
     */
    public static void startActivity(Activity activity, Class clazz, Bundle options) {
        startActivity(activity, null, activity.getPackageName(), clazz.getName(), options);
    }

    /**
     * 跳转Activity
     *
     * @param activity 来源Activity
     * @param clazz    目标Activity
     */
    public static void startActivity(Activity activity, Class clazz, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(activity, null, activity.getPackageName(), clazz.getName(), null);
        // overridePendingTransition must come right after the start call to apply to this
        // transition, so the two lines must stay in this order.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 跳转Activity
     *
     * @param extras getExtras
     * @param clazz  目标Activity
     */
    public static void startActivity(Bundle extras, Class clazz) {
        Context context = AppUtils.getApp();
        startActivity(context, extras, context.getPackageName(), clazz.getName(), null);
    }


    /**
     * animation true goes through the logging builder with the slow exit animation; false goes
     * through startActivityNoAnimation, which uses the faster push_out_left.
     */
    public static void startActivity(Bundle extras, Class clazz, boolean animation) {
        Context context = AppUtils.getApp();
        if (animation)
            startActivity(context, extras, context.getPackageName(), clazz.getName(), null);
        else
            startActivityNoAnimation(context, extras, context.getPackageName(), clazz.getName(), null);
    }

    /**
     * for result
     *
     * @param activity
     * @param extras
     * @param requestCode
     * @param clazz
     */
    public static void startActivityForResult(Activity activity, Bundle extras, int requestCode, Class clazz) {
        // A result is requested only when requestCode > 0. A requestCode of 0 or below starts the
        // activity normally, and no result comes back.
        startActivityForResult(activity, extras, activity.getPackageName(), clazz.getName(), null, requestCode);
    }

    /**
     * 跳转Activity
     *
     * @param extras  getExtras
     * @param clazz   目标Activity
     * @param options 动画
     */
    public static void startActivity(Bundle extras, Class clazz, Bundle options) {
        Context context = AppUtils.getApp();
        startActivity(context, extras, context.getPackageName(), clazz.getName(), options);
    }


    /**
     * 跳转Activity
     *
     * @param extras   getExtras
     * @param activity 来源Activity
     * @param clazz    目标Activity
     */
    public static void startActivity(Bundle extras, Activity activity, Class clazz) {
        // The (Bundle) casts make the null arguments match the private Context, Bundle, String,
        // String, Bundle overload.
        startActivity(activity, extras, activity.getPackageName(), clazz.getName(), (Bundle) null);
    }

    /**
     * 跳转Activity
     *
     * @param extras   getExtras
     * @param activity 来源Activity
     * @param clazz    目标Activity
     * @param options  动画
     */
    public static void startActivity(Bundle extras, Activity activity, Class clazz, Bundle options) {
        startActivity(activity, extras, activity.getPackageName(), clazz.getName(), options);
    }

    /**
     * 跳转Activity
     *
     * @param extras   getExtras
     * @param activity 来源Activity
     * @param clazz    目标Activity
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(Bundle extras, Activity activity, Class clazz, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(activity, extras, activity.getPackageName(), clazz.getName(), (Bundle) null);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 跳转Activity
     *
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(String packageName, String className) {
        // The package and class name come from the caller, so this can target another app's
        // activity. That activity must be exported for the start to succeed.
        startActivity(AppUtils.getApp(), (Bundle) null, packageName, className, (Bundle) null);
    }

    /**
     * 跳转Activity
     *
     * @param packageName 包名
     * @param className   目标activity全路径类名
     * @param options     动画
     */
    public static void startActivity(String packageName, String className, Bundle options) {
        startActivity(AppUtils.getApp(), (Bundle) null, packageName, className, options);
    }

    /**
     * 跳转Activity
     *
     * @param activity    来源activity
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(Activity activity, String packageName, String className) {
        startActivity(activity, (Bundle) null, packageName, className, (Bundle) null);
    }

    /**
     * 跳转Activity
     *
     * @param activity    来源activity
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(Activity activity, String packageName, String className, Bundle options) {
        startActivity(activity, (Bundle) null, packageName, className, options);
    }

    /**
     * 跳转Activity
     *
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(Activity activity, String packageName, String className, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(activity, (Bundle) null, packageName, className, (Bundle) null);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 跳转Activity
     *
     * @param extras      getExtras
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(Bundle extras, String packageName, String className) {
        startActivity(AppUtils.getApp(), extras, packageName, className, (Bundle) null);
    }

    /**
     * 跳转Activity
     *
     * @param extras      getExtras
     * @param packageName 包名
     * @param className   目标activity全路径类名
     * @param options     动画
     */
    public static void startActivity(Bundle extras, String packageName, String className, Bundle options) {
        startActivity(AppUtils.getApp(), extras, packageName, className, options);
    }

    /**
     * 跳转Activity
     *
     * @param extras      getExtras
     * @param activity    来源activity
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(Bundle extras, Activity activity, String packageName, String className) {
        startActivity(activity, extras, packageName, className, (Bundle) null);
    }

    /**
     * 跳转Activity
     *
     * @param extras      getExtras
     * @param activity    来源activity
     * @param packageName 包名
     * @param className   目标activity全路径类名
     */
    public static void startActivity(Bundle extras, Activity activity, String packageName, String className, Bundle options) {
        // Activity is moved to the first argument, so this call resolves to the private Context
        // overload rather than to this method itself.
        startActivity(activity, extras, packageName, className, options);
    }

    /**
     * 跳转Activity
     *
     * @param extras    getExtras
     * @param activity  来源activity
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(Bundle extras, Activity activity, String packageName, String className, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(activity, extras, packageName, className, (Bundle) null);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 跳转Activity
     *
     * @param context Context
     * @param uri     data uri
     */
    public static void startActivity(Context context, Uri uri) {
        // With null package and class names the builder falls through to the Uri branch. The
        // result is an implicit ACTION_VIEW intent that the system resolves by its data, for
        // example an http Uri opening a browser.
        startActivity(context, null, null, null, uri, null);
    }

    /**
     * 跳转Activity
     *
     * @param context     Context
     * @param extras      getExtras
     * @param packageName 包名
     * @param className   目标activity全路径类名
     * @param options     动画
     */
    private static void startActivity(Context context, Bundle extras, String packageName, String className, Bundle options) {
        // A null Uri means the component branch applies whenever both names are non-null.
        startActivity(context, extras, packageName, className, null, options);
    }


    /**
     * Central builder behind most public overloads. It logs, builds the intent, chooses the task
     * flag, then picks how to start based on options and SDK level.
     */
    private static void startActivity(Context context, Bundle extras, String packageName, String className, Uri uri, Bundle options) {

        // Logged before the intent is built, with the target class name and the current top
        // activity's local class name, or null when there is no top activity.
        LogUtil.takeBehaviorLog(null, className,
                getTopActivity() != null ? getTopActivity().getLocalClassName() : null,
                null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The component takes precedence: when both names are set the Uri is ignored. When a name
        // is missing and the Uri is null, the intent carries only the action and any extras.
        if (packageName != null && className != null) {
            intent.setComponent(new ComponentName(packageName, className));
        } else if (uri != null) {
            intent.setData(uri);
        }

        // Starting from outside an Activity needs FLAG_ACTIVITY_NEW_TASK, because there is no task
        // to join; the platform rejects the start without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // There are three cases. Caller options on JELLY_BEAN and later are used as given. With no
        // options on JELLY_BEAN and later, a pull_in_right / push_out_left_slow bundle is built.
        // Earlier versions start with no options. For example, options null on SDK 21 takes the
        // second branch.
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            options = ActivityOptionsCompat
                    .makeCustomAnimation(context,
                            R.anim.pull_in_right,
                            R.anim.push_out_left_slow)
                    .toBundle();
            ActivityCompat.startActivity(context, intent, options);
        } else {
            context.startActivity(intent);
        }

    }


    /**
     * Same steps as the central builder, except for three things: no behavior log, no Uri branch
     * (both names are always put into a ComponentName), and the default exit animation is
     * push_out_left.
     */
    private static void startActivityNoAnimation(Context context, Bundle extras, String packageName, String className, Bundle options) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setComponent(new ComponentName(packageName, className));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            options = ActivityOptionsCompat
                    .makeCustomAnimation(context,
                            R.anim.pull_in_right,
                            R.anim.push_out_left)
                    .toBundle();
            ActivityCompat.startActivity(context, intent, options);
        } else {
            context.startActivity(intent);
        }

    }


    /**
     * The package is always this app's, taken from AppUtils.getApp(), whatever context is passed.
     * The animation is always the default slow slide, because no options parameter exists.
     */
    public static void startActivityByFlag(Context context, Class cls, int flag) {
        startActivityByFlag(context, null, AppUtils.getApp().getPackageName(), cls.getName(), flag);
    }


    /**
     * Same as startActivityByFlag, but its builder uses the faster push_out_left exit animation.
     */
    public static void startActivityByFlagNoAnimation(Context context, Class cls, int flag) {
        startActivityByFlagNoAnimation(context, null, AppUtils.getApp().getPackageName(), cls.getName(), flag);
    }


    private static void startActivityByFlag(Context context, Bundle extras, String packageName, String className, int flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.setComponent(new ComponentName(packageName, className));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // addFlags ORs the value into the intent's flags, on top of any FLAG_ACTIVITY_NEW_TASK
        // already added. A combined value such as FLAG_ACTIVITY_CLEAR_TOP |
        // FLAG_ACTIVITY_SINGLE_TOP adds both. 0 adds nothing.
        if (flag != 0) {
            intent.addFlags(flag);
        }

        // A default animation bundle is always attached on JELLY_BEAN and later; the caller cannot
        // replace it here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle options = ActivityOptionsCompat
                    .makeCustomAnimation(context,
                            R.anim.pull_in_right,
                            R.anim.push_out_left_slow)
                    .toBundle();
            ActivityCompat.startActivity(context, intent, options);
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * Identical to startActivityByFlag except for the push_out_left exit animation.
     */
    private static void startActivityByFlagNoAnimation(Context context, Bundle extras, String packageName, String className, int flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.setComponent(new ComponentName(packageName, className));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (flag != 0) {
            intent.addFlags(flag);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle options = ActivityOptionsCompat
                    .makeCustomAnimation(context,
                            R.anim.pull_in_right,
                            R.anim.push_out_left)
                    .toBundle();
            ActivityCompat.startActivity(context, intent, options);
        } else {
            context.startActivity(intent);
        }

    }


    /**
     * The Activity is needed so that startActivityForResult can route the result back to its
     * onActivityResult.
     */
    private static void startActivityForResult(Activity activity, Bundle extras, String packageName, String className, Bundle options, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setComponent(new ComponentName(packageName, className));
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Options source (caller's, default slide, or none before JELLY_BEAN) is crossed with
        // requestCode. Above 0 starts for a result; otherwise it is a plain start. For example,
        // requestCode 0 with null options on SDK 21 calls ActivityCompat.startActivity.
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode, options);
            } else {
                activity.startActivity(intent, options);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat optionsAction = ActivityOptionsCompat
                    .makeCustomAnimation(activity,
                            R.anim.pull_in_right,
                            R.anim.push_out_left_slow);
            if (requestCode > 0) {
                ActivityCompat.startActivityForResult(activity, intent, requestCode, optionsAction.toBundle());
            } else {
                ActivityCompat.startActivity(activity, intent, optionsAction.toBundle());
            }
        } else if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }

    }


    /**
     * Starting through the Fragment delivers the result to the fragment's own onActivityResult
     * rather than only to its host activity.
     */
    public static void startActivityForResult(Fragment fragment, Bundle extras, Class clazz, int requestCode) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the call returns silently and nothing starts.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setClass takes the package from the fragment's context, so the target must be a class in
        // this app.
        intent.setClass(fragment.getContext(), clazz);

        // There is no NEW_TASK branch here, because the fragment starts the activity through its
        // host Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat optionsAction = ActivityOptionsCompat
                    .makeCustomAnimation(context,
                            R.anim.pull_in_right,
                            R.anim.push_out_left_slow);
            if (requestCode > 0) {
                fragment.startActivityForResult(intent, requestCode, optionsAction.toBundle());
            } else {
                fragment.startActivity(intent, optionsAction.toBundle());
            }
        } else if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }

    }


    /**
     * 获取入口activity
     *
     * @param packageName 包名
     * @return Launcher activity
     */
    public static String getLauncherActivity(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lists every launcher activity on the device and returns the class name of the first one
        // whose package matches.
        for (ResolveInfo info : AppUtils.getApp().getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return info.activityInfo.name;
            }
        }
        // When nothing matches, the result is "no " plus the package, not null. For example,
        // package a.b gives "no a.b", so callers must test for that prefix.
        return "no " + packageName;
    }


    /**
     * Tries the weak top-activity reference first, then the last element of AppUtils.linkedList.
     * Any exception is printed, and the method returns null when neither source yields an
     * activity.
     */
    public static Activity getTopActivity() {
        try {
            if (AppUtils.mTopWeakActivity != null) {
                Activity activity = BaseApplication.mTopWeakActivity.get();
                if (activity != null) {
                    return activity;
                }
            }
            if (AppUtils.linkedList.size() > 0) {
                return AppUtils.linkedList.get(AppUtils.linkedList.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 关闭所有的activiy.
     */
    public static void finishAllActivities() {
        List<Activity> activityList = BaseApplication.linkActivityList;
        int count = activityList.size() - 1;

        // Walks from the end so that remove(i) never shifts an index still to be visited. Size 3
        // visits 2, 1, 0; an empty list gives count -1, and the loop does not run.
        for (int i = count; i >= 0; i--) {
            activityList.get(i).finish();
            activityList.remove(i);
        }

    }

    /**
     * 关闭除指定activity外的所有activity.
     */
    public static void finishAllActivitiesExcept(Activity activity) {
        List<Activity> activityList = BaseApplication.linkActivityList;
        int count = activityList.size() - 1;

        for (int i = count; i >= 0; i--) {
            // The comparison is by reference. The kept activity stays both open and in the list.
            // Passing null finishes and removes every entry.
            if (activity != activityList.get(i)) {
                activityList.get(i).finish();
                activityList.remove(i);
            }

        }
    }

    /**
     * 退出所有Activity除了应用栈里面的最顶层Activity，这些最顶层Activity估且放过。
     */
    public static void finishAllActivitiesExceptTop() {
        try {
            // A cleared weak reference yields null, which finishes every activity. A null
            // reference field throws, the catch prints the error, and nothing is finished.
            Activity activity = BaseApplication.mTopWeakActivity.get();
            finishAllActivitiesExcept(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getActivitiesCount() {
        List<Activity> mActivityQueue = BaseApplication.linkActivityList;
        // A null list counts as zero activities.
        if (mActivityQueue == null) {
            return 0;
        }
        return mActivityQueue.size();
    }


}
