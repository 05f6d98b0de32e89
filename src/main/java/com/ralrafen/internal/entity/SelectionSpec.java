package com.ralrafen.internal.entity;

import android.net.Uri;

import com.ralrafen.MimeType;

import java.util.List;
import java.util.Set;

import co.evterix.app.domain.RunRecord;

/** The settings of the current pick, one for the whole process; Matisse.choose() resets it. */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean hasInited;
    public int maxSelectable = 9;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean isEdit;
    public boolean enableVideo = true;
    /** Longest video, in seconds, that may be picked. */
    public int maxVideoSecond;
    public String funcType = "func_other";
    public RunRecord runRecord;
    /** The crop scale that picked pictures start with in the editor. */
    public int scaleType;
    public int spanCount = 4;
    public OnSelectedListener onSelectedListener;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        instance.hasInited = true;
        return instance;
    }

    public boolean singleSelectionModeEnabled() {
        return maxSelectable == 1;
    }

    /** Told the picked Uris and paths each time the selection changes. */
    public interface OnSelectedListener {
        void onSelected(List<Uri> uriList, List<String> pathList);
    }
}
