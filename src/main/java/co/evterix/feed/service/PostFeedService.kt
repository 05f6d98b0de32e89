/*
 * Publishes a feed post in the background as an IntentService. onHandleIntent decodes a PostParams
 * from the intent's JSON extra, then blocks on a coroutine that runs a PostUploadTask. That task
 * reaches back into this service for the uploaders, the image-text converter, convertVideoToGif
 * and the three posting calls. Each posting call sends the request and reports success to
 * PostFeedManager, or rethrows the error through MyException.getException. The API and uploaders
 * are created in onCreate, so they exist before any intent is handled, and job keeps the running
 * coroutine so onDestroy can cancel it.
 */
package co.evterix.feed.service

import android.app.JRIntentService
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import co.evterix.app.bean.ImgText
import co.evterix.app.bean.ImgTextPost
import co.evterix.app.exception.MyException
import co.evterix.app.exception.ServerErrorException
import co.evterix.app.exception.ServiceException
import co.evterix.app.upyun.ImageUploaderV2
import co.evterix.app.upyun.PriradexUploaderV2
import co.evterix.feed.bean.PostParams
import app.core.LoginUserHolder
import app.api.misc.ApiFactory
import app.util2.AppConfig
import app.core.common.util.gson.GsonProvider
import app.link.FileMover
import app.core.feed.api.FeedApiV2
import app.feed.manager.PostFeedManager
import feed.ui.FeedImageConverter
import com.google.gson.reflect.TypeToken
import com.priradex.ffmpeg.*
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.io.File
import java.util.ArrayList

/**
 * 发布动态
 * */
class PostFeedService : JRIntentService("PostFeedService") {

    /**
     * Set inside runBlocking for each intent, and null until the first one arrives. Cancelling it
     * makes the suspended upload throw a CancellationException, which PostUploadTask.run reports
     * as a failed post.
     */
    private var job: Job? = null
    /**
     * These lateinit fields are assigned in onCreate and read by PostUploadTask through internal
     * access, so touching them before onCreate throws.
     */
    internal lateinit var feedApi: FeedApiV2
    internal lateinit var imageTextUtils: FeedImageConverter
    internal lateinit var imageUploader: ImageUploaderV2           // 图片上传工具
    internal lateinit var videoUploader: PriradexUploaderV2          // 视频上传工具

    override fun onCreate() {
        super.onCreate()
        feedApi = ApiFactory.createForEnv(FeedApiV2::class.java)
        imageTextUtils = FeedImageConverter()
        imageUploader = ImageUploaderV2.getInstance("feed")
        videoUploader = PriradexUploaderV2.videoUploader
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val postParamsJson = intent.getStringExtra("post_params_json")
        // The extra must hold a serialized PostParams; its type field later decides which upload
        // path PostUploadTask takes.
        val postParams: PostParams = GsonProvider.getGson().fromJson(postParamsJson, PostParams::class.java)
        // runBlocking holds the service's worker thread until the upload and post finish, so
        // queued intents are handled one at a time.
        runBlocking {
            job = coroutineContext[Job]
            PostUploadTask(this@PostFeedService, postParams).run()
        }
    }

    private suspend inline fun postFeed(postParams: PostParams, beforePost: (PostParams) -> Unit) {
        // 没有视频则认为是图文或文字feed
        if (TextUtils.isEmpty(postParams.videoUrl)) {
            postImageFeed(postParams, beforePost)
        } else {
            postVideoFeed(postParams, beforePost)
        }
    }

    /**
     * 纯文字 || 图片+文字 -> 无 video_gif video 字段
     * */
    private suspend inline fun postImageFeed(postParams: PostParams, beforePost: (PostParams) -> Unit) {
        val imgFiles = postParams.imageList.toList()
        val imageFilePaths = ArrayList<String>(imgFiles.size)
        imgFiles.forEach { imageFilePaths.add(it.getEditedPath()) }

        // 图片上传 -> 耗时
        val uploadImageUrls = imageUploader.uploadImagesAsyncConcurrent(imageFilePaths)

        // json
        val imgTexts = ArrayList<ImgText>(imgFiles.size)
        imgFiles.forEach {
            val imgFile = it.getEditedPath()
            // compressPathMap is read only after the upload has run, and convert receives whatever
            // temp path it holds for this edited path.
            val imgTmpFile = imageUploader.compressPathMap[imgFile]
            val imgText = imageTextUtils.convert(imgTmpFile)
            // indexOf returns the first match, so two images with the same edited path both get
            // the first URL.
            imgText.imgurl = uploadImageUrls[imageFilePaths.indexOf(imgFile)]
            val relativeUsers = it.tags
            // Tags are stored as a JSON string only when present; otherwise tagInfo keeps the
            // value convert gave it.
            if (!relativeUsers.isNullOrEmpty()) {
                imgText.tagInfo = GsonProvider.getGson().toJson(relativeUsers)
            }
            imgTexts.add(imgText)
        }

        postParams.imgTextList = imgTexts
        beforePost(postParams)
    }

