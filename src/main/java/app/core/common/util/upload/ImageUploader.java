package app.core.common.util.upload;

import android.graphics.Bitmap;

import app.core.common.util2.ninepatch.BitmapDecoder;
import app.upload.UpyunBucket;
import app.util2.AppConfig;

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

    public ImageUploader(String folder) {
        this.folder = folder.endsWith("/") ? folder : folder + "/";
    }

    public void addFile(String filePath) {
        filePaths.add(filePath);
    }

    /** A JPEG copy no wider than maxWidth, in the cache folder; the picture itself when it can't be read or written. */
    public String compress(String srcPath, int maxWidth) {
        Bitmap bmp = new BitmapDecoder.ImageLoader().setMaxWidth(maxWidth).build().decodeFile(new File(srcPath));
        if (bmp == null) {
            return srcPath;
        }
        String saved = ImageUtilsV2.saveJpeg(bmp, AppConfig.getCacheDir() + "compress_" + System.currentTimeMillis(), 92);
        bmp.recycle();
        return saved != null ? saved : srcPath;
    }

    public Observable<String> upload() {
        return Observable.from(new ArrayList<>(filePaths)).concatMap(this::upload);
    }

    private Observable<String> upload(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        String suffix = dot >= 0 ? name.substring(dot) : "";
        String saveKey = folder + UpyunBucket.datePath().substring(1) + "/android_u_"
                + MyInfo.getMyUid() + "_" + System.currentTimeMillis() + suffix;
        return UpyunBucket.getRunnerInstance().upload(new File(filePath), saveKey);
    }
}
