package com.unity3d.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The figures under a playing replay: the time, the distance (km) and the pace at the point the
 * replay reached.
 */
public class BottomRecordDataView extends LinearLayout {
    private final TextView timeTv;
    private final TextView distanceTv;
    private final TextView paceTv;

    public BottomRecordDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        timeTv = addFigure(context);
        distanceTv = addFigure(context);
        paceTv = addFigure(context);
        reset();
    }

    private TextView addFigure(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setData(String time, String distance, String pace) {
        timeTv.setText(time);
        distanceTv.setText(distance + "km");
        paceTv.setText(pace);
    }

    /** Only the pace changes, e.g. to the whole run's at its end. */
    public void setData(String pace) {
        paceTv.setText(pace);
    }

    public void reset() {
        setData("00:00:00", "0.00", "00'00\"");
    }
}
