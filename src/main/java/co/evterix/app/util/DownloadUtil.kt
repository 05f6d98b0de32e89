/*
 * Downloads a URL's body through a lazily built Retrofit service and writes it to a cache file
 * named from the current time plus a random number, then reports the file path or the exception
 * through callbacks. The image variant saves a .png in the internal cache instead, uploads it with
 * ImageUploaderV2, deletes the local copy and passes on the returned URL.
 */
package co.evterix.app.util

import app.api.download.FileDownloadApi
import app.util2.AppContext as AppContextProvider
import co.evterix.app.upyun.ImageUploaderV2
import retrofit2.Retrofit
import java.io.File
import java.io.InputStream
import java.util.Random

object DownloadUtil {

    private val mRetrofit: Retrofit by lazy { Retrofit.Builder().baseUrl("http://www.baidu.com").build() }
    private val urlService: FileDownloadApi by lazy { mRetrofit.create(FileDownloadApi::class.java) }
    private val imageUploader: ImageUploaderV2 by lazy { ImageUploaderV2.getInstance("route") }

    private fun copyStreamToFile(inputStream: InputStream, filePath: String) =
            inputStream.use { input -> File(filePath).outputStream().use { input.copyTo(it) } }

    /**
     * 下载文件到外部缓存目录
     */
    suspend fun downloadFile(url: String, onSuccess: (String) -> Unit, onError: ((Exception) -> Unit)? = null) {
        // Failures here happen outside the try, so they reach the caller rather than onError.
        val body = urlService.downloadFile(url)
        // The extension is the url's last three characters, so "a/b.jpg" gives "jpg";
        // nextInt(9999) adds a number from 0 to 9998.
        val name = "${System.currentTimeMillis()}${Random().nextInt(9999)}.${url.substring(url.length - 3)}"
        val path = "${AppContextProvider.getContext().externalCacheDir?.absolutePath}/$name"
        try {
            copyStreamToFile(body!!.byteStream(), path)
            onSuccess(path)
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }

    /**
     * 下载图片文件，并上传到又拍云
     */
    suspend fun downloadImage(url: String, onSuccess: (String) -> Unit, onError: ((Exception) -> Unit)? = null) {
        val body = urlService.downloadFile(url)
        val name = "${System.currentTimeMillis()}${Random().nextInt(9999)}.png"
        val path = "${AppContextProvider.getContext().cacheDir.absolutePath}/$name"
        try {
            copyStreamToFile(body!!.byteStream(), path)
            onSuccess(uploadToUpYun(path))
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }

    private suspend fun uploadToUpYun(filePath: String): String {
        val url = imageUploader.uploadImage(filePath)
        val file = File(filePath)
        // The local copy is removed once uploadImage returns, whatever URL it gives back.
        if (file.exists()) file.delete()
        // A null URL becomes an empty string.
        return if (url.isNullOrEmpty()) "" else url
    }
}
