/*
 * Takes a photo with the system camera and delivers the saved file path as an Observable<String>.
 * The permission flow runs through checkCameraPermission and onCameraPermissionResult. When the
 * function has not been agreed yet, it also passes through a dialog handled by
 * onPermissionDialogResult. Each branch that proceeds attaches the emitter to a helper fragment,
 * launches the camera into a fresh file and stores that file's path on the fragment. The
 * fragment's parseResult returns the stored path only if the capture succeeded and the file
 * exists, and otherwise fails with "拍照取消".
 */
package co.evterix.app.utils.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.rx.RxAdapter;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import app.util2.AppConfig;
import g.b.b.x0.ninepatch.RxCameraSubscriber;

import io.reactivex.ObservableEmitter;

import java.io.File;

import kotlin.Unit;

import rx.Observable;

public class RxCameraCaller extends RxAdapter<RxCameraCaller.RxCameraCallerFragment, String> {

    public RxCameraCaller(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public RxCameraCallerFragment createFragment() {
        return new RxCameraCallerFragment();
    }

    /**
     * Holds the path chosen by launchCamera so parseResult can check it; the path is set right
     * after the intent is started, ahead of any result.
     */
    public static class RxCameraCallerFragment extends RxAdapter.RxAdapterFragment {

        private String photoPath;

        @Override
        public String parseResult(int req, int res, Intent data) {
            // Ignores the request code; a RESULT_OK with no file at the path, or any other result
            // code, counts as a cancelled capture.
            if (res == Activity.RESULT_OK && new File(photoPath).exists()) {
                return photoPath;
            } else {
                throw new RuntimeException("拍照取消");
            }
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
    }

    /**
     * Sent with every camera launch; parseResult does not check it.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Dialog callback; a grant is stored under funTag, so a later case-0 check for the same
     * function launches directly without the dialog.
     */
    private Unit onPermissionDialogResult(String funTag, ObservableEmitter emitter, Boolean result) {
        // On refusal nothing is launched and the emitter fails with "拍照取消".
        if (result) {
            FuncPermissionHelper.setCameraGranted(funTag, true);
            RxCameraCallerFragment fragment = attachEmitter(emitter);
            String photoPath = launchCamera(fragment, REQUEST_CODE);
            fragment.setPhotoPath(photoPath);
        } else {
            emitter.onError(new RuntimeException("拍照取消"));
        }

        // The Kotlin callbacks expect a Unit return.
        return Unit.INSTANCE;
    }

    private Unit onCameraPermissionResult(String funTag, ObservableEmitter emitter, Integer result) {
        // Case 0 launches only if the function was already agreed; otherwise it asks through a
        // dialog first. Case 1 records agreement and launches. Any other value fails the emitter.
        switch (result) {
            case 0:
                if (FuncPermissionHelper.isCameraGranted(funTag)) {
                    RxCameraCallerFragment fragment = attachEmitter(emitter);
                    String photoPath = launchCamera(fragment, REQUEST_CODE);
                    fragment.setPhotoPath(photoPath);
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(activity, funTag,
                            "_camera",
                            granted -> onPermissionDialogResult(funTag, emitter, granted));
                }
                break;
            case 1:
                FuncPermissionHelper.setCameraGranted(funTag, true);
                RxCameraCallerFragment fragment = attachEmitter(emitter);
                String photoPath = launchCamera(fragment, REQUEST_CODE);
                fragment.setPhotoPath(photoPath);
                break;
            default:
                emitter.onError(new RuntimeException("拍照取消"));
                break;
        }

        return Unit.INSTANCE;
    }

    private void checkCameraPermission(String funTag, ObservableEmitter emitter) {
        // Starts the permission flow; the Integer result is handled by onCameraPermissionResult.
        PriradexExtention.checkShowCameraPermissionDialog(activity, r -> onCameraPermissionResult(funTag, emitter, r));
    }

    public Observable<String> createCaptureObservable(String funType) {
        // Creation is deferred to RxCameraSubscriber, which gets this caller and the tag.
        return Observable.create(new RxCameraSubscriber(this, funType));
    }

    public String launchCamera(Fragment fragment, int requestCode) {
        // Names the file by whole seconds, e.g. 12345678 ms gives "12345.jpg", so captures within
        // one second map to the same file; the directory string is joined with no separator added.
        File file = new File(AppConfig.getImageDir() + System.currentTimeMillis() / 1000 + ".jpg");
        // Creates missing parent directories so the camera app can write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int version = Build.VERSION.SDK_INT;
        String message = "currentApiVersion====>" + version;
        // Below API 24 a plain file Uri is passed; from 24 on, file Uris may not leave the app, so
        // a FileProvider content Uri with authority "<package>.fileprovider" is used instead.
        if (version < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            Uri contentUri = FileProvider.getUriForFile(fragment.getContext(),
                    fragment.getContext().getPackageName()+".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }
        // Started from the fragment so the result returns to it, where the emitter is attached.
        fragment.startActivityForResult(intent, requestCode);
        // Returns the planned path; the file exists only after the camera writes it.
        return file.getPath();
    }

    /**
     * Public entry into the permission flow for the given function tag and emitter.
     */
    public void requestCameraCapture(String funTag, ObservableEmitter emitter) {
        checkCameraPermission(funTag, emitter);
    }
}
