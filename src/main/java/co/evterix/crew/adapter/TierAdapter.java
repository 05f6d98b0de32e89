/*
 * Backs a RecyclerView screen of tier groups with one header row, a body of either child nodes or
 * members, and one footer row. The owner pushes data in through setters (lists, counts, default
 * node, generalize path, view mode). The RecyclerView then uses getItemType and getListCount for
 * layout and calls onCreateViewContentHolder and onBindViewContentHolder, which dispatch to the
 * three inner holders. Each holder reads the adapter's shared fields at bind time, and viewMode
 * decides whether the body indexes nodeList or memberList. Clicks go back to TierManageActivity or
 * to the two listener interfaces the owner registers.
 */
package co.evterix.crew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evterix.app.bean.User;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.activity.multi.TierManageActivity;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.NodeEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ActivityUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.upload.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class TierAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {
    /**
     * Fixed at one each here; getItemType, getListCount and every position - headerCount
     * conversion depend on these values.
     */
    private int headerCount = 1;
    private int footerCount = 1;
    /**
     * The setters replace these lists with the caller's own references, so the caller's later
     * edits appear on the next bind; nothing here notifies the RecyclerView.
     */
    private List<NodeEntity> nodeList = new ArrayList<>();
    private List<MemberEntity> managerList = new ArrayList<>();
    private List<NodeEntity> generalizeNodes = new ArrayList<>();
    private List<MemberEntity> memberList = new ArrayList<>();
    /**
     * Shown in the footer as an extra node row, only in node mode and only when non-null.
     */
    private NodeEntity defaultNode;
    /**
     * Member count shown in the header title and footer total; it is set independently of
     * memberList, so it can differ from the number of member rows.
     */
    private int memberCount = 0;
    /**
     * Any value other than MODE_NODE counts as member mode in isMemberMode and getDataCount, but
     * the header's empty tip checks for MODE_MEMBER exactly.
     */
    private int viewMode = MODE_NODE;
    private TierMemberClickListener memberClickListener;
    private TierSearchClickListener searchClickListener;
    /**
     * View type codes returned by getItemType and matched in onCreateViewContentHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    public final static int MODE_NODE = 1;
    public final static int MODE_MEMBER = 2;
    //人员为空时，是因为搜索/加载中，而不是没人。
    public boolean membersNotLoaded;
    /**
     * Resolved once in the constructor and used by ItemViewHolder to check and fetch member
     * profiles.
     */
    public UserService2 userService;

    public TierAdapter(Context mContext) {
        super(mContext);
        userService = ProviderRegistry.getUser();
    }

    private boolean isMemberMode() {
        return viewMode != MODE_NODE;
    }

    /**
     * A generalize path of exactly one node is treated as the captain case, and the header then
     * labels the manager list as captain rather than admin.
     */
    private boolean isCaptain() {
        return generalizeNodes.size() == 1;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(List<MemberEntity> memberEntities) {
        this.memberList = memberEntities;
    }

    public void setNodeList(List<NodeEntity> mDatas) {
        this.nodeList = mDatas;
    }

    /**
     * Takes effect on the next bind, switching both the row count and which list the items read
     * from.
     */
    public void setViewMode(int tag) {
        this.viewMode = tag;
    }

    public void setMemberClickListener(TierMemberClickListener tierMemberClickListener) {
        this.memberClickListener = tierMemberClickListener;
    }

    public void setSearchClickListener(TierSearchClickListener tierSearchClickListener) {
        this.searchClickListener = tierSearchClickListener;
    }

    /**
     * Splits positions into header, body and footer. With one header, one footer and three nodes
     * in node mode, length is 3: position 0 is the header, positions 1 to 3 are items, and
     * position 4 (>= 1 + 3) is the footer.
     */
    @Override
    public int getItemType(int position) {
        int length = getDataCount();
        if (headerCount != 0 && position < headerCount) {
            return TYPE_HEADER;
        } else if (footerCount != 0 && position >= headerCount + length) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Adds header and footer to the body count. In the example above, 3 + 1 + 1 gives 5 rows, and
     * an empty body still shows both header and footer.
     */
    @Override
    public int getListCount() {
        return getDataCount() + headerCount + footerCount;
    }

    /**
     * Dispatches on the holder class that onCreateViewContentHolder chose from the view type; each
     * holder reads the adapter's current fields, so data setters must run before the rebind.
     */
    @Override
    public void onBindViewContentHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindData(position);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).refresh();
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).refresh();
        }
    }

    /**
     * Anything that is not header or footer becomes an item holder, so an unknown type falls back
     * to the item layout.
     */
    @Override
    public BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(parent);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        return new ItemViewHolder(parent);
    }

    /**
     * Body size follows the mode: nodeList in node mode, memberList otherwise.
     */
    public int getDataCount() {
        if (viewMode == MODE_NODE) {
            return nodeList.size();
        } else {
            return memberList.size();
        }
    }

    public List<MemberEntity> getMemberList() {
        return memberList;
    }

    public void setManagerList(List<MemberEntity> managerEntities) {
        this.managerList = managerEntities;
    }

    public void setDefaultNode(NodeEntity defaultGroup) {
        this.defaultNode = defaultGroup;
    }

    public void setGeneralizeNodes(List<NodeEntity> generalizes) {
        this.generalizeNodes = generalizes;
    }

    /**
     * Lets the owner mark an empty member list as still loading or searching, which makes the
     * header hide its empty tip.
     */
    public void setMembersNotLoaded(boolean notLoadedMembers) {
        membersNotLoaded = notLoadedMembers;
    }

    /**
     * Header row holding the search bar, the horizontal manager list, the horizontal generalize
     * path, and the section title with its empty tips.
     */
    public class HeaderHolder extends BaseViewHolder {
        @BindView(R.id.rl_search)
        public RelativeLayout rl_search;
        @BindView(R.id.rv_manager)
        public RecyclerView rvManager;
        @BindView(R.id.tv_tier)
        public TextView tvTier;
        @BindView(R.id.rl_search_edit)
        public RelativeLayout rl_search_edit;
        @BindView(R.id.iv_search_delete)
        public ImageView iv_search_delete;
        @BindView(R.id.rl_search_tag)
        public RelativeLayout rl_search_tag;
        @BindView(R.id.rv_tier_generalize)
        public RecyclerView rv_tier_generalize;
        @BindView(R.id.v_gene_devide)
        public View v_gene_devide;
        @BindView(R.id.tv_manager)
        public TextView tv_manager;
        @BindView(R.id.tv_admin_empty_tip)
        public TextView tv_admin_empty_tip;
        @BindView(R.id.tv_member_empty_tip)
        public TextView tv_member_empty_tip;
        @BindView(R.id.et_search)
        public EditText et_search;

        public HeaderHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tier_child_header_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Run through post so the scroll happens after the new adapter has been laid out; any
         * exception is printed and ignored so it cannot break the header.
         */
        private void scrollToLastGeneralize() {
            try {
                rv_tier_generalize.smoothScrollToPosition(generalizeNodes.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the header from the adapter's fields on each bind, creating fresh adapters and
         * horizontal layout managers for the manager and generalize lists every time rather than
         * updating existing ones.
         */
        public void refresh() {
            Context context = itemView.getContext();
            TierManagerAdapter managerAdapter = new TierManagerAdapter(context, managerList);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvManager.setLayoutManager(manager);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvManager.setAdapter(managerAdapter);

            // The header's context must resolve to a TierManageActivity, otherwise this cast
            // throws; the activity receives the search field again on every refresh.
            TierManageActivity activity = (TierManageActivity) ActivityUtils.getActivity(context);
            activity.bindSearchEditText(et_search);

            TierGeneralizeAdapter generalizeAdapter = new TierGeneralizeAdapter(generalizeNodes, context);
            LinearLayoutManager generalizeManager = new LinearLayoutManager(context);
            rv_tier_generalize.setLayoutManager(generalizeManager);
            generalizeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_tier_generalize.setAdapter(generalizeAdapter);
            rv_tier_generalize.post(() -> scrollToLastGeneralize());
            // The path row shows only with two or more nodes. With exactly one node it is hidden
            // and isCaptain is true; with zero it is hidden and the admin label is used.
            if (generalizeNodes.size() > 1) {
                rv_tier_generalize.setVisibility(View.VISIBLE);
                v_gene_devide.setVisibility(View.VISIBLE);
            } else {
                rv_tier_generalize.setVisibility(View.GONE);
                v_gene_devide.setVisibility(View.GONE);
            }

            if (isCaptain()) {
                tv_manager.setText(ResourceUtils.getString(R.string.tier_captain));
            } else {
                tv_manager.setText(ResourceUtils.getString(R.string.tier_admin));
            }
            // The title counts nodeList.size() in node mode but memberCount in member mode.
            if (!isMemberMode()) {
                tvTier.setText(ResourceUtils.getString(R.string.tier_sub_group, nodeList.size()));
            } else {
                tvTier.setText(ResourceUtils.getString(R.string.tier_member, memberCount));
            }
            // A null or empty manager list shows the empty tip in place of the list.
            if (managerList == null || managerList.size() == 0) {
                tv_admin_empty_tip.setVisibility(View.VISIBLE);
                rvManager.setVisibility(View.GONE);
            } else {
                tv_admin_empty_tip.setVisibility(View.GONE);
                rvManager.setVisibility(View.VISIBLE);
            }
            // The member empty tip shows only in MODE_MEMBER with no members and membersNotLoaded
            // false; for example, an empty list during a search keeps it hidden.
            if (viewMode == MODE_MEMBER && memberList.size() == 0 && !membersNotLoaded) {
                tv_member_empty_tip.setVisibility(View.VISIBLE);
            } else {
                tv_member_empty_tip.setVisibility(View.GONE);
            }
        }

        /**
         * Forwards search clicks to the registered listener; with none set, the click is ignored.
         */
        @OnClick(R.id.rl_search)
        public void onSearchClick(View v) {
            if (searchClickListener != null) {
                searchClickListener.onSearchClick(v);
            }
        }
    }

    /**
     * Footer row showing the optional default node and the overall member total.
     */
    public class FooterHolder extends BaseViewHolder {
        @BindView(R.id.rl_tier)
        public RelativeLayout rl_tier;
        @BindView(R.id.tv_tier_name)
        public TextView tv_tier_name;
        @BindView(R.id.iv_right_icon)
        public ImageView iv_right_icon;
        @BindView(R.id.tv_tier_member_count)
        public TextView tv_tier_member_count;
        @BindView(R.id.tv_member_total_count)
        public TextView tv_member_total_count;
        @BindView(R.id.v_default_devide)
        public View v_default_devide;

        public FooterHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tier_child_footer_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void refresh() {
            // The default node row appears only in node mode with a default node set; otherwise
            // both it and its divider are hidden.
            if (defaultNode != null && !isMemberMode()) {
                rl_tier.setVisibility(View.VISIBLE);
                rl_tier.setOnClickListener(view -> onTierClick(view));
                tv_tier_name.setText(defaultNode.getNodeName());
                tv_tier_member_count.setText(defaultNode.getNodeMember() + "");
                v_default_devide.setVisibility(View.VISIBLE);
            } else {
                rl_tier.setVisibility(View.GONE);
                v_default_devide.setVisibility(View.GONE);
            }
            // The total uses memberCount in both modes.
            tv_member_total_count.setText(ResourceUtils.getString(R.string.tier_member_count, memberCount));
        }

        /**
         * Opens the default node through the activity taken from the view's context, then reports
         * the click to the Sensors Data tracker; that context must be a TierManageActivity.
         */
        @SensorsDataInstrumented
        private void onTierClick(View view) {
            ((TierManageActivity) view.getContext()).openNode(defaultNode.getCrewId(), defaultNode.getNodeId());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Body row containing both a node layout and a member layout; bindData shows one and hides the
     * other according to viewMode.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_tier)
        public RelativeLayout rl_tier;
        @BindView(R.id.tv_tier_name)
        public TextView tv_tier_name;
        @BindView(R.id.iv_right_icon)
        public ImageView iv_right_icon;
        @BindView(R.id.tv_tier_member_count)
        public TextView tv_tier_member_count;
        @BindView(R.id.iv_tier_member_photo)
        public SimpleDraweeView iv_tier_member_photo;
        @BindView(R.id.rl_member)
        public RelativeLayout rl_member;
        @BindView(R.id.tv_tier_user_name)
        public TextView tv_tier_user_name;
        @BindView(R.id.tv_tier_member_distance)
        public TextView tv_tier_member_distance;
        @BindView(R.id.v_devide)
        public View v_devide;

        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tier_child_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Converts the adapter position to a list index by subtracting headerCount; index 0, the
         * first body row, hides its divider.
         */
        public void bindData(int position) {
            if (position - headerCount == 0) {
                v_devide.setVisibility(View.GONE);
            } else {
                v_devide.setVisibility(View.VISIBLE);
            }
            if (viewMode == MODE_NODE) {
                rl_tier.setVisibility(View.VISIBLE);
                rl_member.setVisibility(View.GONE);
                // The click lambda captures this item, and each bind sets a new listener, so a
                // recycled holder opens the node it currently shows.
                NodeEntity item = nodeList.get(position - headerCount);
                rl_tier.setOnClickListener(view -> {
                    TierManageActivity activity = (TierManageActivity) ActivityUtils.getActivity(view.getContext());
                    activity.openNode(item.getCrewId(), item.getNodeId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                tv_tier_name.setText(item.getNodeName());
                tv_tier_member_count.setText(item.getNodeMember() + "");
            } else {
                rl_tier.setVisibility(View.GONE);
                rl_member.setVisibility(View.VISIBLE);
                MemberEntity tierMember = memberList.get(position - headerCount);
                // Only members for which isVip is true have their profile read from the user
                // service; the rest show a loading placeholder.
                if (userService.isVip(tierMember.getUid())) {
                    User tierUser = userService.getUserById(tierMember.getUid());
                    tv_tier_user_name.setText(tierUser.getNick());
                    // The avatar URL is built from the profile's face URL and gender, plus a fixed
                    // 100x100 webp thumbnail option string.
                    String url = ImageUrlUtils.avatarThumbUrl(tierUser.getFaceurl(), tierUser.getGender(),
                            "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90");
                    ImageLoader.init();
                    ImageLoader.display(url, iv_tier_member_photo);
                } else {
                    // Both the name and the avatar are reset here.
                    tv_tier_user_name.setText(R.string.loading);
                    iv_tier_member_photo.setImageURI((String) null);
                }
                // The run total is divided by 1000 and shown with a " km" suffix.
                tv_tier_member_distance.setText(tierMember.getRunTotal() / 1000 + " km");
            }
        }


        @OnClick(R.id.rl_member)
        public void onMemberClick(View v) {
            // Derives the member index from the holder's current adapter position; for example,
            // position 3 with one header reads memberList index 2.
            int position = getAdapterPosition() - headerCount;
            new UserOnClickListener(memberList.get(position).getUid()).onClick(v);
        }

        @OnLongClick(R.id.rl_member)
        public boolean onMemberLongClick(View v) {
            // Passes the same header-adjusted index to the owner's long-click listener, if one is
            // set.
            if (memberClickListener != null) {
                memberClickListener.onMemberLongClick(v, getAdapterPosition() - headerCount);
            }
            // Returning true consumes the long press, so releasing it does not fire
            // onMemberClick.
            return true;
        }
    }

    /**
     * Implemented by the owner to react to the header's search row.
     */
    public interface TierSearchClickListener {
        void onSearchClick(View v);
    }

    /**
     * Implemented by the owner to receive long presses on member rows, together with the body
     * index.
     */
    public interface TierMemberClickListener {
        void onMemberLongClick(View v, int position);
    }
}
