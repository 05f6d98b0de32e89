/*
 * Puts the record card's QR image into ivQRcode. It generates the bitmap off the main thread on
 * Dispatchers.IO and sets the view after resuming on the caller's dispatcher, so it must run in a
 * main-thread coroutine.
 */
package co.evterix.track.mvvm.view.fragment

import co.evterix.track.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class RecordCardQrBitmapLoader(private val fragment: RecordCardFragment) {
    suspend operator fun invoke() {
        val bmp = withContext(Dispatchers.IO) {
            RecordCardQrBitmapGenerator(fragment).invoke()
        }

        // Without a QR code the download-app image is shown instead
        if (bmp != null) {
            fragment.ivQRcode.setImageBitmap(bmp)
        } else {
            fragment.ivQRcode.setImageResource(R.drawable.icon_share_to_download_app)
        }
    }
}
