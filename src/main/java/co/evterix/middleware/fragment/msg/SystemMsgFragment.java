/*
 * Shows the user's push messages in a list. The list is filled at once from PushRepository's
 * stored list, then replaced by whatever the view model emits on pushListData. Tapping a row opens
 * a screen for that push and, for most pushes, marks it read through the view model. When the view
 * model reports an unread change, the fragment reloads the feed unread count and posts an
 * EmptyHolder on EventBus. The fragment also listens for EmptyHolder itself, so one change leads
 * to two count reloads. The EventBus registration starts in onViewCreated and ends in
 * onDestroyView.
 */
package co.evterix.middleware.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.message.Push;
import co.evterix.middleware.fragment.adapter.SystemMsgAdapter;
import co.evterix.middleware.viewmodel.UnreadMsdViewModel;

import com.grouter.GActivityCenter;

import app.state.EmptyHolder;
import app.push.store.PushRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Created in onViewCreated, so markAllRead and row clicks only work once the view exists.
     */
    private SystemMsgAdapter adapter;
    public Unbinder unbinder;
    /**
     * Null until onViewCreated, which is why updateFeedMessageCount checks it.
     */
    public UnreadMsdViewModel viewModel;

    private void refreshList(List<Push> list) {
        // Replaces the whole adapter list with each new emission rather than merging it.
        adapter.setData(list);
    }

    /**
     * The emitted string is not read; every emission triggers the reload and the broadcast.
     */
    private void onUnreadChanged(String s) {
        viewModel.loadFeedUnreadCount();
        EventBus.getDefault().post(new EmptyHolder());
    }

    private void onItemClick(View itemView, int pos) {
        // pos indexes the adapter's current list, so it must match the list the row was drawn
        // from. The push id -10000 opens the feed screen without marking anything read. Other
        // pushes have their unread count set to 0 on the object the adapter holds, before the view
        // model is told. Analytics gets a 1-based position, so the third row reports 3.
        Push push = adapter.getData().get(pos);
        if (push.getPushId() == -10000) {
            GActivityCenter.FeedMessageActivity().start(itemView.getContext());
        } else {
            push.setUnreadCount(0);
            markAsRead(push);
            GActivityCenter.SystemMessageActivity().pushId(push.getPushId()).start(itemView.getContext());
        }

        // 统计
        AnalyticsManager.appClick("消息-通知列表-通知", String.valueOf(push.getPushId()), push.getNick(), pos + 1);
    }

    public static SystemMsgFragment newInstance() {
        Bundle args = new Bundle();
        SystemMsgFragment fragment = new SystemMsgFragment();
        // Passes an empty Bundle, so no launch arguments are stored.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 单个阅读
     */
    public void markAsRead(Push push) {
        // Wraps one push in a list so single and bulk marking go through the same view model call.
        List<Push> list = new ArrayList<>();
        list.add(push);
        markPushesRead(list);
    }

    public void markPushesRead(List<Push> pushList) {
        viewModel.markRead(pushList);
    }

    /**
     * 全部阅读
     */
    public void markAllRead() {
        // Sends whatever the adapter currently holds, which may still be the repository's stored
        // list if loadPushList has not emitted yet.
        viewModel.markRead(adapter.getData());
    }

    // ----------------------- 生命周期 -----------------------

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Keeps the Unbinder so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onViewCreated, so each view instance registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Scoped to the fragment, so the view model outlives a view rebuild. The observers use the
        // view lifecycle owner, so they drop when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(UnreadMsdViewModel.class);
        viewModel.pushListData.observe(getViewLifecycleOwner(), list -> refreshList(list));
        viewModel.unreadChangeData.observe(getViewLifecycleOwner(), s -> onUnreadChanged(s));

        adapter = new SystemMsgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        PushRepository repository = new PushRepository();
        // Shows stored data straight away; the loadPushList result later replaces it through
        // refreshList.
        adapter.setData(repository.getPushList());
        viewModel.loadPushList();
        adapter.setOnItemClickListener((itemView, pos) -> onItemClick(itemView, pos));
    }

    /**
     * Runs on the main thread, whichever thread posted the event, including the post from
     * onUnreadChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFeedMessageCount(EmptyHolder readMessageEvent) {
        if (viewModel != null) {
            viewModel.loadFeedUnreadCount();
        }
    }
}
