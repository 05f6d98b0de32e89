package co.evterix.topic.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.feed.R;
import co.evterix.topic.fragment.TopicDetailFeedFragment;
import co.evterix.topic.viewmodel.TopicViewModelV2;

import com.google.android.material.tabs.TabLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.net.result.Result2;

/**
 * Written host (no file held it): a topic's page, from the builder (topicId, topicName) or the
 * route "hot_topic" (topic_name). The topic's name is the title; its feeds are two
 * TopicDetailFeedFragment pages, the hot ones (sort mode 0) and the newest (1). The topic's info
 * is asked for through TopicViewModelV2.loadTopicInfo; a failure is shown as a toast.
 */
@RouterActivity("TopicDetailActivityV3,hot_topic")
public class TopicDetailActivityV3 extends AppCompactBaseActivity {
    @RouterField("topicId")
    int topicId;
    @RouterField("topicName")
    String topicName;
    /** The name as the "hot_topic" route hands it. */
    @RouterField("topic_name")
    String routeTopicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_v3);
        GRouter.inject(this);
        if (TextUtils.isEmpty(topicName)) {
            topicName = routeTopicName == null ? "" : routeTopicName;
        }
        setTitle("#" + topicName + "#");

        String[] titles = {getString(R.string.topic_detail_hot), getString(R.string.topic_detail_newest)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return TopicDetailFeedFragment.Companion.newInstance(position, topicName);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        TopicViewModelV2 viewModel = new ViewModelProvider(this).get(TopicViewModelV2.class);
        viewModel.getTopicInfoLiveData().observe(this, result -> {
            if (result instanceof Result2.Error) {
                showToast(((Result2.Error<?>) result).getError().getErrorMessage());
            }
        });
        viewModel.loadTopicInfo(topicId, topicName);
    }
}
