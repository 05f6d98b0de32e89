/*
 * Backs a vertical list of challenge finishers with an optional header row first and an optional
 * footer row last. Layout positions are mapped to user indexes by subtracting one when a header is
 * set. The owning activity feeds pages through addUsers, which also decides footer visibility and
 * cuts the list at a given cap. Row taps go back through OnUserClickListener with the user at the
 * tapped position. The info column shows a completion time or a prize, depending on the activity
 * type and the mode.
 */
package co.evterix.challenge.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.challenge.model.ChallengeMarker;

import java.util.ArrayList;
import java.util.List;

public class CompleteUserAdapter extends RecyclerView.Adapter {

    /**
     * Row view types. Header and footer each occupy one row, and the rows in between are users.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private View headerView;
    private View footerView;
    private LinearLayout footerLayout;
    /**
     * getUsers returns this list itself, and the activity reads its size to decide whether to page
     * further.
     */
    private List<ChallengeCompleteUsersEntity> users = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private int avatarSize;
    private OnUserClickListener listener;
    /**
     * Once true, addUsers drops any later pages.
     */
    private boolean lastPageReached = false;
    private final int mode;

    public CompleteUserAdapter(Activity activity, OnUserClickListener listener, int mode) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        avatarSize = (int) this.activity.getResources().getDimension(R.dimen.dp_44);
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * 考虑有HeaderView的情况下获取对应的数据位置
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int pos;
        int position = holder.getLayoutPosition();
        if (null == headerView) {
            pos = position;
        } else {
            pos = position - 1;
        }
        return pos;
    }

    @Override
    public int getItemCount() {
        // For example, 20 users with both a header and a footer give 22 rows.
        int itemCount = users.size();
        if (null != headerView) {
            itemCount += 1;
        }
        if (footerView != null) {
            itemCount += 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_ITEM;
        // The header is tested first. With no users but both extra rows, position 0 is the header
        // and position 1 is the footer.
        if (headerView != null && position == 0) {
            itemViewType = TYPE_HEADER;
        } else if (footerView != null && position == getItemCount() - 1) {
            itemViewType = TYPE_FOOTER;
        }
        return itemViewType;
    }

    public List<ChallengeCompleteUsersEntity> getUsers() {
        return users;
    }

    public void setFooterView(View footView) {
        this.footerView = footView;
        this.footerLayout = (LinearLayout) footView.findViewById(R.id.layout_footer_child);

    }

    /**
     * Signals one row inserted at the top, which shifts every user row down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The footer stays counted as a row even when hidden. Only its view and inner layout become
     * GONE.
     */
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
    }

    /**
     * A page that is not the last clears the flag and shows the footer, while a last page hides
     * it. The page is appended only if no last page was seen earlier. For example, with a cap of
     * 45, 40 users plus 20 new ones make 60, which is cut to 45 and hides the footer.
     */
    public void addUsers(List<ChallengeCompleteUsersEntity> CompleteUserDatas, boolean isLastPage, int mCompleteCount) {

        if (!isLastPage) {
            lastPageReached = isLastPage;
            footerView.setVisibility(View.VISIBLE);
        } else {
            hideFooter();
        }

        if (!lastPageReached) {
            lastPageReached = isLastPage;
            users.addAll(CompleteUserDatas);
            // 最多展示100个
            if (users.size() >= mCompleteCount) {
                users = users.subList(0, mCompleteCount);
                hideFooter();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Header and footer rows show fixed views and need no data binding.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        int pos = getDataPosition(viewholder);

        ChallengeCompleteUsersEntity entity = users.get(pos);

        ImageLoader.getInstance();
        // Builds a 200x200 thumbnail URL from the face URL and gender, then loads it resized to
        // the dp_44 dimension.
        String s = ImageUrlUtils.avatarThumbUrl(entity.getFaceUrl(), entity.getGender(),
                "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
        CompleteUserHolder holder = (CompleteUserHolder) viewholder;
        ImageLoader.displayResizedImage(s, holder.avatar,
                avatarSize, avatarSize);
        holder.nameText.setText(entity.getUserNick());
        //最近完成列表的时候，显示完成时间，否者显示奖品列表
        if (activity instanceof ChallengeMarker || mode == ChallengeAwardActivity.MODE_RECENT) {
            holder.infoText.setGravity(Gravity.RIGHT);
            holder.infoText.setText(TimeFormatter.formatTime(entity.getCompleteTime(), "-", true, true));
        } else if (activity instanceof ChallengeAwardActivity) {
            holder.infoText.setText(entity.getPrize());
        } else {
            holder.infoText.setText("");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored view, so each can appear only once.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        // Inflated without a parent, and each user row gets its own holder tied to the shared
        // click listener.
        View v = inflater.inflate(R.layout.challenge_detail_activity_complete_user_item, null);
        return new CompleteUserHolder(v, listener);
    }

    public class CompleteUserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView avatar;
        public TextView nameText, infoText;

        private OnUserClickListener listener;

        public CompleteUserHolder(View itemView, OnUserClickListener l) {
            super(itemView);
            listener = l;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview_challenge_detail_complete_user_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_challenge_detail_complete_user_name);
            infoText = (TextView) itemView
                    .findViewById(R.id.tv_challenge_detail_complete_user_finish_time);

            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The user index is computed at click time, so it follows the holder's current
            // position.
            listener.onUserClick(users.get(getDataPosition(this)));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Implemented by the host activity to react to a tap on a user row.
     */
    public interface OnUserClickListener {
        void onUserClick(ChallengeCompleteUsersEntity completeUsersBean);
    }
}
