package com.example.imin.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Writes the bitmap to file as PNG, replacing what was there.
     */
    fun saveBitmap(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
