/*
 * Shows the comments of one race in two swipeable tabs, all comments and the user's own, each a
 * MarathonCommentListFragment built from router-injected race id, race name, H5 link and comment
 * count. The two fragment references are kept so updateCommentLike and refreshComments can reach a
 * tab by its source index: 0 selects the all tab and any other value the user's tab.
 */
package co.evterix.app.ui.marathon.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.ui.marathon.fragment.MarathonCommentListFragment;
import co.evterix.app.widget.CustomViewPager;
import co.evterix.app.widget.adapter.FragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部成绩评价
 */
@RouterActivity("marathon_comment_list")
public class MarathonCommentListActivity extends AppCompactBaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private FragmentAdapter fragmentAdapter;
    /**
     * Order of this list is the order of pages and therefore of tabs: index 0 all comments, index
     * 1 mine.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MarathonCommentListFragment allCommentsFragment;
    private MarathonCommentListFragment myCommentsFragment;
    @RouterField("raceId")
    private int raceId;
    @RouterField("cnName")
    private String cnName;
    @RouterField("jumpH5Url")
    private String jumpH5Url;
    @RouterField("comments")
    private int comments; // 评论总数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathon_comment);
        ButterKnife.bind(this);
        // Injection fills the router fields from the launching route and must run before initView,
        // which passes them to the title and to both fragments.
        GRouter.inject(this);
        initView();

    }

    private void initView() {

        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white));
        setTitle(cnName);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        // The first argument is the source index the fragment is created with, matching the values
        // that updateCommentLike and refreshComments test.
        allCommentsFragment = MarathonCommentListFragment.newInstance(0, raceId, cnName, jumpH5Url, comments);
        myCommentsFragment = MarathonCommentListFragment.newInstance(1, raceId, cnName, jumpH5Url, comments);

        fragments.add(allCommentsFragment);
        fragments.add(myCommentsFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(fragmentAdapter);
        // The fragments are handed to the adapter after it is set on the pager; setupWithViewPager
        // next builds the tabs from the adapter's pages.
        fragmentAdapter.setFragments(fragments);
        tabLayout.setupWithViewPager(viewPager);
        // Tab titles are set after setupWithViewPager, which creates the tabs, so these two calls
        // rely on the adapter holding both fragments at this point.
        tabLayout.getTabAt(0).setText(getString(R.string.best_achiev_all));
        tabLayout.getTabAt(1).setText(getString(R.string.my));
        //TabLayout滑动：动态设置TabLayout模式：setTabMode(MODE_SCROLLABLE)，这个设置之后TabItem过多的时候就可以滑动了。
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setScanScroll(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to analytics; it changes no state.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getRaceId() {
        return raceId;
    }

    /**
     * Example: updateCommentLike(0, true, 42) updates comment 42 in the all tab, while a source of
     * 1, or any other non-zero value, goes to the user's tab.
     */
    public void updateCommentLike(int source, boolean isLike, int commentId) {
        if (source == 0) { // 全部评论
            allCommentsFragment.updateLikeState(isLike, commentId);
        } else {
            myCommentsFragment.updateLikeState(isLike, commentId);
        }
    }

    /**
     * 刷新指定页的评论
     */
    public void refreshComments(int source) {
        // Same routing as updateCommentLike: 0 reloads the all tab, anything else reloads the
        // user's tab.
        if (source == 0) { // 全部评论
            allCommentsFragment.loadComments();
        } else {
            myCommentsFragment.loadComments();
        }
    }
}
