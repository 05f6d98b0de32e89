/*
 * Shows a modal dialog that asks the user to accept the privacy terms for one app feature, chosen
 * by the funcType string. That one string drives three separate when blocks: the title text, the
 * styled body with its policy link, and, after acceptance, which runtime services are started.
 * Accepting closes the dialog, starts the services, records the feature through
 * FunctionAgreement.enableFunction and then runs onPositive. Declining closes it and runs
 * onNegative only. Back press and outside touches are disabled, so closing it by user action goes
 * through the button handlers set in onCreate.
 */
package co.evterix.base.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import co.evterix.app.base.R
import co.evterix.app.widget.PrivacyPolicyURLSpan

import app.core.AppRuntime
import app.agreement.FunctionAgreement
import app.util2.ResourceUtils
import app.util2.SpanBuilder

/**
 * funcType is matched as an exact string against keys such as "func_run" and "func_messages". Any
 * other value, including "func_other", falls through to the generic title and body. onPositive and
 * onNegative are each invoked from their button's click handler after the dialog is cancelled.
 */
class FuncPrivacyPolicyDialog(
        context: Context,
        private val funcType: String,
        private val onPositive: () -> Unit,
        private val onNegative: () -> Unit
) : AlertDialog(context, R.style.dialog) {

    /**
     * These are filled from the inflated layout in onCreate. They are null before that, or if the
     * layout lacks the matching id.
     */
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null
    private var tvContent: TextView? = null
    private var tvTitle : TextView? = null

    /**
     * Maps funcType to a fixed Chinese title naming the feature. Nine keys each get their own
     * feature name, and every other value gets the generic "other features" title.
     */
    private fun getTitle(): String {
        return when(funcType) {
            "func_run" -> {
                "欢迎使用星动APP-跑步功能"
            }
            "func_messages" -> {
                "欢迎使用星动APP-好友私信功能"
            }
            "func_equipment" -> {
                "欢迎使用星动APP-装备功能"
            }
            "func_feed" -> {
                "欢迎使用星动APP-社区功能"
            }
            "func_daysign" -> {
                "欢迎使用星动APP-日签功能"
            }
            "func_customer" -> {
                "欢迎使用星动APP-客服功能"
            }
            "func_h5activity" -> {
                "欢迎使用星动APP-H5活动功能"
            }
            "func_infoedit" -> {
                "欢迎使用星动APP-个人信息编辑功能"
            }
            "func_photosave" -> {
                "欢迎使用星动APP-图片保存功能"
            }
            else -> {
                "欢迎使用星动APP-其它功能"
            }
        }
    }

    /**
     * Builds a new styled body on each call. Every branch has the same shape: a bold paragraph
     * citing the regulation on necessary personal information, then a bold underlined policy title
     * followed by a link span in the theme red colour. Next comes a numbered list of the
     * permissions the feature may request, with each permission name in bold, and a closing bold
     * note that accepting does not cover non-necessary data. "func_h5activity" has its own title
     * but gets the generic body here.
     */
    private fun getContent(): SpannableStringBuilder {
        return when(funcType) {
            "func_run" -> {
                // Running text: location for outdoor runs, camera for the watermark camera,
                // storage for saving tracks. The link span's policy page address carries a type
                // query parameter that differs per branch: 1 here, then 7, 3, 2, 6, 4, 5 and 8 in
                // the following branches, and 9 for the generic text, so no two branches share a
                // value.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-跑步功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=1", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、当您使用户外跑功能时，我们会请求您授权").append("定位权限").bold().append("，您若不同意，将无法使用户外跑功能，但不影响您使用其他功能；\n")
                        .append("　　2、当您在跑步过程中使用水印相机功能时，我们会请求您授权").append("相机权限").bold().append("，您若不同意，将无法使用对应功能，但不影响您使用其他功能；\n")
                        .append("　　3、当您使用动态轨迹保存功能时，我们会请求您授权").append("存储权限").bold().append("，您若不同意，将无法使用动态轨迹保存功能，但不影响您使用其他功能；\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_messages" -> {
                // Messages text: storage or camera for sending chat images, location for sending a
                // position. Both are marked non-necessary, with text chat still available.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-好友私信功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=7", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您与好友聊天的过程中，如果您使用手机相册里的图片作为信息发送，我们将需要您授权").append("存储权限").bold().append("；如果您使用相机拍摄的照片作为信息发送，我们需要您授权").append("相机权限").bold().append("，上述权限为").append("非必要权限").bold().append("，若您都不提供，您将无法使用聊天图片功能，但您还可以使用文字与好友进行聊天。\n")
                        .append("3、当您在聊天过程中，发送位置信息时，我们将需要您授权").append("定位权限").bold().append("，该权限为").append("非必要权限").bold().append("，若您不提供，您将无法发送位置信息，但您可以通过文字形式与好友聊天。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_equipment" -> {
                // Equipment text: storage or camera for image-based gear recognition, with typed
                // search left when neither is granted.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-装备功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=3", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您使用装备识别功能时，如果您使用手机相册中的图片进行装备对比识别，我们需要您授权").append("存储权限").bold().append("；如果您使用手机拍摄的照片进行装备对比识别，我们需要您授权").append("相机权限").bold().append("。当上述权限您都不授权时，您将无法使用装备识别功能，但您还可以使用文字输入的方式搜索装备信息；\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_feed" -> {
                // Feed text: storage or camera for posting, and location for the nearby feed.
                // Browsing the rest of the community stays available without them.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-社区功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=2", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您使用发布动态功能时，如果您使用手机相册里的图片发布动态，我们需要您提供").append("存储权限").bold().append("；如果您使用相机拍摄的照片发布动态，我们需要您提供").append("相机权限").bold().append("，如上述权限您都不提供，您将无法使发布动态功能，但不影响您浏览社区动态列表及动态详情\n")
                        .append("　　2、在您浏览附近动态和发现朋友附近时，我们会请求您授权").append("定位权限").bold().append("，您若不同意，将无法浏览社区附近动态列表，但不影响您浏览社区其他内容。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_daysign" -> {
                // Daily sign text: storage or camera, used only for changing the card background.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-日签功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=6", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您使用日签更换背景功能时，如果您从手机相册中选择图片作为背景图，我们需要您授权").append("存储权限").bold().append("；如果您使用相机拍摄照片作为背景图，我们需要您授权").append("相机权限").bold().append("，上述权限皆为").append("非必要权限").bold().append("，若您都不授权，您将无法更换日签背景，但不影响您使用日签功能。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_customer" -> {
                // Customer service text: storage or camera for chat images, microphone for voice.
                // Both are non-necessary, with text chat remaining.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-客服功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=4", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您与客服聊天的过程中，如果您使用手机相册里的图片作为信息发送，我们将需要您授权").append("存储权限").bold().append("；如果您使用相机拍摄的照片作为信息发送，我们需要您授权").append("相机权限").bold().append("，上述权限为").append("非必要权限").bold().append("，若您都不提供，您将无法使用聊天图片功能，但您还可以使用文字与客服进行聊天；\n")
                        .append("　　2、当您使用语音聊天功能时，我们需要您授").append("麦克风权限").bold().append("，该权限为").append("非必要权限").bold().append("，若您不提供，您将无法使用语音功能，但您还可以使用文字与客服进行聊天。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_infoedit" -> {
                // Profile edit text: storage or camera, used only for changing the avatar.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-个人信息编辑功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=5", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("　　1、在您修改个人头像信息时，如果您从手机相册中选择图片作为头像，我们需要您授权").append("存储权限").bold().append("；如果您使用相机拍摄照片作为头像，我们需要您授权").append("相机权限").bold().append("，上述权限皆为").append("非必要权限").bold().append("，若您都不授权，您将无法修改个人头像信息，但不影响您使用星动APP。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            "func_photosave" -> {
                // Photo save text: storage only, with manual screenshots named as the fallback.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-图片保存功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=8", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("1、在您在保存图片时，我们将需要您授权").append("存储权限").bold().append("，若您不提供，您将无法使用图片保存功能，但您还可以手动截图对图片进行保存。\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
            else -> { // func_other and any unlisted type
                // Generic text, also shown for "func_h5activity" and any unlisted key. It covers
                // location for route lists, storage or camera for share backgrounds, camera for
                // scanning, and third-party SDKs for sharing and login.
                SpanBuilder.of("")
                        .append("　　根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n")
                        .bold()
                        .bold()
                        .append("　　请充分阅读并理解我们的").append("《隐私政策-其它功能》").bold().underline()
                        .appendSpan(PrivacyPolicyURLSpan("http://www.policy-site.example/otherprivacy.html?type=9", ResourceUtils.getColor(
                                R.color.ThemePrimaryRed
                        ), true))
                        .append("，这将帮助您了解我们如何搜集、处理您的个人信息：\n")
                        .append("   1、当您使用跑步路线功能时，我们需要您授权").append("定位权限").bold().append("，该权限是").append("非必要权限").bold().append("，如您不授权，仍可通过手动切换城市的方式，获取您希望看到的城市路线列表；\n")
                        .append("　　2、在您使用跑步记录分享更换背景图功能时，如果您从手机相册中选择图片作为背景图，我们需要您授权").append("存储权限").bold().append("；如果您使用相机拍摄照片作为背景图，我们需要您授权").append("相机权限").bold().append("，上述权限皆为").append("非必要权限").bold().append("，若您都不授权，您将无法更换背景图，但不影响您使用跑步记录分享功能；\n")
                        .append("　　3、在您使用扫一扫功能时，我们需要您授权").append("相机权限").bold().append("，如您不授权，将无法使用扫一扫功能，但不影响您使用星动APP的其他功能；\n")
                        .append("　　4、在您使用分享功能时，我们将调用第三方SDK完成分享功能，如您不授权，将无法完成分享功能，但您还可以通过截图等方式实现分享；\n")
                        .append("　　5、在您进行第三方登录时，我们将调用第三方SDK完成登录功能，如您不授权，将无法完成第三方登录，但您还可以通过手机号码或账号实现登录；\n")
                        .append("　　请您知晓，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")
                        .bold().create()
            }
        }
    }

    /**
     * Sets up the window, binds the title and body for funcType, and wires the two buttons.
     * setContentView has to come first, because Dialog.findViewById searches the layout that was
     * just inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.func_privacy_policy_dialog)
        // Centres the dialog, stretches it to full width with its height fitted to the content,
        // and dims what is behind it by 0.7 on the 0 to 1 scale.
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setDimAmount(0.7f)
        // Back press and taps outside do not close it, so the dialog stays up until a button
        // handler calls cancel().
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Each lookup yields null if the layout lacks that id. Every later use goes through ?., so
        // a missing view is skipped instead of throwing.
        btnPositive = findViewById(R.id.btn_positive)
        btnNegative = findViewById(R.id.btn_negative)
        tvContent = findViewById(R.id.content)
        tvTitle = findViewById(R.id.title)
        tvTitle?.text = getTitle()
        tvContent?.text = getContent()
        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so the
        // policy link in the body would not react to touches.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        // Declining only closes the dialog and hands control back. No service is started and
        // enableFunction is not called here.
        btnNegative?.setOnClickListener {
            // cancel() still works under setCancelable(false), since that flag only governs back
            // press and outside touch. The dialog is closed before the caller's callback runs.
            cancel()
            onNegative.invoke()
        }

        // On accept the order is: close, start per-feature services, initCommon, record
        // acceptance, then onPositive. For "func_messages" this runs initLocation, initMessaging,
        // initCommon, enableFunction("func_messages") and onPositive in that sequence. For
        // "func_equipment", "func_daysign", "func_infoedit" or "func_photosave" no branch below
        // matches, so only initCommon runs before the acceptance is recorded.
        btnPositive?.setOnClickListener {
            cancel()
            // Start the services the agreed function depends on
            when (funcType) {
                "func_run" -> {
                    AppRuntime.getInstance().initLocation()
                }
                "func_messages" -> {
                    AppRuntime.getInstance().initLocation()
                    AppRuntime.getInstance().initMessaging()
                }
                "func_feed" -> {
                    AppRuntime.getInstance().initLocation()
                }
                "func_customer" -> {
                    AppRuntime.getInstance().initCustomerService()
                }
                "func_other" -> {
                    // Unlike the title and body lookups, this match has an explicit "func_other"
                    // branch. An unlisted funcType is shown the generic text but starts no
                    // feature-specific services.
                    AppRuntime.getInstance().initLocation()
                    AppRuntime.getInstance().initThirdPartySdks()
                }
                "func_h5activity" -> {
                    // "func_h5activity" starts the same services as "func_other", in line with the
                    // generic body it is shown.
                    AppRuntime.getInstance().initLocation()
                    AppRuntime.getInstance().initThirdPartySdks()
                }
            }
            // Runs for every funcType, matched or not, after any feature-specific setup.
            AppRuntime.getInstance().initCommon()
            // Records acceptance under the exact funcType string, including values that none of
            // the when blocks list.
            FunctionAgreement.enableFunction(funcType)

            // Runs last, so the caller's continuation sees the services already started and the
            // acceptance already recorded.
            onPositive.invoke()
        }
    }

}
