package co.evterix.middleware.widget.dailog;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import co.evterix.app.R;
import co.evterix.app.widget.MyMaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks a user who agreed before to agree to the updated user agreement and privacy policy. Agreeing
 * hands on to onAgreed; leaving closes the screen that asked.
 */
public class AgreementUpdateDialog {
    private final MaterialDialog dialog;

    public AgreementUpdateDialog(Context context, Function0<Unit> onAgreed) {
        dialog = new MyMaterialDialog.Builder(context)
                .title(R.string.agreement_update_title)
                .content(R.string.apply_agreement_tips)
                .positiveText(R.string.apply_agreement_agree)
                .negativeText(R.string.apply_agreement_exit)
                .cancelable(false)
                .onPositive((d, which) -> onAgreed.invoke())
                .onNegative((d, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .build();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
