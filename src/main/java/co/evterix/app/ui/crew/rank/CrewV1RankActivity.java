/*
 * Hosts a two-page crew ranking screen whose tab row and pager stay in step. onCreate injects the
 * route values, finds the views, builds one CrewV1RankItemFragment per page (cycle "this" for page
 * 0 and "last" for page 1), and paints the tabs. Tapping a tab moves the pager. Each page change
 * repaints the underline and text colours through refreshTabs, then asks the selected page's
 * fragment to load its first inner page. The activity and the inner adapter share one fragment
 * list.
 */
package co.evterix.app.ui.crew.rank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evterix.app.R;
import co.evterix.app.ui.BasePresenterActivity;
import co.evterix.base.utils.PriradexExtention;

import com.grouter.GRouter;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.common.crew.presenter.member.rank.CrewRankPresenter;

import java.util.ArrayList;

public class CrewV1RankActivity extends BasePresenterActivity<CrewRankPresenter> implements View.OnClickListener {

    /**
     * Filled by GRouter.inject in onCreate from the "cid" and "nodeid" route parameters, and 0
     * before that, so they must only be read after injection, as setupViewPager does.
     */
    @RouterField("cid")
    private int crewId;
    @RouterField("nodeid")
    private int nodeId;
    /**
     * 跑者tab文字
     */
    private TextView runnerTabText;
    /**
     * 跑者tab底部线
     */
    private View runnerTabLine;
    /**
     * 跑队tab文字
     */
    private TextView crewTabText;
    /**
     * 跑队tab底部线
     */
    private View crewTabLine;
    /**
     * Written only by refreshTabs. It is true for any selected page other than 0 and decides which
     * tab text gets the primary colour.
     */
    private boolean isCrewTab = false;
    // 两个tab对应的Fragment
    private CrewV1RankItemFragment runnerFragment;
    private CrewV1RankItemFragment crewFragment;
    // viewPager显示所需
    private ViewPager viewPager;
    private FragmentAdapter pagerAdapter;
    /**
     * The FragmentAdapter receives this same list object, so its instantiateItem replacements are
     * also what onPageSelected reads here.
     */
    private ArrayList<CrewV1RankItemFragment> fragments = new ArrayList<>();


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The tabs are repainted before the data request, so the selection shows even if
            // loading is slow.
            refreshTabs();
            // Pager positions match list indexes: 0 is the "this" fragment and 1 is the "last"
            // fragment.
            CrewV1RankItemFragment currentFragment = fragments.get(position);
            currentFragment.showFirstPage();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_rank_member);
        // Must run before setupViewPager, which passes crewId and nodeId into both page fragments.
        GRouter.inject(this);
        getTopBar().setTitle(getString(R.string.crew_member_rank));
        initView();
        setupViewPager();
        // Paints the tabs for the starting page directly, since no page-change event has arrived
        // at this point.
        refreshTabs();
    }

    private void setupViewPager() {
        // The item fragment turns "this" and "last" into the period keys "thisWeek"/"thisMonth"
        // and "lastWeek"/"lastMonth" by appending a suffix.
        runnerFragment = CrewV1RankItemFragment.newInstance(crewId, nodeId, "this");
        crewFragment = CrewV1RankItemFragment.newInstance(crewId, nodeId, "last");
        fragments.add(runnerFragment);
        fragments.add(crewFragment);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Keeps both page fragments attached, so switching pages does not destroy and rebuild
        // them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void refreshTabs() {
        int current = viewPager.getCurrentItem();
        if (current < 0) {
            current = 0;
        }
        // Example: when item 1 is current, the first line turns transparent, the second turns red
        // and isCrewTab becomes true, so the second tab's text gets TextPrimary.
        if (current == 0) {
            runnerTabLine.setBackgroundColor(getResources().getColor(R.color.priradex_red));
            crewTabLine.setBackgroundColor(getResources().getColor(R.color.transparent));
            isCrewTab = false;
        } else {
            runnerTabLine.setBackgroundColor(getResources().getColor(R.color.transparent));
            crewTabLine.setBackgroundColor(getResources().getColor(R.color.priradex_red));
            isCrewTab = true;
        }
        runnerTabText.setTextColor(PriradexExtention.getAttrColor(getContext(), isCrewTab ? R.attr.TextSecondary : R.attr.TextPrimary));
        crewTabText.setTextColor(PriradexExtention.getAttrColor(getContext(), isCrewTab ? R.attr.TextPrimary : R.attr.TextSecondary));
    }

    private void initView() {
        findViewById(R.id.layout_runner_rank).setOnClickListener(this);
        findViewById(R.id.layout_crew_rank).setOnClickListener(this);
        runnerTabLine = findViewById(R.id.img_bottom_line_runner);
        crewTabLine = findViewById(R.id.img_bottom_line_crew);
        runnerTabText = (TextView) findViewById(R.id.tv_runner_rank);
        crewTabText = (TextView) findViewById(R.id.tv_crew_rank);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.layout_runner_rank) {
            // When the page actually changes, pageChangeListener fires, which repaints the tabs
            // and loads that page's data.
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.layout_crew_rank) {
            viewPager.setCurrentItem(1);
        }
        // Runs for every click routed here, including ids that match neither tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<CrewV1RankItemFragment> fragments;

        public FragmentAdapter(FragmentManager fm, ArrayList<CrewV1RankItemFragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may hand back a fragment it already holds instead of calling getItem, so
            // the returned object is not always the list entry.
            Object item = super.instantiateItem(container, position);
            // After recreation the manager may return a restored instance; keep the list in sync.
            if (fragments != null && item instanceof CrewV1RankItemFragment) {
                // Because the list is the activity's own list, onPageSelected then reaches the
                // fragment that is really attached.
                fragments.set(position, (CrewV1RankItemFragment) item);
            }
            return item;
        }
    }
}
