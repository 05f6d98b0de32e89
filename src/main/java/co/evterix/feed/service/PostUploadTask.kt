/*
 * Carries out one queued post, choosing the path by postParams.type: 2 is an image or video post,
 * 3 is text only, 1 and 7 are run feeds, and any other type does nothing. Media is uploaded
 * through the service's uploaders. The resulting URLs and image-text entries are written back into
 * postParams before the matching post method on the service is called. Any failure is recorded on
 * PostFeedManager: the message is set, onPostFailed is called and the queue is saved and reloaded.
 */
package co.evterix.feed.service

import android.text.TextUtils
import app.core.common.AccountConfig
import app.feed.manager.PostFeedManager
import app.link.FileMover
import app.core.common.util.gson.GsonProvider
import co.evterix.app.bean.ImgText
import co.evterix.app.bean.feed.FeedEditImage
import co.evterix.app.exception.MyException
import co.evterix.app.upyun.PriradexUploaderV2
import co.evterix.feed.bean.PostParams
import java.io.File
import java.util.concurrent.CancellationException

class PostUploadTask(private val service: PostFeedService,
                     private val postParams: PostParams) {

    suspend fun run() {
        try {
            when (postParams.type) {
                2 -> handleImgsVideoText()
                3 -> service.postText(postParams)
                1, 7 -> handleRunFeed()
                else -> {}
            }
        } catch (raw: Exception) {
            // Cancellation, for example from onDestroy cancelling the job, is reported as a
            // MyException with an empty message.
            val ex: Exception = if (raw is CancellationException) MyException("") else raw
            val mgr = PostFeedManager.getInstance()
            // The failure message is written to the first pending post, whichever post actually
            // failed.
            if (mgr.pendingPosts.isNotEmpty()) {
                // 发帖失败的话，写入错误信息
                mgr.pendingPosts[0].failMessage = MyException.getException(ex).message
            }
            PostFeedManager.getInstance().onPostFailed(postParams, MyException.getException(ex))
            PostFeedManager.getInstance().saveAndReload()
        }
    }

    private suspend fun handleRunFeed() {
        if (TextUtils.isEmpty(postParams.videoUrl)) {
            val list = postParams.imageList.toList()
            val paths = list.map { it.editedPath }
            // This is the async upload variant; the video path below uses the sync one.
            val urls = service.imageUploader.uploadImagesAsyncConcurrent(paths)
            postParams.imgTextList = buildTexts(list, paths, urls)
            service.postRunFeed(postParams)
        } else {
            handleVideo()
            service.postRunFeed(postParams)
        }
    }

    private suspend fun handleImgsVideoText() {
        if (TextUtils.isEmpty(postParams.videoUrl)) {
            val list = postParams.imageList.toList()
            val paths = list.map { it.editedPath }
            val urls = service.imageUploader.uploadImagesAsyncConcurrent(paths)
            postParams.imgTextList = buildTexts(list, paths, urls)
            service.postImgsVideoText(postParams)
        } else {
            handleVideo()
            service.postImgsVideoText(postParams)
        }
    }

    private suspend fun handleVideo() {
        // The local path is captured before videoUrl is overwritten with the uploaded URL, because
        // GIF conversion and the file upload both need the local file.
        val videoPath = postParams.videoUrl
        var videoGif: String? = null
        if (FileMover.isAvailable(FileMover.defaultDir())) {
            try {
                videoGif = service.convertVideoToGif(videoPath)
            } catch (e: Exception) {
                //转换失败时不上传，不影响整体发帖
            }
        }
        if (videoGif != null) {
            val newImgUrl = service.imageUploader.uploadImageSync(videoGif)
            postParams.videoGIF = newImgUrl
        }
        val vidUrl = "/feed/video" + PriradexUploaderV2.getDatePath() +
            "/android_u_" + AccountConfig.getInstance().uid + "_" + System.currentTimeMillis() + ".mp4"
        // The !! throws if videoUrl is null; callers only reach this method when it is non-empty.
        val newUrl = service.videoUploader.uploadFileSync(File(videoPath!!), vidUrl)
        postParams.videoUrl = newUrl
        // upload images
        val list = postParams.imageList
        val paths = list.map { it.editedPath }
        val urls = service.imageUploader.uploadImagesSyncConcurrent(paths)
        val imgs = buildTexts(list, paths, urls)
        // 只有一张图且 gif 已上传时，把 gif 设为视频图
        if (imgs.size == 1 && !TextUtils.isEmpty(postParams.videoGIF)) {
            if (postParams.videoGIF?.endsWith(".gif") == true) {
                imgs[0].videoImage = postParams.videoGIF
            }
        }
        postParams.imgTextList = imgs
    }

    /**
     * Each URL is found by the image's position in paths, so urls must follow the same order as
     * paths. Duplicate edited paths all receive the first URL.
     */
    private fun buildTexts(src: List<FeedEditImage>,
                           paths: List<String>,
                           urls: List<String>): ArrayList<ImgText> {
        val out = ArrayList<ImgText>(src.size)
        src.forEach { bean ->
            val originPath = bean.editedPath
            // This lookup reads compressPathMap, which the uploaders above fill, so the upload
            // must happen before buildTexts runs.
            val path = service.imageUploader.compressPathMap[originPath]
            val imgText = service.imageTextUtils.convert(path)
            imgText.imgurl = urls[paths.indexOf(originPath)]
            val tags = bean.tags
            if (tags?.isNotEmpty() == true) {
                imgText.tagInfo = GsonProvider.getGson().toJson(tags)
            }
            out.add(imgText)
        }
        return out
    }
}
