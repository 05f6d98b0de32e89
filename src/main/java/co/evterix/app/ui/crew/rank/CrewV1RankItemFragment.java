/*
 * Shows one period pair (week and month) for the cycle it was created with, using a segmented
 * two-tab header over a nested pager. The crew id, node id and cycle come back from the arguments
 * in onViewCreated, which then labels the tabs (this week/month or last week/month) and builds two
 * CrewV1RankShowFragment pages with cycles such as "thisWeek" and "thisMonth". Tab taps and page
 * swipes both move the pager and switch the segmented background. Each page selection asks that
 * page to request its rank data. showFirstPage lets the hosting activity trigger loading of the
 * week page.
 */
package co.evterix.app.ui.crew.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import co.evterix.app.R;
import co.evterix.app.ui.crew.rank.adapter.FragmentAdapter;
import co.evterix.app.ui.crew.rank.basefragment.CrewRankItemBaseFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 周月显示
 */
public class CrewV1RankItemFragment extends CrewRankItemBaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_crew_rank_item;
    }

    /**
     * Keys for the Bundle written in newInstance and read back in onViewCreated. The cycle value
     * is expected to be "this" or "last".
     */
    private static final String ARG_CREW_ID = "crewId";
    private static final String ARG_NODE_ID = "nodeId";
    private static final String ARG_CYCLE = "cycle";
    private static final String CYCLE_THIS = "this";
    private static final String CYCLE_LAST = "last";

    private ViewPager viewPager;
    private LinearLayout tabWidget;
    private TextView leftTab;
    private TextView rightTab;

    private CrewV1RankShowFragment weekFragment;
    private CrewV1RankShowFragment monthFragment;
    // viewPager显示所需
    private FragmentAdapter pagerAdapter;
    /**
     * Index 0 is the week page and index 1 is the month page. The list stays empty until
     * initFragment runs from onViewCreated.
     */
    private ArrayList<CrewV1RankShowFragment> fragments = new ArrayList<>();

    private int crewId;
    private int nodeId;
    private String cycle;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            // initData here only updates the segmented background for the new position.
            // requestRankData then decides on its own whether a network request is needed.
            initData();
            CrewV1RankShowFragment currentFragment = fragments.get(position);
            currentFragment.requestRankData();
        }
    };

    /**
     * The values go into the arguments Bundle rather than fields, so they are read back in
     * onViewCreated, including when the fragment is recreated.
     */
    public static CrewV1RankItemFragment newInstance(int crew_id, int node_id,
                                                     String cycle) {
        Bundle bundle = new Bundle();
        bundle.putInt(CrewV1RankItemFragment.ARG_CREW_ID, crew_id);
        bundle.putInt(CrewV1RankItemFragment.ARG_NODE_ID, node_id);
        bundle.putString(CrewV1RankItemFragment.ARG_CYCLE, cycle);
        CrewV1RankItemFragment fragment = new CrewV1RankItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 展示数据
     */
    public void showFirstPage() {
        // Always targets the week page (index 0), whichever inner tab is showing. The list is
        // empty until this fragment's view has been created.
        fragments.get(0).requestRankData();
    }

    /**
     * 切换左右tab的文字颜色
     */
    public void updateTabColors(boolean isLeft) {
        // Example: isLeft true gives the left tab the selected colour and the right tab the
        // unselected one; false swaps them.
        if (isLeft) {
            leftTab.setTextColor(getResources().getColor(R.color.rank_tab_selected));
            rightTab.setTextColor(getResources().getColor(R.color.rank_tab_unselected));
        } else {
            leftTab.setTextColor(getResources().getColor(R.color.rank_tab_unselected));
            rightTab.setTextColor(getResources().getColor(R.color.rank_tab_selected));
        }
    }

    @Override
    public void initFragment() {
        // Example: cycle "this" gives "thisWeek" and "thisMonth", which are the values
        // CrewV1RankShowFragment compares against in setupListView and onResume.
        weekFragment = CrewV1RankShowFragment.newInstance(crewId, nodeId, cycle + "Week");
        monthFragment = CrewV1RankShowFragment.newInstance(crewId, nodeId, cycle + "Month");
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        // addOnPageChangeListener adds a listener alongside any others instead of replacing them.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabWidget = (LinearLayout) rootView.findViewById(R.id.tab_top_widget);
        leftTab = (TextView) rootView.findViewById(R.id.tab_left);
        rightTab = (TextView) rootView.findViewById(R.id.tab_right);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // cycle must already be set (onViewCreated reads it first). Any value other than "this",
        // not only "last", gets the last-week and last-month labels.
        if (cycle.equals(CYCLE_THIS)) {
            leftTab.setText(getResources().getString(R.string.this_week));
            rightTab.setText(getResources().getString(R.string.this_month));
        } else {
            leftTab.setText(getResources().getString(R.string.last_week));
            rightTab.setText(getResources().getString(R.string.last_month));
        }
    }

    @Override
    public void initData() {
        int current = viewPager.getCurrentItem();
        if (current < 0) {
            current = 0;
        }
        // Example: current item 0 shows the left-selected background, and any other item shows the
        // right-selected one.
        if (current == 0) {
            tabWidget.setBackgroundResource(R.drawable.rank_segmented_left);
        } else {
            tabWidget.setBackgroundResource(R.drawable.rank_segmented_right);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_left:
                // The background is set directly as well, because selecting the page that is
                // already current produces no page-selected event.
                viewPager.setCurrentItem(0, true);
                tabWidget.setBackgroundResource(R.drawable.rank_segmented_left);
                break;
            case R.id.tab_right:
                viewPager.setCurrentItem(1, true);
                tabWidget.setBackgroundResource(R.drawable.rank_segmented_right);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable
                                      Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView, which branches on cycle, and before initFragment,
        // which passes all three values on.
        crewId = getArguments().getInt(CrewV1RankItemFragment.ARG_CREW_ID);
        nodeId = getArguments().getInt(CrewV1RankItemFragment.ARG_NODE_ID);
        cycle = getArguments().getString(CrewV1RankItemFragment.ARG_CYCLE);
        initView();
        // Runs after initView because it needs viewPager to be found first.
        initFragment();
    }
}
