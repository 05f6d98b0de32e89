/*
 * Turns a list of JoinApplyMember objects into RecyclerView rows, one CrewJoinApplyHolder per
 * application. Each row shows the applicant's cached name and avatar, the message, target and
 * state. A pending application (stat 0) also gets agree and refuse buttons. Button clicks are sent
 * back to the hosting CrewJoinApplyListActivity, which sends the decision through its presenter or
 * opens JoinPointListAcitivity. Header and footer counts take part in the position math but stay
 * 0, so adapter position and list index are equal.
 */
package co.evterix.crew.ui.recordInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.User;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import co.evterix.crew.ui.joinSetting.JoinPointListAcitivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ImageLoader;
import app.upload.ImageUrlUtils;

import java.util.List;

/**
 * 加入申请适配器类
 */
public class CrewJoinApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private List<JoinApplyMember> members;
    private UserService2 userService;
    /**
     * Never changed from 0 in this class, so getItemViewType always takes its last branch and
     * position - headerCount equals position.
     */
    private int headerCount = 0;
    private int footerCount = 0;


    /**
     * context is not stored; the holder takes its Context from the clicked view instead.
     */
    public CrewJoinApplyListAdapter(List<JoinApplyMember> members, Context context) {
        this.members = members;
        this.userService = ProviderRegistry.getUser();
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged, as
     * CrewJoinApplyListActivity does.
     */
    public void setMembers(List<JoinApplyMember> members) {
        this.members = members;
    }

    public class CrewJoinApplyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_photo)
        public SimpleDraweeView ivUserPhoto;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_mark)
        public TextView tvMark;
        @BindView(R.id.tv_join_tag)
        public TextView tvJoinTag;
        @BindView(R.id.tv_apply_target)
        public TextView tvApplyTarget;
        @BindView(R.id.tv_apply_result)
        public TextView tvApplyResult;
        @BindView(R.id.tv_apply_refuse)
        public TextView tvApplyRefuse;
        @BindView(R.id.tv_apply_agree)
        public TextView tvApplyAgree;
        @BindView(R.id.v_devider)
        public View v_devider;
        @BindView(R.id.ll_control)
        public LinearLayout ll_control;
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;
        /**
         * Set in bind so that onItem opens the user for whatever application this holder currently
         * shows.
         */
        public JoinApplyMember member;

        public CrewJoinApplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final JoinApplyMember member, final int position) {
            this.member = member;
            // Reads only the local user cache; a null result shows the loading text and clears the
            // avatar until a later rebind finds the user.
            User userInfo = userService.getCachedUserById(member.getUid());
            if (userInfo != null) {
                tvUserName.setText(userInfo.getNick());
                ImageLoader.init();
                ImageLoader.display(ImageUrlUtils.avatarThumbUrl(userInfo.getFaceurl(), userInfo.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), ivUserPhoto);
            } else {
                tvUserName.setText(R.string.loading);
                ivUserPhoto.setImageURI((Uri) null);
            }
            tvApplyResult.setText(member.getState());
            tvMark.setText(member.getMsg());
            tvApplyTarget.setText(member.getJoinCrewDisplay());
            // Any non-zero stat hides the buttons and divider; listeners are set only for pending
            // rows. The lambdas capture the member and the position passed to bind.
            if (member.getStat() != 0) {
                ll_control.setVisibility(View.GONE);
                v_devider.setVisibility(View.GONE);
            } else {
                ll_control.setVisibility(View.VISIBLE);
                v_devider.setVisibility(View.VISIBLE);
                tvApplyAgree.setOnClickListener(v -> onAgreeClick(member, position, v));
                tvApplyRefuse.setOnClickListener(v -> onRefuseClick(member, position, v));
            }
        }

        @SensorsDataInstrumented
        private void onAgreeClick(JoinApplyMember member, int position, View v) {
            Context context = v.getContext();
            // The cast requires the row to sit inside a CrewJoinApplyListActivity, because that
            // activity's methods are called directly.
            CrewJoinApplyListActivity activity = ((CrewJoinApplyListActivity) context);
            // A node type 3 application in a multi-level crew goes first to
            // JoinPointListAcitivity, whose result returns joinPosition to onActivityResult; any
            // other application is approved at once. Example: with headerCount 0, the row at
            // position 4 sends joinPosition 4 and the applyId of list item 4.
            if (member.getNodeType() == 3 && activity.isMultiLevel()) {
                Intent intent = new Intent(context, JoinPointListAcitivity.class);
                intent.putExtra("crewid", activity.getCrewId());
                intent.putExtra("nodeid", activity.getNodeId());
                intent.putExtra("joinPosition", position - headerCount);
                intent.putExtra("applyId", activity.getApplyIdAt(position - headerCount));
                activity.startActivityForResult(intent, CrewJoinApplyListActivity.REQUEST_JOIN_POINT);
            } else {
                activity.approveMember(member, position - headerCount);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onRefuseClick(JoinApplyMember member, int position, View v) {
            Context context = v.getContext();
            CrewJoinApplyListActivity activity = ((CrewJoinApplyListActivity) context);
            activity.rejectMember(member, position - headerCount);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @OnClick(R.id.rl_item)
        public void onItem(View v) {
            // Opens the applicant through UserOnClickListener using the uid of the member bound
            // last.
            new UserOnClickListener(member.getUid()).onClick(v);
        }

    }

    @Override
    public int getItemCount() {
        // Header and footer slots are counted around the members; with both at 0 this is
        // members.size().
        return headerCount + members.size() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerCount != 0 && position < headerCount) {
            //头部View
            return VIEW_TYPE_HEADER;
        } else if (footerCount != 0 && position >= headerCount + members.size()) {
            //底部View
            return VIEW_TYPE_FOOTER;
        } else {
            //内容View
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CrewJoinApplyHolder) holder).bind(members.get(position - headerCount), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new CrewJoinApplyHolder(
                    LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.crew_join_apply_list_item, parent, false));
        } else
            return null;
    }
}
