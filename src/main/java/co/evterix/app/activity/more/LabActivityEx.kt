/*
 * Adds a LabActivity helper that uploads a file in the activity's lifecycle scope while a progress
 * dialog tracks it, then passes the result path to the callback, or null on any exception.
 */
package co.evterix.app.activity.more

import androidx.lifecycle.lifecycleScope
import co.evterix.app.upyun.PriradexUploaderV2
import co.evterix.app.widget.MyMaterialDialog
import com.upyun.library.listener.UpProgressListener
import kotlinx.coroutines.launch
import java.io.File

fun LabActivity.uploadFile(file: File, path: String?, callback: (resultPath: String?) -> Unit) {
    val dialog = MyMaterialDialog.Builder(this)
        .title("正在上传文件")
        .progress(false, 100)
        .cancelable(true)
        .show()
    lifecycleScope.launch {
        try {
            // With no path given, the target is built from the current time in milliseconds;
            // progress is scaled to 0–100, so 512 of 2048 bytes shows 25.
            val result = PriradexUploaderV2.imageUploader.uploadFileAsync(
                file,
                path ?: "/app/android/" + System.currentTimeMillis() + "{.suffix}", UpProgressListener { bytesWritten, contentLength ->
                    dialog.setProgress((100 * bytesWritten/contentLength).toInt())
                })
            callback.invoke(result)
            dialog.cancel()
        } catch (e: Exception) {
            callback.invoke(null)
            dialog.cancel()
        }
    }
}
