/*
 * Shows the pre-login agreement prompt: a dark dialog with a checkbox whose body text links the
 * user agreement and login policy pages. Builder2 sets the button styles, the margins and the
 * spanned notice, and its build() returns this subclass so callers get the guarded show(). show()
 * does nothing when ActivityUtils reports the context's activity unavailable, and it forwards any
 * exception to RxJavaPluginUtils instead of throwing. Back presses and outside taps don't close
 * the dialog.
 */
package app.popup.agreement;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.PrivacyPolicyURLSpan;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.Theme;

import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

/**
 *  登录页面的协议
 */
public class LoginAgreementDialog extends BasicDialog {

    public LoginAgreementDialog(Builder2 builder) {
        super(builder);
        setBackgroundColorRes(R.color.black_tran_60);
        setCanceledOnTouchOutside(false);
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
            title(ResourceUtils.getString(R.string.login_pre_agreement_notice));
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

            String agbText = ResourceUtils.getString(R.string.login_pre_agreement_tip);
            SpannableString notice = new SpannableString(agbText);
            // The whole notice is first tinted TextSecondary; the link spans set next cover only
            // their own phrases.
            notice.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.TextSecondary)), 0 , notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String user = ResourceUtils.getString(R.string.login_pre_agreement_user);
            String privacy = ResourceUtils.getString(R.string.login_pre_agreement_login_policy);
            // Both phrases must occur in the tip string, because indexOf returns -1 when one is
            // missing and setSpan would then get a negative start. For a tip "Agree to User Terms
            // and Policy" with user "User Terms", userStart is 9 and the span covers [9, 19).
            int userStart = notice.toString().indexOf(user);
            int privacyStart = notice.toString().indexOf(privacy);

            // INCLUSIVE_INCLUSIVE lets the link span grow if text is inserted at either edge of
            // the phrase.
            notice.setSpan(new PrivacyPolicyURLSpan("https://site.example/protocol-min.html", ResourceUtils.getColor(R.color.ButtonPrimary)), userStart, userStart + user.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            notice.setSpan(new PrivacyPolicyURLSpan("https://www.site.example/loginPolicy.html", ResourceUtils.getColor(R.color.ButtonPrimary)), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            this.content(notice);
        }

        @Override
        public LoginAgreementDialog build() {
            return new LoginAgreementDialog(this);
        }
    }

    /**
     * Left empty so the back key doesn't cancel the dialog; with setCanceledOnTouchOutside(false),
     * it stays open until something else dismisses it.
     */
    @Override
    public void onBackPressed() {
    }
}
