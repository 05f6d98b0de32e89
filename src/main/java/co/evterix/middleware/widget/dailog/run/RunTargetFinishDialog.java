/*
 * Builds the dialog in code as a vertical layout: a title, then two tappable text rows for the
 * real and goal distances. Each row records its position when it is added. A tap dismisses the
 * dialog, then reports the position and the row's text to the listener set through
 * setOnChoiceListener, if one is set. The dialog is not cancelable, so the back key and taps
 * outside it don't close it.
 */
package co.evterix.middleware.widget.dailog.run;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.middleware.R;

import app.util2.DistanceFormatter;

/**
 * Asked when a distance goal is passed by 40 m or more: save the run with the distance really run
 * (position 0) or with the goal's distance (position 1).
 */
public class RunTargetFinishDialog extends Dialog {
    public interface OnChoiceListener {
        void onChoice(RunTargetFinishDialog dialog, View itemView, int position, CharSequence text);
    }

    private final LinearLayout content;
    private OnChoiceListener listener;

    public RunTargetFinishDialog(Activity activity, int meter, int targetMeter) {
        super(activity);
        setCancelable(false);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. The same pad pads the layout and spaces the rows.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(R.string.run_target_finish_title);
        title.setTextSize(18);
        content.addView(title);
        addItem(activity.getString(R.string.run_target_finish_real, DistanceFormatter.formatMeter(meter)), pad);
        addItem(activity.getString(R.string.run_target_finish_goal, DistanceFormatter.formatMeter(targetMeter)), pad);
        setContentView(content);
    }

    private void addItem(CharSequence text, int pad) {
        // The title is child 0, so the first row gets position 0 and the second gets 1. The
        // constructor's order of addItem calls is what ties position 0 to the real distance and
        // position 1 to the goal.
        final int position = content.getChildCount() - 1;
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setPadding(0, pad, 0, 0);
        item.setOnClickListener(v -> {
            // Dismisses before calling back, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onChoice(this, v, position, text);
            }
        });
        content.addView(item);
    }

    public RunTargetFinishDialog setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
        return this;
    }
}
