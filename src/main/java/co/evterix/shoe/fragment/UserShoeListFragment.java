/*
 * Lists the user's shoes in a RecyclerView and lets the user re-sort them by distance or by recent
 * use. In every ordering, shoes with status 1 come before all others. onViewCreated attaches
 * UserShoeListViewModel, observes its LiveData and starts the loads. Each list it delivers is
 * split into activeShoes and retiredShoes, sorted and handed to MyShoeListAdapter. EventBus events
 * for added, deleted or updated shoes trigger a reload, and a non-empty starting-shoe list opens a
 * dialog.
 */
package co.evterix.shoe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.activity.UserShoeListChoiceListActivity;
import co.evterix.shoe.adapter.MyShoeListAdapter;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import co.evterix.shoe.widget.dialog.StartingShoeDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.shoe.state.SelectedShoeHolder;
import app.shoe.state.TabInfo;
import app.shoe.comment.ShoeSorter;
import app.shoe.dao.StartingShoeTracker;
import app.progress.DialogMessenger;
import app.util2.SystemUtils;
import app.base.core.resource.Resource;
import shoe.model.ShoeInfo;
import shoe.model.UserShoeIdHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserShoeListFragment extends Fragment {

    public final static int SHOE_LIST_TYPE = 1;

    public static final String CLICK_SHOE_TO_LOOK = "click_shoe_to_look"; //点击看鞋

    public static final String CLICK_SHOE_TO_CHOICE = "click_shoe_to_choice";//点击选鞋

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    public View         empty_view;
    @BindView(R2.id.ll_desc)
    public LinearLayout ll_desc;
    @BindView(R2.id.tv_shoe_distance)
    public TextView     tv_shoe_distance;
    @BindView(R2.id.tv_shoe_time)
    public TextView     tv_shoe_time;
    @BindView(R2.id.iv_shoe_record_tip)
    public ImageView iv_shoe_record_tip;

    /**
     * Replaced in onViewCreated by the argument value. If that is null, taps never choose a shoe.
     */
    private String itemClickType = CLICK_SHOE_TO_LOOK;

    /**
     * Filled only by splitShoesByStatus and reused by the two sort handlers, so a re-sort needs no
     * reload. Before the first load both lists are empty, and a sort tap then shows an empty list.
     */
    public List<UserShoe> activeShoes = new ArrayList<>();
    public List<UserShoe> retiredShoes = new ArrayList<>();
    private MyShoeListAdapter adapter;
    private UserShoeListViewModel viewModel;

    /**
     * 返回我的鞋列表的fragment的实例
     * @param itemClickType  页面中item的点击事件的类型，包括点击查看鞋列表和点击鞋选择鞋列表
     */
    public static UserShoeListFragment newInstance(String itemClickType) {
        // The click type is passed in the arguments Bundle, so it survives the system recreating
        // the fragment.
        Bundle args = new Bundle();
        args.putString("itemClickType", itemClickType);
        UserShoeListFragment fragment = new UserShoeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        // The observers are tied to the view's lifecycle, not the fragment's.
        viewModel.userShoes.observe(getViewLifecycleOwner(), this::updateShoeList);
        viewModel.startingShoes.observe(getViewLifecycleOwner(), this::onStartingShoeList);
    }

    private void onStartingShoeList(List<ShoeStarting> staringShoeList) {
        // An empty list opens nothing and does not mark the dialog as shown.
        if (staringShoeList.size() > 0) {
            showStartingShoeDialog(staringShoeList);
        }
    }

    /**
     * Marks the dialog as shown right after opening it, without waiting for the user to dismiss
     * it.
     */
    private void showStartingShoeDialog(List<ShoeStarting> staringShoeList) {

        (new StartingShoeDialog(getContext(), staringShoeList,false)).show();
        (new StartingShoeTracker()).markShown();
    }

    /**
     * Rebuilds both lists from scratch. Status 1 counts as active, and any other value counts as
     * retired. Example: statuses [1, 2, 1, 0] give two active and two retired shoes, each kept in
     * input order.
     */
    private void splitShoesByStatus(List<UserShoe> shoeList) {
        activeShoes.clear();
        retiredShoes.clear();
        for (UserShoe shoe : shoeList) {
            if (shoe.status == 1) {
                activeShoes.add(shoe);
            } else {
                retiredShoes.add(shoe);
            }
        }
    }

    //更新使用中和已退役的列表
    private void updateShoeList(Resource<List<UserShoe>> resource) {

        // A null resource, or one with no data, leaves the current list and visibility untouched.
        if (resource == null || resource.data == null) {
            return;
        }
        // An empty list still goes through the steps below: the empty view shows, the description
        // row hides, the adapter gets an empty list, and TabInfo reports 0.
        empty_view.setVisibility(resource.data.size() > 0 ? View.GONE:View.VISIBLE);
        ll_desc.setVisibility(resource.data.size() > 0 ? View.VISIBLE:View.GONE);

        splitShoesByStatus(resource.data);

        List<UserShoe> userShoes = new ArrayList<>();
        userShoes.addAll(ShoeSorter.sortByRetireOrUse(activeShoes,false));
        userShoes.addAll(ShoeSorter.sortByRetireOrUse(retiredShoes,true));
        adapter.setUserShoes(userShoes);

        // Posts the combined active and retired count as the second TabInfo value.
        EventBus.getDefault().post(new TabInfo(0,userShoes.size()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShoeEvent(ShoeInfo event) {
        viewModel.loadUserShoes();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoe_list,container,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteShoeEvent(UserShoeIdHolder event) {
        viewModel.loadUserShoes();
    }

    /**
     * Unregistering here rather than in onDestroyView keeps the registration alive across view
     * recreation. The isRegistered check in onViewCreated stops a recreated view from registering
     * twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.tv_shoe_distance)
    public void onShoeDistance(View v) {
        AnalyticsManager.appClick("我的鞋柜-使用里程", "", "", 0, "");

        // Swaps the theme text colours to highlight this option, then orders both cached lists
        // with sortByAllmeter, keeping active shoes first.
        tv_shoe_distance.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
        tv_shoe_time.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));

        List<UserShoe> userShoes = new ArrayList<>();
        userShoes.addAll(ShoeSorter.sortByAllmeter(activeShoes));
        userShoes.addAll(ShoeSorter.sortByAllmeter(retiredShoes));
        adapter.setUserShoes(userShoes);
    }

    @OnClick(R2.id.tv_shoe_time)
    public void onShoeTime(View v) {
        AnalyticsManager.appClick("我的鞋柜-最近使用", "", "", 0, "");

        // Reapplies the ordering that updateShoeList uses after every load.
        tv_shoe_distance.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));
        tv_shoe_time.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));

        List<UserShoe> userShoes = new ArrayList<>();
        userShoes.addAll(ShoeSorter.sortByRetireOrUse(activeShoes,false));
        userShoes.addAll(ShoeSorter.sortByRetireOrUse(retiredShoes,true));
        adapter.setUserShoes(userShoes);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserShoeUpdateEvent(SelectedShoeHolder shoeHolder) {
        // Delivered on an EventBus background thread, whereas the add and delete handlers run on
        // the main thread.
        viewModel.loadUserShoes();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before the adapter is built, because the adapter receives itemClickType.
        if (getArguments() != null){
            itemClickType = getArguments().getString("itemClickType");
        }

        ButterKnife.bind(this,view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new MyShoeListAdapter(itemClickType, new MyShoeListAdapter.OnShoeClickListener() {
            @Override
            public void onShoeClick(int userShoeId) {
                // Only choice mode reacts to a tap, and it requires the host activity to be a
                // UserShoeListChoiceListActivity.
                if (CLICK_SHOE_TO_CHOICE.equals(itemClickType)){
                    ((UserShoeListChoiceListActivity)getActivity()).chooseShoe(userShoeId);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // The ViewModel is scoped to this fragment and attached with a DialogMessenger built on
        // the view's context. Observers are registered before the two loads are started.
        viewModel = (UserShoeListViewModel) ViewModelProviders.of(this)
                .get(UserShoeListViewModel.class)
                .attach(this,new DialogMessenger(view.getContext()));

        observeViewModel();

        //获取现有用户的鞋与新增鞋状态信息
        viewModel.loadStartingShoes();
        viewModel.loadUserShoes();
        // Chinese language in a Chinese country gets icon_shoe_record_tip, Chinese language
        // elsewhere gets the zh_r variant, and any other language gets the en one.
        if (SystemUtils.isChineseLanguage()){
            if (SystemUtils.isChineseCountry()){
                iv_shoe_record_tip.setImageResource(R.drawable.icon_shoe_record_tip);
            }else {
                iv_shoe_record_tip.setImageResource(R.drawable.icon_shoe_record_tip_zh_r);
            }
        }else {
            iv_shoe_record_tip.setImageResource(R.drawable.icon_shoe_record_tip_en);
        }

        // This and the overrides below forward lifecycle and visibility changes to the Sensors
        // Data fragment tracking after calling the superclass.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
