/*
 * Shows a titled list of users passed in as a JSON string extra. onCreate parses the users and
 * keeps only their uid values, which it hands to UserListAdapter. For each visible row, the
 * adapter reads UserInfo and UserExtra for that uid from the two DAOs and passes them to
 * UserDetailVH.bind. bind fills in the avatar, name, location and total distance, and makes the
 * row clickable. Apart from the uid, nothing from the parsed UserDetail objects reaches the rows.
 */
package co.evterix.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;
import co.evterix.user.R2;

import com.grouter.RouterActivity;

import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.util2.AddressFormatter;
import app.util2.DistanceUtils;
import app.core.lib.util.JsonUtils;
import app.util2.ListUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的用户列表界面
 */
@RouterActivity("user_list")
public class UserListActivity extends AppCompactBaseActivity {
    /**
     * These are the intent extra keys: a plain title and a JSON array of UserDetail.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USERS = "users";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view_v2);

        Bundle data = getIntent().getExtras();
        // Without extras, the layout is shown with no title change and no adapter.
        if (data == null) {
            return;
        }
        // When no title is given, the search_result string is used.
        setTitle(data.getString(EXTRA_TITLE, getString(R.string.search_result)));
        List<UserDetail> users = JsonUtils.parseList(data.getString(EXTRA_USERS), UserDetail.class);

        UserListAdapter adapter = new UserListAdapter();
        // Only the uid field of each user is taken, as ints, so the adapter stores ids and not
        // user objects.
        adapter.setUids(ListUtils.extractField(users, "uid", int.class));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    public class UserListAdapter extends RecyclerView.Adapter<UserDetailVH> {
        /**
         * The list starts empty, so getItemCount returns 0 until setUids is called.
         */
        public List<Integer> uids = new ArrayList<>();

        public UserExtraDao extraSource = new UserExtraDao();
        public UserInfoDao infoSource = new UserInfoDao();

        public void setUids(List<Integer> uids) {
            this.uids = uids;
            // notifyDataSetChanged redraws every row after the list is replaced.
            notifyDataSetChanged();
        }

        public int uidAt(int pos) {
            return this.uids.get(pos);
        }

        @Override
        public int getItemCount() {
            return uids.size();
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position.
            return position;
        }

        @Override
        public void onBindViewHolder(UserDetailVH holder, int pos) {
            int uid = uidAt(pos);

            // Both DAO lookups run on every bind, so a row shows whatever the DAOs hold for that
            // uid when it scrolls into view.
            UserExtra extra = extraSource.getExtra(uid);
            UserInfo user = infoSource.getUser(uid);

            holder.bind(holder.itemView.getContext(), user, extra);
        }

        @Override
        public UserDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserDetailVH(LayoutInflater.from(parent.getContext()));
        }
    }


    public static class UserDetailVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_avatar)
        public VipUserHeadViewV2 iv_avatar;
        @BindView(R2.id.tv_name)
        public TextView tv_name;
        @BindView(R2.id.tv_location)
        public TextView tv_location;
        @BindView(R2.id.tv_distance)
        public TextView tv_distance;
        @BindView(R2.id.view_discover_runner_line)
        public View line;
        @BindView(R2.id.iv_arrow)
        public ImageView iv_arrow;

        public UserDetailVH(LayoutInflater inflater) {
            // The row layout is inflated without a parent. ButterKnife.bind then fills the
            // @BindView fields through UserListActivity$UserDetailVH_ViewBinding.
            super(inflater.inflate(R.layout.view_discover_runner, null));
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, UserInfo userInfo, UserExtra extra) {
            // The avatar is sized to 40 dp, converted to pixels for the current screen.
            iv_avatar.showUser(userInfo.toUser(), ScreenUtils.dpToPx(40.0F));
            tv_name.setText(userInfo.getDisplayName());
            // The text is the address_from label plus "：" plus the province and city formatted
            // with " · " as the separator.
            tv_location.setText(context.getString(R.string.address_from) + "：" + AddressFormatter.format(extra.province, extra.city, " · "));
            // The int cast drops the fraction: if toKilometers returns 12.7, the row shows the
            // user_total_dis label, then 12, then the kilo unit.
            tv_distance.setText(context.getString(R.string.user_total_dis) + (int) DistanceUtils.toKilometers(extra.allmeter) + " " + context.getString(R.string.kilo));

            // A new listener is set on every bind, so a recycled row opens the uid it currently
            // shows.
            itemView.setOnClickListener(new UserOnClickListener(userInfo.getUid()));
        }
    }
}
