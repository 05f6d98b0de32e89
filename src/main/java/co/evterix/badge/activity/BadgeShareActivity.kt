/*
 * Shows one badge described by a JSON route parameter and lets the user share it as an image.
 * onCreate sets the layout, GRouter.inject fills badgeJson, and initView parses it into a BadgeV2,
 * binds it into the BadgeShareView and builds the share dialog. The share source renders that
 * on-screen view to a JPEG only when the share flow calls observe, then hands the file path both
 * to the stored builder and to the builder passed in.
 */
package co.evterix.badge.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.utils.image.ImageUtilsV2
import co.evterix.app.widget.BasicShareView
import co.evterix.app.widget.ShareDialogV2
import co.evterix.badge.R
import co.evterix.badge.bean.BadgeV2
import com.google.gson.Gson
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import app.share.SaveImageShare
import app.share.ShareContent
import app.core.common.util.view.ViewBitmapUtils
import rx.Observable
import java.io.File

@RouterActivity("badge_share")
class BadgeShareActivity : AppCompactBaseActivity() {
    @RouterField("badge_json")
    var badgeJson: String? = null

    /**
     * Set only when badgeJson is non-empty; initShareDialog reads it only once it has been set.
     */
    private lateinit var badge: BadgeV2
    /**
     * Stored so the deferred share callback can set the saved image path on it; stays null until
     * initShareDialog runs.
     */
    private var builder: ShareDialogV2.Builder2? = null

    private fun initView() {
        title = ""
        (findViewById<View>(R.id.iv_close) as ImageView).setOnClickListener {
            finish()
        }
        // With null or empty JSON the view stays unbound and badge uninitialized, yet the share
        // dialog is still built.
        if (!TextUtils.isEmpty(badgeJson)) {
            badge = Gson().fromJson(badgeJson, BadgeV2::class.java)
            (findViewById<View>(R.id.badge_share_view) as BadgeShareView).bindBadge(badge)
        }
        initShareDialog()
    }

    private fun initShareDialog() {
        val shareBuilder = ShareDialogV2.Builder2().setActionListener(
                object : ShareDialogV2.Builder2.ShareSource<Any> {
                    override fun observe(shareBuilder: ShareDialogV2.Builder2): Observable<Any> {
                        // Captured at share time, so the image matches whatever the bound view
                        // shows then.
                        val shareImageBitmap = ViewBitmapUtils.toBitmap(findViewById<View>(R.id.badge_share_view) as BadgeShareView)
                        val saveImageFilePath = ImageUtilsV2.saveAsJpeg(shareImageBitmap)
                        // Recycled straight after saving; from here on only the file path is used.
                        ImageUtilsV2.recycleQuietly(shareImageBitmap)
                        // 分享的图片不存在
                        if (TextUtils.isEmpty(saveImageFilePath)
                                || !File(saveImageFilePath).exists()
                        ) {
                            // Thrown inside observe rather than emitted, so it reaches the caller
                            // of observe directly.
                            throw RuntimeException(getString(R.string.save_failed))
                        }

                        builder?.setImagePath(saveImageFilePath)
                        shareBuilder.withContentShare(ShareContent("", "", saveImageFilePath, "")).registerShare(SaveImageShare(saveImageFilePath))
                        return Observable.just(saveImageFilePath)
                    }
                })

        shareBuilder.contentType = "勋章"
        // Needed because badge is never set when no JSON arrived, and reading it would throw.
        if (::badge.isInitialized) shareBuilder.contentTitle = badge.getTitle()
        shareBuilder.setDefaultBackground(true)
        builder = shareBuilder

        // The share view may be missing from the layout, in which case no builder is attached.
        val view = findViewById<View>(R.id.shareView) as BasicShareView?
        view?.setBuilder(builder)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badge_share)
        // Must follow setContentView and precede initView, which reads the badgeJson this
        // injection fills.
        GRouter.inject(this)
        initView()
    }

}
