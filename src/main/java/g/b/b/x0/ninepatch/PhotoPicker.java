/*
 * Launches camera capture or gallery picking for an activity result and later turns the returned
 * Intent into a file path. The dialog records the chosen source in pickMode, startCamera records
 * its target file in capturePath and captureUri, and takePhoto records photoPath; parseResult
 * reads these fields, so one instance must serve both the launch and its result. Camera choices
 * pass a two-step permission check before startCamera runs, while gallery choices go straight to
 * the picker library. Analytics clicks are logged only when a click element name is set.
 */
package g.b.b.x0.ninepatch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import co.evterix.app.base.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.ralrafen.Matisse;

import app.util2.AppConfig;
import app.util2.SystemUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class PhotoPicker {
    /**
     * pickMode starts at 0, matching neither mode; parseResult treats every value but MODE_CAMERA
     * like the gallery.
     */
    private static final int MODE_CAMERA = 1;
    private static final int MODE_GALLERY = 2;

    /**
     * takePhoto appends the file name straight onto this, so it needs a trailing separator to name
     * a file inside the directory.
     */
    private final String photoDir = AppConfig.getPhotoDir();
    /**
     * Set by takePhoto; parseResult saves a returned thumbnail here.
     */
    private String photoPath;
    private int pickMode;
    private String capturePath;
    /**
     * Assigned only on API 23 and above; otherwise it keeps any earlier value.
     */
    private Uri captureUri;
    /**
     * Set by showPickerWithClick and kept for later dialogs on this instance, as the prefix of
     * analytics click names.
     */
    private String clickElementName;

    /**
     * Create a image file name
     */
    private File createImageFile(Context context, String subDir) {
        // The name has one-second resolution, so two calls within the same second give the same
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A null subDir uses the app's external pictures directory itself.
        if (subDir != null) {
            storageDir = new File(storageDir, subDir);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        File image = new File(storageDir, imageFileName);
        // Returns null unless the storage holding the file is mounted, and startCamera then
        // launches nothing.
        if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(image))) {
            return image;
        }
        return null;
    }

    /**
     * Select a picture from local gallery;
     * Call Activity.onActivityResult(int requestCode, int resultCode, Intent data);
     */
    private static void pickFromGallery(Activity act, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing when no camera app handles the intent or no file can be made; it does not set
     * pickMode, which its callers set after it returns.
     */
    public void startCamera(Activity act, int requestCode, String subDir) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(act.getPackageManager()) != null) {
            File file = createImageFile(act, subDir);
            if (file != null) {
                // Recorded before launch because parseResult returns it in camera mode without
                // reading the result Intent.
                capturePath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority must match a FileProvider declared in the manifest or
                    // getUriForFile fails; the write grant lets the camera app write through the
                    // content URI.
                    captureUri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", file);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && captureUri != null) {
                    List<ResolveInfo> resInfoList = act.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        act.grantUriPermission(packageName, captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                act.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    // call this after camera result ok return
    public String getCapturePath() {
        return capturePath;
    }

    public Uri getCaptureUri() {
        return captureUri;
    }

    /**
     * Returns "" when act is null. In camera mode the result is capturePath, which is set by
     * startCamera, and data is not read.
     */
    public String parseResult(Activity act, int requestCode, Intent data) {
        Uri uri = null;
        String path;
        if (data != null) uri = data.getData();

        path = "";
        if (act == null) {
            return path;
        }
        // May be null if startCamera never made a file.
        if (pickMode == MODE_CAMERA) {
            path = capturePath;
        } else {
            if (data != null) {
                if (uri != null) {
                    // Gallery results resolve the content URI to a file path; a null or empty path
                    // falls through to the thumbnail check below.
                    path = SystemUtils.getPathFromUri(act, uri);
                } else {
                    Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    path = "";
                }

                if (path == null || path.equals("")) {
                    // A camera app given no output target returns a small bitmap in the data
                    // extra; it is saved as JPEG at quality 75 to photoPath, which is returned
                    // only if saveJpeg reports a non-empty result.
                    if (data.hasExtra("data")) {
                        Bitmap bm = data.getParcelableExtra("data");
                        if (!TextUtils.isEmpty(ImageUtilsV2.saveJpeg(bm, photoPath, 75)))
                            path = photoPath;
                    }
                }
            }
        }
        return path;
    }

    public String getResultPath(Activity context, Intent data) {
        // parseResult never reads requestCode, so the 0 here has no effect.
        return parseResult(context, 0, data);
    }

    public String takePhoto(Activity act, int requestCode, boolean isOriginal) {
        String apiVersion;
        // Named by whole seconds since the epoch, so calls within the same second share one file.
        File image = new File(photoDir + System.currentTimeMillis() / 1000 + ".jpg");
        if (isOriginal) {
            // Only the original-size branch creates the parent directory and passes an output
            // target.
            if (!image.getParentFile().exists()) image.getParentFile().mkdirs();
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            apiVersion = "currentapiVersion====>" + currentapiVersion;
            // Before API 24 a file URI is passed; from 24 on, handing a file URI to another app
            // can throw FileUriExposedException, so a media store row holding the path is inserted
            // and its content URI used.
            if (currentapiVersion < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                act.startActivityForResult(intent, requestCode);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                Uri uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                act.startActivityForResult(intent, requestCode);
            }
        } else {
            // Without an output extra the camera returns only a thumbnail in the data extra;
            // takePhoto leaves pickMode alone, so unless the dialog chose the camera, parseResult
            // takes the non-camera branch that saves that thumbnail.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            act.startActivityForResult(intent, requestCode);
        }
        // Set in both branches, even when no output file was requested.
        photoPath = image.getPath();
        return photoPath;
    }


    public void showPickerDefault(final Activity act, String note, int photoSize, final int requestCode) {
        showPickerDialog(act, note, photoSize, requestCode, true, "func_other");
    }

    public void showPickerDialog(final Activity act, String note, final int photoSize, final int requestCode, final boolean isOriginal, final String funcType) {
        // Activities with exactly this simple class name use the func_infoedit permission key; all
        // others use func_other.
        final String className = act.getClass().getSimpleName();
        final String profileEditClassName = "ProfileEditActivity";
        new MyMaterialDialog.Builder(act)
                .title(note)
                .items(photoSize == 0 ? R.array.img_from : R.array.img_fromV2)
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            // Status 0 checks the stored grant for the function key and, when it
                            // is missing, asks through the function permission dialog; status 1
                            // records the grant and starts at once; other values do nothing.
                            PriradexExtention.checkShowCameraPermissionDialog(act, status -> {
                                switch (status) {
                                    case 0:
                                        if (FuncPermissionHelper.isCameraGranted(className.equals(profileEditClassName) ? "func_infoedit" : "func_other")) {
                                            startCamera(act, requestCode, "avatar");
                                            // pickMode is set even if startCamera launched
                                            // nothing.
                                            pickMode = MODE_CAMERA;
                                        } else {
                                            FuncPermissionHelper.showFuncPermissionDialog(act, className.equals(profileEditClassName) ? "func_infoedit" : "func_other", "_camera", granted -> {
                                                if (granted) {
                                                    FuncPermissionHelper.setCameraGranted(className.equals(profileEditClassName) ? "func_infoedit" : "func_other", true);
                                                    startCamera(act, requestCode, "avatar");
                                                    pickMode = MODE_CAMERA;
                                                }
                                                return Unit.INSTANCE;
                                            });
                                        }
                                        break;
                                    case 1:
                                        FuncPermissionHelper.setCameraGranted(className.equals(profileEditClassName) ? "func_infoedit" : "func_other", true);
                                        startCamera(act, requestCode, "avatar");
                                        pickMode = MODE_CAMERA;
                                        break;
                                }
                                return Unit.INSTANCE;
                            });
                            // Logged as soon as the option is tapped, whatever the permission
                            // outcome.
                            if (!TextUtils.isEmpty(clickElementName)) {
                                AnalyticsManager.appClick(clickElementName + "拍照");
                            }
                            break;
                        case 1:
                            pickMode = MODE_GALLERY;
                            // Single selection, with editing and in-picker capture turned off.
                            Matisse.from(act)
                                    .choose()
                                    .funcType(funcType)
                                    .isEdit(false)
                                    .capture(false)
                                    .maxSelectable(1)
                                    .forResult(requestCode);
                            if (!TextUtils.isEmpty(clickElementName)) {
                                AnalyticsManager.appClick(clickElementName + "从相册中选择");
                            }
                            break;
                        // This branch sets gallery mode, so parseResult takes the gallery branch.
                        case 2:
                            pickMode = MODE_GALLERY;
                            // The same picker without those limits, so the library's defaults
                            // apply.
                            Matisse.from(act)
                                    .choose()
                                    .funcType(funcType)
                                    .forResult(requestCode);
                            break;
                        default:
                    }
                })
                .negativeText(android.R.string.cancel)
                .onNegative((dialog, which) -> {
                    if (!TextUtils.isEmpty(clickElementName)) {
                        AnalyticsManager.appClick(clickElementName + "取消");
                    }
                })
                .show();
    }

    public void showPicker(final Activity act, String note, final int requestCode, String funcType) {
        // Always uses the first item array through photoSize 0.
        showPickerDialog(act, note, 0, requestCode, true, funcType);
    }

    public void showPickerWithClick(final Activity act, String note, final int requestCode, final String click_element_name, String funcType) {
        // The name stays on the instance, so later dialogs from the other show methods also log
        // with it.
        this.clickElementName = click_element_name;
        showPickerDialog(act, note, 0, requestCode, true, funcType);
    }
}
