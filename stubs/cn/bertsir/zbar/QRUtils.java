// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.QRUtils), which no registry serves: makes and reads QR
// codes through ZXing (com.google.zxing:core), with the members this project calls.
package cn.bertsir.zbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.RGBLuminanceSource;

import java.util.HashMap;
import java.util.Map;

public final class QRUtils {

    private static final QRUtils INSTANCE = new QRUtils();

    private QRUtils() {
    }

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    public Bitmap createQRCode(String content, int width, int height) {
        return encode(content, width, height, Color.BLACK, Color.WHITE, 1);
    }

    /** A QR code with the logo drawn in its middle, the logo's side being logoRatio of the code's. */
    public Bitmap createQRCodeAddLogo(String content, int width, int height, Bitmap logo, float logoRatio) {
        Bitmap qrCode = encode(content, width, height, Color.BLACK, Color.WHITE, 1);
        if (qrCode == null || logo == null) {
            return qrCode;
        }
        int logoWidth = (int) (width * logoRatio);
        int logoHeight = (int) (height * logoRatio);
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        new Canvas(qrCode).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return qrCode;
    }

    /** The text of the QR code in the picture, or null when none is found. */
    public String decodeQRcode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getQRCodeBitmap(String content) {
        return getQRCodeBitmap(content, 400, Color.BLACK, Color.WHITE);
    }

    public static Bitmap getQRCodeBitmap(String content, int size, int color, int backgroundColor) {
        return encode(content, size, size, color, backgroundColor, 0);
    }

    private static Bitmap encode(String content, int width, int height, int color, int backgroundColor, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
