/*
 * A Dialog whose window spans the full width, and either the full height or the available screen
 * height minus the status bar. It wraps the content in a transparent RelativeLayout. The single
 * dismiss and cancel listeners of Dialog are replaced by lists, and each event is fanned out to
 * them. setStatusBarColor only stores a pending action. show posts that action on contentView, so
 * content must be set before show when a color is pending. The action then saves and recolours the
 * host activity's status bar while the dialog shows, and restores it on cancel or dismiss.
 */
package co.evterix.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SimpleLifecycleObserver;

import co.evterix.app.base.R;

import app.common.core.dialog.DismissibleTask;
import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullScreenDialogV2 extends Dialog {
    public View contentView;
    public RelativeLayout rootLayout;
    /**
     * Status bar colour of the host activity, saved before the dialog recolours it and written
     * back when the dialog goes away; it starts at -1.
     */
    public @ColorInt
    int statusBarColor = -1;
    /**
     * Set by setStatusBarColor and run by show; a later call replaces an earlier action.
     */
    public @Nullable
    Runnable pendingStatusBarAction;
    public List<OnDismissListener> dismissListeners = new ArrayList<>();
    public List<OnCancelListener> cancelListeners = new ArrayList<>();

    public FullScreenDialogV2(@NonNull Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public FullScreenDialogV2(@NonNull Context context, boolean isCoverStatusBar) {
        this(context, R.style.Dialog_Fullscreen, isCoverStatusBar);
    }

    public FullScreenDialogV2(@NonNull Context context, @StyleRes int themeResId) {
        this(context, themeResId, false);
    }

    public FullScreenDialogV2(@NonNull Context context, @StyleRes int themeResId, boolean isCoverStatusBar) {
        super(context, themeResId);
        Activity ac = ActivityUtils.getActivity(context);
        if (ac != null) {
            setOwnerActivity(ac);
        }
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isCoverStatusBar) {
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            wl.height = ((ScreenUtils.getAvailableScreenHeight(context) - WindowUtils.getStatusBarHeight(context)));
        }
        window.setAttributes(wl);
        // The base listeners are installed once through super, which bypasses the overrides below;
        // they forward each event to every entry in the lists.
        super.setOnDismissListener(dialog -> notifyDismiss(dialog));
        super.setOnCancelListener(dialog -> notifyCancel(dialog));
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Adds to the list instead of replacing, so earlier listeners keep being called; a null
        // listener is ignored.
        addOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        addOnDismissListener(listener);
    }

    public void addOnCancelListener(@Nullable OnCancelListener listener) {
        if (listener != null) {
            cancelListeners.add(listener);
        }
    }

    public void addOnDismissListener(@Nullable OnDismissListener listener) {
        if (listener != null) {
            dismissListeners.add(listener);
        }
    }

    private void notifyDismiss(DialogInterface dialog) {
        // The list is copied first because a listener may remove itself while running, as the
        // status bar task does; changing the list being looped over would throw
        // ConcurrentModificationException.
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(dialog);
        }
    }

    private void notifyCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(cancelListeners)) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // The decor view is passed only so the inflated root gets layout params; it is not
        // attached there.
        View view = inflater.inflate(layoutResID, rootView, false);
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.contentView = view;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rootLayout = new RelativeLayout(getContext());
        rootLayout.addView(view, params);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout = rootLayout;
        // The content sits inside a new transparent RelativeLayout that fills the window, which
        // lets setContentGravity position it later.
        super.setContentView(rootLayout);
        onContentViewSet(contentView);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        this.contentView = view;
        RelativeLayout.LayoutParams snakeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout snakeLayout = new RelativeLayout(getContext());
        snakeLayout.addView(view, snakeParams);
        snakeLayout.setBackgroundColor(Color.TRANSPARENT);
        this.rootLayout = snakeLayout;
        super.setContentView(snakeLayout, params);
        onContentViewSet(contentView);
    }

    public void setContentViewWithLayout(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        // No wrapper is made here, so contentView and rootLayout keep their earlier values, and
        // the hook gets the earlier contentView, which may be null.
        super.setContentView(view, params);
        onContentViewSet(this.contentView);
    }

    /**
     * Empty hook for subclasses, called after each way of setting content.
     */
    public void onContentViewSet(View view) {
    }

    public List<TextView> findTextViews(View view) {
        // Walks the view tree depth first. A TextView leaf gives a one-item list, any other
        // non-group view gives an empty list, and a group gathers its children's results in child
        // order.
        if (view instanceof ViewGroup) {
            List<TextView> textViews = new ArrayList<>();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                textViews.addAll(findTextViews(child));
            }
            return textViews;
        } else if (view instanceof TextView) {
            return Arrays.asList(((TextView) view));
        }
        return new ArrayList<>();
    }

    public View getContentView() {
        return this.contentView;
    }

    public LifecycleOwner getLifecycleOwner() {
        // Returns null when no owner activity was found at construction, and throws
        // ClassCastException when that activity is not a LifecycleOwner.
        return (LifecycleOwner) getOwnerActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public int getColor(@ColorRes int colorId) {
        return getResources().getColor(colorId);
    }

    public String getFormattedString(@StringRes int formatResId, Object... args) {
        return getContext().getString(formatResId, args);
    }

    public int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /**
     * Mirrors the value given to setCanceledOnTouchOutside so it can be read back; it is true
     * until that method is called.
     */
    public boolean canceledOnTouchOutside = true;


    /**
     * 获取是否可以被点击区域外消失
     */
    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    @Override
    public void show() {
        super.show();
        if (pendingStatusBarAction != null) {
            // The post runs after show returns, so isShowing is already true when the lifecycle
            // observer first checks it. Each show posts again, which registers a new observer and
            // a new restore task.
            contentView.post(pendingStatusBarAction);
        }
    }

    public
    @Nullable
    RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public void applyBackgroundColor(@ColorInt int color) {
        // Dim is turned off so the window background colour is the only thing drawn behind the
        // content.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        setStatusBarColor(color);
    }

    public void applyBackgroundColorRes(@ColorRes int colorRes) {
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawableResource(colorRes);
        setStatusBarColor(ResourceUtils.getColor(colorRes));
    }


    public void setContentGravity(int gravity) {
        // Needs rootLayout, so one of the wrapping setContentView methods must run first.
        rootLayout.setGravity(gravity);
    }

    public void setStatusBarColor(@ColorInt int color) {
        // Below Lollipop nothing is stored, so the colour is never applied there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pendingStatusBarAction = () -> applyStatusBarColor(color);
        }
    }

    private void applyStatusBarColor(@ColorInt int color) {
        FragmentActivity activity = ActivityUtils.getFragmentActivity(getContext());
        if (activity != null) {
            // An androidx observer added to an already started activity is taken through onStart
            // at once, so the colour is applied right away if the activity is started.
            Lifecycle lifecycle = activity.getLifecycle();
            LifecycleObserver observer = new SimpleLifecycleObserver() {
                private boolean saved;

                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    if (isShowing()) {
                        // The saved flag keeps a later onStart, such as after the activity returns
                        // to the foreground, from saving the dialog's own colour as the one to
                        // restore.
                        if (!saved) {
                            statusBarColor = activity.getWindow().getStatusBarColor();
                            saved = true;
                        }
                        activity.getWindow().setStatusBarColor(color);
                    }
                }
            };
            lifecycle.addObserver(observer);
            // restore the previous status bar color when the dialog goes away
            DismissibleTask task = new DismissibleTask() {
                @Override
                public void run() {
                    activity.getWindow().setStatusBarColor(statusBarColor);
                    activity.getLifecycle().removeObserver(observer);
                    // The task is registered for both cancel and dismiss. Removing itself from
                    // both lists after the first run means a cancel followed by a dismiss restores
                    // only once, because notifyDismiss copies the list after the removal.
                    cancelListeners.remove(this);
                    dismissListeners.remove(this);
                }
            };
            addOnCancelListener(task);
            addOnDismissListener(task);
        }
    }

    public void applyTypeface(Typeface typeFace) {
        // Needs contentView to be set; every TextView in its tree gets the typeface.
        for (TextView textView : findTextViews(contentView)) {
            textView.setTypeface(typeFace);
        }
    }
}
