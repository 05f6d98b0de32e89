/*
 * Requests storage read and write permission through RxPermissions and handles the answer on the
 * main thread. A refusal shows a toast and throws, while a grant prepares app storage before
 * subscribers see the result.
 */
package app.rx.media;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.core.AppRuntime;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.functions.Action1;

public class StoragePermissionRequester extends RxPermissions {
    public Activity activity;
    /**
     * Constructor
     *
     * @param activity the activity
     */
    public StoragePermissionRequester(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Observable<Boolean> requestStoragePermission() {
        // Both permissions go in one request, so granted is true only if both are granted. The
        // throw inside doOnNext turns a refusal into onError instead of an emitted false.
        return super.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        onPermissionResult(granted);
                    }
                });
    }

    private void onPermissionResult(Boolean granted) {
        if (!granted) {
            Toast.makeText(activity, "需要储存空间读写权限", Toast.LENGTH_SHORT).show();
            throw new RuntimeException("需要储存空间读写权限");
        } else {
            AppRuntime.getInstance().prepareStorage();
        }
    }
}
