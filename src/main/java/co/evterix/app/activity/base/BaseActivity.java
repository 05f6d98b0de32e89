/*
 * Base activity that adds a custom top bar, routes dialogs, toasts and Rx subscriptions through a
 * DialogHelper delegate, keeps the font scale fixed at 1, and records which activity opened this
 * one. onCreate creates the delegate before anything else and copies the "ACTIVITY_FROM" extra
 * into activityFrom. startActivityForResult writes that same extra with the caller's class name,
 * which isStartFromActivity later compares against. Every setContentView variant calls initTopBar
 * after the content is inflated. The delegate's forwarding methods require onCreate to have run,
 * and the delegate is released again in onDestroy.
 */
package co.evterix.app.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.widget.TopBar;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.topbar.TopBarProvider;
import app.progress.DialogHelper;
import app.progress.LoadingDialogView;
import app.util2.FeatureChecker;
import app.util2.ViewSubscriptionReleaser;
import app.util2.ActivityUtils;
import app.util2.ScreenUtils;
import app.util2.AdShowRecord;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * Activity的通用基础控制
 */
@Deprecated
public abstract class BaseActivity extends AppCompactBaseActivity implements
        TopBar.OnTopBarClickListener, TopBarProvider, LoadingDialogView {

    /**
     * Passed to ActivityUtils as the direction argument by openActivity and openActivityForResult.
     */
    @Deprecated
    private static final int DEFAULT_ANIM_DIRECTION = 1;
    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Stays null until a setContentView call finds R.id.top_bar, and stays null for layouts that
     * lack that view.
     */
    public TopBar topBar;
    /**
     * 用来区分不同的activitiy的tag
     */
    public String activityFrom = "";
    /**
     * Created in onCreate and released in onDestroy; all dialog, toast and Rx task methods forward
     * to it.
     */
    private DialogHelper delegate;

    /**
     * Registers this activity as the click listener, so onTopBarLeftClick finishes the page unless
     * a subclass overrides it.
     */
    private void initTopBar() {
        // 添加TopBar
        View mTopBarRootView = findViewById(R.id.top_bar);
        if (mTopBarRootView != null) {
            topBar = new TopBar(mTopBarRootView);
            topBar.setOnTopBarClickListener(this);
            // Any exception from the feature check or the title lookup is swallowed, so the title
            // then keeps its layout colour.
            try {
                if (FeatureChecker.isRedTitleEnabled()) {
                    TextView textView = mTopBarRootView.findViewById(R.id.tv_top_title);
                    textView.setTextColor(this.getResources().getColor(R.color.priradex_red));
                }
            } catch (Exception e) {
            }

            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            // On KitKat and later, onStart makes the status bar transparent, so the bar is padded
            // by the status bar height to keep its contents below it.
            if (isUseDefaultAndroidLStyle()) {
                topBar.getRootView().setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    // *****************************************************************************************
    // topbar
    // *****************************************************************************************

    /**
     * 获取topbar
     *
     * @return TopBar
     */
    @Override
    public TopBar getTopBar() {
        return topBar;
    }

    @Override
    public void addRxTask(Subscription s) {
        // onPause asks the delegate to drop finished tasks, and onDestroy releases the rest.
        delegate.addRxTask(s);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation goes through its interceptors
        // from the first inflate on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * 取消加载框
     */
    @Override
    public void dismissProgressDialog() {
        delegate.dismissProgressDialog();
    }

    @Override
    public void dismissSimpleDialog() {
        delegate.dismissSimpleDialog();
    }

    @Override
    public FrameLayout getContainer() {
        // Returns the content root only when it is a FrameLayout, otherwise null.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        if (viewGroup instanceof FrameLayout) {
            return (FrameLayout) viewGroup;
        }
        return null;
    }

    /**
     * 添加此方法，禁止界面跟随系统字体设置
     */
    @Override
    public Resources getResources() {
        // When fontScale is anything but 1 (for example 1.15 under a larger system text size), the
        // shared Resources are updated with a fresh default Configuration. sp-sized text then
        // renders as if the scale were 1.0.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 获取TopBar标题栏TextView
     *
     * @return TextView
     */
    @Override
    public TextView getTitleView() {
        // Requires a non-null top bar; it dereferences getTopBar() without a check.
        return getTopBar().getTitleTextView();
    }

    /**
     * 判断是不是从class进入到当前页
     */
    @Override
    public boolean isStartFromActivity(Class<? extends Activity> tag) {
        // activityFrom holds the full class name written by the launcher's startActivityForResult,
        // so passing that same class returns true.
        return tag.getName().equals(activityFrom);
    }

    /**
     * 是否开启Android Lollipop的新设计的状态栏
     *
     * @return boolean
     */
    @Override
    public boolean isUseDefaultAndroidLStyle() {
        // Returns true on API 19 (KitKat) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//固定字体大小
        // Calling getResources reapplies the font-scale reset before the framework dispatches the
        // new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the forwarding methods work for anything triggered
        // during creation.
        delegate = new DialogHelper(this);

        // A missing or empty extra leaves activityFrom as "".
        String from = getIntent().getStringExtra("ACTIVITY_FROM");
        if (!TextUtils.isEmpty(from)) {
            activityFrom = from;
        }
        super.onCreate(savedInstanceState);

        // Hide ActionBar
        if (getSupportActionBar() != null) {
            // The TopBar from the layout takes the place of the support action bar.
            getSupportActionBar().hide();
        }

        // The delegate's floating info bar is requested on every creation, including recreation.
        delegate.showFloatInfoBar();

        // Only runs on recreation. The loop stops at the first restored BaseFragment that
        // acceptFragment accepts, which with the default is simply the first BaseFragment found.
        if (savedInstanceState != null) {
            // 遍历由FragmentManager恢复的Fragment，遇到第一个被接受的即停止
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        if (acceptFragment(baseFragment)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The delegate is released before super.onDestroy. The top bar then drops its reference to
        // this activity, and the subscriptions tied to it are released.
        delegate.release();
        super.onDestroy();
        if (topBar != null) {
            topBar.setOnTopBarClickListener(null);
        }

        unregisterEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the current epoch milliseconds in the shared AdShowRecord each time the page
        // pauses.
        AdShowRecord.getInstance().setLastShowTime(System.currentTimeMillis());

        delegate.removeFinishedRxTask();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, so the transparent status bar is restored after the page
        // returns from the background.
        if (isUseDefaultAndroidLStyle()) {
            openAndroidLStyle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * @return {@code true}
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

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

    /**
     * 开启透明状态栏
     */
    @Override
    public void openAndroidLStyle() {
        delegate.setStatusBarTransparent();
    }

    @Deprecated
    public void openActivity(Class<? extends Activity> cls, Bundle bundle, boolean finish) {
        // Uses the default direction and lets the caller choose whether this page finishes.
        ActivityUtils.startActivityWithFinish(this, cls, DEFAULT_ANIM_DIRECTION, bundle, finish);
    }

    @Deprecated
    public void openActivityWithDirection(Class<? extends Activity> cls, int direction, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResultWithDirection(this, cls, direction, bundle, requestCode);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // initTopBar must come after super.setContentView because findViewById only sees views
        // once the content is in place.
        initTopBar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // When there is a top bar, the title goes there and null becomes ""; otherwise the
        // framework title is used.
        if (getTopBar() != null) {
            if (title == null) {
                getTopBar().setTitle("");
            } else {
                getTopBar().setTitle(title.toString());
            }
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public MaterialDialog showProgressDialog(String text, boolean isCancelable) {
        return delegate.showProgressDialog(text, isCancelable);
    }

    /**
     * 简单文字对话框
     *
     * @return MaterialDialog 对话框实例
     */
    @Override
    public MaterialDialog showSimpleDialog(String msg) {
        return delegate.showSimpleDialog(msg);
    }

    @Override
    public void showToast(String strContent) {
        delegate.showToast(strContent);
    }

    /**
     * Each launch made through this method carries this class's full name, which the target's
     * onCreate stores in activityFrom.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // 加上这个是为了在onActivityForResult的时候有根据来源判断
        intent.putExtra("ACTIVITY_FROM", getClass().getName());
        super.startActivityForResult(intent, requestCode, options);
    }

    @Deprecated
    public void openActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResultWithDirection(this, cls, DEFAULT_ANIM_DIRECTION, bundle, requestCode);
    }

    public void recycleBitmapsDelayed(final List<Bitmap> bitmaps, long delayMillis) {
        // A null or empty list does nothing. The Handler binds to the calling thread's Looper, so
        // this must be called on a thread that has one, such as the main thread.
        if (bitmaps != null && bitmaps.size() > 0) {
            Handler handler = new Handler();
            // After the delay, each non-null bitmap that is not yet recycled is recycled, and any
            // exception is ignored. The caller's list is then cleared.
            handler.postDelayed(() -> {
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap != null) {
                        try {
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                bitmaps.clear();
            }, delayMillis);
        }
    }

    /**
     * 释放与本页关联的订阅
     */
    public void unregisterEvents() {
        // Releases the subscriptions that ViewSubscriptionReleaser holds for this activity; called
        // at the end of onDestroy.
        ViewSubscriptionReleaser.getInstance().releaseSubscriptions(this);
    }

    /**
     * 是否接受恢复的Fragment
     *
     * @param baseFragment
     * @return true
     */
    public boolean acceptFragment(BaseFragment baseFragment) {
        // Accepts every restored fragment by default; subclasses can override this to keep
        // searching.
        return true;
    }

    @Override
    public boolean isStartFromActivity(String tag) {
        // Same comparison as the class variant, but against a raw name; a null tag throws.
        return tag.equals(activityFrom);
    }

    @Override
    public MaterialDialog showProgressDialog(String text, boolean isCancelable, int showDelayed) {
        return delegate.showProgressDialog(text, isCancelable, showDelayed);
    }

    /**
     * 简单文字对话框
     *
     * @param text 文字的resId
     * @return MaterialDialog 对话框实例
     */
    @Override
    public MaterialDialog showSimpleDialog(int text) {
        return delegate.showSimpleDialog(text);
    }

    @Override
    public void showToast(int text) {
        delegate.showToast(text);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTopBar();
    }

    @Override
    public MaterialDialog showProgressDialog(int msgResId, boolean isCancelable) {
        return delegate.showProgressDialog(msgResId, isCancelable);
    }

    @Override
    public void showToast(String content, int duration) {
        delegate.showToast(content, duration);
    }

    @Override
    public MaterialDialog showProgressDialog(int msgResId) {
        return delegate.showProgressDialog(msgResId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTopBar();
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // A resource id of 0 is treated as "no title" and sets an empty string.
        if (titleId == 0) {
            setTitle("");
        } else {
            setTitle(getResources().getString(titleId));
        }
    }

    @Override
    public MaterialDialog showProgressDialog(String text) {
        return delegate.showProgressDialog(text);
    }

    @Override
    public MaterialDialog showProgressDialog() {
        return delegate.showProgressDialog();
    }

    @Override
    public AppCompatActivity getContext() {
        return this;
    }
}
