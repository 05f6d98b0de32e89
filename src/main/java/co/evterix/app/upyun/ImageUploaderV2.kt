/*
 * Compresses local images and uploads them, or uploads files unchanged, through the shared
 * PriradexUploaderV2 image uploader, returning whatever string each upload call yields. Every
 * object key is built from the normalised upyunPath, a date path, the account uid and either a
 * millisecond timestamp or a literal placeholder. The batch methods first clear the
 * compressed-path map, then compress every input on the calling coroutine, recording
 * original-to-compressed paths, and only then upload. Single-file methods skip compression.
 */
package co.evterix.app.upyun

import androidx.annotation.WorkerThread
import app.core.common.AccountConfig
import app.util2.AppConfig
import app.core.common.util2.ninepatch.BitmapDecoder
import co.evterix.app.utils.image.ImageUtilsV2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class ImageUploaderV2 private constructor(upyunPath: String) {

    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(upyunPath: String = "tmp"): ImageUploaderV2 {
            return ImageUploaderV2(upyunPath)
        }

        private const val MAX_WIDTH = 1080
    }


    /**
     * All spaces are stripped, not just trimmed, so " my dir" becomes "mydir" before init prefixes
     * the slash, giving "/mydir".
     */
    private var upyunPath = upyunPath.trim().replace(" ", "")


    /**
     * Resolved on first use, so constructing the object never touches the uploader.
     */
    private val priradexUploaderV2 by lazy { PriradexUploaderV2.imageUploader }

    /**
     * Maps each original path to the path actually uploaded; this is the original path itself when
     * compression produced nothing. Duplicate inputs collapse into one entry.
     */
    private val _compressPathMap = mutableMapOf<String, String>()

    val compressPathMap: Map<String, String> get() = _compressPathMap

    init {
        if (!this.upyunPath.startsWith("/")) {
            this.upyunPath = "/${this.upyunPath}"
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(srcPath: String, maxWidth: Int): String {
        var res = srcPath
        // Decoding through the loader caps the bitmap width at maxWidth, which is how the image is
        // shrunk before re-encoding as JPEG at quality 92.
        val imageLoader = BitmapDecoder.ImageLoader().setMaxWidth(maxWidth).build()
        imageLoader.decodeFile(File(srcPath))?.also { bmp ->
            ImageUtilsV2.saveJpeg(bmp, "${AppConfig.getCacheDir()}compress_${System.currentTimeMillis()}", 92)?.also { newSrcPath ->
                res = newSrcPath
            }
            // The bitmap is recycled only after saveJpeg returns, whether or not it produced a
            // path.
            bmp.recycle()
        }
        return res
    }

    /**
     * 上传单张图片
     */
    suspend fun uploadImage(filePath: String): String {
        val file = File(filePath)
        // The braces in "{.suffix}" are literal text, not a Kotlin template, and are passed
        // through in the key unchanged.
        val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_${System.currentTimeMillis()}{.suffix}"
        return priradexUploaderV2.uploadFileAsync(file, strFileKey)
    }

    /**
     * Uploads a file as it is (no compressing), keyed with the given suffix, e.g. ".kmz".
     */
    suspend fun uploadFile(file: File, suffix: String): String {
        val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_${System.currentTimeMillis()}$suffix"
        return priradexUploaderV2.uploadFileAsync(file, strFileKey)
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun uploadImageSync(filePath: String): String {
        val file = File(filePath)
        val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_${System.currentTimeMillis()}{.suffix}"
        return priradexUploaderV2.uploadFileSync(file, strFileKey)
    }

    /**
     * 上传多张图片
     */
    suspend fun uploadImagesAsync(filePaths: List<String>): List<String> = supervisorScope {
        // Cleared per call, so after a batch the map describes only that batch; an empty list
        // leaves it empty and returns an empty list.
        _compressPathMap.clear()
        filePaths.map {
            val newPath = compressImage(it, MAX_WIDTH)
            _compressPathMap[it] = newPath
            newPath
        }.map { File(it) }.map { file ->
            val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_${System.currentTimeMillis()}{.suffix}"
            priradexUploaderV2.uploadFileAsync(file, strFileKey, null)
        }
    }

    suspend fun uploadImagesAsyncConcurrent(filePaths: List<String>): List<String> = supervisorScope {
        _compressPathMap.clear()
        // All compression finishes sequentially here before any upload starts.
        val defenders = filePaths.map {
            val newPath = compressImage(it, MAX_WIDTH)
            _compressPathMap[it] = newPath
            newPath
        }.map { File(it) }.map { file ->
            async {
                // Keys use the literal "{random32}" instead of a timestamp, since these keys are
                // built inside concurrently running coroutines.
                val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_{random32}{.suffix}"
                priradexUploaderV2.uploadFileAsync(file, strFileKey, null)
            }
        }
        // Awaiting in input order keeps the result list aligned with filePaths, and a failed
        // upload rethrows here.
        defenders.map { it.await() }
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun uploadImagesSync(filePaths: List<String>): List<String> = supervisorScope {
        _compressPathMap.clear()
        filePaths.map {
            val newPath = compressImage(it, MAX_WIDTH)
            _compressPathMap[it] = newPath
            newPath
        }.map { File(it) }.map { file ->
            val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_${System.currentTimeMillis()}{.suffix}"
            priradexUploaderV2.uploadFileSync(file, strFileKey, null)
        }
    }

    @WorkerThread
    suspend fun uploadImagesSyncConcurrent(filePaths: List<String>): List<String> = supervisorScope {
        _compressPathMap.clear()
        val defenders = filePaths.map {
            val newPath = compressImage(it, MAX_WIDTH)
            _compressPathMap[it] = newPath
            newPath
        }.map { File(it) }.map { file ->
            async(Dispatchers.IO) {
                val strFileKey = "$upyunPath/${PriradexUploaderV2.getDatePath()}/android_u_${AccountConfig.getInstance().uid}_{random32}{.suffix}"
                priradexUploaderV2.uploadFileSync(file, strFileKey, null)
            }
        }
        defenders.map { it.await() }
    }

}
