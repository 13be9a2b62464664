/*
 * Stand-in for RxPermissions of the RxPermissions library (com.tbruyelle.rxpermissions2), which no
 * registry serves. It asks for Android runtime permissions and reports the answer as an Rx stream.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, asks the user for the permissions that are not yet granted, then emits
     * once: true when all of them are granted, false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return requester().ask(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequesterFragment requester() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        RequesterFragment requester = (RequesterFragment) fragments.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RequesterFragment();
            fragments.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }

    /** A fragment without a view that makes the system request and receives its answer. */
    public static class RequesterFragment extends Fragment {

        private final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
        private int nextRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            int requestCode = ++nextRequestCode & 0xff;
            pending.put(requestCode, answer);
            return answer.doOnSubscribe(d -> requestPermissions(permissions, requestCode));
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AsyncSubject<Boolean> answer = pending.remove(requestCode);
            if (answer == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
