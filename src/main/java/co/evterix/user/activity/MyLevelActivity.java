/*
 * Shows the user's running level: a header image for the current level, a strip of up to six
 * avatars that opens a user list, and a vertical timeline of levels in a RecyclerView. onCreate
 * creates a LevelPresenterImpl and asks it to load levels, level detail and the timeline. The
 * presenter reports back through the LevelsView callbacks showLevels, onUsersLoaded and
 * showUserDetails. showLevels takes the last achieved level as current, refreshes the header and
 * refills levelList for the adapter. LevelHolder reads the activity's presenter, levelList and
 * currentLevelIndex directly while drawing each row.
 */
package co.evterix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.BasicUser;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.user.R;
import co.evterix.user.bean.Level;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.user.dao.RunLevelHelper;
import app.social.ui.LevelPresenter;
import app.social.ui.LevelPresenterImpl;
import app.user.view.LevelsView;
import app.lib.core.widget.adapter.item.BaseItemAdapter;
import app.upload.ImageUrlUtils;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import app.common.core.utils.UserJsonUtils;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("my_level")
public class MyLevelActivity extends AppCompactBaseActivity implements LevelsView {
    @BindView(6089)
    public RecyclerView recyclerView;
    public LevelPresenter presenter;
    @BindView(5803)
    public LinearLayout layoutUsers;
    @BindView(5525)
    public ImageView ivLecelImg;
    @BindView(5804)
    public TextView layout_users_title;
    public List<UserDetail> userList;
    /**
     * Numeric level. It starts at 10 and is overwritten in onCreate and showLevels; the thresholds
     * 30 and 40 elsewhere choose title strings from it.
     */
    public int currentLevel = 10;
    /**
     * Position in levelList of the latest achieved level. Rows before it count as reached, this
     * row gets the present marker, and later rows are drawn grey.
     */
    public int currentLevelIndex = 0;
    public List<Level> levelList;
    public MultiTypeAdapter adapter;
    public boolean guideShown = false;
    /**
     * Last entry of the list passed to showLevels. It stays null until then, so the share action
     * does nothing.
     */
    public Level latestLevel;

    /**
     * Opens UserListActivity with the users serialized to JSON. A currentLevel at or below 30
     * picks the first title string; anything above 30 picks the second. The click is reported to
     * the Sensors analytics helper after the activity starts.
     */
    @SensorsDataInstrumented
    private void openUserList(List<UserDetail> uids, View view) {
        Intent intent = new Intent(view.getContext(), UserListActivity.class);
        if (currentLevel <= 30) {
            intent.putExtra("title", "中级跑友");
        } else {
            intent.putExtra("title", "同等级跑友");
        }
        intent.putExtra("users", UserJsonUtils.toJson(uids));
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showRecentUsers(ViewGroup container, final List<UserDetail> uids) {
        // Avatars are built only while the container is empty, so repeated callbacks do not
        // duplicate them. The click listener below is still replaced each time, so it always
        // carries the newest list.
        if (container.getChildCount() == 0) {
            List<UserInfo> userlist = ListUtils.extractField(uids, "user", UserInfo.class);
            // At most six avatars are shown. For example, 9 users give 6 faces plus the trailing
            // more icon, 7 children in all.
            if (userlist.size() > 6) {
                userlist = userlist.subList(0, 6);
            }

            container.setVisibility(userlist.size() > 0 ? View.VISIBLE : View.GONE);
            layout_users_title.setVisibility(userlist.size() > 0 ? View.VISIBLE : View.GONE);

            // The one extra iteration, at index userlist.size(), appends the more icon. With zero
            // users only that icon is added, and the container is hidden.
            int count = userlist.size() + 1;
            for (int i = 0; i < count; i++) {
                SimpleDraweeView face = new SimpleDraweeView(MyLevelActivity.this);


                LinearLayout.LayoutParams lp;
                if (i == userlist.size()) {
                    face.setImageResource(R.drawable.icon_run_more);
                    lp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(10.0f), ScreenUtils.dpToPx(10.0f));
                } else {
                    BasicUser user = userlist.get(i);
                    face.getHierarchy().setRoundingParams(RoundingParams.asCircle());
                    face.setImageURI(ImageUrlUtils.appendThumbVersion(user.faceurl,
                            "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
                    lp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f));
                }

                // Every item except the first gets a left margin; only the final more icon gets a
                // right margin.
                lp.leftMargin = i > 0 ? ScreenUtils.dpToPx(5.0f) : 0;
                lp.rightMargin = i == userlist.size() ? ScreenUtils.dpToPx(5.0f) : 0;
                face.setLayoutParams(lp);
                container.addView(face);
            }
        }

        container.setOnClickListener(v -> openUserList(uids, v));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);


        // The flag is read first and then set to true, so guideShown is false only on the first
        // visit.
        guideShown = PreferenceStore.getInstance().getBoolean("MyLevelActivity", false);
        if (!guideShown) {
            PreferenceStore.getInstance().putBoolean("MyLevelActivity", true);
        }


