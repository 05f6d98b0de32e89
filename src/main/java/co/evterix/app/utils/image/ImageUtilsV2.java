/*
 * Static helpers for decoding, transforming, saving and inspecting Android bitmaps. Files are
 * named from a millisecond timestamp plus a random suffix, in directories supplied by AppConfig,
 * and album saves call scanMediaFile so the system media index sees the new file. The album paths
 * first pass through a storage-permission step: an Rx request, a helper dialog or a saved grant
 * flag. Only then do they write a JPEG and show a success or failure toast. Most writers swallow
 * I/O errors and report failure as a null or empty return. writeBitmap also recycles its input, so
 * callers must not reuse that bitmap.
 */
package co.evterix.app.utils.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import co.evterix.app.base.R;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.tbruyelle.rxpermissions.RxPermissions;

import app.core.AppRuntime;
import app.rx.SimpleSubscriber;
import app.api.download.IoUtils;
import app.util2.ResourceUtils;
import app.util2.AppContext;
import app.util2.AppConfig;
import app.core.common.util2.ninepatch.BitmapDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片操作工具类
 */
public class ImageUtilsV2 {

    /**
     * Unchecked exception used inside saveToAlbumRx to carry a message meant for the user; that
     * chain's error handler shows its message as a toast, while any other error type gets the
     * generic failure text.
     */
    public static class ImageUtilsException extends RuntimeException {

        public ImageUtilsException() {
        }

        public ImageUtilsException(String message) {
            super(message);
        }

        public ImageUtilsException(String message, Throwable cause) {
            super(message, cause);
        }

        public ImageUtilsException(Throwable cause) {
            super(cause);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public ImageUtilsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }

    /**
     * 解码图片
     */
    public static Bitmap decodeFile(String imgpath) {
        // Decodes at full resolution with no sampling or rotation; returns whatever BitmapFactory
        // gives for an unreadable path.
        return BitmapFactory.decodeFile(imgpath);
    }

