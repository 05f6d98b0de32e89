/*
 * Shows a completion screen for a trial activity. The router injects status, activityId and
 * goodsId, and onCreate sets up the LiveData observers before it fills the user card and QR code
 * and sends the share and research-form requests. When a share image arrives it is placed on the
 * card, and the card is rendered to a poster file. That file's path is given to every share target
 * when the share dialog is built on a button tap. A research form with items opens a dialog, and
 * images picked with request code 100 are passed back into that dialog.
 */
package co.evterix.shoe.trial.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.bertsir.zbar.QRUtils
import co.evterix.app.utils.image.ImageUtilsV2
import co.evterix.app.utils.media.MediaItem
import co.evterix.app.widget.ShareDialogV2
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.dialog.ActivityResearchDialog
import co.evterix.shoe.trial.viewmodel.TaskDetailViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.gson.reflect.TypeToken
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import app.core.common.AccountConfig
import app.subscriber.ProgressSubscriber
import app.rx.SimpleSubscriber
import app.upload.ImageUrlUtils
import app.gson.GsonFactory
import app.net.result.Result2
import app.share.PriradexRouteShare
import app.share.QqShare
import app.share.WeiboShare
import app.share.WeixinBasicShare
import app.share.WeixinMomentShare
import app.util2.ServerConfig
import app.util2.ImageLoader
import app.util2.ScreenUtils
import app.core.common.util.view.ViewBitmapUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Observable

@RouterActivity("nxo_success_activity")
class ExchangeSuccessActivity : BaseViewModelActivity<TaskDetailViewModel>() {

    /**
     * Chooses the screen title in onCreate: 1, 2 and 3 each set a title, and any other value keeps
     * the default title.
     */
    @RouterField("status")
    var status = 1

    /**
     * Used in the share URL, both view-model requests and the research dialog, so it must be
     * injected before any of them run.
     */
    @RouterField("activityId")
    var activityId = ""

    @RouterField("goodsId")
    var goodsId = ""

    /**
     * Built on first tap in showShareDialog, then reused until a new poster path clears it.
     */
    private var mFeedShareDialog: ShareDialogV2? = null
    /**
     * Stays null until generateSharePoster delivers a path, so a dialog built earlier hands null
     * to every target.
     */
    private var mSharePath: String? = null
    /**
     * onActivityResult dereferences this with !!, so it expects the research dialog to have been
     * shown before a request-code-100 result arrives.
     */
    private var mActivityResearchDialog: ActivityResearchDialog? = null

    /**
     * All five targets receive the same mSharePath, so each of them shares the saved poster image.
     */
    private fun createShareDialog() {
        val shareWechat = WeixinBasicShare("", "", mSharePath)
        val shareQQ = QqShare(mSharePath)
        val shareMoment = WeixinMomentShare.WeixinMomentBuilder().fromImageOrUrl(mSharePath)
        val shareWeibo = WeiboShare("", mSharePath)
        val shareRun = PriradexRouteShare("", "", mSharePath)
        val builder = ShareDialogV2.Builder2()
            .setSinaShare(shareWeibo)
            .setWechatFriendShare(shareWechat)
            .setQqShare(shareQQ)
            .setInAppShare(shareRun)
            .setShowPriradex(true)
            .setWechatMomentShare(shareMoment)

        builder.setContentType("全民体验官体验完成分享")
        builder.setContentTitle("全民体验官")
        mFeedShareDialog = builder.build(this)
    }

    // Renders the share card into a rounded bitmap and saves it as the image to share
    private fun generateSharePoster(card: ViewGroup) {
        // Drawing the view happens on the main thread, the file write on io, and the path is
        // delivered back on main.
        Observable.just(card)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { group ->
                    val bmp = ViewBitmapUtils.toBitmap(group)
                    // The crop starts at the top-left corner and is screen width minus dpToPx(32f)
                    // wide and dpToPx(449f) high. For example, a 1080-pixel screen where
                    // dpToPx(32f) returns 96 gives a 984-pixel-wide crop. Bitmap.createBitmap
                    // throws if the rendered card is smaller than these bounds.
                    val bitmap = Bitmap.createBitmap(bmp,
                            0,
                            0,
                            ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(32f),
                            ScreenUtils.dpToPx(449f)
                    )
                    ImageUtilsV2.toRoundedCorners(
                            bitmap,
                            ScreenUtils.dpToPx(12f)
                    )
                }
                .observeOn(Schedulers.io())
                .map { bitmap ->
                    val path = ImageUtilsV2.saveToDraftDir(bitmap)
                    card.isDrawingCacheEnabled = false
                    card.destroyDrawingCache()
                    path
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ProgressSubscriber<String?>(null) {
                    override fun onNext(path: String?) {
                        // The share targets take this path when the dialog is built, so a dialog
                        // built before the poster is dropped and rebuilt on the next tap.
                        mSharePath = path
                        mFeedShareDialog = null
                    }
                })
    }

