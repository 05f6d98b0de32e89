/*
 * Generates the record card's QR bitmap, 72 dp on each side, from a deep link holding the
 * fragment's trackId. The nullable result from QRUtils is passed through as is.
 */
package co.evterix.track.mvvm.view.fragment

import android.graphics.Bitmap
import app.util2.ScreenUtils
import cn.bertsir.zbar.QRUtils

class RecordCardQrBitmapGenerator(private val fragment: RecordCardFragment) {
    operator fun invoke(): Bitmap? {
        val qrUrl ="https://open.app.example/universal_link_open/open_app.html?priradex_extra=priradex://www.app.example/speed_track_detail?track_id=${fragment.trackId}"
        return QRUtils.getInstance().createQRCode(
            qrUrl,
            ScreenUtils.dpToPx(72f),
            ScreenUtils.dpToPx(72f)
        )
    }
}
