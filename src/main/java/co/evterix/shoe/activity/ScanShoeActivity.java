/*
 * Runs the shoe-recognition screen. Once camera permission is settled, it adds a camera fragment
 * sized to the screen. A photo taken with that fragment, or one picked from the gallery, reaches
 * onImageSaved and then showCapturedImage, which shows the image and asks the view model to
 * recognize it. A non-empty result opens the result screen and closes this one. A null or empty
 * result, a recognition error or a capture error each end in a retry toast that hides the preview.
 * cameraFragment stays null until a camera grant, so the shutter and flash buttons do nothing
 * before then.
 */
package co.evterix.shoe.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.FlashMode;
import androidx.camera.core.ImageCapture;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.fragment.CameraFragmentX;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.activity.view.ScanShoeImageView;
import co.evterix.shoe.bean.RecognizeShoe;
import co.evterix.shoe.viewmodel.ShoeAiViewModel;

import com.grouter.GActivityCenter;
import com.grouter.RouterActivity;
import com.ralrafen.Matisse;
import com.ralrafen.MimeType;

import app.core.AppRuntime;
import app.util2.AppConfig;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;

@RouterActivity("scan_shoe,shoe_ai_reco")
public class ScanShoeActivity extends AppCompactBaseActivity implements ImageCapture.OnImageSavedListener {
    @BindView(R2.id.root_view)
    public RelativeLayout root_view;
    @BindView(R2.id.scan_shoe_image_view)
    public ScanShoeImageView scanShoeImageView;
    @BindView(R2.id.btn_take_photo)
    public ImageView btn_take_photo;
    @BindView(R2.id.btn_flash_switch)
    public ImageView btnFlashSwitch;
    /**
     * Created in onCreate after the platform-version check, then observed for recognition results
     * and errors.
     */
    public ShoeAiViewModel shoeAiViewModel;
    /**
     * Assigned only in initCamera, so it is null until the camera permission is granted; the click
     * handlers check for that.
     */
    public CameraFragmentX cameraFragment;
    /**
     * Computed in initCamera and passed to the camera fragment as its "width" and "height"
     * arguments.
     */
    private int cameraWidth, cameraHeight;

    /**
     * Touches views, so callers reach it on the UI thread. The recognition outcome is not returned
     * here; it arrives later through the recognizeResult observers registered in onCreate.
     */
    private void showCapturedImage(File mFile) {
        scanShoeImageView.setImageUrl(mFile.getAbsolutePath());
        scanShoeImageView.setVisibility(View.VISIBLE);
        shoeAiViewModel.recognizeShoes(mFile.getAbsolutePath(), getContext());
    }

    private void showGuidanceTips() {
        new GuidanceIndicatorView.GuidanceBuilder()
                .setDirection(GuidanceIndicatorView.ABOVE)
                .setText("请将跑鞋侧面放入选景框内")
                .setOffset(ScreenUtils.dpToPx(45.0F))
                .setGravity(4)
                .setTargetView(btn_take_photo)
                .setParentView(root_view)
                .show(getContext());
    }


    /**
     * The flag lives in the common preferences, so the tip appears at most once across launches.
     * Posting to the button delays the guidance until the button is laid out, because the guidance
     * is anchored to it. The flag is written right after posting, so the tip is not shown again
     * even if the screen closes before the post runs.
     */
    private void showCameraTipsOnce() {
        if (PreferenceStore.getCommon().getBoolean("showCameraTips", false)) {
            return;
        }
        btn_take_photo.post(() -> showGuidanceTips());
        PreferenceStore.getCommon().putBoolean("showCameraTips", true);
    }


    /**
     * Hops to the UI thread so any caller, including the capture callback, can show the toast and
     * hide the preview.
     */
    private void onError() {
        runOnUiThread(() -> {
            showRetryToast();
        });
    }

