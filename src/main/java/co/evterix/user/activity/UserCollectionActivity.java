/*
 * Shows the list of collected users. On create it reads the saved uid list, loads those users from
 * the local store, hands the same list to the adapter and asks for fresh details. When a
 * UidListHolder event arrives, every row is redrawn from the store. The adapter keeps only uids
 * and looks each user up while binding, so rows show whatever the store holds at that moment. A
 * long press on a row asks for confirmation and then removes the uid from both the cache and the
 * adapter.
 */
package co.evterix.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.user.R;
import co.evterix.user.R2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.user.cache.CollectionUserCache;
import app.user.dao.UserInfoDao;
import app.presenter.user.UserListPresenter;
import app.presenter.user.UserListPresenterImpl;
import user.list.model.UidListHolder;
import app.upload.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterActivity("user_collection_list")
public class UserCollectionActivity extends AppCompactBaseActivity {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    public CollectionAdapter2 adapter;
    public UserListPresenter userRequester;
    public UserInfoDao userManager;
    public CollectionUserCache collectionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        setTitle("跑友收藏列表");
        GRouter.inject(this);
        // Binding must happen before recyclerView is used below, since the field is null until
        // then.
        ButterKnife.bind(this);

        userManager = new UserInfoDao();
        collectionManager = new CollectionUserCache();
        adapter = new CollectionAdapter2();
        userRequester = new UserListPresenterImpl(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The adapter keeps this list object itself rather than a copy, so removals made through
        // the adapter change this same list.
        List<Integer> list = collectionManager.getCollectionUsers();
        userManager.loadUsersByUids(list);
        adapter.setUserIds(list);

        // Registering before the fetch means a completion event posted by the request can reach
        // onUserLoadEventV2.
        EventBus.getDefault().register(this);
        userRequester.fetchUserDetails(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户信息加载完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoadEventV2(UidListHolder event) {
        // Redraws every row; onBindViewHolder rereads each user from userManager and so picks up
        // the details just loaded.
        adapter.notifyDataSetChanged();
    }

    public class CollectionUserVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_avatar)
        public SimpleDraweeView iv_avatar;
        @BindView(R2.id.tv_name)
        public TextView tv_name;
        @BindView(R2.id.tv_uid)
        public TextView tv_uid;
        @BindView(R2.id.line_bottom)
        public View line_bottom;

        public UserInfo user;

        public CollectionUserVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_user_collection, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * isLast hides the divider under the final row; INVISIBLE keeps its space, so every row
         * has the same height.
         */
        public void bindUser(UserInfo user, boolean isLast) {
            this.user = user;

            iv_avatar.setImageURI(ImageUrlUtils.appendThumbVersion(user.getFaceurl(),
                    "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"));
            tv_name.setText(user.getNick());
            tv_uid.setText(user.getUid() + "");
            line_bottom.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View v) {
            new UserOnClickListener(user.getUid()).onClick(v);
        }

        @OnLongClick(R2.id.itemView)
        public boolean onLongClick(View v) {
            new MaterialDialog.Builder(v.getContext())
                    .title(R.string.tips)
                    .content("是否取消收藏：" + user.getNick())
                    .positiveColor(Color.RED)
                    .positiveText("取消收藏")
                    .negativeText("取消操作")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Removes the uid from the stored collection first and then from the
                            // list on screen.
                            collectionManager.removeCollectionUser(user.getUid());
                            adapter.remove(user.getUid());
                        }
                    })
                    .show();
            // Returning true consumes the long press, so the row's click handler is not also run.
            return true;
        }

    }

    public class CollectionAdapter2 extends RecyclerView.Adapter<CollectionUserVH> {
        public List<Integer> userIds;

        private CollectionAdapter2() {
            userIds = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(CollectionUserVH collectionUserVH, int position) {
            // With three rows, position 2 equals getItemCount() - 1 and is treated as the last.
            boolean isLast = position == getItemCount() - 1;
            UserInfo user = userManager.getUser(userIds.get(position));
            collectionUserVH.bindUser(user, isLast);
        }

        @Override
        public int getItemCount() {
            return userIds.size();
        }

        @Override
        public CollectionUserVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CollectionUserVH(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }

        public void setUserIds(List<Integer> users) {
            this.userIds = users;
        }

        /**
         * Scans for the first entry equal to uid and drops it; because i is an int, remove(i)
         * removes by index. For ids [5, 9, 12] and uid 9, i is 1, the list becomes [5, 12] and row
         * 1 is animated out. An absent uid changes nothing.
         */
        public void remove(int uid) {
            for (int i = 0; i < userIds.size(); i++) {
                if (userIds.get(i).intValue() == uid) {
                    userIds.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }
}
