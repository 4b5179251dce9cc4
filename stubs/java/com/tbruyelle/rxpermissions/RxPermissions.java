// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1, not served): checks permissions with
// ContextCompat and asks for the missing ones through a headless fragment that receives the system's answer.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

/**
 * Unlike the library, which emits one answer per permission in the order asked, requestEach here
 * emits the permissions already granted first and the others after them.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(@NonNull Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name: the granted ones at once, the others after the user answers. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Permission> granted = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        granted.add(new Permission(permission, true, false));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.from(granted);
                }
                PublishSubject<Permission> answers = PublishSubject.create();
                String[] names = missing.toArray(new String[0]);
                if (mActivity instanceof FragmentActivity) {
                    resultFragment((FragmentActivity) mActivity).request(names, answers);
                    return Observable.from(granted).concatWith(answers);
                }
                // Without a fragment host the answer cannot be received: ask, and report the state as it is now.
                ActivityCompat.requestPermissions(mActivity, names, REQUEST_CODE);
                List<Permission> now = new ArrayList<>(granted);
                for (String name : names) {
                    now.add(new Permission(name, false, ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name)));
                }
                return Observable.from(now);
            }
        });
    }

    private static ResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and hands each answer on. */
    public static class ResultFragment extends Fragment {
        private PublishSubject<Permission> pending;

        void request(String[] permissions, PublishSubject<Permission> answers) {
            // A request made while another is pending replaces it, so the earlier observable never
            // completes; the library keeps one subject per permission name and reuses it.
            pending = answers;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<Permission> answers = pending;
            pending = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            answers.onCompleted();
        }
    }
}
