/*
 * Shows the first-launch privacy notice unless FunctionAgreement already reports consent. Builder2
 * builds a light dialog with one agree button, a refuse line set through tipsText, and a long
 * SpanBuilder body whose two bracketed policy titles link to the privacy policy and user agreement
 * pages. show() checks consent first, then the activity, and routes any exception to
 * RxJavaPluginUtils. Back presses and outside taps don't dismiss it.
 */
package app.popup.agreement;

import android.content.Context;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.PrivacyPolicyURLSpan;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.Theme;

import app.agreement.FunctionAgreement;
import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.SpanBuilder;

/**
 *  隐私协议弹窗
 */
public class PrivacyAgreementDialog extends BasicDialog {
    /**
     * A new instance is created with each dialog; show() itself only uses the static
     * FunctionAgreement.isAgreed().
     */
    public FunctionAgreement functionAgreement = new FunctionAgreement();

    public PrivacyAgreementDialog(Builder2 builder) {
        super(builder);
        setBackgroundColorRes(R.color.black_tran_60);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Convenience constructor that builds the default Builder2 content for the given context.
     */
    public PrivacyAgreementDialog(Context context) {
        this(new Builder2(context));
    }

    @Override
    public void show() {
        // The consent check comes before any other check, so once isAgreed() is true the dialog
        // never appears, whoever calls show().
        if (FunctionAgreement.isAgreed()) {
            return;
        }
        try {
            Context context = getContext();
            // For an unavailable activity, show() returns without displaying or reporting
            // anything.
            if (ActivityUtils.isActivityUnavailable(context)) {
                return;
            }
            super.show();
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }
    }

    public static class Builder2 extends BasicDialog.Builder {

        public Builder2(Context context) {
            super(context);
            title("欢迎来到示例运动APP");
            theme(Theme.LIGHT);
            this.positiveTextColorRes(R.color.white);
            this.positiveText(ResourceUtils.getString(R.string.app_agreement_agree));
            this.positiveBackgroundRes(R.drawable.shape_button_primary_4dp);
            this.positiveMargins(ScreenUtils.dpToPx(16),0,ScreenUtils.dpToPx(16),ScreenUtils.dpToPx(20));
            // There is no negative button; the refusal text goes through tipsText instead.
            this.tipsText(ResourceUtils.getString(R.string.app_agreement_refuse));
            this.goneDivider(true);
            // The links here use ThemePrimaryRed, unlike the ButtonPrimary color of the other
            // agreement dialogs.
            this.content(SpanBuilder.of("")
                .append("示例运动是由示例企业开发、管理、运营的专注于运动健康垂直互联网行业的跑步运动平台。\n").addSpacing(70,0)
                .append("根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于运动健康类型，基本功能服务为“跑步功能服务”，无须个人信息，也可使用基本功能服务。\n").newLine().addSpacing(70,0)
                .append("需要特别说明的是， 在使用示例运动各项产品或服务前，请您务必仔细阅读并透彻理解本政策（未成年人应当在其监护人的陪同下阅读），特别是以粗体、粗体下划线标识的条款，您应重点阅读，在确认充分理解并同意后再开始使用。\n").addSpacing(70,0)
                .append("1、您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n").newLine().newParagraph().addSpacing(70,0)
                .append("2、相应设备权限并不会默认开启，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得您的同意后进行处理。\n").newLine().newParagraph().addSpacing(70,0)
                .append("3、如您拒绝本《隐私政策》，您仍然能够在无注册/登录状态下使用浏览首页、广场等基本功能。\n").newLine().newParagraph().addSpacing(70,0)
                .append("请注意，若您通过使用第三方产品或服务（如第三方账号）来使示例运动服务，您的信息还应当适用该第三方的隐私政策。\n").newLine().newParagraph().addSpacing(70,0)
                .append("请您在使用我们服务前充分阅读并理解我们的").addSpacing(70,0)
                .append("《隐私政策》").setSpan(new PrivacyPolicyURLSpan( "https://site.example/privacy-min.html", ResourceUtils.getColor(R.color.ThemePrimaryRed), true)).newLine().append("和").newLine()
                .append("《用户协议》").setSpan(new PrivacyPolicyURLSpan( "https://www.site.example/protocol-min.html", ResourceUtils.getColor(R.color.ThemePrimaryRed), true)).newLine()
                .append("，请您知悉，您同意隐私政策仅代表您已了解应用提供的功能以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。").newLine().build());
        }

        @Override
        public PrivacyAgreementDialog build() {
            return new PrivacyAgreementDialog(this);
        }
    }

    /**
     * Empty so the back key doesn't cancel the notice.
     */
    @Override
    public void onBackPressed() {
    }
}
