/*
 * Lets the user choose which running data fields are shown. A RunningDataCustomFragment holds the
 * working selection, and FirstPauseTip loads the stored selection at start and saves the
 * fragment's selection on confirm. The clean button's text color shows whether any slot is set,
 * and is refreshed on create, after a reset and whenever a DataCustomEvent arrives over EventBus.
 * Confirming saves, posts DataCustomEvent and closes the screen; EventBus registration spans
 * onCreate to onDestroy.
 */
package co.evterix.app.running.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.DataCustomEvent;
import co.evterix.app.running.fragment.RunningDataCustomFragment;
import co.evterix.base.utils.PriradexExtention;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.base.cache.prefs.data.FirstPauseTip;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetCustomDataActivity extends AppCompactBaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SetCustomDataActivity.class));
    }

    @BindView(R.id.rl_running_topbar)
    public RelativeLayout rl_running_topbar;
    @BindView(R.id.tv_running_clean)
    public TextView tv_running_clean;
    @BindView(R.id.tv_running_title)
    public TextView tv_running_title;
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    /**
     * Created in onCreate. It supplies the stored list for the first button color and receives the
     * fragment's list in onConfirmClick, so it must exist before either runs.
     */
    public FirstPauseTip dataManager;

    private RunningDataCustomFragment runningDataFragment;

    @OnClick(R.id.iv_running_back)
    public void onBackClick() {
        // Goes straight to the superclass back handling, so nothing is saved or posted and the
        // edits are dropped.
        super.onBackPressed();
    }

    @OnClick(R.id.tv_running_clean)
    public void onCleanClick() {
        // Reset runs first so that the color computed next reflects the cleared list.
        runningDataFragment.resetData();
        updateCleanButtonColor(runningDataFragment.getDataTypes());
    }

    /**
     * Enabled only for a non-null list of exactly four entries that are not all -1. Example: [2,
     * -1, -1, -1] takes TextPrimary from the theme, while [-1, -1, -1, -1], a three-item list or
     * null gets TextTertiary.
     */
    private void updateCleanButtonColor(List<Integer> dataTypes) {
        // Four slots, all -1, means nothing is selected
        boolean isEnabled = dataTypes != null && dataTypes.size() == 4 && !dataTypes.equals(Arrays.asList(-1, -1, -1, -1));
        if (isEnabled) {
            tv_running_clean.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
        } else {
            tv_running_clean.setTextColor(ResourceUtils.getColor(R.color.TextTertiary));
        }
    }

    @OnClick(R.id.tv_running_confirm)
    public void onConfirmClick() {
        // Saving comes before posting, so code that reads the stored selection on the event sees
        // the new value. Because this activity is still registered, its own onDataCustomChange
        // also receives the event before finish().
        dataManager.saveDataTypes(runningDataFragment.getDataTypes());
        EventBus.getDefault().post(new DataCustomEvent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custom_data);
        // Must follow setContentView because the views are found in the inflated layout. It must
        // also precede the margin change below, which uses rl_running_topbar.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            // The top bar's margin is increased, not replaced. For example, a 8 px margin plus a
            // 24 px status bar gives 32 px, so the bar sits below the status bar.
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            ((ViewGroup.MarginLayoutParams) rl_running_topbar.getLayoutParams()).topMargin += statusBarHeight;
        }

        tv_running_title.setText(R.string.edit_display_data);

        runningDataFragment = new RunningDataCustomFragment();
        runningDataFragment.setSyncEnabled(false);
        // commit() is asynchronous, so the fragment is not attached yet when onCreate returns. The
        // first button color therefore comes from stored data rather than from the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, runningDataFragment).commit();

        dataManager = new FirstPauseTip();
        updateCleanButtonColor(dataManager.loadDataTypes());
    }


    /**
     * Runs on the main thread because it changes a view, and it ignores the event's contents in
     * favor of the fragment's current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCustomChange(DataCustomEvent event) {
        updateCleanButtonColor(runningDataFragment.getDataTypes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves rl_content from panelHeight pixels above its rest position down to rest over 300 ms
     * with ease-in-out; panelHeight 150 goes from translationY -150 to 0.
     */
    public void slideContentIn(float panelHeight) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(rl_content, "translationY", -panelHeight, 0f);
        oa.setDuration(300);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
    }
    /**
     * The reverse of slideContentIn: the content ends shifted up by panelHeight.
     */
    public void slideContentOut(float panelHeight) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(rl_content, "translationY", 0f, -panelHeight);
        oa.setDuration(300);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
    }
}
