package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * Part of the RxPermissions stand-in: a headless Fragment that asks for permissions and emits the
 * answer to the request that is waiting for it.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private ReplaySubject<Boolean> pending;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        ReplaySubject<Boolean> subject = ReplaySubject.create();
        // Only one request waits at a time: a second request before the answer replaces this
        // subject, so the first never emits, unlike RxPermissions, which keeps a subject per
        // permission.
        pending = subject;
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        ReplaySubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onCompleted();
    }
}