    private fun observeViewModel() {
        // The observers are registered before completeShare is called in onCreate, so they are in
        // place when the result is posted.
        viewModel.completeShareResult.observe(this, { it ->
            if (it is Result2.Success) {
                // Comparing with true means null data or null content both skip the update.
                if (it.data?.shareContent?.isNotEmpty() == true) {
                    val tvSuccessDesc = findViewById<TextView>(R.id.tv_success_desc)
                    tvSuccessDesc.text = it.data?.shareContent.toString()
                }
                if (it.data?.completeShareImgUrl?.isNotEmpty() == true) {
                    val ivShare = findViewById<ImageView>(R.id.iv_share_pic)
                    // The poster is generated only after the image is set into ivShare, so the
                    // rendered card includes it. Without an image URL, no poster is made and
                    // mSharePath stays null.
                    ImageLoader.loadBitmap(it.data?.completeShareImgUrl)
                            .subscribe(object : SimpleSubscriber<Bitmap>() {
                                override fun onNext(bitmap: Bitmap?) {
                                    ivShare.setImageBitmap(bitmap)
                                    generateSharePoster(findViewById(R.id.cv_share_view))
                                }
                            })
                }
            } else if (it is Result2.Error) {
                Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.researchFormParamResult.observe(this, { it ->
            if (it is Result2.Success) {
                it.data?.let { researchInfo ->
                    if (researchInfo.itemList != null && researchInfo.itemList.isNotEmpty()) {
                        showResearchDialog(researchInfo.bizCode, researchInfo.bizId, researchInfo.itemList)
                    }
                }

            } else if (it is Result2.Error) {
                Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showShareDialog() {
        // Rebuilding when the dialog is null picks up a poster path that arrived after an earlier
        // build.
        if (mFeedShareDialog == null) {
            createShareDialog()
        }
        mFeedShareDialog?.show()
    }

    private fun showResearchDialog(bizCode: String, bizId: String, researchList: List<ResearchTypeInfo>) {
        // The form's bizCode and bizId are passed with this screen's activityId.
        val  featureDialog = ActivityResearchDialog(this, bizCode, bizId, activityId, researchList)
        mActivityResearchDialog = featureDialog
        featureDialog.show(supportFragmentManager, "research")
    }

    private fun initView() {
        Glide.with(this)
            .load(ImageUrlUtils.avatarThumbUrl(AccountConfig.getInstance().faceurl, AccountConfig.getInstance().gender,
                "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))
            .transform(CircleCrop())
            .into(findViewById<ImageView>(R.id.iv_user_avatar))

        val tvName = findViewById<TextView>(R.id.tv_nick)
        tvName.text = AccountConfig.getInstance().nick

        val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        // The radius here is a raw 4, while the poster's radius goes through dpToPx.
        val logoRound = ImageUtilsV2.toRoundedCorners(logo, 4)
        // The QR code encodes getShareUrl with the injected activityId, so initView must run after
        // GRouter.inject. It is dpToPx(52f) square, and the logo takes a 0.25 ratio.
        val qrCode = QRUtils
            .getInstance()
            .createQRCodeAddLogo(getShareUrl(), ScreenUtils.dpToPx(52f),
            ScreenUtils.dpToPx(52f), logoRound, 0.25f)
        val ivQrcode = findViewById<ImageView>(R.id.iv_qrcode)
        ivQrcode.setImageBitmap(qrCode)
    }

    fun getShareUrl(): String {
        // Only the host differs between the test and production servers, and activityId is
        // appended as-is.
        if (ServerConfig.getInstance().isTestServer()) {
            return "https://share-test.example/activity/all-experience/experience/index?activityId=$activityId"
        } else {
            return "https://share.example/activity/all-experience/experience/index?activityId=$activityId"
        }
    }

    override fun getViewModelClass(): Class<TaskDetailViewModel> {
        return TaskDetailViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only for request code 100 with an "image_list" extra holding a JSON
        // list of MediaItem.
        if (requestCode == 100 && data != null && data.hasExtra("image_list")) {
            val imageListString = data.getStringExtra("image_list")
            // The TypeToken keeps the List element type, so Gson builds MediaItem objects.
            val imageList = GsonFactory.createGson().fromJson<List<MediaItem>>(imageListString, object : TypeToken<List<MediaItem>>() {}.type)
            mActivityResearchDialog!!.setMediaItems(imageList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because status and activityId are read right after it.
        GRouter.inject(this)
        setContentView(R.layout.activity_exchange_success)

        // A when with no else branch leaves the title unchanged for any other status.
        when(status) {
            1 -> title = "兑换成功"
            2 -> title = "退回产品"
            3 -> title = "购买产品"
        }
        observeViewModel()
        initView()

        // The result arrives through completeShareResult, which fills the text and starts the
        // poster.
        viewModel.completeShare(activityId, goodsId)
        findViewById<Button>(R.id.btn_share_happy).setOnClickListener {
            showShareDialog()
        }

        // The "exp" code and activityId select the form, and researchFormParamResult decides
        // whether the dialog opens.
        viewModel.loadResearchForm("exp", activityId)
    }
}