        // Binding needs the layout set above. It must also come before refreshLevelView, which
        // uses ivLecelImg and layout_users_title.
        ButterKnife.bind(this);
        setTitle(R.string.my_level);

        // Must be created before refreshLevelView and showLevels, which call it.
        levelCalculator = new RunLevelHelper();

        levelList = new ArrayList<>();

        presenter = new LevelPresenterImpl(this);
        presenter.loadLevels();
        // The level derived here is then passed to loadLevelDetail.
        currentLevel = presenter.getLevelCount(LoginUserHolder.getInstance().getUid());// 基于当前的跑量  需要计算出来等级
        presenter.loadLevelDetail(currentLevel);
        presenter.loadLevelTimeline();
        refreshLevelView();


        // The adapter is created after the presenter calls. showLevels calls adapter methods, so
        // it can only run once this point has been reached.
        adapter = new MultiTypeAdapter();
        adapter.register(Level.class, new LevelHolder());
        adapter.setItems(levelList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private RunLevelHelper levelCalculator;

    private void refreshLevelView() {
        // The helper turns the numeric level into a value for setImageLevel, which selects by the
        // drawable's level. Below 40 the user strip title is the recommend string; from 40 up it
        // is the equal-level string.
        int imgResId = levelCalculator.getImageLevel(currentLevel);
        ivLecelImg.setImageLevel(imgResId);
        if (currentLevel < 40) {
            layout_users_title.setText(R.string.median_ii_recommend);
        } else {
            layout_users_title.setText(R.string.user_level_equal);
        }
    }

    @Override
    public void showLevels(List<Level> levels) {
        // A null list is treated as empty. An empty list changes nothing, so the previous timeline
        // stays on screen.
        if (levels == null) {
            levels = new ArrayList<>();
        }
        if (levels.size() > 0) {
            // The last item is taken as the latest achieved level; for example, 3 levels give
            // currentLevelIndex 2.
            currentLevelIndex = levels.size() - 1;
            latestLevel = levels.get(currentLevelIndex);
            currentLevel = levelCalculator.getLevelFromType(latestLevel.getLevel_type());
            refreshLevelView();
            // The presenter's levels for the new current level are appended after the achieved
            // ones, so every index above currentLevelIndex draws as not yet reached.
            levels.addAll(presenter.getLevelList(currentLevel));
            levelList.clear();
            levelList.addAll(levels);
            adapter.setItems(levelList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUsersLoaded(List<UserDetail> uids) {
        userList = uids;
        showRecentUsers(layoutUsers, uids);
    }

    @Override
    public void showUserDetails(List<UserDetail> uids) {
        // Both user callbacks end in the same avatar refresh. userList is what onViewClicked later
        // passes on.
        userList = uids;
        onUsersLoaded(uids);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu item is recognised by its title "share" in onOptionsItemSelected.
        menu.add("share").setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.icon_share)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // Opens the share route with the latest level's achieved-time string as a query parameter
        // and a fade transition. Before showLevels sets latestLevel nothing opens, but the item is
        // still reported as handled.
        if ("share".equals(title)) {
            if (latestLevel != null && latestLevel != null) {
                GRouter.getInstance().startActivity(this, "priradex://level_share?levelAchievedTime=" + latestLevel.getLevelAchievedTimeString());
                overridePendingTransition(co.evterix.app.base.R.anim.activity_fade_in,
                        co.evterix.app.base.R.anim.activity_fade_out);
            }
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    /**
     * Handles taps on layoutUsers; the listener is attached in the binding class. It uses the same
     * title rule as openUserList, but attaches users only once a list has arrived.
     */
    @OnClick(5803)
    public void onViewClicked() {
        Intent intent = new Intent(this, UserListActivity.class);
        if (currentLevel <= 30) {
            intent.putExtra("title", "中级跑友");
        } else {
            intent.putExtra("title", "同等级跑友");
        }
        List<UserDetail> users = userList;
        if (users != null) {
            intent.putExtra("users", UserJsonUtils.toJson(users));
        }
        startActivity(intent);
    }

    /**
     * Binds each Level to a timeline row: connector lines, a dot for reached, current or future, a
     * title, the achieved date and a column of hint lines. As an inner class it reads the
     * activity's fields on every bind, so rows always reflect the latest showLevels.
     */
    public class LevelHolder extends BaseItemAdapter<LevelHolder.ViewHolder, Level> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(7072)
            public View viewLine2;
            @BindView(7070)
            public View viewLine1;
            @BindView(7059)
            public View viewDot;
            @BindView(7060)
            public View viewDotPresent;
            @BindView(6744)
            public TextView tvLevelTitle;
            @BindView(5881)
            public LinearLayout llLevelMark;
            @BindView(6945)
            public TextView tvUpgradeDate;
            @BindView(5880)
            public LinearLayout ll_level_data;

            public ViewHolder(View itemView) {
                super(itemView);
                // Filled through the nested ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public LevelHolder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.item_level, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, Level item, int position) {
            // Any exception while binding is printed and swallowed, so a row may be left partly
            // drawn instead of crashing the list.
            try {
                // 线
                if (position == 0) {
                    // The upper line is hidden on the first row and the lower line on the last
                    // row, so the timeline starts and ends at a dot.
                    holder.viewLine1.setVisibility(View.INVISIBLE);
                } else {
                    holder.viewLine1.setVisibility(View.VISIBLE);
                }
                if (position == getAdapter().getItemCount() - 1) {
                    holder.viewLine2.setVisibility(View.INVISIBLE);
                } else {
                    holder.viewLine2.setVisibility(View.VISIBLE);
                }

                // 降级
                boolean isDownGradeData = currentLevelIndex == position
                        && presenter.isMarathonTransition(item.getLevel_type(), getLevelType(position))
                        && "T".equals(item.getLevel_type()); // 全程马拉松  降级
                // The downgrade style applies only to the current row, when the presenter reports
                // a marathon transition from the previous row's type and the type equals the
                // literal checked above.
                if (isDownGradeData) {
                    holder.ll_level_data.setBackgroundResource(R.drawable.bg_dialog_downgrade);
                    holder.tvUpgradeDate.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    holder.ll_level_data.setBackgroundResource(R.drawable.bg_dialog_finished);
                    holder.tvUpgradeDate.setTextColor(ResourceUtils.getColor(R.color.user_btn_gray));
                }

                // 标题
                holder.tvLevelTitle.setText(presenter.getLevelOrder(item.getLevel_type()));

                // 日期
                String date = item.getLevelAchievedTimeString();
                holder.tvUpgradeDate.setText(date);

                // 等级提示
                renderLevelMarks(isDownGradeData, holder.llLevelMark, position, item);

                // 点的状态
                setDotState(holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For example, with currentLevelIndex 2 and five rows the dots are red, red, red with the
         * present marker, grey, grey.
         */
        private void setDotState(ViewHolder holder, int position) {
            if (position < currentLevelIndex) {
                holder.viewDot.setBackgroundResource(R.drawable.shape_red_circle);
                holder.viewDotPresent.setVisibility(View.GONE);
            } else if (position == currentLevelIndex) {
                holder.viewDot.setBackgroundResource(R.drawable.shape_red_circle);
                holder.viewDotPresent.setVisibility(View.VISIBLE);
            } else {
                holder.viewDot.setBackgroundResource(R.drawable.shape_gray_circle);
                holder.viewDotPresent.setVisibility(View.GONE);
            }
        }

        private void renderLevelMarks(boolean isDownGradeData, LinearLayout llLevelMark, int position, Level item) {
            // The presenter returns string resource ids from this row's type, the previous row's
            // type and the 1-based position. Old hint rows are removed first because holders are
            // recycled.
            List<Integer> ll = presenter.getLevelHints(item.getLevel_type(), getLevelType(position), position + 1);
            llLevelMark.removeAllViews();
            // 每条提示一行：图标 + 文字
            for (int i = 0; i < ll.size(); i++) {
                LinearLayout llItem = new LinearLayout(llLevelMark.getContext());
                llItem.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = ScreenUtils.dpToPx(2.0f);

                TextView tv = new TextView(llLevelMark.getContext());
                tv.setTextColor(ResourceUtils.getColor(isDownGradeData ? R.color.TextPrimary : R.color.user_btn_gray));
                tv.setTextSize(12.0f);
                // intValue selects the setText(int) overload, so each entry is used as a string
                // resource id.
                tv.setText(ll.get(i).intValue());

                ImageView iv = new ImageView(llLevelMark.getContext());
                iv.setPadding(0, ScreenUtils.dpToPx(4.0f), ScreenUtils.dpToPx(3.0f), 0);
                // With a single hint, or from the second hint on, the icon shows whether this row
                // has been reached. The first of several hints asks isLevelUnlocked instead.
                // Downgrade rows show the demotion icon in every case.
                if (ll.size() == 1 || i >= 1) {
                    if (currentLevelIndex >= position) { // 到达了该等级
                        iv.setImageResource(isDownGradeData ?
                                R.drawable.icon_level_demotion : R.drawable.icon_level_finished);
                    } else {
                        iv.setImageResource(isDownGradeData ?
                                R.drawable.icon_level_demotion : R.drawable.icon_level_unfinished);
                    }
                } else {
                    if (presenter.isLevelUnlocked(item.getLevel_type())) {
                        iv.setImageResource(isDownGradeData ?
                                R.drawable.icon_level_demotion : R.drawable.icon_level_finished);
                    } else {
                        iv.setImageResource(isDownGradeData ?
                                R.drawable.icon_level_demotion : R.drawable.icon_level_unfinished);
                    }
                }

                // The icon is added first, so it sits to the left of the text in the horizontal
                // row.
                llItem.addView(iv);
                llItem.addView(tv);
                llLevelMark.addView(llItem, params);
            }
        }

        /**
         * @param position 当前等级所在列表位置
         */
        public String getLevelType(int position) {
            // Returns the type of the entry one before position, which is the previous row. For
            // position 0, get(-1) throws, and the catch turns that into the empty-string result,
            // as it does for out-of-range positions.
            try {
                if (position >= 0 && position < levelList.size()) {
                    return levelList.get(position - 1).getLevel_type();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
