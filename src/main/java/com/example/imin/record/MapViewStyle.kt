/*
 * Applies the bundled AMap custom style to a map view. It reads two asset files fully into byte
 * arrays and hands both to setCustomMapStyle. On an IOException the map keeps its current style,
 * and both streams are closed in finally whichever way the try ends.
 */
package com.example.imin.record

import android.content.Context
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CustomMapStyleOptions
import java.io.IOException
import java.io.InputStream

fun MapView.loadIMINStyle(mContext:Context){
    var inputStream: InputStream?=null
    var extraInputStream: InputStream?=null
    try {
        inputStream = mContext.assets.open("style.data")
        // The buffer size comes from available(), and a single read call fills it.
        val styleBytes = ByteArray(inputStream.available())
        inputStream.read(styleBytes)
        // This asset is opened only after the first one has been read. If opening the first fails,
        // the second is never opened and stays null.
        extraInputStream = mContext.assets.open("style_extra.data")
        val extraBytes = ByteArray(extraInputStream.available())
        extraInputStream.read(extraBytes)
        val amapStyleOptions = CustomMapStyleOptions()
        amapStyleOptions.isEnable = true
        amapStyleOptions.styleData = styleBytes
        amapStyleOptions.styleExtraData = extraBytes
        this.map.setCustomMapStyle(amapStyleOptions)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // The null checks skip any stream that never opened; if closing the first throws, the
        // second close is skipped.
        try {
            if (inputStream != null) {
                inputStream.close()
            }
            if (extraInputStream != null) {
                extraInputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
