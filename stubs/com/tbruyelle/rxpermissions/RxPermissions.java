// Stand-in for RxPermissions 0.9 (RxJava 1; outside code, not served). On subscription it asks the
// system through the activity's runtime-permission request (the AndroidX result registry of a
// ComponentActivity, which every screen here is) for the permissions not yet granted, and emits what
// the system answers.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final AtomicInteger requestCount = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            for (Permission answer : answers) {
                if (!answer.granted) return false;
            }
            return true;
        });
    }

    /** One answer a permission, in the order asked, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create((Observable.OnSubscribe<Permission>) subscriber -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            if (missing.isEmpty()) {
                answer(subscriber, permissions, null);
                return;
            }
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "rxpermissions#" + requestCount.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        answer(subscriber, permissions, result);
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        });
    }

    private void answer(Subscriber<? super Permission> subscriber, String[] permissions, Map<String, Boolean> result) {
        for (String permission : permissions) {
            boolean granted = isGranted(permission) || (result != null && Boolean.TRUE.equals(result.get(permission)));
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            subscriber.onNext(new Permission(permission, granted, rationale));
        }
        subscriber.onCompleted();
    }
}
