package co.evterix.training.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TimePicker;

/**
 * Asks the time of day at which the plan's days go in the calendar: a time picker and an OK
 * button, from the bottom of the screen, over a dimmed window that brightens again on dismiss.
 */
public class CalendarPopupWindow extends PopupWindow {
    private final TimePicker timePicker;
    private OnTimeSetListener onTimeSetListener;

    public CalendarPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        content.addView(timePicker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (onTimeSetListener != null) {
                onTimeSetListener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
            }
            dismiss();
        });
        content.addView(ok);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    /** Dims the activity's window to the given alpha while the popup shows. */
    public void dim(final Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
        setOnDismissListener(() -> setWindowAlpha(activity, 1f));
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }
}
