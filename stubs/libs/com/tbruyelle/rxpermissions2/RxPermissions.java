// Stand-in for RxPermissions, which no registry serves (see stubs/ in the README).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for RxPermissions: on subscription, asks the activity (through a headless fragment
 * that receives the answer) for every requested permission not yet granted, then emits one
 * Permission per requested name, in order, with the real result. Granted ones are emitted at once.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> request(permissions));
    }

    private Observable<Permission> request(String[] permissions) {
        final List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !toAsk.contains(permission)) {
                toAsk.add(permission);
            }
        }
        final ReplaySubject<Permission> answers = ReplaySubject.create();
        if (!toAsk.isEmpty()) {
            permissionsFragment().ask(toAsk.toArray(new String[0]), answers);
        }
        return Observable.fromArray(permissions).concatMap(name -> toAsk.contains(name)
                ? answers.filter(answer -> answer.name.equals(name)).take(1)
                : Observable.just(new Permission(name, true, false)));
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that makes the system request and receives its result. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ReplaySubject<Permission>> pending = new SparseArray<>();
        private final SparseArray<String[]> asked = new SparseArray<>();
        private int nextRequestCode = 1;

        void ask(String[] permissions, ReplaySubject<Permission> answers) {
            int requestCode = nextRequestCode;
            // Each request gets its own code, cycling from 1 to 65535 so it fits the 16 bits a
            // support fragment's request code may use (after 65535 comes 65535 % 65535 + 1 = 1).
            // The real RxPermissions fragment sends every request under one fixed code.
            nextRequestCode = nextRequestCode % 0xFFFF + 1;
            pending.put(requestCode, answers);
            asked.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ReplaySubject<Permission> answers = pending.get(requestCode);
            if (answers == null) {
                return;
            }
            String[] names = asked.get(requestCode);
            pending.remove(requestCode);
            asked.remove(requestCode);
            // An interrupted request comes back empty: its permissions count as denied.
            for (String name : names) {
                boolean granted = false;
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (permissions[i].equals(name)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                answers.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            answers.onComplete();
        }
    }
}
