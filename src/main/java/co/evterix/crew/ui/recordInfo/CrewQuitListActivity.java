/*
 * Shows the quit records of one crew. onCreate pads the top bar for the status bar, registers with
 * EventBus and asks QuitListPresenter to load the records by crewId; the presenter answers through
 * the QuitListView callbacks. When the list arrives, user info is requested in batches of up to
 * 1000 uids and the list goes to CrewQuitListAdapter. Each later UidListHolder event redraws all
 * rows.
 */
package co.evterix.crew.ui.recordInfo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.recordInfo.QuitMember;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ListUtils;
import app.util2.ScreenUtils;
import base.modules.crew.presenter.record.QuitListPresenter;
import base.modules.crew.presenter.record.QuitListPresenterImpl;
import base.modules.crew.view.record.QuitListView;
import user.list.model.UidListHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrewQuitListActivity extends AppCompactBaseActivity implements View.OnClickListener, QuitListView {
    private RecyclerView recyclerView;
    private QuitListPresenter presenter;
    private CrewQuitListAdapter adapter;
    private UserService2 userService;
    private int crewId;
    private int nodeId;
    private MaterialDialog dialog;
    private RelativeLayout topBar;
    private ImageView backView;
    private TextView titleView;


    /**
     * Must run after setContentView, since every lookup reads the inflated layout; the back arrow
     * is routed to onClick.
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_quit_list);
        topBar = (RelativeLayout) findViewById(R.id.detail_top_bar);
        backView = (ImageView) findViewById(R.id.iv_top_back);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        backView.setOnClickListener(this);
        setTopBarColorRes(R.color.crew_top_bar_bg);
        titleView.setText(R.string.quit_record);
    }

    @Override
    public void onQuitListLoaded(List<QuitMember> members) {
        // Uses the same batching of at most 1000 uids as the join list. Example: exactly 1000
        // members give page 1, and for i 0, 1000 is not greater than 1000, so the else branch
        // loads [0,1000); 1001 members give 2 pages, the second being [1000,1001).
        List<Integer> list = ListUtils.pluck(members, "uid");
        int page = members.size() / 1000;
        if (members.size() % 1000 != 0) page++;
        for (int i = 0; i < page; i++) {
            if ((i + 1) * 1000 > members.size()) {
                loadUserInfo(list.subList(i * 1000, members.size()));
            }else{
                loadUserInfo(list.subList(i*1000,(i+1)*1000));
            }
        }
        // The first load builds the adapter and layout manager; later loads reuse the adapter with
        // the new list and redraw it.
        if (adapter == null) {
            adapter = new CrewQuitListAdapter(members, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setMembers(members);
            adapter.notifyDataSetChanged();
        }
    }


    public void loadUserInfo(List<Integer> list) {
        // Both loadUsers and refreshUsers receive the same uid batch.
        userService.loadUsers(list);
        userService.refreshUsers(list);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is built once, indeterminate and cancelable, and shown again by later
        // calls.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getContext()).content("加载中...").progress(true, 0).cancelable(true).show();
        } else
            dialog.show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the back arrow is handled and finishes the activity; any other id reaches the
        // tracking call alone.
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_quit_list);
        // On API 19 and above, top_bar gets top padding equal to the status bar height, and its
        // other paddings are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View topBar = findViewById(R.id.top_bar);
            topBar.setPadding(topBar.getPaddingLeft(), statusBarHeight, topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
        // Registered before loading starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new QuitListPresenterImpl(this);
        userService = ProviderRegistry.getUser();
        crewId = getIntent().getIntExtra("crewid", 0);
        nodeId = getIntent().getIntExtra("nodeid", 0);
        initView();
        // Only crewId is sent to the presenter.
        presenter.loadQuitMembers(crewId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UidListHolder uids) {
        // Redraws all rows once the adapter exists; before the first load the event is ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

}
