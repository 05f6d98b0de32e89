/*
 * Runs a target-picking screen with three pages, distance, time and energy, in a tabbed looping
 * pager. A caller starts it for a result, and the "type" extra selects which page opens first.
 * Clearing resets every page to its default target; confirming saves every page, then returns the
 * selected page's index and target value, or -1 and 0 when that target is not positive. A listener
 * on each page makes the clear button fully opaque once that page has a positive target.
 */
package co.evterix.app.running.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.running.adapter.SelectTargetPagerAdatper;
import co.evterix.app.running.fragment.target.BaseTargetFragment;
import co.evterix.app.running.fragment.target.DistanceTargetFragment;
import co.evterix.app.running.fragment.target.EnergyTargetFragment;
import co.evterix.app.running.fragment.target.TimeTargetFragment;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.middleware.bean.running.RunTarget;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectTargetActivity extends AppCompactBaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tab_layout;
    @BindView(R.id.view_pager)
    public LoopViewPager view_pager;
    @BindView(R.id.tv_running_clean_target)
    public TextView tv_running_clean_target;

    /**
     * List order sets the type sent back: index 0 distance, 1 time, 2 energy.
     */
    private List<BaseTargetFragment> fragments = new ArrayList<>();
    /**
     * Written only by the page-change listener; starts at 0.
     */
    private int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_target);

        ButterKnife.bind(this);

        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        initView();
    }

    public static void launchForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, SelectTargetActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        // A limit of 3 covers all three pages, so none is destroyed while swiping and each can
        // still be saved on confirm.
        view_pager.setOffscreenPageLimit(3);

        fragments.add(new DistanceTargetFragment());
        fragments.add(new TimeTargetFragment());
        fragments.add(new EnergyTargetFragment());

        SelectTargetPagerAdatper pagerAdatper = new SelectTargetPagerAdatper(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdatper);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
            }
        });

        tab_layout.setupWithViewPager(view_pager);

        // The type defaults to 0; only values below the page count move the pager, so 5 leaves it
        // on its initial page.
        int type = getIntent().getIntExtra("type", 0);
        if (type < fragments.size()) {
            view_pager.setCurrentItem(type);
        }

        for (BaseTargetFragment fragment : fragments) {
            fragment.setTargetChangeListener(new TargetListener(fragment));
        }
    }

    /**
     * Handles one page's target changes and adjusts the shared clean button.
     */
    public class TargetListener implements BaseTargetFragment.TargetChangeListener {

        public BaseTargetFragment fragment;

        public TargetListener(BaseTargetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTargetChanged() {
            // Only a positive target counts as set; zero or less leaves the button's alpha
            // unchanged.
            boolean targetSet = fragment.getTarget() > 0;
            int index = fragments.indexOf(fragment);

            if (targetSet) {
                tv_running_clean_target.setAlpha(1f);
            }
        }
    }

    /**
     * 清除目标
     */
    @OnClick(R.id.tv_running_clean_target)
    public void onCleanTargetClick() {
        // Every page is reset, not only the visible one, and the button is then dimmed to 0.4.
        for (BaseTargetFragment fragment : fragments) {
            fragment.postDefaultTarget();
        }

        tv_running_clean_target.setAlpha(0.4f);
    }

    @OnClick(R.id.tv_running_confirm)
    public void onConfirmClick() {

        // The selected page is fetched first, but the result is taken from it only after all pages
        // have saved.
        BaseTargetFragment checkedFragment = fragments.get(selectedIndex);
        // 保存所有目标配置
        for (BaseTargetFragment fragment : fragments) {
            fragment.saveTarget();
        }

        // 以选定的页面为准
        int target = checkedFragment.getTarget();
        RunTarget runTarget;
        // Example: the time page (index 1) with target 30 gives RunTarget(1, 30); a target of 0
        // gives (-1, 0).
        if (target > 0) {
            runTarget = new RunTarget(selectedIndex, target);
        } else {
            runTarget = new RunTarget(-1, 0);
        }

        // 返回目标
        Intent data = new Intent();
        data.putExtra("type", runTarget.getType());
        data.putExtra("target", runTarget.getTarget());
        setResult(RESULT_OK, data);
        finish();
    }



}
