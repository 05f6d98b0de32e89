/*
 * Shows a full-screen dialog over a translucent dark background, whose close view cancels it.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.bet.R;
import co.evterix.bet.R2;

public class BetOpenPushDialog extends FullScreenDialogV2 {

    public BetOpenPushDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dailog_bet_open_push);
        applyBackgroundColorRes(R.color.black_tran80);
        // The binding is made against the content view instead of the dialog, so the views are
        // looked up in that tree.
        ButterKnife.bind(this,getContentView());
    }


    @OnClick(R2.id.iv_cancel)
    public void onCancel(View view) {
        // Calls `cancel()` instead of `dismiss()`, so any cancel listener set on the dialog also
        // runs.
        cancel();
    }
}
