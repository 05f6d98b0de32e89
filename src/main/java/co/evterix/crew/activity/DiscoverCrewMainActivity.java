/*
 * Hosts two crew tabs, recommended and nearby, in a LoopViewPager tied to a TabLayout. The tab
 * opened first comes from a router field that GRouter.inject fills, 0 for recommended and 1 for
 * nearby. openCityPicker starts the city list for a result, and onActivityResult hands the chosen
 * province and city to the nearby fragment.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.fragment.NearbyCrewFragment;
import co.evterix.crew.fragment.RecommendCrewFragment;

import com.google.android.material.tabs.TabLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("discover_crew_main")
public class DiscoverCrewMainActivity extends AppCompactBaseActivity {
    /**
     * 默认打开的界面：0--精选跑团；1--附近跑团
     */
    @RouterField("default_current_position")
    private int currentItemPosition = 0;
    @BindView(R2.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public LoopViewPager viewPager;
    private CrewPagerAdapter pagerAdapter;
    private RecommendCrewFragment recommendFragment;
    private NearbyCrewFragment nearbyFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the city request with both names non-empty updates the nearby tab.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CITY) {
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                nearbyFragment.updateLocation(provinceName, cityName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_crew_main);
        ButterKnife.bind(this);
        // Injection must run before setCurrentItem reads currentItemPosition at the end of
        // onCreate.
        GRouter.inject(this);
        setTitle(R.string.crew_discover);

        List<Fragment> fragments = new ArrayList<>();
        recommendFragment = new RecommendCrewFragment();
        nearbyFragment = new NearbyCrewFragment();
        // After a recreation the pager shows the fragments that the manager restored, not new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof NearbyCrewFragment) {
                nearbyFragment = (NearbyCrewFragment) restored;
            }
        }
        // List order fixes the tab indexes: recommended is 0 and nearby is 1, which the tab titles
        // and the router field both rely on.
        fragments.add(recommendFragment);
        fragments.add(nearbyFragment);

        pagerAdapter = new CrewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setText(R.string.crew_city_hot);   //添加精选跑团
        tabLayout.getTabAt(1).setText(R.string.crew_city_local);  //同城
        tabLayout.setTabMode(TabLayout.MODE_FIXED);             //tab一个个展开
        viewPager.setCurrentItem(currentItemPosition);          //默认选中
    }

    /**
     * Request code that ties the city picker's result back to onActivityResult.
     */
    private static final int REQUEST_CITY = 1;

    public void openCityPicker() {
        Intent intent = new Intent(getContext(), CrewCitiesActivity.class);
        intent.putExtra("type", "crewCityList");
        startActivityForResult(intent, REQUEST_CITY);
        new AnalyticsManager.Builder().buildTrack("发现跑团-同城-切换");
    }

    /**
     * Serves the fixed fragment list, with pager positions mapping directly to list indexes.
     */
    public class CrewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public CrewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
