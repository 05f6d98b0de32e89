/*
 * Shows a user's badges as a timeline whose groups are always expanded, and swaps to an
 * empty-state image when the list is empty. onCreate binds the views, builds the adapter over the
 * shared timeLineBeans list, registers an observer on the view model's timeline and then asks the
 * view model to load. Each successful, non-empty result replaces the list, sorts it, expands every
 * group and refreshes the adapter. Error results show a toast instead. refreshEmptyView runs after
 * every update to switch between the two layouts.
 */
package co.evterix.badge.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.core.resource.Resource;
import app.progress.DialogMessenger;
import badge.ui.TimelineAdapter;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeTimeLineBean;
import co.evterix.badge.viewmodel.BadgeViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 徽章|徽章时间轴
 */
public class BadgeTimeLineActivity extends AppCompactBaseActivity  {


    @BindView(R2.id.ivBadgeWallEmpty)
    public ImageView mIvBadgeWallEmpty;

    @BindView(R2.id.rlTimeLine)
    public RelativeLayout mRlTimeLine;


    @BindView(R2.id.listView)
    public ExpandableListView listView;


    private BadgeViewModel viewModel;
    private TimelineAdapter adapter;
    /**
     * Backing list handed to the adapter once. It is changed in place and never replaced, so the
     * adapter always sees the current data.
     */
    private List<BadgeTimeLineBean> timeLineBeans=new ArrayList<>();
    /**
     * User whose badges are loaded, read from the uid intent extra. It is 0 when the extra is
     * absent.
     */
    private int uid;

    @SuppressLint("NewApi")
    private void initView() {
        adapter = new TimelineAdapter(this, timeLineBeans);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        // Returning true consumes group clicks, so a tap cannot collapse the groups that the
        // observer expands.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        setTitle(getString(R.string.badge_time_axis_title));

        refreshEmptyView();
    }

    private void refreshEmptyView() {
        // An empty list shows only the empty image, and any item shows only the timeline
        // container.
        if(timeLineBeans.size()<1){
            mIvBadgeWallEmpty.setVisibility(View.VISIBLE);
            mRlTimeLine.setVisibility(View.GONE);
        }else {
            mIvBadgeWallEmpty.setVisibility(View.GONE);
            mRlTimeLine.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_timeline);

        uid = getIntent().getIntExtra("uid",0);

        ButterKnife.bind(this);

        // attach gives the view model this activity and a DialogMessenger built for it.
        viewModel = (BadgeViewModel) ViewModelProviders.of(this).get(BadgeViewModel.class).attach(this, new DialogMessenger(this));

        initView();
        observeTimeLine();
        // Runs after observeTimeLine has registered, so results from this load reach the observer.
        viewModel.loadBadgesWithCache(this, uid,true);
    }


    public void observeTimeLine() {
        viewModel.getTimeline().observe(this, new Observer<Resource<List<BadgeTimeLineBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<BadgeTimeLineBean>> listResource) {
                if (listResource == null) return;
                if (listResource.isSuccess()) {
                    // A successful but empty result leaves the previous items in place, and only
                    // the empty-state check below runs.
                    if (listResource.data.size() > 0) {
                        timeLineBeans.clear();
                        timeLineBeans.addAll(listResource.data);

                        Collections.sort(timeLineBeans, new Comparator<BadgeTimeLineBean>() {
                            @Override
                            public int compare(BadgeTimeLineBean o1, BadgeTimeLineBean o2) {
                                // Orders by createtime, larger values first. For example, times
                                // 300, 100 and 200 end up as 300, 200, 100.
                                return o2.getCreatetime() - o1.getCreatetime();
                            }
                        });


                        // Expands one group per bean, by index, after sorting. Together with the
                        // group click listener, every group stays open.
                        for (int j = 0; j < timeLineBeans.size(); j++) {
                            listView.expandGroup(j);
                        }

                        adapter.notifyDataSetChanged();

                        String.valueOf(listResource.data.size());


                    }
                } else {
                    if (listResource.isError()) {
                        Toast.makeText(BadgeTimeLineActivity.this, listResource.message, Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs for success, error and any other state alike, so the empty image always
                // matches the current list size.
                refreshEmptyView();

            }
        });
    }




}
