package app.lib.core.upload

import co.evterix.app.upyun.PriradexUploaderV2
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Uploads a file to the picture bucket under the given key and answers its URL, on the calling
 * (worker) thread.
 */
class FileUploader private constructor() {
    companion object {
        private val instance = FileUploader()

        @JvmStatic
        fun getInstance(): FileUploader = instance
    }

    fun upload(file: File, savePath: String): String = runBlocking {
        PriradexUploaderV2.imageUploader.uploadFileSync(file, savePath)
    }
}
