// Replacement for RxPermissions (a library no registry here serves): request(...) emits true at
// once when every permission is granted, else asks the system through a headless fragment and
// emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import permissions.dispatcher.PermissionUtils;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // The grant check runs when request is called, not at subscription as in RxPermissions. An
        // Observable that is kept and subscribed later still shows the state at the time of the
        // call.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "rx_permissions").commitNow();
            fragment.requestPermissions(permissions, 1);
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commit();
            if (emitter != null) {
                emitter.onNext(PermissionUtils.verifyPermissions(grantResults));
                emitter.onComplete();
            }
        }
    }
}
