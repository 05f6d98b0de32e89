package app.core.common.util.upload;

import android.graphics.Bitmap;

import app.upload.UpyunBucket;

import co.evterix.app.db.MyInfo;
import co.evterix.app.utils.image.ImageUtilsV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Uploads the added pictures, one after another, to the runner bucket under the given folder, each
 * in a dated folder under a name of the user and the time, and emits each one's URL.
 */
public class ImageUploader {

    private final String folder;
    private final List<String> filePaths = new ArrayList<>();
    private int maxSize;

    public ImageUploader(String folder) {
        this.folder = folder.endsWith("/") ? folder : folder + "/";
    }

    public void addFile(String filePath) {
        filePaths.add(filePath);
    }

    /** The one picture to upload, in place of those added before. */
    public void setPath(String filePath) {
        filePaths.clear();
        filePaths.add(filePath);
    }

    /** Pictures wider than this (in pixels) are shrunk to it before they are sent; 0 sends them as they are. */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A JPEG copy in the cache folder, at most maxSize wide; the path of that copy. */
    public String compress(String filePath, int maxSize) {
        Bitmap bitmap = ImageUtilsV2.decodeFileToWidth(new File(filePath), maxSize);
        return bitmap == null ? filePath : ImageUtilsV2.saveToCacheDir(bitmap, Bitmap.CompressFormat.JPEG);
    }

    public Observable<String> upload() {
        return Observable.from(new ArrayList<>(filePaths)).concatMap(this::upload);
    }

    public Observable<String> upload(String filePath) {
        if (maxSize > 0) {
            filePath = compress(filePath, maxSize);
        }
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        String suffix = dot >= 0 ? name.substring(dot) : "";
        String saveKey = folder + UpyunBucket.datePath().substring(1) + "/android_u_"
                + MyInfo.getMyUid() + "_" + System.currentTimeMillis() + suffix;
        // The bucket emits the URL and never completes: one file is one URL, so the next file and toList go on.
        return UpyunBucket.getRunnerInstance().upload(new File(filePath), saveKey).take(1);
    }
}
