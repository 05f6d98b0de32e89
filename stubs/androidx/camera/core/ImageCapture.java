// Stand-in for CameraX's ImageCapture (androidx.camera.core, 1.0.0 alpha API), which no registry
// serves at that version: only the types of its save callback. A camera is a device that is not
// rebuilt.
package androidx.camera.core;

import java.io.File;

public class ImageCapture {
    public enum ImageCaptureError {
        UNKNOWN_ERROR, FILE_IO_ERROR
    }

    public interface OnImageSavedListener {
        void onImageSaved(File file);

        void onError(ImageCaptureError imageCaptureError, String message, Throwable cause);
    }
}
