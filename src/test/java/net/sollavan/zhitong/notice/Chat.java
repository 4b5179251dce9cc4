package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: signs the two sides in on the backend and IM stand-ins and drives the screens as a user does. */
final class Chat {
    static {
        TestApp.startBackend();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Chat() {
    }

    /** What the start does once the agreement is accepted: the IM layer is set up (see the report on EaseUI.init). */
    static void started() {
        TestApp.startBackend();
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        EaseUI.getInstance().init();
    }

    /** Each test: the app started as above before it; after it, the screens it opened closed and the jobs it posted ended. */
    static TestRule startAndCleanUp() {
        return new ExternalResource() {
            @Override
            protected void before() {
                started();
            }

            @Override
            protected void after() {
                closeAll();
                TestApp.settle();
                endPositions();
            }
        };
    }

    /** A person signed in by SMS code, the answer kept as the sign-in screens keep it. */
    static LoginResult person(String mobile) {
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        String json = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        return JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
    }

    /** Fills the person's resume in as the resume wizard does: basic facts (no work years), school, wished job. */
    static void resume(LoginResult person) {
        String cookie = "per=" + person.getToken(), id = String.valueOf(person.getPerResumeId());
        call("POST", "per/resume/basicInfo", cookie, "{\"userName\":\"李明\",\"gender\":1,\"jobyearType\":0,\"location\":14030100}");
        call("POST", "per/resume/" + id + "/educationInfo", cookie, "{\"schoolName\":\"深圳大学\",\"degree\":4,\"major\":\"软件工程\"}");
        call("POST", "per/resume/" + id + "/intentInfo", cookie, "{\"jobTypeArr\":[1],\"jobLocation\":[14030100],\"salary\":3}");
    }

    /** A new job of the company in 招聘专员 (3101) at the place, 陈女士 its contact; its id. */
    static int post(LoginResult company, String posName, int place) {
        String json = call("POST", "com/pos", "com=" + company.getToken(), "{\"posName\":\"" + posName + "\",\"posTypeList\":[3101],\"workLocationList\":["
                + place + "],\"minSalary\":5000,\"maxSalary\":8000,\"contactPerson\":\"陈女士\",\"contactPhone\":\"01088886666\",\"mobile\":\"13800000101\"}");
        int id = JSON.parseObject(json).getJSONObject("data").getJSONArray("succPosIds").getIntValue(0);
        POSTED.put(id, "com=" + company.getToken());
        return id;
    }

    private static final java.util.Map<Integer, String> POSTED = new java.util.LinkedHashMap<>();

    /** Ends the jobs posted here, so that later tests' job lists and searches in this JVM don't find them. */
    static void endPositions() {
        for (java.util.Map.Entry<Integer, String> p : POSTED.entrySet()) call("PUT", "com/pos/end", p.getValue(), "{\"posIds\":[" + p.getKey() + "]}");
        POSTED.clear();
    }

    /** A new job seeker named so, living at the place and wanting 招聘专员 (3101) there. */
    static LoginResult seeker(String name, int place) {
        LoginResult person = person(String.valueOf(13700000000L + System.nanoTime() % 100000000L));
        String cookie = "per=" + person.getToken(), id = String.valueOf(person.getPerResumeId());
        call("POST", "per/resume/basicInfo", cookie, "{\"userName\":\"" + name + "\",\"gender\":1,\"jobyearType\":0,\"location\":" + place + "}");
        call("POST", "per/resume/" + id + "/educationInfo", cookie, "{\"schoolName\":\"北京大学\",\"degree\":4,\"major\":\"人力资源管理\"}");
        call("POST", "per/resume/" + id + "/intentInfo", cookie, "{\"jobCode\":[3101],\"jobLocation\":[" + place + "],\"salary\":3}");
        return person;
    }

    /** The company, signed in, invites the seekers recommended for its job to deliver, as the screen after posting a job does. */
    static void inviteToDeliver(LoginResult company, int posId, String lastName) {
        as(company, true);
        Activity batch = open(net.sollavan.zhitong.position.BatchApplyDeliveryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                net.sollavan.zhitong.position.BatchApplyDeliveryActivity.class).putExtras(net.sollavan.zhitong.position.BatchApplyDeliveryActivity.newBundle(posId, 2)));
        waitFor(() -> text(batch.getWindow().getDecorView(), lastName));
        click(batch, net.sollavan.zhitong.R.id.tv_apply);
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("已发起") ? true : null);
    }

    /**
     * The seeded company user 陈女士 of 粤海软件 (comUserId 201), signed in; the app keeps the new sign-in, as its earlier
     * one is stale now (a call with it would sign the app out).
     */
    static LoginResult company() {
        String json = call("POST", "session/com?username=yuehai&password=yuehai123", null, null);
        LoginResult login = JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
        SPUtils.getInstance().saveLoginResultCom(login);
        return login;
    }

    /** Switches the app to this side and account, and signs the account in to the IM as the login screens do. */
    static void as(LoginResult account, boolean com) {
        SPUtils.getInstance().saveVersionTypeIsCom(com);
        if (com) SPUtils.getInstance().saveLoginResultCom(account);
        else SPUtils.getInstance().saveLoginResult(account);
        String word = DecryptUtil.decryptValue("YOUR_DECRYPT_KEY", account.getEasemobWord());
        EMClient.getInstance().login(account.getEasemobName(), word, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String error) {
                fail("IM sign-in: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    static String call(String method, String path, String cookie, String body) {
        return TestApp.call(method, path, cookie, body);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(0, controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Closes the screens a test opened, so that their IM listeners do not outlive it. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The user comes back to a screen the test opened, as when a screen it started finishes. */
    static void back(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) controller.pause().resume();
        }
        idle();
    }

    /** The open screen is sent a new intent, as when it is started again while on top. */
    static void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) controller.newIntent(intent);
        }
        idle();
    }

    /** The open screen is made again from its saved state, as after a change of configuration; the new screen. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new IllegalStateException("not opened here");
    }

    /** Waits until a chat's session (the other side's facts and the chat's job, which its actions read) has come back. */
    static void session(androidx.fragment.app.FragmentActivity chat) {
        waitFor(() -> {
            Object fragment = chat.getSupportFragmentManager().getFragments().get(0);
            try {
                java.lang.reflect.Field session = fragment.getClass().getDeclaredField("mSessionDetail"); // either chat fragment's own
                session.setAccessible(true);
                return session.get(fragment);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Waits until the app starts cls and opens it. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        net.sollavan.zhitong.TestApp.clickable();
        activity.findViewById(id).performClick();
        idle();
    }

    /** The first shown view under root whose text contains the given words, or null. */
    static TextView text(View root, String words) {
        return find(laidOut(root), words);
    }

    /** Lays the screen out on a phone-sized window, so that lists make their rows. */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Whether the view shows some of itself on the phone-sized screen, not squeezed to nothing or pushed off it. */
    static boolean shown(View v) {
        return v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The list row that holds this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static TextView find(View v, String words) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), words);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Runs the main looper until value gives a non-null answer, advancing its clock so delayed refreshes run too. */
    static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
        return null;
    }

    static void idle() {
        TestApp.idle();
    }
}
