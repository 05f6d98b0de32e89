/*
 * Builds a NinePatchDrawable at runtime from a bitmap whose one-pixel border carries nine-patch
 * marks. computePatches reads stretch marks from the top row and left column, cropBorder strips
 * the border, and buildChunk packs the ranges into the binary chunk the drawable constructor
 * takes. createNinePatch runs these in that order and keeps each cropped bitmap in a static list
 * for NinePatchCache to recycle. Right and bottom padding marks are not read, and the drawable
 * gets an empty padding rect.
 */
package g.b.b.x0.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * NinePatchHelper
 * 创建用法: NinePatchHelper.createNinePatch(Resources, bitmap);
 */
public class NinePatchHelper {

    private static final int FLAG_SET = 1;
    private static final int FLAG_CLEAR = 0;

    /**
     * Grows by one cropped bitmap per createNinePatch call; NinePatchCache.releaseAll recycles and
     * clears it.
     */
    public static List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * A run of stretchable pixels, start inclusive and end exclusive, both in the coordinates of
     * the cropped bitmap.
     */
    public static class PixelRange {
        public int start, end;
    }

    public static class NinePatchRanges {
        public List<PixelRange> xRanges;
        public List<PixelRange> yRanges;
    }

    // 计算出能拉伸的区域
    public static NinePatchRanges computePatches(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();

        // x轴上可拉伸区域列表
        List<PixelRange> xlist = new ArrayList<>();
        int beginX = -1;
        // Index 0 and w-1 are corner pixels of the border, so only the inner columns are scanned.
        for (int i = 1; i < w - 1; i++) {
            int alpha = 0;
            int r = 0, g = 0, b = 0;
            int pixel = src.getPixel(i, 0);// x轴方向第一行为top block, 设置为黑色代表x轴方向可拉升
            alpha = Color.alpha(pixel);
            r = Color.red(pixel);
            g = Color.green(pixel);
            b = Color.blue(pixel);
            // Only fully opaque pure black counts; any other alpha or colour ends a run.
            if (alpha == 255 && r == 0 && g == 0 && b == 0) {
                if (beginX == -1) {
                    // Column i of the source becomes column i-1 once the border is cropped, which
                    // is the reason for the shift.
                    beginX = i - 1;// 望左偏移一位
                }
            } else { // 不满足第一个if块， 代表不可拉伸区域,把之前遍历的可拉升范围放入列表
                if (beginX != -1) {
                    PixelRange range = new PixelRange();
                    range.start = beginX;
                    // End is the cropped index of the first unmarked pixel, so it is exclusive.
                    // Example: w = 10 with black at i = 3 to 5; i = 6 closes the run as (2,5),
                    // covering cropped columns 2 to 4.
                    range.end = i - 1;
                    xlist.add(range);

                    beginX = -1;
                }
            }
        }
        if (beginX != -1) {
            PixelRange range = new PixelRange();
            range.start = beginX;
            // A run reaching the last inner column ends at w-2, the cropped width; with w = 10
            // that is 8.
            range.end = w - 2;
            xlist.add(range);
        }
        for (PixelRange range : xlist) {
            System.out.println("(" + range.start + "," + range.end + ")");
        }

        //y轴上可拉伸区域列表
        List<PixelRange> ylist = new ArrayList<>();
        int beginY = -1;
        // The same scan runs down the left column, giving vertical ranges in cropped row
        // coordinates.
        for (int i = 1; i < h - 1; i++) {
            int alpha = 0;
            int r = 0, g = 0, b = 0;
            // y轴方向第一列为left block, 设置为黑色代表y轴方向可拉升
            int pixel = src.getPixel(0, i);
            alpha = Color.alpha(pixel);
            r = Color.red(pixel);
            g = Color.green(pixel);
            b = Color.blue(pixel);
            if (alpha == 255 && r == 0 && g == 0 && b == 0) {
                if (beginY == -1) {
                    beginY = i - 1;//望上偏移一位
                }
            } else {//不满足第一个if块， 代表不可拉伸区域,把之前遍历的可拉升范围放入列表
                if (beginY != -1) {
                    PixelRange range = new PixelRange();
                    range.start = beginY;
                    range.end = i - 1;
                    ylist.add(range);

                    beginY = -1;
                }
            }
        }
        if (beginY != -1) {
            PixelRange range = new PixelRange();
            range.start = beginY;
            range.end = h - 2;
            ylist.add(range);
        }
        for (PixelRange range : ylist) {
            System.out.println("(" + range.start + "," + range.end + ")");
        }

        NinePatchRanges ninePatchRanges = new NinePatchRanges();
        ninePatchRanges.xRanges = xlist;
        ninePatchRanges.yRanges = ylist;
        return ninePatchRanges;
    }

