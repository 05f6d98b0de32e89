/*
 * A bottom-sheet dialog base that the picture-editing dialogs extend: in onCreate it sizes the
 * window to the screen height, makes the status bar translucent, and finds the sheet's
 * BottomSheetBehavior. cancel() then uses that behavior to slide the sheet out before really
 * cancelling. listener is a shared callback that subclasses call with an item position or value.
 */
package co.evterix.app.ui.picture;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import co.evterix.app.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util2.ScreenUtils;

public class PictureEditDialog extends BottomSheetDialog {
    /**
     * Null until onCreate finds the design_bottom_sheet view; cancel() falls back to a plain
     * cancel while it is null.
     */
    public BottomSheetBehavior behavior;
    public OnItemClickListener listener;

    public PictureEditDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Translucent);
        setCanceledOnTouchOutside(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // While the sheet is still showing, cancel only moves it to the hidden state; a call made
        // once it is already hidden performs the real cancel.
        if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int height = ScreenUtils.getScreenHeight(getContext());
        Window win = getWindow();
        if (win != null) {
            // A screen height of 0 is treated as unknown and the window simply fills its parent.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            behavior = BottomSheetBehavior.from(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
