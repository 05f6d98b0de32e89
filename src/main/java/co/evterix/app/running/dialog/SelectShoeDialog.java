/*
 * Lets the user pick one of their active running shoes in a full-screen, horizontally scrolling
 * list and saves the choice to preferences. onCreate loads the stored user shoe id and registers
 * on the event bus. onViewCreated builds the list and starts the load, and onShoesLoaded filters
 * and shows the result. The shared selectedShoe field is set by a list tap or by a ShoeInfo event,
 * and onConfirmClick compares it with the stored id to save, clear or keep the choice. Three
 * optional listeners are told when the dialog closes, when a load returns and when a new choice is
 * saved.
 */
package co.evterix.app.running.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.running.adapter.SelectShoeAdapter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.shoe.activity.BaseShoeActivity;
import co.evterix.shoe.activity.ShoeBrandListActivity;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.shoe.comment.ShoeSorter;
import app.base.core.resource.Resource;
import app.util2.PreferenceStore;
import shoe.model.ShoeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//选择跑鞋弹窗
public class SelectShoeDialog extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; onShoesLoaded empties and refills it on every accepted
     * load.
     */
    private List<UserShoe> shoes = new ArrayList<>();
    private SelectShoeAdapter adapter;
    private UserShoeListViewModel viewModel;
    private DismissListener dismissListener;
    private ShoeSelectedListener shoeSelectedListener;
    private LoadingDoneListener loadingDoneListener;

    /**
     * Id stored in preferences when the dialog was created; 0 means no shoe in use, which
     * onConfirmClick checks for.
     */
    private int savedUserShoeId;
    /**
     * Current pick, or null if none was made, so confirm compares against it.
     */
    private UserShoe selectedShoe;


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLoadingDoneListener(LoadingDoneListener loadingDoneListener) {
        this.loadingDoneListener = loadingDoneListener;
    }

    public void setShoeSelectedListener(ShoeSelectedListener callback) {
        this.shoeSelectedListener = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // Without a window there is nothing to style, so the rest is skipped.
        if (dialogWindow == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Filling the screen lets the layout's background view catch taps around the list.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(UserShoeListViewModel.class);
        // Read only once, so a change saved elsewhere while this dialog is open isn't seen.
        savedUserShoeId = PreferenceStore.getInstance().getInt("user shoe id", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.trainDialogWindowAnim);
            // The title feature must be requested before the content view is set, which happens
            // after this method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.dialog_select_shoe, container, false);
        ButterKnife.bind(this, view);
        // onViewCreated runs after this and sets cancelable back to true, so the dialog ends up
        // closable by back press.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Runs on every dismissal, whether by confirm, background tap or back press.
            dismissListener.onDismiss();
        }
    }

    /**
     * Delivered on the main thread, so the adapter and list can be touched directly; it needs
     * initViews to have built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(ShoeInfo shoeInfo) {
        UserShoe shoe = new UserShoe();
        shoe.shoeId = shoeInfo.getShoeId();
        shoe.userShoeId = shoeInfo.getUserShoeId();
        shoe.shoeName = shoeInfo.getShoeName();
        shoe.coverImg = shoeInfo.getCoverImg();
        // A shoe from the event becomes the pick and is marked in the list before the list
        // reloads.
        selectedShoe = shoe;
        adapter.setSelectedUserShoeId(selectedShoe.getUserShoeId());
        loadShoes();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        initViews(view);
        loadShoes();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initViews(View view) {
        view.findViewById(R.id.fl_dialog_bg).setOnClickListener(_v -> onBackgroundClick(_v));
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(_v -> onConfirmClick(_v));

        // The list id comes from another module's R class, so the layout must hold a view with
        // that id.
        recyclerView = view.findViewById(co.evterix.im.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectShoeAdapter(getContext(), shoes);

        recyclerView.setAdapter(adapter);
        adapter.setOnShoeClickListener(new SelectShoeAdapter.OnShoeClickListener() {
            @Override
            public void onAddShoe() {
                //跳转品牌列表
                new AnalyticsManager.Builder().buildTrack("我的跑鞋-添加跑鞋");
                // The flag is set before the brand list opens.
                BaseShoeActivity.setSelectingShoe(true);
                Intent i = new Intent(getContext(), ShoeBrandListActivity.class);
                getActivity().startActivity(i);
            }

            @Override
            public void onShoeSelected(UserShoe shoe) {
                // A tap only records the pick; nothing is saved until confirm.
                selectedShoe = shoe;
                new AnalyticsManager.Builder().buildTrack("我的跑鞋-选择跑鞋");
            }
        });
    }

    private void loadShoes() {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.userShoes.observe(this.getViewLifecycleOwner(), this::onShoesLoaded);
        viewModel.loadUserShoes();
    }

    private void onShoesLoaded(Resource<List<UserShoe>> userShoes) {
        if (loadingDoneListener != null) {
            // Called before any check, so the listener hears back even when the result is empty or
            // rejected.
            loadingDoneListener.onLoadingDone();
        }
        if (userShoes == null || userShoes.data == null) {
            return;
        }
        // Only codes 0 and -232 are accepted; any other code returns early and leaves the list as
        // it was.
        if (userShoes.code != -232 && userShoes.code != 0) {
            return;
        }
        shoes.clear();
        for (UserShoe shoe : userShoes.data) {
            // Only status 1 shoes are kept; for example, data with statuses 1, 0, 1 leaves two
            // shoes.
            if (shoe.status == 1) {
                shoes.add(shoe);
            }
        }

        adapter.setShoes(ShoeSorter.sortByRetireOrUse(shoes, false));
        adapter.notifyDataSetChanged();

        // After a reload the list starts at the first sorted shoe.
        recyclerView.scrollToPosition(0);
    }

    @SensorsDataInstrumented
    private void onBackgroundClick(View v) {
        dismiss();
  SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Example: stored id 5 and pick id 7 saves 7 with its name and notifies the listener; if
        // the pick is 5, nothing changes.
        if (selectedShoe != null && selectedShoe.userShoeId != savedUserShoeId) {
            // 使用跑鞋
            new AnalyticsManager.Builder().property("状态", "选择").buildTrack("我的跑鞋-完成按钮");
            PreferenceStore.getInstance().putInt("user shoe id", selectedShoe.userShoeId);
            PreferenceStore.getInstance().putString("user_shoe_name", selectedShoe.shoeName);
            if (shoeSelectedListener != null) {
                shoeSelectedListener.onShoeSelected(selectedShoe);
            }
        } else if (selectedShoe == null && savedUserShoeId != 0) {
            // 取消使用跑鞋
            new AnalyticsManager.Builder().property("状态", "取消").buildTrack("我的跑鞋-完成按钮");
            PreferenceStore.getInstance().putInt("user shoe id", 0);
            PreferenceStore.getInstance().putString("user_shoe_name", "");
            if (shoeSelectedListener != null) {
                shoeSelectedListener.onShoeSelected(selectedShoe);
            }
        }
        // Every branch ends here, so confirm always closes the dialog, even when nothing changed.
        dismiss();
  SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface DismissListener {
        void onDismiss();
    }

    public interface LoadingDoneListener {
        void onLoadingDone();
    }

    public interface ShoeSelectedListener {
        void onShoeSelected(UserShoe shoe);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {

        // These overrides run the framework method first, then report the same state to the
        // fragment tracker.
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
