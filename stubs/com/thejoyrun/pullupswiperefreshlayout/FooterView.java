// Stand-in for PullUpSwipeRefreshLayout's FooterView (com.thejoyrun.pullupswiperefreshlayout.FooterView), which no
// registry serves: the load-more row at the end of a list.
package com.thejoyrun.pullupswiperefreshlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.imin.sport.R;

/** A spinner and a line of text, centred. */
public class FooterView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        mTextView.setText(R.string.pullupswiperefreshlayout_loading);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setProgressAndText(int progressVisibility, String text) {
        mProgressBar.setVisibility(progressVisibility);
        mTextView.setText(text);
    }
}