    /**
     * When imageOriented is false the raw decode is returned untouched; otherwise the EXIF
     * orientation tag turns into a rotation applied to a fresh copy.
     */
    public static Bitmap loadBitmapOriented(String filePath, boolean imageOriented) {
        if (!imageOriented) {
            return ImageUtilsV2.decodeFile(filePath);
        }
        // The full bitmap is decoded before EXIF is read, so a decode failure here reaches the
        // rotation step below as bm.
        Bitmap bm = ImageUtilsV2.decodeFile(filePath);

        // An unreadable EXIF header leaves exif null, which falls through to rotated = 0 and
        // returns the unrotated decode.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            //nothing
        }
        // Only the three pure-rotation tag values map to angles; flips, transposes, undefined and
        // normal all stay at 0.
        int rotated = 0;
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotated = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotated = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotated = 270;
                    break;
            }
        }
        // The rotate path builds a new bitmap, for example 4000x3000 tagged ROTATE_90 becomes
        // 3000x4000; the 0 path hands back the decoded bitmap itself.
        if (rotated != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotated);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        }
        return bm;
    }


    /**
     * Copies bmp1 into a mutable bitmap so bmp1 is left unchanged, then draws bmp2 at the top-left
     * corner; parts of bmp2 beyond bmp1's size are clipped.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bitmap = bmp1.copy(bmp1.getConfig(), true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp2, 0, 0, new Paint());
        return bitmap;
    }

    /**
     * 回收Bitmap
     */
    @Deprecated
    public static boolean recycleQuietly(Bitmap bitmap) {
        // Returns true for null, already recycled and successfully recycled bitmaps alike; false
        // only when recycle throws.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static Bitmap flipHorizontal(Bitmap src) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Matrix m = new Matrix();
        // Scaling x by -1 mirrors the image; createBitmap re-fits the transformed bounds, so the
        // result keeps the source width and height.
        m.postScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, m, true);
    }

    /**
     * 图片旋转
     */
    public static Bitmap rotate(Bitmap src, int rotate) {
        // Any multiple of 360, including 0 and -360, returns the same instance rather than a copy,
        // so callers cannot assume they own a new bitmap.
        if (rotate % 360 == 0) {
            return src;
        }

        Matrix m = new Matrix();
        m.postRotate(rotate);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * 按EXIF方向旋转图片并覆盖原文件
     */
    public static void fixImageOrientation(String photoPath) {
        // Exceptions of any kind are printed and dropped, so a failed fix leaves the original file
        // as it was, or partly written if the write itself failed.
        try {
            if (!TextUtils.isEmpty(photoPath)) {
                // The rotated pixels are written back over the same path as JPEG at quality 95
                // through writeBitmap, which also recycles this bitmap.
                Bitmap bitmap = loadBitmapOriented(photoPath, true);
                if (bitmap != null) {
                    writeBitmap(new File(photoPath), bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成圆角图片
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int pixels) {
        // The output is always ARGB_8888 and the same size as the input, with transparent corners
        // outside the rounded rectangle.
        Objects.requireNonNull(bitmap, "Bitmap can't be null");
        //获取bitmap着色器
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap
                .getHeight());

        paint.setAntiAlias(true);
        // The clamp shader paints the source pixels through whatever shape is drawn; pixels is
        // used as both the x and y corner radius.
        paint.setShader(bitmapShader);
        //使用paint画圆角矩形
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        return output;
    }

    public static Observable<String> saveToAlbumRx(Activity activity, Bitmap bitmap) {
        // The returned chain must be subscribed for anything to happen: permissions are requested,
        // the save runs on the IO scheduler, and the toasts are shown on the main thread.
        return new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())
                .map(isAccept -> {
                    // A refusal becomes an ImageUtilsException, which skips the save and reaches
                    // doOnError with its own message.
                    if (!isAccept) {
                        throw new ImageUtilsException("需要储存空间读写权限");
                    }
                    // Storage is prepared before saveToDefaultFile so the image directory is ready
                    // for the write.
                    AppRuntime.getInstance().prepareStorage();
                    return saveToDefaultFile(bitmap);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(filePath -> {
                    // A null path or a file that does not exist after saving is turned into an
                    // error here, so the success toast only appears for a file that is present.
                    if (filePath == null || !new File(filePath).exists()) {
                        throw new ImageUtilsException(ResourceUtils.getString(R.string.save_failed));
                    }
                    Toast.makeText(activity, R.string.have_saved2album, Toast.LENGTH_SHORT).show();
                }).doOnError(e -> {
                    // Only this file's exception type carries a message worth showing; any other
                    // error falls back to the generic save-failed string.
                    if (e instanceof ImageUtilsException) {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 保存bitmap到一个文件
     */
    public static String saveBitmapToFile(Bitmap bitmap, String _file) {
        BufferedOutputStream os = null;
        FileOutputStream fos = null;
        File file = new File(_file);
        // Missing parent directories are created first; the write fails into the catch if that
        // does not succeed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            fos = new FileOutputStream(file);
            os = new BufferedOutputStream(fos);
            // Always encodes as JPEG at quality 95, whatever the file extension says.
            bitmap.compress(jpegFormatFor(bitmap), 95, os);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing file is how failure is signalled: the method then returns null instead of a
            // path.
            file = null;
        } finally {
            try {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(fos);
            } catch (Exception e) {

            }
        }

        // On success the absolute form of the path is returned, which may differ from the _file
        // string passed in.
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bitmap to the file as JPEG and recycles it. Write errors are ignored.
     */
    public static void writeBitmap(File targetFile, Bitmap bitmap) {
        // Unlike saveBitmapToFile, parent directories are not created and no result is reported,
        // so a missing directory silently drops the image.
        BufferedOutputStream os = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            os = new BufferedOutputStream(fos);
            bitmap.compress(jpegFormatFor(bitmap), 95, os);// 压缩成.jpg的图片

        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(fos);
            try {
                // Recycling happens in finally, so the bitmap is unusable after this call whether
                // or not the write succeeded.
                bitmap.recycle();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Writes a new JPEG under the image directory and, only when that succeeds, asks the media
     * scanner to index it; returns null on failure.
     */
    public static String saveToDefaultFile(Bitmap bitmap) {
        String filePath = saveBitmapToFile(bitmap, newImageFilePath());
        if (filePath != null) {
            scanMediaFile(filePath);
        }
        return filePath;
    }

    /**
     * The copy result is not checked: the scan and the returned path happen even if copyFile did
     * not produce the file.
     */
    public static String copyToDefaultFile(String fromPath) {
        File fileToWrite = new File(newImageFilePath());
        File fileFrom = new File(fromPath);
        AppConfig.copyFile(fileFrom, fileToWrite);
        String filePath = fileToWrite.getAbsolutePath();
        scanMediaFile(filePath);
        // Returns getPath while the scan above used the absolute path; the two match whenever the
        // image directory is absolute.
        return fileToWrite.getPath();
    }

    public static void saveToAlbum(final Activity activity, final Bitmap bitmap) {
        // The callback receives a code from the storage-permission dialog and returns
        // Unit.INSTANCE because it is a Kotlin lambda.
        PriradexExtention.checkShowStoragePermissionDialog(activity, autoPermission -> {
            AppRuntime.getInstance().prepareStorage();
            // Code 0 defers to the stored per-feature grant, code 1 records a grant and saves at
            // once; any other code only prepares storage and saves nothing.
            switch (autoPermission) {
                case 0:
                    // 检测状态
                    if (FuncPermissionHelper.isStorageGranted("func_photosave")) {
                        if (saveToDefaultFile(bitmap) != null) {
                            Toast.makeText(activity, R.string.have_saved2album, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no stored grant the feature dialog is shown, and saveWhenGranted
                        // receives its answer and saves only on approval.
                        FuncPermissionHelper.showFuncPermissionDialog(activity, "func_photosave", "_storage",
                                granted -> saveWhenGranted(bitmap, activity, granted));
                    }
                    break;
                case 1:
                    // The grant is stored before saving so the next call with code 0 skips the
                    // dialog.
                    FuncPermissionHelper.setStorageGranted("func_photosave", true);
                    if (saveToDefaultFile(bitmap) != null) {
                        Toast.makeText(activity, R.string.have_saved2album, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public static void saveImageFileToAlbum(final Activity activity, File imageFile) {
        // Null or missing files return silently with no toast; existing files are decoded in full
        // and passed on to the permission-gated save.
        if (imageFile == null || !imageFile.exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        saveToAlbum(activity, bitmap);
    }

    /**
     * Wraps the path in a File, so a null path fails at the File constructor rather than reaching
     * the existence check.
     */
    public static void saveImagePathToAlbum(final Activity activity, String imagePath) {
        saveImageFileToAlbum(activity, new File(imagePath));
    }

    public static void copyToAlbumAsync(final String fromPath) {
        // Copies the file on the IO scheduler, then on the main thread scans the new path and
        // toasts success; the copy result is not checked before the toast.
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                File fileToWrite = new File(newImageFilePath());
                File fileFrom = new File(fromPath);
                AppConfig.copyFile(fileFrom, fileToWrite);
                subscriber.onNext(fileToWrite.getAbsolutePath());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        scanMediaFile(s);
                        Toast.makeText(AppContext.getContext(), R.string.have_saved2album, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    public static String saveToPicturesDir(Bitmap bitmap) {
        // Names the file from createUniqueId with a .jpg extension in the pictures directory, then
        // writes it as JPEG at quality 95.
        File temp = new File(AppConfig.getPicturesDir(), createUniqueId() + ".jpg");
        return saveBitmapToFile(bitmap, temp.getAbsolutePath());
    }

    public static String copyToPicturesDir(String fromPath) {
        // Same naming as saveToPicturesDir, but the bytes are copied as they are, so the .jpg
        // extension does not guarantee JPEG content.
        File fileToWrite = new File(AppConfig.getPicturesDir(), createUniqueId() + ".jpg");
        File fileFrom = new File(fromPath);
        AppConfig.copyFile(fileFrom, fileToWrite);
        return fileToWrite.getPath();
    }

    public static String saveAsJpeg(Bitmap bitmap) {
        // Encodes as JPEG at quality 92 into the pictures directory, through saveWithFormat and
        // saveBitmapAs.
        return saveWithFormat(bitmap, jpegFormatFor(bitmap));
    }

    private static Bitmap.CompressFormat jpegFormatFor(Bitmap bitmap) {
        // Returns JPEG regardless of the bitmap passed in.
        return Bitmap.CompressFormat.JPEG;
    }

    public static String saveWithFormat(Bitmap bitmap, Bitmap.CompressFormat format) {
        // JPEG gets .jpg and every other format gets .png, so a WEBP result would still carry a
        // .png name.
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        File temp = new File(AppConfig.getPicturesDir(), createUniqueId() + ext);
        return saveBitmapAs(bitmap, temp.getPath(), format);
    }

    public static String saveBitmapAs(Bitmap bitmap, String targetPath, Bitmap.CompressFormat format) {
        BufferedOutputStream os = null;
        FileOutputStream fos = null;
        File file = new File(targetPath);
        // Same flow as saveBitmapToFile, with a caller-chosen format and a fixed quality of 92;
        // returns the absolute path, or null on any exception.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            fos = new FileOutputStream(file);
            os = new BufferedOutputStream(fos);
            bitmap.compress(format, 92, os);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(fos);
            } catch (Exception e) {

            }
        }

        return file != null ? file.getAbsolutePath() : null;
    }

    public static String saveToDraftDir(Bitmap bitmap) {
        // Draft files get a bare unique name with no extension, encoded as JPEG at quality 92.
        return saveBitmapAs(bitmap, new File(AppConfig.getDraftDir(), "" + createUniqueId()).getPath(), Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存图片到缓存目录
     */
    public static String saveToCacheDir(Bitmap bitmap, Bitmap.CompressFormat format) {
        // Cache files also get no extension; the format argument decides only the encoding.
        return saveBitmapAs(bitmap, new File(AppConfig.getCacheDir(), "" + createUniqueId()).getPath(), format);
    }

    public static int calcSampleSize(int src, int dst) {
        // Rounds the ratio rather than using powers of two: src 3000 and dst 1080 give 2.78, which
        // rounds to 3; src at or below dst gives 1.
        return src > dst ? Math.round((float) src / dst) : 1;
    }

    /**
     * A uniform factor for both axes: rate 0.5 turns 800x600 into 400x300, and values above 1
     * enlarge the image.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float rate) {
        Matrix matrix = new Matrix();

        matrix.postScale(rate, rate); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm
                .getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Expects options filled by a bounds-only decode; outWidth and outHeight are the stored image
     * size.
     */
    public static int calcSampleSizeForBounds(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Each axis ratio is rounded and the smaller one wins: 4000x3000 against 1000x1000
            // gives 4 and 3, so the sample size is 3.
            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }

        return inSampleSize;
    }


    public static void scanMediaFile(String filePath) {
        // Broadcasts a file URI with the scan action so the gallery indexes the file; the context
        // comes from AppContext, not from a caller.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        AppContext.getContext().sendBroadcast(intent);
    }

    public static String saveJpeg(Bitmap bitmap, String path, int quality) {
        // Unlike saveBitmapAs, failure here yields an empty string and success yields the path
        // exactly as passed in.
        return saveBitmap(bitmap, path, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 添加默认水印
     */
    public static Bitmap addWatermark(Bitmap bitmap, Bitmap wm) {
        // A null watermark returns the original bitmap itself, not a copy.
        if (wm == null) return bitmap;
        Bitmap waterMarkBitmap = null;
        int margin = 10;
        try {
            // The margin scales with width at 10 px per 375 px, so a 750 px wide image puts the
            // mark 20 px from the top and left.
            margin = (int) (bitmap.getWidth() / 375f * 10);
            Paint bitmapPaint = new Paint();
            waterMarkBitmap = bitmap.copy(bitmap.getConfig(), true);
            Canvas cv = new Canvas(waterMarkBitmap);
            //距离顶部和左边的距离
            cv.drawBitmap(wm, margin, margin, bitmapPaint);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while copying or drawing falls back to the unmarked original.
            return bitmap;
        }
        return waterMarkBitmap;
    }

    public static String saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        // Writes straight to a FileOutputStream without buffering; parent directories are created
        // first.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(format, quality, os);
        } catch (Exception e) {
            // Failure is reported as an empty string, not null, so callers comparing with null
            // will miss it.
            return "";
        } finally {
            IoUtils.closeQuietly(os);
        }
        return path;
    }

    /**
     * 等比例压缩多余width的部分为width
     * bitmap的压缩格式为JPG
     */
    public static Bitmap compressToWidth(Bitmap bitmap, int width) {
        // Fixes the intermediate encoding to JPEG; see compressToWidthWithFormat for how the size
        // is reached.
        return compressToWidthWithFormat(bitmap, width, Bitmap.CompressFormat.JPEG);
    }

    public static Bitmap getViewDrawingCache(View tempview) {
        // Measuring with UNSPECIFIED specs lets the view take its wanted size, and the layout call
        // then applies it before the cache is built.
        tempview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tempview.layout(0, 0, tempview.getMeasuredWidth(), tempview.getMeasuredHeight());

        tempview.buildDrawingCache();
        return tempview.getDrawingCache();
    }

    public static Bitmap compressToWidthWithFormat(Bitmap bitmap, int width, Bitmap.CompressFormat format) {
        Bitmap dstBitmap = null;
        // Images narrower than width come back unchanged; equal or wider ones are re-encoded and
        // resized.
        if (bitmap.getWidth() < width) {
            return bitmap;
        }
        // 先按指定格式压缩，获取其宽高信息
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes once at quality 95 so the bounds pass and the sampled decode below both read the
        // same bytes.
        bitmap.compress(format, 95, stream);
        byte[] bytes = stream.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int oWidth = options.outWidth;
        int oHeight = options.outHeight;
        // 得到压缩后的屏幕适配尺寸
        int dHeight = (int) ((width + 0d) / oWidth * oHeight);
        // Example: 2000x1500 with width 1000 gives dHeight 750 and sample size 2, so a 1000x750
        // decode is then scaled to exactly 1000x750.
        options.inSampleSize = calcSampleSize(oWidth, width);
        options.inJustDecodeBounds = false;
        //得到压缩后的bitmap
        dstBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // 缩放到目标尺寸
        dstBitmap = scaleTo(dstBitmap, width, dHeight);

        // The byte stream is in memory only; closing it frees nothing beyond what garbage
        // collection would.
        IoUtils.closeQuietly(stream);
        return dstBitmap;
    }

    public static Bitmap cropCenter(Bitmap bitmap, boolean needClip, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 裁剪中心部分
        int x0 = 0;
        int y0 = 0;
        if (needClip) {
            // Centers the crop window: cropping 1000x800 to 600x600 starts at x0 200, y0 100;
            // without needClip it starts at the top-left.
            x0 = (width - newWidth) / 2;
            y0 = (height - newHeight) / 2;
        }
        return Bitmap.createBitmap(bitmap, x0, y0, newWidth, newHeight, null, false);
    }

    /**
     * 图片缩放到指定宽高
     */
    public static Bitmap scaleTo(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales each axis by its own factor, so the aspect ratio is kept only when the target
        // keeps it.
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 准备缩放
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap decodeBytesScaled(byte[] bytes, int maxWidth) {
        // Decoding and width limiting are delegated to the BitmapDecoder loader, with the format
        // fixed to JPEG.
        return new BitmapDecoder.ImageLoader()
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setMaxWidth(maxWidth).build().decodeBytes(bytes);
    }

    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize, Bitmap.CompressFormat format) {
        // Only an exact maxSize square returns the same instance; every other input yields a new
        // bitmap whose longer side equals maxSize.
        if (bitmap.getWidth() == bitmap.getHeight() && bitmap.getWidth() == maxSize) {
            return bitmap;
        }
        Bitmap compressedBmp = bitmap;
        //小于尺寸
        if (bitmap.getWidth() < maxSize && bitmap.getHeight() < maxSize) {
            // Small images are enlarged by the longer side: 500x250 with maxSize 1000 gives rate 2
            // and a 1000x500 result.
            float rate = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(rate, rate);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // 压缩
        int inSampleSize = calcSampleSize(Math.max(bitmap.getWidth(), bitmap.getHeight()), maxSize);
        // A sample size of 2 or more re-encodes and decodes at lower resolution first, to cut
        // memory before the final exact scale.
        if (inSampleSize >= 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            //得到压缩流
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(format, 95, stream);
            byte[] bytes = stream.toByteArray();
            compressedBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            IoUtils.closeQuietly(stream);
        }
        int width = compressedBmp.getWidth();
        int height = compressedBmp.getHeight();
        // Example: 4000x3000 with maxSize 1000 samples by 4 to 1000x750, then rate 1.0 gives a
        // 1000x750 result.
        float rate = (float) maxSize / Math.max(width, height);
        Matrix matrix = new Matrix();
        matrix.setScale(rate, rate);
        return Bitmap.createBitmap(compressedBmp, 0, 0, width, height, matrix, true);

    }

    public static Bitmap decodeFileToWidth(File f, int maxWidth) {
        // JPEG-format shortcut for decodeFileToWidthAs.
        return decodeFileToWidthAs(f, maxWidth, Bitmap.CompressFormat.JPEG);
    }

    public static Bitmap decodeFileToWidthAs(File f, int maxWidth, Bitmap.CompressFormat format) {
        // Sampling and width limiting happen inside the BitmapDecoder loader, which reads the file
        // itself.
        return new BitmapDecoder.ImageLoader()
                .setFormat(format)
                .setMaxWidth(maxWidth).build().decodeFile(f);
    }

    public static Bitmap decodeResourceToWidth(@DrawableRes int resId, int maxWidth, Bitmap.CompressFormat format) {
        // Same loader as the file variant, reading a drawable resource instead.
        return new BitmapDecoder.ImageLoader()
                .setFormat(format)
                .setMaxWidth(maxWidth).build().decodeResource(resId);
    }

    /**
     * 获取图片EXIF中的旋转角
     */
    public static int readExifRotation(String filePath) {
        ExifInterface exif;
        int degree = 0;

        try {
            exif = new ExifInterface(filePath);
            // Missing tags default to normal, and flip or transpose values map to 0, as in
            // loadBitmapOriented.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is printed and reported as 0 degrees, the same as an unrotated
            // image.
            e.printStackTrace();
        }

        return degree;
    }


    /**
     * 生成JPEG图片路径
     */
    public static String newJpegFilePath() {
        // Uses the device locale and adds a random 0 to 4999 to the second-resolution timestamp;
        // the resulting name has no extension.
        String path = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String pattern = "JPEG_%s_%s";
        String format = String.format(pattern, path, new Random().nextInt(5000));
        File file = new File(AppConfig.getImageDir(), format);
        return file.getPath();
    }

    public static Bitmap drawViewToBitmap(View view) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);//使用了view的宽高进行初始化，避免混乱
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);//view的内容绘制到canvas上
        return bitmap;
    }

    /**
     * 获取图片的宽、高、旋转角和类型
     */
    public static ImageInfo readImageInfo(String filePth) {
        // A bounds-only decode fills width, height and MIME type without loading pixels; a file
        // that cannot be decoded leaves the size fields at -1 and the type null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        ImageInfo mImageInfo = new ImageInfo();
        BitmapFactory.decodeFile(filePth, options);

        mImageInfo.width = options.outWidth;
        mImageInfo.height = options.outHeight;
        // Rotation comes from EXIF separately, so width and height remain the stored, unrotated
        // size.
        mImageInfo.degree = readExifRotation(filePth);
        mImageInfo.mimeType = options.outMimeType;
        mImageInfo.path = filePth;
        return mImageInfo;
    }

    public static String newCacheFilePath() {
        // Cache paths carry no extension and sit in the image directory, not the cache directory.
        File temp = new File(AppConfig.getImageDir(), "" + createUniqueId());
        return temp.getPath();
    }

    public static String newDraftFilePath() {
        // Draft paths live in the image directory with a draft_ prefix and a .jpg extension,
        // unlike saveToDraftDir.
        File temp = new File(AppConfig.getImageDir(), "draft_" + createUniqueId() + ".jpg");
        return temp.getPath();
    }

    public static String newImageFilePath() {
        // Album saves use this name, so the .jpg extension matches the JPEG written by
        // saveBitmapToFile.
        File temp = new File(AppConfig.getImageDir(), createUniqueId() + ".jpg");
        return temp.getPath();
    }

    private static String createUniqueId() {
        // Appends a random 1000 to 5999 to the millisecond clock, so two names made in the same
        // millisecond can still collide.
        return "" + System.currentTimeMillis() + (new Random().nextInt(5000) + 1000);
    }

    public static boolean isGif(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }

        String mime = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        // Only the header is read to get the MIME type; a missing or undecodable file leaves it
        // null and yields false.
        BitmapFactory.decodeFile(imgPath, ops);

        mime = ops.outMimeType;
        // Matches by substring, so any MIME type containing gif counts.
        if (!TextUtils.isEmpty(mime) && mime.contains("gif")) {
            return true;
        }

        return false;
    }

    /**
     * 判断文件的存在
     *
     * @param path 图片文件的路径
     */
    public static boolean fileExists(String path) {
        // Only null is checked; an empty string reaches File and exists.
        if (path == null) {
            return false;
        } else {
            File file = new File(path);
            return file.exists();
        }
    }

    public static boolean isJpegOrPng(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }

        // Unlike isGif and isPng, existence is checked before decoding the header.
        if (!new File(imgPath).exists()) {
            return false;
        }

        String mime = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, ops);

        mime = ops.outMimeType;
        // Accepts any MIME type containing jpg, jpeg or png.
        if (!TextUtils.isEmpty(mime) && (mime.contains("jpg") || mime.contains("jpeg") || mime.contains("png"))) {
            return true;
        }

        return false;
    }

    public static boolean isPng(String imgPath) {
        // Same header-only check as isGif, matching png anywhere in the MIME type.
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }

        String mime = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, ops);

        mime = ops.outMimeType;
        if (!TextUtils.isEmpty(mime) && mime.contains("png")) {
            return true;
        }
        return false;
    }

    public static boolean isSameBitmap(Bitmap oldBlurBmp, Bitmap newBlurBmp) {
        boolean isSameBmp = false;
        // Null on either side counts as different, even when both are null.
        if (oldBlurBmp == null || newBlurBmp == null) {
            isSameBmp = false;
        } else if (oldBlurBmp.equals(newBlurBmp)) {// 判断bitmap对象的引用是否相等
            isSameBmp = true;
        } else if (oldBlurBmp.sameAs(newBlurBmp)) {
            isSameBmp = true;
        }
        return isSameBmp;
    }

    /**
     * 宽高类封装
     */
    public static class ImageInfo {
        /**
         * 图片的宽
         */
        public int width;
        /**
         * 图片的高
         */
        public int height;
        /**
         * 旋转角度
         */
        public int degree;

        /**
         * Not set by readImageInfo and not printed by toString.
         */
        public String label;

        /**
         * minetype
         */
        public String mimeType;

        /**
         * 文件路径
         */
        public String path;

        @Override
        public String toString() {
            // Prints size, rotation and type only; path and label are left out.
            return "{" +
                    "width=" + width +
                    ", height=" + height +
                    ", degree=" + degree +
                    ", type=" + mimeType +
                    '}';
        }
    }


    /**
     * Dialog callback for saveToAlbum: approval stores the grant, then saves and toasts; denial
     * does nothing.
     */
    public static Unit saveWhenGranted(Bitmap bitmap, Activity activity, Boolean whenGranted) {
        if (whenGranted) {
            FuncPermissionHelper.setStorageGranted("func_photosave", true);
            if (saveToDefaultFile(bitmap) != null) {
                Toast.makeText(activity, R.string.have_saved2album, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }


}