    /**
     * 视频 -> 有 video_gif video 字段
     * */
    private suspend inline fun postVideoFeed(postParams: PostParams, beforePost: (PostParams) -> Unit) {
        // 视频生成 gif 并上传 -> 耗时
        var imageFile: String? =
            if (FileMover.isAvailable(FileMover.defaultDir())) {
                // Any conversion error yields null, so the post goes on without a GIF preview.
                try { convertVideoToGif(postParams.videoUrl) } catch (e: Exception) { null }
            } else {
                null
            }
        if (imageFile != null)  {
            postParams.videoGIF = imageUploader.uploadImageSync(imageFile)
        }

        // 视频上传 -> 耗时
        val videoDir = PriradexUploaderV2.getDatePath()
        val user = LoginUserHolder.getInstance()
        // Builds a key such as "/feed/video" + date path + "/android_u_42_<millis>.mp4"; the
        // millisecond suffix keeps repeated uploads by the same user apart.
        val key = "/feed/video${videoDir}/android_u_${user.uid}_${System.currentTimeMillis()}.mp4"
        // The !! throws if videoUrl is null; postFeed only routes here when it is non-empty.
        imageFile = postParams.videoUrl!!
        // The local video path is replaced by the uploaded URL, which is the value the post
        // request later sends.
        imageFile = videoUploader.uploadFileSync(File(imageFile), key)
        postParams.videoUrl = imageFile

        // pictures upload -> 耗时
        val imgFiles = postParams.imageList
        val imageFilePaths = ArrayList<String>(imgFiles.size)
        imgFiles.forEach { imageFilePaths.add(it.getEditedPath()) }
        val uploadImageUrls = imageUploader.uploadImagesSyncConcurrent(imageFilePaths)

        // json
        val imgTexts = ArrayList<ImgText>(imgFiles.size)
        imgFiles.forEach {
            val imgFile = it.getEditedPath()
            val imgTmpFile = imageUploader.compressPathMap[imgFile]
            val imgText = imageTextUtils.convert(imgTmpFile)
            imgText.imgurl = uploadImageUrls[imageFilePaths.indexOf(imgFile)]
            val relativeUsers = it.tags
            if (!relativeUsers.isNullOrEmpty()) {
                imgText.tagInfo = GsonProvider.getGson().toJson(relativeUsers)
            }
            imgTexts.add(imgText)
        }

        // The GIF becomes videoImage only for a single-image post whose uploaded GIF URL ends in
        // ".gif"; an empty result or a PNG fallback leaves the field unset.
        if (imgTexts.size == 1 && !TextUtils.isEmpty(postParams.videoGIF)) {
            if (postParams.videoGIF != null && postParams.videoGIF!!.endsWith(".gif")) {  // 如果上传的是空的 or png则不设置gif字段
                imgTexts[0].videoImage = postParams.videoGIF
            }
        }

        postParams.imgTextList = imgTexts
        beforePost(postParams)
    }


    /**
     * 发布 图片/视频+文字
     * */
    @Throws(Exception::class)
    internal suspend fun postImgsVideoText(postParams: PostParams) {
        // The image-text list is sent as a JSON string built by imgTextsToJson.
        val imgtext = imgTextsToJson(postParams.imgTextList)
        val videoUrl = postParams.videoUrl

        try {
            // The leading 2 matches the post type that PostUploadTask routes to this method.
            val response = feedApi.postImgsVideo(
                2, postParams.title, postParams.memo, imgtext, videoUrl, postParams.videoGIF,
                postParams.country, postParams.province, postParams.city, postParams.visibleType,
                GsonProvider.getGson().toJson(postParams.topics), 530, postParams.feedUuid,
                null, null, postParams.isShare
            )
            // Only ret "0" counts as success. A non-numeric ret makes toInt throw
            // NumberFormatException, which the catch below wraps like any other error.
            if (response.ret != "0") {
                throw ServiceException(response.ret.toInt(), response.ret, response.msg)
            }
            // This sits inside the try, so an exception thrown by onPostSuccess is also wrapped
            // and rethrown.
            PostFeedManager.getInstance().onPostSuccess(postParams, response.fid)
        } catch (e: Exception) {
            // HTTP failures become a ServerErrorException carrying the status code, and both
            // branches rethrow through MyException.getException.
            if (e is HttpException) {
                throw MyException.getException(ServerErrorException(e.code()))
            } else {
                throw MyException.getException(e)
            }
        }
    }

