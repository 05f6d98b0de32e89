/*
 * Rx mapping step that saves a bitmap with ImageUtilsV2.saveToDraftDir, then turns off and
 * releases the given group's drawing cache and returns the save result string.
 */
package co.evterix.track.mvvm.view.activity

import android.graphics.Bitmap
import android.view.ViewGroup
import co.evterix.app.utils.image.ImageUtilsV2
import rx.functions.Func1

class BitmapSaveFunc(private val group: ViewGroup) : Func1<Bitmap, String> {
    override fun call(bitmap: Bitmap): String {
        val saveToDraftDir = ImageUtilsV2.saveToDraftDir(bitmap)
        group.isDrawingCacheEnabled = false
        group.destroyDrawingCache()
        return saveToDraftDir
    }

}
