package co.evterix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.FlashMode;
import androidx.camera.core.ImageCapture;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Stand-in for the camera preview fragment: a camera is a device that is not rebuilt here, so the
 * preview is an empty area of the size the screen gives ("width", "height"), the flash mode is only
 * kept, and a picture taken reports an error.
 */
public class CameraFragmentX extends Fragment {
    private FlashMode flashMode = FlashMode.OFF;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setLayoutParams(new ViewGroup.LayoutParams(args.getInt("width", ViewGroup.LayoutParams.MATCH_PARENT),
                args.getInt("height", ViewGroup.LayoutParams.MATCH_PARENT)));
        return preview;
    }

    public void takePicture(File file, ImageCapture.OnImageSavedListener listener) {
        listener.onError(ImageCapture.ImageCaptureError.UNKNOWN_ERROR, "no camera", null);
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }
}
