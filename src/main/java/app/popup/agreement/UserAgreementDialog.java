/*
 * Shows the app's user agreement notice in a light dialog with agree and exit buttons. Builder2
 * loads the tip text from resources and turns the user agreement and privacy policy phrases into
 * link spans; unlike the login dialog, it adds no base color span and no checkbox. show() returns
 * quietly for an unavailable activity and hands exceptions to RxJavaPluginUtils. Back presses and
 * outside taps don't close it.
 */
package app.popup.agreement;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.PriradexURLSpan;
import co.evterix.base.widget.dialog.BasicDialog;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.Theme;

import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

public class UserAgreementDialog extends BasicDialog {

    public UserAgreementDialog(Builder2 builder) {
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
            title(ResourceUtils.getString(R.string.app_agreement_title));
            theme(Theme.LIGHT);
            this.positiveTextColorRes(R.color.white);
            this.positiveTextColorRes(R.color.ThemePrimaryRed);
            this.positiveText(ResourceUtils.getString(R.string.apply_agreement_agree));
            this.negativeText(ResourceUtils.getString(R.string.apply_agreement_exit));
            this.goneDivider(true);
            // Both buttons get only a 16dp top margin; the other sides are zero.
            this.positiveMargins(0,ScreenUtils.dpToPx(16),0,0);
            this.negativeMargins(0,ScreenUtils.dpToPx(16),0,0);

            String agbText = ResourceUtils.getString(R.string.apply_agreement_tips);
            SpannableString notice = new SpannableString(agbText);
            String user = ResourceUtils.getString(R.string.app_agreement_user);
            String privacy = ResourceUtils.getString(R.string.app_agreement_privacy_policy);
            // Both phrases must be in apply_agreement_tips, because a missing one makes indexOf
            // return -1 and gives a negative span start. Each span uses its own index, so the
            // phrases may appear in either order.
            int userStart = notice.toString().indexOf(user);
            int privacyStart = notice.toString().indexOf(privacy);
            notice.setSpan(new PriradexURLSpan("https://www.site.example/protocol-min.html", ResourceUtils.getColor(R.color.ButtonPrimary), false, false), userStart, userStart + user.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            notice.setSpan(new PriradexURLSpan("https://www.site.example/privacy-min.html", ResourceUtils.getColor(R.color.ButtonPrimary), false, false), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            this.content(notice);
        }

        @Override
        public UserAgreementDialog build() {
            return new UserAgreementDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
