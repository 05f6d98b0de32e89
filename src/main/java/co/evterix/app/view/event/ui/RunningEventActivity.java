/*
 * Hosts two swipeable tabs, running activities and challenges, each backed by a fragment class
 * that the pager adapter creates on demand. The route "running_event" opens it, and its "tab"
 * parameter, injected into the tab field, picks the starting page. Selecting a tab logs a click
 * event that names the chosen tab.
 */
package co.evterix.app.view.event.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.challenge.fragment.ChallengeListFragment;
import co.evterix.middleware.fragment.RunningActivityFragment;

import com.google.android.material.tabs.TabLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

@Deprecated
@RouterActivity("running_event")
public class RunningEventActivity extends AppCompactBaseActivity {
    @BindView(R.id.tab_layout)
    public TabLayout                 tabLayout;
    @BindView(R.id.view_pager)
    public LoopViewPager    viewPager;
    @RouterField("tab")
    public int                       tab;

    private RunningEventPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up tab_layout and view_pager
        // in it, and GRouter.inject must run before tab is read below.
        setContentView(R.layout.activity_my_event);
        ButterKnife.bind(this);
        GRouter.inject(this);

        setTitle(ResourceUtils.getString(R.string.run_activity));

        // The order here fixes the tab order: index 0 is activities and index 1 is challenges,
        // matching the labels and analytics below.
        List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(RunningActivityFragment.class);
        fragmentClasses.add(ChallengeListFragment.class);
        pagerAdapter = new RunningEventPagerAdapter(getSupportFragmentManager(), fragmentClasses);

        // With two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        // Labels are set after setupWithViewPager, which creates the tabs from the adapter;
        // getTabAt(0) and getTabAt(1) rely on the adapter holding two classes.
        tabLayout.getTabAt(0).setText(ResourceUtils.getString(R.string.event));
        tabLayout.getTabAt(1).setText(ResourceUtils.getString(R.string.home_item2_challenge));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String event = tab.getPosition() == 1 ? "跑步活动-挑战Tab" : "跑步活动-活动Tab";
                AnalyticsManager.appClick(event, "","",0,"");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Applied last, so the tabs, their labels and the listener already exist when the starting
        // page is chosen.
        viewPager.setCurrentItem(tab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        return super.onOptionsItemSelected(title);
    }

    /**
     * Creates each page by calling the class's no-argument constructor; a class without an
     * accessible one makes getItem print the error and return null.
     */
    public class RunningEventPagerAdapter extends FragmentPagerAdapter {

        private final List<Class<? extends Fragment>> fragmentClasses;

        public RunningEventPagerAdapter(FragmentManager fm, List<Class<? extends Fragment>> fragmentClasses) {
            super(fm);

            this.fragmentClasses = fragmentClasses;
        }

        @Override
        public int getCount() {
            return fragmentClasses.size();
        }


        @Override
        public Fragment getItem(int position) {
            try {
                return fragmentClasses.get(position).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
