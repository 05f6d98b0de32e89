/*
 * Builds a full-screen dialog: a white list of figure rows over a dimmed background, each row
 * showing a label and the current run's value. The caller sets the listener, the run and the slot,
 * then calls showWithTransition. That binds the rows, shows the dialog and, once layout is done,
 * plays a zoom from the anchor view. Closing, by a row tap or a tap no row takes, plays the
 * reverse zoom, forwards its callbacks to the caller's listener and dismisses on completion. Taps
 * are ignored while the caller reports a transition running.
 */
package co.evterix.app.ui.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.bean.RunItem;
import co.evterix.app.widget.TransitionView;

/**
 * Lets the runner choose which figure a slot of the running screen shows: each figure with its value
 * in the current run; a tap picks it for the slot, a tap outside the list keeps the slot as it is.
 */
public class DefineRunRecordDataDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int pos, String dataType);
    }

    /**
     * TYPES and LABELS are parallel: index i pairs a type key with its label, so both must change
     * together.
     */
    static final String[] TYPES = {"total_time", "total_distance", "pace_instant", "pace_avg", "calorie",
            "speed_instant", "speed_avg", "altitude_instant", "step_count", "heart_rate"};
    private static final int[] LABELS = {R.string.time, R.string.record_define_distance, R.string.running_pace,
            R.string.pace_avg, R.string.calorie_consume, R.string.speed_tip, R.string.speed_avg,
            R.string.current_al, R.string.step_count, R.string.heart_beat_tip};

    private final LinearLayout list;
    private OnSelectListener onSelectListener;
    private RunItem runItem;
    private String selectedType;
    private int pos;
    private View anchor;
    private TransitionView.TransitionListener transitionListener;
    private boolean transitioning;

    public DefineRunRecordDataDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        // A tap that no row takes closes the dialog with the reverse zoom and picks nothing.
        root.setOnClickListener(v -> close());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // Dims the whole screen. The window is stretched so root can centre the list in it.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setRunItem(RunItem runItem) {
        this.runItem = runItem;
    }

    /**
     * pos is sent back unchanged in onSelect, so the caller knows which slot to update.
     */
    public void setSelectedData(String dataType, int pos) {
        this.selectedType = dataType;
        this.pos = pos;
    }

    /** Shows the figures, zooming out of the slot's value. */
    public void showWithTransition(View anchor, TransitionView.TransitionListener listener) {
        this.anchor = anchor;
        this.transitionListener = listener;
        bindRows();
        show();
        // Posted so the zoom runs after the list's first layout pass.
        list.post(() -> TransitionView.play(list, anchor, true, listener));
    }

    /** The slot tells the dialog when a zoom starts (true) and ends (false): taps wait meanwhile. */
    public void updateTransitionState(boolean isZoomIn, boolean running) {
        transitioning = running;
    }

    private void close() {
        // Ignored while a zoom runs, so a second tap cannot start a second reverse zoom.
        if (transitioning) return;
        // Uses the anchor and listener set by showWithTransition, so that call has to come first.
        // dismiss waits for the outward zoom to complete.
        TransitionView.play(list, anchor, false, new TransitionView.TransitionListener() {
            @Override
            public void onComplete(boolean isZoomIn) {
                transitionListener.onComplete(isZoomIn);
                dismiss();
            }

            @Override
            public void onStart(boolean isZoomIn) {
                transitionListener.onStart(isZoomIn);
            }

            @Override
            public void onCancel() {
                transitionListener.onCancel();
            }
        });
    }

    private void bindRows() {
        // Rows are rebuilt on every show, so they reflect the run and slot set most recently.
        list.removeAllViews();
        for (int i = 0; i < TYPES.length; i++) {
            final String type = TYPES[i];
            TextView row = new TextView(getContext());
            row.setPadding(48, 32, 48, 32);
            row.setText(getContext().getString(LABELS[i]) + "  " + valueOf(type));
            // The slot's current type is drawn in orange and the others in dark grey.
            row.setTextColor(type.equals(selectedType) ? 0xFFFF6A00 : 0xFF212121);
            row.setOnClickListener(v -> {
                if (transitioning) return;
                // Picking the type already in the slot notifies no one and only closes.
                if (!type.equals(selectedType) && onSelectListener != null) {
                    onSelectListener.onSelect(pos, type);
                }
                close();
            });
            list.addView(row);
        }
    }

    private String valueOf(String type) {
        // Without a run, every row shows its label with an empty value.
        if (runItem == null) return "";
        switch (type) {
            case "total_time": return runItem.getSecondString();
            case "total_distance": return runItem.getDistanceString();
            case "pace_instant": return runItem.getPaceInstantValue();
            case "pace_avg": return runItem.getPaceAvgValue();
            case "calorie": return runItem.getCalorieValue();
            case "speed_instant": return runItem.getSpeedInstantValue();
            case "speed_avg": return runItem.getSpeedAvgValue();
            case "altitude_instant": return runItem.getAltitudeInstantValue();
            case "step_count": return runItem.getStepCountValue();
            // Of TYPES, only heart_rate reaches the default, and any unknown key would also show
            // heart rate.
            default: return runItem.getHeartRateValue();
        }
    }
}
