// Stand-in for CameraX's FlashMode (androidx.camera.core, 1.0.0 alpha API), which no registry serves
// at that version.
package androidx.camera.core;

public enum FlashMode {
    AUTO, ON, OFF
}
