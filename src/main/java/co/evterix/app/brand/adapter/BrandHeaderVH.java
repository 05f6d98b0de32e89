/*
 * Fills the header row of a brand page: cover and avatar, name, a brand-type and fan-count label,
 * an expandable description, an optional member-card strip and an optional marathon card. Each
 * bindX method fills one group of views from its own data object and returns early on null, so
 * callers may supply the pieces in any order. bindBrand and bindFollowTotal share brandType and
 * fansText, and whichever runs second writes the combined label. The three click handlers read the
 * member card, marathon and user that the bind methods keep.
 */
package co.evterix.app.brand.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.bean.User;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.brand.bean.MemberCardInfo;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.ui.marathon.widget.ExpandTextView;
import co.evterix.feed.bean.brand.Brand;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.shared.core.util.AvatarPreviewHelper;
import app.util2.ImageLoader;
import app.util2.NumberUtils;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;

public class BrandHeaderVH extends ListRecyclerViewAdapter.BaseViewHolder {

    /**
     * Kept by bindMarathon for onMaratthonClick; stays null until a non-null marathon is bound, so
     * clicks before that do nothing.
     */
    private OLMarathonV2 marathon;
    /**
     * Set only when a card with a non-zero id is bound; onBrandVip reads it to choose the web
     * page.
     */
    private MemberCardInfo memberCardInfo;
    /**
     * brandType comes from bindBrand and fansText from bindFollowTotal; each method reads the
     * other's value to build the shared label.
     */
    private String brandType, fansText;

    /**
     * Passed to the avatar preview; stays 0 unless setUid is called.
     */
    private int uid;
    /**
     * Set from bindUserDetail; onAvatar does nothing while it is null.
     */
    private User user;

    @BindView(R.id.iv_cover)
    public SimpleDraweeView ivCover;

    @BindView(co.evterix.im.R.id.iv_avatar)
    public SimpleDraweeView ivAvatar;

    @BindView(R.id.iv_vip)
    public ImageView ivVip;

    @BindView(co.evterix.im.R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_brand_type)
    public TextView tvBrandType;

    @BindView(R.id.tv_description)
    public ExpandTextView tvDescription;

    @BindView(R.id.iv_brand_vip)
    public ImageView ivBrandVip;
    @BindView(R.id.iv_brand_vip_avatar)
    public ImageView ivBrandVipAvatar;
    @BindView(R.id.tv_brand_vip_content)
    public TextView tvBrandVipContent;
    @BindView(R.id.layout_brand_vip)
    public LinearLayout layoutBrandVip;

    @BindView(R.id.cl_brand_marathon)
    public ConstraintLayout clBrandMarathon;
    @BindView(R.id.tv_brand_marathon_type)
    public TextView tvBrandMarathonType;
    @BindView(R.id.tv_brand_marathon_name)
    public TextView tvBrandMarathonName;
    @BindView(R.id.tv_brand_marathon_time)
    public TextView tvBrandMarathonTime;
    @BindView(R.id.tv_brand_marathon_apply_time)
    public TextView tvBrandMarathonApplyTime;
    @BindView(R.id.iv_brand_marathon_prize)
    public ImageView ivBrandMarathonPrize;

