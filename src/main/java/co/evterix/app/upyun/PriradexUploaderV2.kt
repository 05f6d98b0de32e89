/*
 * Uploads files to UpYun buckets and turns the server's JSON reply into a public URL. Each upload
 * builds a policy from the bucket, save key and expiry, asks the signature API to sign it, then
 * hands the file, policy, operator and signature to the upload engine. The async path suspends
 * until UploadCompleteHandler resumes it, while the sync path reads the HTTP body itself. Both
 * paths end in parseUploadUrl, which prefixes the bucket's CDN host.
 */
package co.evterix.app.upyun

import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.base.lib.api.SignatureApi
import app.api.misc.ApiFactory
import app.util2.ServerConfig
import co.evterix.app.api.PriradexResponse
import com.upyun.library.common.UpConfig
import com.upyun.library.common.UploadEngine
import com.upyun.library.listener.UpProgressListener
import com.upyun.library.utils.UpYunUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.io.File
import java.util.Calendar

class PriradexUploaderV2 {
    companion object Uploaders {
        private const val PIC_BUCKET = "example-images"
        private const val FILE_BUCKET = "example-files"
        private const val VIDEO_BUCKET = "example-videos"
        /**
         * Default save-key pattern sent in the policy when callers pass no savePath.
         */
        private const val SAVE_KEY = "/{year}{mon}{day}/{random32}{.suffix}"
        private const val OPERATOR = "YOUR_UPYUN_OPERATOR"

        @JvmStatic
        fun getDatePath(): String {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH counts from zero, so one is added; no part is zero-padded, so the
            // ninth day yields 9 rather than 09.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            return "/$year/$month/$day"
        }

        /**
         * Built the first time any uploader requests a signature, and shared by all three
         * uploaders.
         */
        private val signatureApi by lazy {
            ApiFactory.createForEnv(SignatureApi::class.java)
        }

        @JvmStatic
        val imageUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PriradexUploaderV2(PIC_BUCKET)
        }

        @JvmStatic
        val fileUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PriradexUploaderV2(FILE_BUCKET)
        }

        @JvmStatic
        val videoUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PriradexUploaderV2(VIDEO_BUCKET)
        }

        @JvmStatic
        fun resolveResponseUrl(uploader: PriradexUploaderV2, response: String): String {
            return uploader.parseUploadUrl(response)
        }
    }

    private val bucket: String

    private val host: String
        get() {
            // The video bucket uses a host without the -upyun suffix; every other bucket gets
            // "<bucket>-upyun.cdn.example".
            if (bucket == VIDEO_BUCKET) {
                return "$VIDEO_BUCKET.cdn.example"
            }
            return "$bucket-upyun.cdn.example"
        }

    private constructor(bucket: String) {
        this.bucket = bucket
    }

    private fun parseUploadUrl(jsonStr: String): String {
        try {
            val jsonObj = JSONObject(jsonStr)
            // A reply is usable only with code 200 and a url field; a missing code reads as 0 and
            // fails.
            if (jsonObj.optInt("code") != 200 || !jsonObj.has("url")) {
                throw Exception("json has no url || code != 200")
            }
            val url = jsonObj.getString("url")
            val devMode = ServerConfig.getDevMode()
            // Every "//" in the returned path collapses to "/", so //d/x.jpg becomes /d/x.jpg and
            // joins the host with one slash; the scheme follows the dev-mode HTTPS switch.
            return if (devMode.isOpenHttps) {
                "https://${host}${url.replace("//", "/")}"
            } else {
                "http://${host}${url.replace("//", "/")}"
            }
        } catch (e: Exception) {
            // Any failure, including a JSON parse error, leaves as a plain Exception wrapping the
            // cause.
            throw Exception(e)
        }
    }

    private suspend fun requestSignature(
        method: String, uri: String, policy: String
    ): PriradexResponse<String> {
        return signatureApi.getSignature(method, uri, policy)
    }

    suspend fun uploadFileAsync(
        uploadFile: File, savePath: String = SAVE_KEY, progressListener: UpProgressListener? = null
    ): String {
        // Expiration is in epoch seconds: current millis divided by 1000, plus
        // UpConfig.EXPIRATION.
        val policy = UpYunUtils.getPolicy(
            mapOf(
                "bucket" to bucket,
                "save-key" to savePath,
                "expiration" to System.currentTimeMillis() / 1000 + UpConfig.EXPIRATION
            )
        )
        val uri = "/$bucket"
        val method = "POST"
        // The server signs this exact method, URI and policy, so all three must match what the
        // upload then sends.
        val signature = requestSignature(method, uri, policy).data
        val block: CancellableContinuation<String>.() -> Unit = {
            UploadEngine.getInstance().formUploadAsync(
                uploadFile, policy, OPERATOR, signature,
                UploadCompleteHandler(this, this@PriradexUploaderV2, uploadFile, policy, signature, progressListener),
                progressListener
            )
        }
        // Suspends until UploadCompleteHandler resumes with the URL or an exception; the upload
        // engine drives completion, not this coroutine.
        return suspendCancellableCoroutine(block)
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun uploadFileSync(
        uploadFile: File, savePath: String = SAVE_KEY, progressListener: UpProgressListener? = null
    ): String {
        val policy = UpYunUtils.getPolicy(
            mapOf(
                "bucket" to bucket,
                "save-key" to savePath,
                "expiration" to System.currentTimeMillis() / 1000 + UpConfig.EXPIRATION
            )
        )
        val uri = "/$bucket"
        val method = "POST"
        val signature = requestSignature(method, uri, policy).data
        try {
            val response = UploadEngine.getInstance().formUploadSync(
                uploadFile, policy, OPERATOR, signature, progressListener
            )
            // A non-successful response has its body closed and mapped to null, so it fails the
            // same way as a missing body.
            val body = if (response.isSuccessful) {
                response.body()
            } else {
                response.body()?.close()
                null
            } ?: throw Exception("ResponseBody is null")
            val responseStr = body.string()
            // An empty body is rejected before parsing.
            if (TextUtils.isEmpty(responseStr)) {
                throw Exception("ResponseBody is null")
            }
            return parseUploadUrl(responseStr)
        } catch (e: Exception) {
            throw e
        }
    }

    suspend fun uploadFiles(files: List<File>, savePath: String): List<String> =
        supervisorScope {
            val urlList = mutableListOf<String>()
            // Uploads run one after another in list order; the first failure is thrown out of the
            // scope and no later file is started.
            files.forEach {
                urlList.add(uploadFileAsync(it, savePath))
            }
            urlList
        }

    suspend fun uploadFilesConcurrently(files: List<File>, savePath: String): List<String> =
        supervisorScope {
            // 并发上传所有文件
            val deferreds = files.map { file ->
                async {
                    // All uploads start at once. Results are awaited in list order, so URLs line
                    // up with files. The first failed await in that order throws out of the scope,
                    // which then cancels the uploads still running.
                    uploadFileAsync(file, savePath)
                }
            }
            // 收集并返回所有上传结果的地址
            deferreds.map { it.await() }
        }
}