    /**
     * Takes the full screen width and the real screen height minus 250dp. For example, a 1080×2340
     * px screen at density 3 gives 1080×1590. commitAllowingStateLoss lets the transaction go
     * through even when the permission callback arrives after the state has been saved.
     */
    private void initCamera() {
        cameraWidth = ScreenUtils.getScreenWidth(this);
        cameraHeight = ScreenUtils.getRealScreenHeight(this) - ScreenUtils.dpToPx(250.0F);

        cameraFragment = new CameraFragmentX();
        Bundle bundle = new Bundle();
        bundle.putInt("width", cameraWidth);
        bundle.putInt("height", cameraHeight);

        cameraFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentManager.beginTransaction()
                .add(R.id.container, cameraFragment)
                .commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_shoe);
        ButterKnife.bind(this);
        // Below Lollipop the screen closes at once, and the return skips the view model and
        // permission setup entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.finish();
            showToast("该设备暂不支持");
            return;
        }

        shoeAiViewModel = ViewModelProviders.of(this).get(ShoeAiViewModel.class);
        // The camera is created only from the permission result, so nothing camera-related is set
        // up here.
        PriradexExtention.checkShowCameraPermissionDialog(this, this::onPermissionCheckResult);
        shoeAiViewModel.recognizeResult.observe(this, new Observer<List<RecognizeShoe>>() {
            @Override
            public void onChanged(List<RecognizeShoe> recognizeShoes) {
                // A null or empty list counts as a failed recognition, the same as an error.
                if (recognizeShoes == null || recognizeShoes.size() == 0) {
                    onError();
                    return;
                }
                GActivityCenter.AiScanShoeResultActivity()
                        .recognizeShoeList(recognizeShoes)
                        .start(ScanShoeActivity.this.getContext());

                scanShoeImageView.setVisibility(View.GONE);
                ScanShoeActivity.this.finish();
            }
        });

        // Failures come through a separate error LiveData on the same result object.
        shoeAiViewModel.recognizeResult.error.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                onError();
            }
        });

        // Closing the preview keeps the user on the camera screen and releases the view model so
        // another photo can be recognized.
        scanShoeImageView.getBtnClose().setOnClickListener(v -> {
            scanShoeImageView.setVisibility(View.GONE);
            shoeAiViewModel.release();
        });
        showCameraTipsOnce();
    }

    /**
     * A code of 0 re-checks the stored grant for "func_equipment" and asks again if it is missing.
     * A code of 1 stores the grant. Any other value leaves the camera uninitialised. Returns Unit,
     * as the callback type requires.
     */
    private Unit onPermissionCheckResult(Integer code) {
        switch (code) {
            case 0:
                if (FuncPermissionHelper.isCameraGranted("func_equipment")) {
                    AppRuntime.getInstance().onCameraGranted();
                    initCamera();
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(ScanShoeActivity.this,
                            "func_equipment",
                            "_camera", granted -> onCameraPermissionResult(granted));
                }
                break;
            case 1:
                FuncPermissionHelper.setCameraGranted("func_equipment", true);
                AppRuntime.getInstance().onCameraGranted();
                initCamera();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * A grant is stored, so on the next visit code 0 finds it and skips the dialog. A denial
     * leaves cameraFragment null.
     */
    private Unit onCameraPermissionResult(Boolean granted) {
        if (granted) {
            FuncPermissionHelper.setCameraGranted("func_equipment", true);
            AppRuntime.getInstance().onCameraGranted();
            initCamera();
        }
        return Unit.INSTANCE;
    }


    /**
     * Hiding the preview shows the live camera again so the user can retry.
     */
    private void showRetryToast() {
        showToast("无法识别,请重新上传");
        scanShoeImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Also called directly from onActivityResult for gallery picks, so camera photos and gallery
     * images share one path.
     */
    @Override
    public void onImageSaved(@NonNull File file) {
        runOnUiThread(() -> {
            showCapturedImage(file);
        });
    }

    /**
     * A failed capture is handled the same way as a failed recognition.
     */
    @Override
    public void onError(@NonNull ImageCapture.ImageCaptureError imageCaptureError,
                        @NonNull String message,
                        @Nullable Throwable cause) {
        onError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the request code passed to the picker in onBtnAlbum.
        if (resultCode == RESULT_OK && requestCode == 69) {
            if (data != null) {
                try {
                    List<String> picList = Matisse.obtainPathResult(data);
                    // Only the first path is used, matching the single-image limit set on the
                    // picker.
                    if (picList != null && picList.size() > 0 && picList.get(0) != null) {
                        onImageSaved(new File(picList.get(0)));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }


    @OnClick(R2.id.btn_take_photo)
    public void onTakePhoto() {
        if (cameraFragment == null) {
            return;
        }

        // The file name is the current time in milliseconds, with no extension. Passing this
        // activity as the listener routes the outcome to onImageSaved or onError.
        File file = new File(AppConfig.getImageDir(), System.currentTimeMillis() + "");
        cameraFragment.takePicture(file, this);

        AnalyticsManager.appClick("AI识鞋拍照页-拍照识别");
    }

    @OnClick(R2.id.btn_album)
    public void onBtnAlbum() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .isEdit(false)
                .capture(false)
                .maxSelectable(1)
                .forResult(69);
    }

    @OnClick(R2.id.btn_flash_switch)
    public void onBtnFlashSwitch() {
        if (cameraFragment == null) {
            return;
        }
        // Only OFF switches to ON; any other mode switches to OFF. The icon is then chosen from
        // the mode the fragment reports after the change.
        FlashMode mFlashMode = cameraFragment.getFlashMode();
        if (mFlashMode == FlashMode.OFF) {
            cameraFragment.setFlashMode(FlashMode.ON);
        } else {
            cameraFragment.setFlashMode(FlashMode.OFF);
        }
        btnFlashSwitch.setImageResource(cameraFragment.getFlashMode() == FlashMode.OFF ? R.drawable.sharp_lightning_close : R.drawable.sharp_lightning_open);
    }

    @OnClick(R2.id.btn_close)
    public void onBtnClose() {
        finish();
    }
}