    /**
     * 纯文字
     * */
    @Throws(Exception::class)
    internal suspend fun postText(postParams: PostParams) {
        try {
            // Type 3 sends only text, location, visibility and topics, with no image or video
            // fields.
            val response = feedApi.postTextFeed(
                3, postParams.title, postParams.memo, postParams.country,
                postParams.province, postParams.city, postParams.visibleType, GsonProvider.getGson().toJson(postParams.topics),
                530, postParams.feedUuid, null, null
            )
            if (response.ret != "0") {
                throw ServiceException(response.ret.toInt(), response.ret, response.msg)
            }
            PostFeedManager.getInstance().onPostSuccess(postParams, response.fid)
        } catch (e: Exception) {
            if (e is HttpException) {
                throw MyException.getException(ServerErrorException(e.code()))
            } else {
                throw MyException.getException(e)
            }
        }
    }

    /**
     * Posts a run feed, which PostUploadTask uses for types 1 and 7. Success is judged by
     * isSuccessful() rather than by ret, and fid comes from the response data, which may be null.
     */
    @Throws(Exception::class)
    internal suspend fun postRunFeed(postParams: PostParams) {
        val imgtext = imgTextsToJson(postParams.imgTextList)
        try {
            val response = feedApi.postRunFeed(
                postParams.postRunId, postParams.title, postParams.memo, imgtext,
                postParams.videoUrl, postParams.videoGIF, postParams.country, postParams.province,
                postParams.city, postParams.domainId, postParams.visibleType, GsonProvider.getGson().toJson(postParams.topics),
                530, postParams.feedUuid, postParams.isShare
            )
            if (response.isSuccessful()) {
                PostFeedManager.getInstance().onPostSuccess(postParams, response.getData()?.fid)
            } else {
                throw ServiceException(response.ret.toInt(), response.ret, response.msg)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                throw MyException.getException(ServerErrorException(e.code()))
            } else {
                throw MyException.getException(e)
            }
        }
    }

    /**
     * Returns the path of a GIF preview cut from the video, or null when the input is blank,
     * FFmpeg is not loaded, or the output file is empty.
     */
    internal fun convertVideoToGif(videoFile: String?): String? {
        if(videoFile == null || videoFile.isBlank()) return null

        val mmr = MediaMetadataRetriever()
        var videoWidth = 0
        var videoHeight = 0
        var rotationNum = 0
        try {
            mmr.setDataSource(videoFile)
            // If a metadata value is missing, toInt throws; finally still releases the retriever,
            // and the exception reaches the caller.
            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()

            // Rotation is read only on API 17 and above; on older versions it stays 0 and no swap
            // happens.
            if(Build.VERSION.SDK_INT >= 17) {
                rotationNum = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
            }
        } finally {
            mmr.release()
        }
        // 旋转对应的角度
        if(rotationNum % 180 != 0) {
            // For a 90 or 270 degree rotation, width and height are swapped so the sizes match the
            // displayed frame.
            val temp = videoWidth
            videoWidth = videoHeight
            videoHeight = temp
        }

        // The longer side is fixed at 426 and the shorter side is scaled to match. A 1920x1080
        // video gives 426 / 1920 * 1080 = 239.6, so the GIF is 426x239. A square video takes the
        // else branch and stays 426x426.
        var videoGifWidth = 426
        var videoGifHeight = 426
        if(videoWidth > videoHeight) {
            videoGifHeight = (videoGifWidth.toFloat() / videoWidth * videoHeight).toInt()
        } else {
            videoGifWidth = (videoGifHeight.toFloat() / videoHeight * videoWidth).toInt()
        }

        var gifImg: String? = null
        if(RxFFmpegInvoke.getInstance().loadSuccess) {
            // The millisecond timestamp in the file name keeps separate conversions from
            // overwriting each other in the cache directory.
            val gifImgPath = AppConfig.cacheDir() + "feed_video_" + System.currentTimeMillis() + ".gif"
            val gifCmd = videoConvertGIF(videoFile, 0, 3, videoGifWidth, videoGifHeight, 7, gifImgPath)
            RxFFmpegInvoke.getInstance().runFFmpegCmd(gifCmd)

            val gifFile = File(gifImgPath)
            // Success is judged only by a non-empty output file, not by any result from the FFmpeg
            // command.
            if(gifFile.isFile && gifFile.exists() && gifFile.length() > 0) {
                gifImg = gifFile.absolutePath
            }
        }

        return gifImg
    }

    private fun imgTextsToJson(imgs: List<ImgText>): String? {
        val gson = GsonProvider.getGson()
        // The list is serialized, parsed back as List<ImgText> through a TypeToken, and serialized
        // again, so the returned string holds only the fields Gson maps on ImgText.
        val tmp: List<ImgText> = gson.fromJson(gson.toJson(imgs), object : TypeToken<List<ImgText>>() {}.type)
        return gson.toJson(tmp)
    }

    class ImgTextPostListToken : TypeToken<List<ImgTextPost>>() {}
}
