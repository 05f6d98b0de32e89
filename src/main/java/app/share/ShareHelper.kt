package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.io.File

/**
 * Holds no state; each method builds its media object and starts the share at once.
 */
class ShareHelper private constructor() {
    companion object {
        private var instance: ShareHelper? = null

        /**
         * Synchronized so concurrent first calls still create only one shared instance.
         */
        @Synchronized
        fun getInstance(): ShareHelper {
            if (instance == null) {
                instance = ShareHelper()
            }
            return instance!!
        }
    }

    /**
     * 分享URL包含图片、文字
     *
     * @param activity
     * @param platform      分享类型
     * @param title         分享标题
     * @param text          分享内容
     * @param bitmap        图片
     * @param webUrl        分享连接地址
     * @param shareListener 分享结果回调事件
     */
    fun shareBitmapWeb(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        title: String?,
        text: String?,
        bitmap: Bitmap?,
        webUrl: String?,
        shareListener: UMShareListener?
    ) {
        val web = UMWeb(webUrl)
        web.setTitle(title) //标题
        web.setThumb(UMImage(activity, bitmap)) //缩略图
        web.setDescription(text) //描述
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 分享URL包含图片、文字
     *
     * @param activity
     * @param platform      分享类型
     * @param title         分享标题
     * @param text          分享内容
     * @param imgUrl        分享图片，可以是存储路径或者http路径
     * @param webUrl        分享连接地址
     * @param shareListener 分享结果回调事件
     */
    fun shareWebImage(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        title: String?,
        text: String?,
        imgUrl: String,
        webUrl: String?,
        shareListener: UMShareListener?
    ) {
        // Links containing "geexek" are shared unchanged; any other link, null included, goes
        // through ShareUrls.buildShareUrl for the chosen platform.
        val web =if (webUrl!=null &&webUrl.contains("geexek")){
            UMWeb(webUrl)
        }else{
           UMWeb(ShareUrls.buildShareUrl(platform, webUrl))
        }

        web.setTitle(title) //标题

        // A non-empty string with no "http" anywhere in it is read as a local file path; https
        // links also contain "http", so they are passed on as remote.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) {
            val options = BitmapFactory.Options()
            // False means the pixels are decoded, not only the dimensions.
            options.inJustDecodeBounds = false
            //设置图片的显示比例
            options.inSampleSize = 4
            // inSampleSize 4 decodes at a quarter of the width and height, so 1/16 of the pixels.
            web.setThumb(UMImage(activity, BitmapFactory.decodeFile(imgUrl, options))) //图片或者UR2
        } else {
            web.setThumb(UMImage(activity, imgUrl)) //图片或者UR2
        }
        // Null or empty text becomes a single space, so a description is always set.
        web.setDescription(if (text != null && !text.isEmpty()) text else " ") //描述，为空时用空格

        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 微信小程序分享
     *
     * @param activity
     * @param userName      填写小程序 原始id
     * @param wxPath        填小程序页面所在路径
     * @param title         分享标题
     * @param text          分享内容
     * @param imgUrl        分享图片，可以是存储路径或者http路径
     * @param webUrl        网页链接地址
     * @param shareListener 分享结果回调事件
     */
    fun shareMiniProgram(
        activity: Activity?,
        userName: String?,
        wxPath: String?,
        title: String?,
        text: String?,
        imgUrl: String,
        webUrl: String?,
        shareListener: UMShareListener?
    ) {
        val umMin = UMMin(webUrl)
        // Same local-path rule as shareWebImage, but here the file is decoded at full size.
        umMin.setThumb(if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) UMImage(
            activity,
            BitmapFactory.decodeFile(imgUrl)
        ) else UMImage(activity, imgUrl))
        umMin.setTitle(title)
        umMin.setDescription(text)
        umMin.setPath(wxPath)
        umMin.setUserName(userName)
        // Always shares to WeChat; the caller cannot choose the platform.
        ShareAction(activity)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 纯文字分享
     *
     * @param activity
     * @param platform      分享类型
     * @param text          分享文字
     * @param shareListener 分享结果回调事件
     */
    fun shareText(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        text: String?,
        shareListener: UMShareListener?
    ) {
        ShareAction(activity)
            .withText(text)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 图文分享
     *
     * @param activity
     * @param platform      分享类型
     * @param text          分享文字
     * @param imgUrl        分享图片，可以是存储路径或者http路径
     * @param shareListener 分享结果回调事件
     */
    fun shareImageText(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        text: String?,
        imgUrl: String,
        shareListener: UMShareListener?
    ) {
        // Same local-path rule; a local file is decoded at full size.
        val umImage = if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) UMImage(
            activity,
            BitmapFactory.decodeFile(imgUrl)
        ) else UMImage(activity, imgUrl)
        ShareAction(activity)
            .withText(text)
            .withMedia(umImage)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 图文分享
     *
     * @param activity      Activity
     * @param platform      分享类型
     * @param text          分享文字
     * @param bitmap        图片
     * @param shareListener 分享结果回调事件
     */
    fun shareBitmap(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        text: String?,
        bitmap: Bitmap?,
        shareListener: UMShareListener?
    ) {
        val umImage = UMImage(activity, bitmap)
        ShareAction(activity)
            .withText(text)
            .withMedia(umImage)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 分享URL带上图片、文件
     *
     * @param activity
     * @param platform      分享类型
     * @param title         分享标题
     * @param text          分享内容
     * @param file          分享图片
     * @param webUrl        分享连接地址
     * @param shareListener 分享结果回调事件
     */
    fun shareFile(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        title: String?,
        text: String?,
        file: File?,
        webUrl: String?,
        shareListener: UMShareListener?
    ) {
        val web = UMWeb(webUrl)
        web.setTitle(title) //标题
        web.setThumb(UMImage(activity, file)) //缩略图
        web.setDescription(text) //描述
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * 分享URL带上标题、文字
     *
     * @param activity
     * @param platform      分享类型
     * @param title         分享标题
     * @param text          分享内容
     * @param webUrl        分享连接地址
     * @param shareListener 分享结果回调事件
     */
    fun shareWebPage(
        activity: Activity?,
        platform: SHARE_MEDIA?,
        title: String?,
        text: String?,
        webUrl: String?,
        shareListener: UMShareListener?
    ) {
        val web = UMWeb(webUrl)
        web.setTitle(title) //标题
        web.setDescription(text) //描述
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }
}
