/*
 * Asks the user to accept the privacy policy before using the run feature. The dialog uses the
 * same dark layout with a checkbox as the login agreement, with a hard-coded title and a notice in
 * which only the privacy policy phrase links out. Back presses, outside taps and setCancelable all
 * keep it from being cancelled. show() drops the call for an unavailable activity and reports
 * exceptions through RxJavaPluginUtils.
 */
package app.popup.agreement;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.PriradexURLSpan;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.Theme;

import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

public class RunAgreementDialog extends BasicDialog {

    public RunAgreementDialog(Builder2 builder) {
        super(builder);
        setBackgroundColorRes(R.color.black_tran_60);
        setCanceledOnTouchOutside(false);
        // Unlike the other agreement dialogs, cancelling is also switched off on the dialog
        // itself, not only through the empty onBackPressed.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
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
            title("跑步功能需要您同意以下协议才可以使用");
            titleColor(ResourceUtils.getColor(R.color.white));
            theme(Theme.DARK);
            this.positiveTextColorRes(R.color.white);
            this.positiveDisabledTextColorRes(R.color.TextTertiary);
            this.negativeTextColorRes(R.color.white);
            this.positiveText(ResourceUtils.getString(R.string.login_pre_agreement_agree));
            this.negativeText(ResourceUtils.getString(R.string.login_pre_agreement_refuse));
            this.positiveBackgroundRes(R.drawable.shape_button_primary_4dp);
            this.positiveDisabledBackgroundRes(R.drawable.shape_dark_button_secondary_4dp);
            this.negativeBackgroundRes(R.drawable.shape_dark_button_secondary_4dp);
            this.positiveMargins(ScreenUtils.dpToPx(8),ScreenUtils.dpToPx(36),ScreenUtils.dpToPx(20),ScreenUtils.dpToPx(20));
            this.negativeMargins(ScreenUtils.dpToPx(20),ScreenUtils.dpToPx(36),ScreenUtils.dpToPx(8),ScreenUtils.dpToPx(20));
            this.showCheckBox(true);
            this.goneDivider(true);

            String agbText = "我已阅读并同意示例社区 隐私政策 ";
            SpannableString notice = new SpannableString(agbText);
            // The base grey tint covers the whole 17-character notice, including the trailing
            // space.
            notice.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.TextSecondary)), 0 , notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String privacy = "隐私政策";
            // The phrase is searched in a literal that contains it, so the index is fixed: eleven
            // characters plus a space come before it, which gives privacyStart 12 and a span over
            // [12, 16).
            int privacyStart = notice.toString().indexOf(privacy);
            notice.setSpan(new PriradexURLSpan("https://www.site.example/privacy.html", ResourceUtils.getColor(R.color.ButtonPrimary), false, false), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            this.content(notice);
        }

        @Override
        public RunAgreementDialog build() {
            return new RunAgreementDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
