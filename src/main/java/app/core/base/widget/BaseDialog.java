/*
 * A title-less dialog whose window background is transparent, so the content view supplies the
 * whole look. Both setContentView paths record the root view in contentLayout, which the getters,
 * background colour and font helpers then use. Those helpers therefore need a content view to have
 * been set first. Shortcuts to the context's strings, resources and dp conversion sit alongside.
 */
package app.core.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A dialog without a title, whose content layout draws its own background over a dimmed window.
 */
public class BaseDialog extends Dialog {

    private View contentLayout;

    public BaseDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        // A window feature must be requested before any content is set, which is why this happens
        // in the constructor.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the content layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentLayout = view;
        super.setContentView(view);
    }

    /**
     * The root view of the content.
     */
    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public View getRootView() {
        return contentLayout;
    }

    public View getContentView() {
        return contentLayout;
    }

    public Window getDialogWindow() {
        return getWindow();
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Places the dialog's window, e.g. Gravity.BOTTOM for a bottom sheet. */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /** Sets the typeface on every text view of the content. */
    public void applyFont(Typeface typeface) {
        applyFont(contentLayout, typeface);
    }

    private static void applyFont(View view, Typeface typeface) {
        // A TextView, or a subclass such as Button, takes the typeface. A ViewGroup passes it to
        // each child in turn, and any other view is left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyFont(((ViewGroup) view).getChildAt(i), typeface);
            }
        }
    }
}
