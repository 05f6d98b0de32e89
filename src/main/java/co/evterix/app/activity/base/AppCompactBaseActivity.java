/*
 * A base activity that, once content is set, binds the layout's toolbar as the action bar and
 * wraps the top_bar view in a TopBar whose clicks come back here. Dialogs, toasts and Rx
 * subscriptions all go through one DialogHelper made in onCreate. Intents passed through
 * startActivityForResult are stamped with this class's name, which the started screen reads back
 * into activityFrom. On pause it drops finished Rx tasks and, when a stay-screen title is set,
 * reports the screen to analytics.
 */
package co.evterix.app.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.base.R;
import co.evterix.app.widget.TopBar;

import com.afollestad.materialdialogs.MaterialDialog;

import app.progress.DialogHelper;
import app.progress.LoadingDialogView;
import app.ui.topbar.TopBarProvider;
import app.util2.ScreenUtils;

import rx.Subscription;

/**
 * The base of the app's screens: the TopBar (R.id.top_bar) with its clicks, the transparent status
 * bar, dialogs, toasts and Rx tasks (through DialogHelper), and which screen started this one.
 */
public class AppCompactBaseActivity extends AppCompatActivity implements
        TopBar.OnTopBarClickListener, TopBarProvider, LoadingDialogView {

    /**
     * This is the intent extra that names the class that started the screen.
     * startActivityForResult writes it and onCreate reads it.
     */
    private static final String ACTIVITY_FROM = "ACTIVITY_FROM";
    public TopBar topBar;
    protected String activityFrom = "";
    private DialogHelper delegate;
    private String stay_screen_content_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is made first because every dialog, toast and Rx method here delegates to it,
        // and onPause and onDestroy use it without a null check.
        delegate = new DialogHelper(this);
        String from = getIntent().getStringExtra(ACTIVITY_FROM);
        // An empty or absent extra leaves activityFrom as "", so isStartFromActivity then matches
        // only an empty tag.
        if (!TextUtils.isEmpty(from)) {
            activityFrom = from;
        }
        super.onCreate(savedInstanceState);
        delegate.showFloatInfoBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isUseDefaultAndroidLStyle()) {
            openAndroidLStyle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.removeFinishedRxTask();
        // The title is read at pause time, so a title set at any point before leaving is reported.
        // A missing content type is sent as "".
        if (stay_screen_title != null) {
            AnalyticsManager.trackStayScrreen(getClass().getSimpleName(), stay_screen_title,
                    stay_screen_content_type == null ? "" : stay_screen_content_type);
        }
    }

    /** The content type that the stay-screen event tells for this screen, once set. */
    public void setStay_screen_content_type(String contentType) {
        stay_screen_content_type = contentType;
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy. The top bar's listener is cleared
        // afterwards so the bar no longer refers to this activity.
        delegate.release();
        super.onDestroy();
        if (topBar != null) {
            topBar.setOnTopBarClickListener(null);
        }
    }

    /**
     * All three setContentView overloads call initTopBar, so a screen gets its top bar whichever
     * one it uses. Setting content again builds a new TopBar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTopBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTopBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTopBar();
    }

    private void initTopBar() {
        // A layout's toolbar is the screen's action bar: it shows the menu items the screen adds.
        View toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only if none is set yet; a later layout's toolbar is
        // not bound while one is already in place.
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
        View root = findViewById(R.id.top_bar);
        if (root != null) {
            topBar = new TopBar(root);
            topBar.setOnTopBarClickListener(this);
            // The top bar shows the title (setTitle): the toolbar would show the app's name beside it.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // On KitKat and later the top bar is padded down by the status bar's height, so its
            // content clears the transparent status bar that onStart sets.
            if (isUseDefaultAndroidLStyle()) {
                root.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
            }
        }
    }

    @Override
    public TopBar getTopBar() {
        return topBar;
    }

    public TextView getTitleView() {
        return getTopBar().getTitleTextView();
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    public void setToolbarColorRes(int colorRes) {
        getToolbar().setBackgroundResource(colorRes);
    }

    /** The title that the time spent on this screen is tracked under, when it is left. */
    public String stay_screen_title;

    public void setStay_screen_title(String title) {
        stay_screen_title = title;
    }

    public void setToolbarAndStatusBarColor(int color) {
        // Only the toolbar is null-checked; the window's status bar colour is set either way.
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(color);
        }
        getWindow().setStatusBarColor(color);
    }

    public void setTopBarColorRes(int colorRes) {
        if (topBar != null) {
            topBar.getRootView().setBackgroundResource(colorRes);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Screens with a top bar show the title there, with null becoming "". Screens without one
        // use the platform title.
        if (getTopBar() != null) {
            getTopBar().setTitle(title == null ? "" : title.toString());
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Resource id 0 gives an empty title instead of a lookup.
        setTitle(titleId == 0 ? "" : getString(titleId));
    }

    public FrameLayout getContainer() {
        View content = findViewById(android.R.id.content);
        // Returns null when the content root is not a FrameLayout.
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    public AppCompatActivity getContext() {
        return this;
    }

    /** Whether the screen is in front (resumed) now. */
    public boolean isResume() {
        // This compares the lifecycle state, so it is true only between onResume and onPause.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public boolean isStartFromActivity(Class<? extends Activity> tag) {
        // The match is against the fully qualified class name, as startActivityForResult stamps
        // it.
        return tag.getName().equals(activityFrom);
    }

    public boolean isStartFromActivity(String tag) {
        return tag.equals(activityFrom);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Each started intent carries this class's full name, which the target reads back in
        // onCreate.
        intent.putExtra(ACTIVITY_FROM, getClass().getName());
        super.startActivityForResult(intent, requestCode, options);
    }

    public boolean isUseDefaultAndroidLStyle() {
        // True on API 19 and later. It controls both the transparent status bar in onStart and the
        // top-bar padding in initTopBar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Hides the status bar; a full-screen screen calls it again after a touch has shown it. */
    public void shieldStatuMsg() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void openAndroidLStyle() {
        delegate.setStatusBarTransparent();
    }

    public int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight(this);
    }

    public int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation button goes back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the title-based handler first; the platform handles them only when
        // that handler returns false.
        return onOptionsItemSelected(item.getTitle()) || super.onOptionsItemSelected(item);
    }

    /**
     * The screens add their menu items with no id, so an item is told by its title.
     */
    public boolean onOptionsItemSelected(CharSequence title) {
        // Returns false here, so an item falls through to the platform unless a screen overrides
        // this.
        return false;
    }

    /**
     * The top bar's left button closes the screen. Right and title clicks do nothing unless a
     * screen overrides them.
     */
    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
    }

    @Override
    public void onTopBarTitleClick() {
    }

    @Override
    public void addRxTask(Subscription subscription) {
        // The helper tracks subscriptions added here. It drops finished ones on each pause and is
        // released in onDestroy.
        delegate.addRxTask(subscription);
    }

    @Override
    public void dismissProgressDialog() {
        delegate.dismissProgressDialog();
    }

    @Override
    public void dismissSimpleDialog() {
        delegate.dismissSimpleDialog();
    }

    @Override
    public MaterialDialog showSimpleDialog(int msg) {
        return delegate.showSimpleDialog(msg);
    }

    @Override
    public MaterialDialog showSimpleDialog(String msg) {
        return delegate.showSimpleDialog(msg);
    }

    @Override
    public MaterialDialog showProgressDialog(String content, boolean iscancelable) {
        return delegate.showProgressDialog(content, iscancelable);
    }

    @Override
    public MaterialDialog showProgressDialog(String content, boolean iscancelable, int showDelayed) {
        return delegate.showProgressDialog(content, iscancelable, showDelayed);
    }

    @Override
    public MaterialDialog showProgressDialog(int contentId, boolean iscancelable) {
        return delegate.showProgressDialog(contentId, iscancelable);
    }

    @Override
    public MaterialDialog showProgressDialog(int contentId) {
        return delegate.showProgressDialog(contentId);
    }

    @Override
    public MaterialDialog showProgressDialog(String content) {
        return delegate.showProgressDialog(content);
    }

    @Override
    public MaterialDialog showProgressDialog() {
        return delegate.showProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        delegate.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        delegate.showToast(resId);
    }

    @Override
    public void showToast(String message, int duration) {
        delegate.showToast(message, duration);
    }
}
