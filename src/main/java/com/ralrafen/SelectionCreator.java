package com.ralrafen;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralrafen.internal.entity.SelectionSpec;

import java.util.Set;

import co.evterix.app.domain.RunRecord;

/** Sets up the picker's SelectionSpec for one pick, then opens MatisseActivity. */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    /** Picked pictures go on to the picture editor before they are handed back. */
    public SelectionCreator isEdit(boolean isEdit) {
        mSelectionSpec.isEdit = isEdit;
        return this;
    }

    public SelectionCreator isEnableVideo(boolean enableVideo) {
        mSelectionSpec.enableVideo = enableVideo;
        return this;
    }

    /** The feature asking, for its own storage and camera permission prompts. */
    public SelectionCreator funcType(String funcType) {
        mSelectionSpec.funcType = funcType;
        return this;
    }

    /** A run whose data the editor lays over the picked pictures as a watermark. */
    public SelectionCreator runRecord(RunRecord runRecord) {
        mSelectionSpec.runRecord = runRecord;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
