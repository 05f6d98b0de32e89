/*
 * Bridges the upload engine's completion callback to a suspended coroutine. It resumes that
 * coroutine once, with either the parsed URL or a MyException.
 */
package co.evterix.app.upyun

import app.util2.Logger
import co.evterix.app.exception.MyException
import com.upyun.library.listener.UpCompleteListenerV2
import com.upyun.library.listener.UpProgressListener
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UploadCompleteHandler(
    private val continuation: CancellableContinuation<String>,
    private val uploader: PriradexUploaderV2,
    private val file: File,
    private val policy: String,
    private val data: String,
    private val listener: UpProgressListener?,
) :
    UpCompleteListenerV2 {
    override fun onComplete(isSuccess: Boolean, response: String?, error: Exception?) {
        if (isSuccess) {
            // On success the reply is parsed by the uploader that started the upload. A null
            // response fails at !! inside the try and, like a parse error, resumes the caller with
            // MyException.
            val url = try {
                PriradexUploaderV2.resolveResponseUrl(uploader, response!!)
            } catch (e: Exception) {
                Logger.log("上传文件失败 : ${e.message}")
                continuation.resumeWithException(MyException("文件上传失败"))
                return
            }
            Logger.log("文件上传成功 : $url")
            continuation.resume(url)
        } else {
            // Failures log the engine's error message and resume the caller with a generic
            // MyException.
            Logger.log("上传文件失败 : ${error!!.message}")
            continuation.resumeWithException(MyException("文件上传失败"))
        }
    }
}
