package com.ralrafen.internal.utils;

import android.app.Activity;

import com.ralrafen.internal.entity.CaptureStrategy;

/**
 * The picker's camera side. Photos are taken by the app's own camera screen (CameraActivityV2),
 * so this only holds how a photo is stored.
 */
public class MediaStoreCompat {

    private CaptureStrategy mCaptureStrategy;

    public MediaStoreCompat(Activity activity) {
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }
}