    public BrandHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Gives the member-card image a fixed 343:100 ratio over the screen width minus 16dp. With
        // a 1080px screen and dpToPx(16) returning 48, (1080 - 48) * 100 / 343 is 300px after
        // integer division. Multiplying before dividing keeps the truncation to a single step.
        ivBrandVip.getLayoutParams().height = (ScreenUtils.getScreenWidth(itemView.getContext())
                - ScreenUtils.dpToPx(16.0F)) * 100 / 343;
    }

    public void bindBrand(Brand brand) {
        if (brand == null) {
            return;
        }
        brandType = brand.getBrandTypeStr();
        // If follow totals arrived first, fansText is already set and the label joins both values
        // with a middle dot.
        if (!TextUtils.isEmpty(fansText)) {
            tvBrandType.setText(brandType + "·" + fansText + "粉丝");
        } else {
            tvBrandType.setText(brandType);
        }
        // hasCertified of 0 hides the badge and any other value shows it; bindUserDetail sets the
        // badge image but not its visibility.
        ivVip.setVisibility(brand.getHasCertified() == 0 ? View.GONE : View.VISIBLE);
        // The description is measured against the screen width minus 32dp. Its expand and collapse
        // suffixes, width and three-line limit are all set before the text is supplied.
        int descWidth = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dpToPx(32.0F);
        tvDescription.setupExpandText(R.color.TextSecondary, " 展开", " 收起", 12);
        tvDescription.initWidth(descWidth);
        tvDescription.setMaxLines(3);

        // An empty or null description leaves whatever text the view already had.
        if (!TextUtils.isEmpty(brand.getDescription())) {
            tvDescription.setCloseText(brand.getDescription());
        }
    }

    public void bindFollowTotal(FollowTotal followTotal) {
        if (followTotal == null) {
            return;
        }
        int fans = followTotal.getFansTotal();
        // Counts of 100000000 and up show the fixed 99999+. Counts from 100000 to 99999999 are
        // shown in ten-thousands with the 万 suffix: for example, 123456 gives 12.3456, which is
        // passed to NumberUtils.roundDown with 1. Anything below 100000, including 0, is shown as
        // the plain integer.
        if (fans >= 100000000) {
            fansText = "99999+";
        } else if (fans >= 100000 && fans < 100000000) {
            fansText = NumberUtils.roundDown(1, fans / 10000D) + "万";
        } else {
            fansText = String.valueOf(fans);
        }
        // Without a brand type yet, the label shows only the count; a later bindBrand call puts
        // the type in front.
        if (!TextUtils.isEmpty(brandType)) {
            tvBrandType.setText(brandType + "·" + fansText + "粉丝");
        } else {
            tvBrandType.setText(fansText + "粉丝");
        }
    }

    public void bindMemberCard(MemberCardInfo memberCardInfo) {
        // A null card or an id of 0 returns before any view changes, so the strip keeps its
        // current visibility and memberCardInfo keeps its previous value.
        if (memberCardInfo == null || memberCardInfo.getId() == 0) {
            return;
        }
        this.memberCardInfo = memberCardInfo;

        // The small avatar in the strip is the logged-in user's from LoginUserHolder, not the
        // brand's. Its gender is passed to the thumbnail helper, and the image is cropped to a
        // circle.
        Glide.with(itemView.getContext())
                .load(ImageUrlUtils.avatarThumbUrl(
                        LoginUserHolder.getInstance().getFaceurl(),
                        LoginUserHolder.getInstance().getGender(),
                        "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))
                .transform(new CircleCrop())
                .into(ivBrandVipAvatar);

        Glide.with(itemView.getContext())
                .load(memberCardInfo.getMemberCardLogo())
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .into(ivBrandVip);

        // Members see their tier code; others see the card description.
        tvBrandVipContent.setText(memberCardInfo.getHasMember() ? memberCardInfo.getTierCode() : memberCardInfo.getMemberCardDesc());
        layoutBrandVip.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void bindMarathon(OLMarathonV2 marathon) {
        if (marathon == null) {
            return;
        }
        this.marathon = marathon;
        clBrandMarathon.setVisibility(View.VISIBLE);

        Glide.with(itemView.getContext())
                .load(marathon.prizeIcon)
                .into(ivBrandMarathonPrize);
        // Both date pairs use the same TimeFormatter options with "." as the separator. The labels
        // read registration date and race date, each from start to end.
        String raceApplyStartTime = TimeFormatter.formatDate(marathon.applyStartTime, ".", true, false);
        String raceApplyEndTime = TimeFormatter.formatDate(marathon.applyEndTime, ".", true, false);
        tvBrandMarathonApplyTime.setText("报名日期：" + raceApplyStartTime + " - " + raceApplyEndTime);
        String raceStartTime = TimeFormatter.formatDate(marathon.raceStartTime, ".", true, false);
        String raceEndTime = TimeFormatter.formatDate(marathon.raceEndTime, ".", true, false);
        tvBrandMarathonTime.setText("赛事日期：" + raceStartTime + " - " + raceEndTime);
        tvBrandMarathonName.setText(marathon.marathonName);

        int raceType = marathon.raceType;
        // raceType 1 labels the card as an online marathon and 2 as an online run; any other value
        // leaves the type text unchanged.
        if (raceType == 1) {
            tvBrandMarathonType.setText("线上马");
        } else if (raceType == 2) {
            tvBrandMarathonType.setText("线上跑");
        }
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void bindUserDetail(UserDetailV2 user) {
        if (user == null) {
            return;
        }
        // The cover and user parts are independent: a missing extra skips only the cover, and a
        // missing user skips the name, avatar and badge image.
        if (user.extra != null) {
            ImageLoader.display(ImageUrlUtils.appendThumbVersion(
                    user.extra.getHeaderurl(),
                    "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90"),
                    ivCover);
        }
        if (user.getUser() != null) {
            this.user = user.getUser();
            tvName.setText(this.user.getNick());
            ImageLoader.display(ImageUrlUtils.appendThumbVersion(
                    this.user.getFaceurl(),
                    "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"),
                    ivAvatar);
            ivVip.setImageResource(this.user.getVipDrawableRes());
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatar(View view) {
        if (user != null) {
            AvatarPreviewHelper.show(itemView.getContext(),
                    user.getFaceurl(),
                    this.uid);
        }
    }

    @OnClick(R.id.layout_brand_vip)
    public void onBrandVip() {
        // When the visitor check returns true, the click ends here before the card is inspected.
        if (VisitorCheckHelper.checkVisitorLogin(itemView.getContext())) {
            return;
        }
        // Also guards against clicks before any card is bound. Members open the member URL and
        // non-members the registration URL.
        if (memberCardInfo == null || memberCardInfo.getId() <= 0) {
            return;
        }
        GActivityCenter.WebViewActivity()
                .url(memberCardInfo.getHasMember() ? memberCardInfo.getMemberJumpUrl() : memberCardInfo.getMemberRegUrl())
                .start(itemView.getContext());
    }

    @OnClick(R.id.cl_brand_marathon)
    public void onMaratthonClick() {
        // A null jumpUrl leaves the card inert even though it is visible.
        if (marathon == null || marathon.jumpUrl == null) {
            return;
        }
        GActivityCenter.WebViewActivity()
                .url(marathon.jumpUrl)
                .start(itemView.getContext());
    }
}