    /**
     * Ranges must be computed before cropping, because cropBorder removes the row and column they
     * are read from; only the cropped copy is kept and drawn.
     */
    public static NinePatchDrawable createNinePatch(Resources res, Bitmap bitmap) {
        NinePatchHelper.NinePatchRanges ninePatchRanges = computePatches(bitmap);
        Bitmap newBitmap = cropBorder(bitmap);
        bitmaps.add(newBitmap);
        return buildDrawable(res, newBitmap, ninePatchRanges.xRanges, ninePatchRanges.yRanges, null);
    }

    // 根据分割区域生成NinePatchDrawable
    public static NinePatchDrawable buildDrawable(Resources res,
                                                  Bitmap src,
                                                  List<PixelRange> xlist,
                                                  List<PixelRange> ylist,
                                                  String srcName) {
        // The empty Rect gives the drawable zero padding; srcName is passed on unchanged.
        ByteBuffer ninePatchChunk = buildChunk(xlist, ylist);

        // nine-patch规则：
        // javadoc: Create drawable from raw nine-patch data, generating
        // the {@link NinePatch} locally.
        return new NinePatchDrawable(
                res,
                src,
                ninePatchChunk.array(),
                new Rect(),
                srcName);
    }

    private static ByteBuffer buildChunk(List<PixelRange> xRanges, List<PixelRange> yRanges) {
        int HEADER_SIZE = 32;
        int COLOR_COUNT = 9;
        int ARRAY_COPY_SIZE = COLOR_COUNT * 4;

        // The 32-byte header, eight bytes per range on each axis and four per colour slot: one x
        // range and one y range give 32 + 8 + 8 + 36 = 84 bytes.
        int buffSize = xRanges.size() * 8 + HEADER_SIZE + yRanges.size() * 8 + ARRAY_COPY_SIZE;

        // 分配buffer
        ByteBuffer buffer = ByteBuffer.allocate(buffSize)
                .order(ByteOrder.nativeOrder());// The skia didValue depends on the native ordering

        // type of NinePatch chunk
        buffer.put((byte) 0x01);

        // number of div of xDivs
        buffer.put((byte) (2 * xRanges.size()));

        // number of div of yDivs
        buffer.put((byte) (2 * yRanges.size()));

        // number of colors
        buffer.put((byte) COLOR_COUNT);

        // skip 32bit
        buffer.putInt(0);

        // skip 32bit
        buffer.putInt(0);

        // skip 32bit
        buffer.putInt(0);

        // skip 32bit
        buffer.putInt(0);

        // skip 32bit
        buffer.putInt(0);

        // skip 32bit
        buffer.putInt(0);

        //skip 32bit
        buffer.putInt(0);

        //put all x ranges
        for (PixelRange range : xRanges) {
            // Each range writes a start and end pair, matching the header's div count of twice the
            // range count; those header counts are cast to bytes, so only their low eight bits are
            // stored.
            buffer.putInt(range.start);
            buffer.putInt(range.end);
        }

        // put all y ranges
        for (PixelRange range : yRanges) {
            buffer.putInt(range.start);
            buffer.putInt(range.end);
        }

        // put all colors,needn't ,always 01 填充
        for (int i = 0; i < COLOR_COUNT; i++) {
            // Each of the nine colour slots is filled with 1 rather than computed from the image.
            buffer.putInt(1);
        }
        // The position is left at the end, but buildDrawable calls array(), which returns the
        // whole backing array regardless of position.
        return buffer;
    }

    /**
     * Maps the display's exact densityDpi to a resource qualifier name; any value outside the six
     * listed, such as 420, returns null.
     */
    public static String getDensityFolder(Resources res) {
        String folderName = null;
        switch (res.getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                folderName = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                folderName = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                folderName = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                folderName = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                folderName = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                folderName = "xxxhdpi";
                break;
        }
        return folderName;
    }

    public static List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    /**
     * Returns null when the file can't be opened or BitmapFactory can't decode it; close errors,
     * including a stream that was never opened, are ignored.
     */
    public static Bitmap decodeFile(File file) {
        Bitmap bitmap = null;
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(file));
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * The source must be at least 3 by 3 pixels, since createBitmap rejects a zero width or
     * height.
     */
    public static Bitmap cropBorder(Bitmap src) {
        //点9图是四边有1像素的黑边，丢弃掉
        return Bitmap.createBitmap(src, 1, 1, src.getWidth() - 2, src.getHeight() - 2);
    }
}
