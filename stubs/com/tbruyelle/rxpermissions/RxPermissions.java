package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stand-in for RxPermissions 0.9 (RxJava 1): asks the Activity for runtime permissions through a
 * headless support Fragment and emits true when all of them are granted.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when every permission is granted, at once when they already are, else
     * after the user answered the system dialog.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (isGrantedAll(permissions)) {
            return Observable.just(true);
        }
        return getFragment().request(permissions);
    }

    /** The compose() form: each item from upstream asks for the permissions. */
    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return new Observable.Transformer<Object, Boolean>() {
            @Override
            public Observable<Boolean> call(Observable<Object> trigger) {
                return trigger.flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        return request(permissions);
                    }
                });
            }
        };
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isGrantedAll(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment() {
        // Here the Activity must be a FragmentActivity or the cast throws; RxPermissions itself
        // takes any Activity.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
