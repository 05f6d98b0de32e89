/*
 * Feeds a RecyclerView with one search row at the top followed by one row per MemberEntity.
 * Positions below headerCount use the search layout. Later positions map to memberList index
 * position minus headerCount, and the click callbacks convert adapter positions back the same way
 * before calling the listeners. A SpecialMemberEntity renders as a label showing roleName. The
 * showDivider flag, shared across bindings, hides the divider of the next regular row bound after
 * such a label. Names and avatars come from the user service only when isVip is true for the
 * member's uid.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evterix.app.bean.User;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.SpecialMemberEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ImageLoader;
import app.upload.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

// 单级社团 管理列表
public class SingleManagerAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {

    //成员信息
    private List<MemberEntity> memberList = new ArrayList<>();

    /**
     * getItemType returns these values. onCreateViewContentHolder inflates the member layout for
     * any type other than TYPE_SEARCH.
     */
    private static final int TYPE_SEARCH = 0; //搜索
    private static final int TYPE_MEMBER = 1;//成员列表

    private static final int TYPE_FOOTER = 2;

    private int memberTotal;

    private SingleMemberClickListener memberClickListener;
    private SingleSearchClickListener searchClickListener;

    /**
     * Static accessors take the adapter explicitly, and the inner holders call them with
     * SingleManagerAdapter.this.
     */
    public static SingleMemberClickListener getMemberClickListener(SingleManagerAdapter adapter) {
        return adapter.memberClickListener;
    }

    public static SingleSearchClickListener getSearchClickListener(SingleManagerAdapter adapter) {
        return adapter.searchClickListener;
    }

    /**
     * Count of leading search rows. With the value 1, position 0 is the search bar and position 3
     * shows memberList index 2.
     */
    private int headerCount = 1;
    /**
     * When true, member rows hide their distance text.
     */
    private boolean isChoice;

    public static int getHeaderCount(SingleManagerAdapter adapter) {
        return adapter.headerCount;
    }

    /**
     * Shared by every member row in binding order. A label row sets it false, and the next regular
     * row hides its divider and sets it back to true.
     */
    private boolean showDivider = true;


    public static  boolean isChoice(SingleManagerAdapter adapter) {
        return adapter.isChoice;
    }

    public static  boolean isShowDivider(SingleManagerAdapter adapter) {
        return adapter.showDivider;
    }

    /**
     * Returns the value that was just assigned.
     */
    public static  boolean setShowDivider(SingleManagerAdapter adapter,boolean show) {
        return adapter.showDivider = show;
    }

    @Override
    public int getItemType(int position) {
        // The headerCount > 0 check means that setting it to 0 would make every position a member
        // row.
        if(headerCount>0&&position<headerCount) {
            return TYPE_SEARCH;
        } else {
            return TYPE_MEMBER;
        }
    }



    public SingleManagerAdapter(Context context, boolean isChoice) {
        super(context);
        this.isChoice = isChoice;
    }

    @Override
    public int getListCount() {
        // The search row is counted even when the list is empty, so 0 members gives 1 row and 5
        // members give 6.
        return memberList.size() +headerCount;
    }

    public void setMemberList(List<MemberEntity> memberEntityList) {
        // The caller's list object is stored as is, not copied, and passing null would make
        // getListCount throw.
        this.memberList = memberEntityList;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public void setMemberClickListener(SingleMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }
    public void setSearchClickListener(SingleSearchClickListener searchClickListener) {
      this.searchClickListener = searchClickListener;
    }
    /**
     * The user service is fetched once per adapter, when the adapter is constructed.
     */
    public UserService2 userInfoService = ProviderRegistry.getUser();
    @Override
    public void onBindViewContentHolder(BaseViewHolder holder, int position) {

               // The search row has no per-item data, so only member holders are bound.
               if (holder instanceof  SearchViewHolder) {
                   // 搜索栏无需绑定数据
               } else {
                   // The header offset is removed here, so position 1 reads memberList index 0.
                   MemberEntity memberEntity = memberList.get(position-headerCount);
                   ((SingleViewHolder)holder).bindMember(memberEntity);
               }


    }

    @Override
    public BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent's layout params but leaves attaching
        // the row to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == TYPE_SEARCH) {
            return new SearchViewHolder(inflater.inflate(R.layout.tier_top_search, parent, false));
        } else {
            return new SingleViewHolder(inflater.inflate(R.layout.tier_single_manage_item, parent, false));
        }

    }

    /**
     * The position passed to these callbacks is a memberList index, not an adapter position.
     */
    public interface SingleMemberClickListener {
        public void onMemberClick(View v,int position);
        public void onMemberLongClick(View v,int position);
    }
    public interface SingleSearchClickListener {
        public void onSearchClick(View v);
    }


    public class SearchViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_search)
        public RelativeLayout rlSearch;
        @BindView(R.id.rl_search_tag)
        public RelativeLayout rlSearchTag;
        @BindView(R.id.rl_search_edit)
        public RelativeLayout rlSearchEdit;
        @BindView(R.id.iv_search_delete)
        public ImageView ivSearchDelete;
        @BindView(R.id.et_search)
        public EditText etSearch;


        public SearchViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields and wires onSearch through the matching
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_search)
        public void onSearch(View v) {
            // With no listener set, taps on the search bar are ignored.
            if (getSearchClickListener(SingleManagerAdapter.this)!=null) {
                getSearchClickListener(SingleManagerAdapter.this).onSearchClick(v);
            }

        }

    }

    public class SingleViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_member)
        public RelativeLayout rlMember;
        @BindView(R.id.iv_tier_member_photo)
        public SimpleDraweeView ivTierMemberPhoto;

        @BindView(R.id.tv_tier_user_name)
        public TextView tvTierUserName;
        @BindView(R.id.tv_tier_member_distance)
        public TextView tvTierMemberDistance;
        @BindView(R.id.tv_member_type_tip)
        public TextView tvMemberTypeTip;

        @BindView(R.id.v_devide)
        public View v_devide;


        @BindView(R.id.tv_role)
        public TextView tvRole;
        public SingleViewHolder(View itemView) {
            super(itemView);
            // This bind call fills the fields and sets up both rl_member handlers.
            ButterKnife.bind(this, itemView);


        }

        public void bindMember(MemberEntity memberEntity) {

            // Both branches set visibility, because a recycled holder may keep the state left by
            // its previous item.
            if (isChoice(SingleManagerAdapter.this)) {

                tvTierMemberDistance.setVisibility(View.GONE);

            }else {

                tvTierMemberDistance.setVisibility(View.VISIBLE);
            }

              if (memberEntity instanceof SpecialMemberEntity) {
                  tvMemberTypeTip.setVisibility(View.VISIBLE);
                  // Hiding rlMember also hides the area that takes clicks, so label rows never
                  // reach onMember.
                  rlMember.setVisibility(View.GONE);

                  tvMemberTypeTip.setText(((SpecialMemberEntity)memberEntity).roleName);

                  // This clears the shared flag so that the next regular row bound skips its
                  // divider directly under the label.
                  setShowDivider(SingleManagerAdapter.this,false);
              }else {

                  if (!isShowDivider(SingleManagerAdapter.this)) {
                      v_devide.setVisibility(View.GONE);

                      setShowDivider(SingleManagerAdapter.this,true);

                  } else {
                      v_devide.setVisibility(View.VISIBLE);
                  }

                  tvMemberTypeTip.setVisibility(View.GONE);
                  rlMember.setVisibility(View.VISIBLE);
                  // The text is the run total divided by 1000 with " km" appended.
                  tvTierMemberDistance.setText(memberEntity.getRunTotal()/1000+" km");

                  // Name and avatar come from the user service only when isVip returns true.
                  // Otherwise the loading text is set and the avatar cleared.
                  if (userInfoService.isVip(memberEntity.getUid())) {

                      User user = userInfoService.getUserById(memberEntity.getUid());

                      tvTierUserName.setText(user.getNick());
                      String s = ImageUrlUtils.rewriteHost(user.getFaceurl());
                      ImageLoader.getInstance();
                      ImageLoader.display(s,ivTierMemberPhoto);

                  }else {

                      tvTierUserName.setText(R.string.loading);
                      ivTierMemberPhoto.setImageURI((String) null);
                  }




              }

        }

        @OnClick(R.id.rl_member)
        public void onMember(View v) {
            if (getMemberClickListener(SingleManagerAdapter.this)!=null) {
                // The header offset is subtracted, so adapter position 3 is reported as member
                // index 2.
                getMemberClickListener(SingleManagerAdapter.this).onMemberClick(v,getAdapterPosition()-getHeaderCount(SingleManagerAdapter.this));
            }

        }
        @OnLongClick(R.id.rl_member)
        public boolean onMemberLongClick(View v) {
            // With no listener set, the long press is still consumed, because true is returned
            // below.
            if (getMemberClickListener(SingleManagerAdapter.this)!=null) {
                getMemberClickListener(SingleManagerAdapter.this).onMemberLongClick(v,getAdapterPosition()-getHeaderCount(SingleManagerAdapter.this));
            }

            // Returning true consumes the long press, so on release no normal click reaches
            // onMember.
            return true;
        }

    }
}
