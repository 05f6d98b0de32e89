/*
 * Wraps a title bar view that is already inflated. The constructor finds its back button, title
 * and two right-side views by id, and routes their taps to one listener. The setters change what
 * the bar shows. Any of the four views may be missing from the layout, and each method checks for
 * null, so a bar without, say, a right image still works.
 */
package co.evterix.app.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.evterix.app.base.R;

/**
 * The title bar of a screen (the view R.id.top_bar): back button, title, and a right text or icon.
 */
public class TopBar {

    /**
     * Callback for the bar's taps; the right text and the right image both end in
     * onTopBarRightClick.
     */
    public interface OnTopBarClickListener {
        void onTopBarLeftClick();

        void onTopBarRightClick();

        void onTopBarTitleClick();
    }

    private final View rootView;
    private final View leftButton;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    /**
     * Read at tap time, so a listener set or replaced after construction takes effect for the
     * views already wired.
     */
    private OnTopBarClickListener listener;

    public TopBar(View rootView) {
        this.rootView = rootView;
        leftButton = rootView.findViewById(R.id.btn_top_left);
        titleTextView = rootView.findViewById(R.id.tv_top_title);
        rightTextView = rootView.findViewById(R.id.tv_top_right);
        rightImageButton = rootView.findViewById(R.id.btn_top_right);
        // The which codes are 0 for left, 1 for title and anything else for right, so both
        // right-side views share code 2.
        click(leftButton, 0);
        click(titleTextView, 1);
        click(rightTextView, 2);
        click(rightImageButton, 2);
    }

    private void click(View view, int which) {
        if (view == null) return;
        view.setOnClickListener(v -> {
            // A tap before any listener is set does nothing.
            if (listener == null) return;
            if (which == 0) listener.onTopBarLeftClick();
            else if (which == 1) listener.onTopBarTitleClick();
            else listener.onTopBarRightClick();
        });
    }

    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnTopBarClickListener.
     */
    public void setListener(OnTopBarClickListener listener) {
        setOnTopBarClickListener(listener);
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitle(String title) {
        if (titleTextView != null) titleTextView.setText(title);
    }

    /**
     * Shows the given text on the right; 0 hides it.
     */
    public TopBar setRightText(int textRes) {
        if (rightTextView != null) {
            // 0 is not a string resource, so it is taken as a hide request and setText is skipped.
            if (textRes == 0) {
                rightTextView.setVisibility(View.GONE);
            } else {
                rightTextView.setText(textRes);
                rightTextView.setVisibility(View.VISIBLE);
            }
        }
        // The setters return the bar so calls can be chained.
        return this;
    }

    /**
     * Puts the icon before the right text.
     */
    public TopBar setRightIcon(int drawableRes) {
        if (rightTextView != null) {
            // Only the left drawable slot is set; passing 0 removes any icon but still makes the
            // text view visible.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            rightTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Shows the given image as the right button; 0 hides it.
     */
    public TopBar setRightImage(int drawableRes) {
        if (rightImageButton != null) {
            rightImageButton.setImageResource(drawableRes);
            // 0 clears the image and hides the button in one call.
            rightImageButton.setVisibility(drawableRes == 0 ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}
