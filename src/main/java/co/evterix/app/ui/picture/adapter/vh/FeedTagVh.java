/*
 * Fills one tag suggestion card from a FeedTagBean: section title, name, empty-result banner, an
 * icon or avatar chosen by type, and a type-specific description line. bind stores the bean and
 * listener in fields. The two click handlers, reached through FeedTagVh_ViewBinding, later turn
 * the bean's type into a numeric result-type index and pass it to that listener. A null bean
 * leaves every view and field as the previous item left it.
 */
package co.evterix.app.ui.picture.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.bean.FeedTagBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.upload.ImageUrlUtils;
import app.util2.ResourceUtils;

import org.json.JSONObject;

public class FeedTagVh extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.iv_tag_model_title)
    public TextView ivTagModelTitle;

    @BindView(R.id.ll_tag)
    public LinearLayout llTag;
    @BindView(R.id.ll_tag_model_more)
    public LinearLayout llTagModelMore;
    @BindView(R.id.iv_tag_type)
    public SimpleDraweeView ivTagType;
    @BindView(R.id.iv_default_run)
    public ImageView iv_default_run;

    @BindView(R.id.iv_tag_user)
    public SimpleDraweeView ivTagUser;
    @BindView(R.id.iv_tag_name)
    public TextView ivTagName;

    @BindView(R.id.iv_tag_describe)
    public TextView ivTagDescribe;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.tv_empty_tip)
    public TextView tv_empty_tip;
    @BindView(R.id.tv_all_result)
    public TextView tv_all_result;

    @BindView(R.id.cardview)
    public CardView cardview;

    /**
     * Set by bind and read by the click handlers, so clicks always act on the most recently bound
     * item.
     */
    private FeedTagListener listener;
    private FeedTagBean bean;

    private Context context;

    public FeedTagVh(ViewGroup parent, int viewType) {
        // The layout is inflated without attaching it to parent, and ButterKnife.bind must follow
        // so the annotated fields exist before bind runs.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_tag, parent, false));
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * showNoResults drives the banner: 0 hides it, 1 shows it with no tip or link, and 2 shows the
     * tip text and the all-results link.
     */
    public void bind (FeedTagBean bean, FeedTagListener listener) {
        // Returning here keeps the old views, bean and listener unchanged.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        this.listener = listener;

        ivTagModelTitle.setText(TextUtils.isEmpty(bean.getModelTitle()) ? "" : bean.getModelTitle());
        // Falls back from name to keyword, then to an empty string.
        ivTagName.setText(TextUtils.isEmpty(bean.getName()) ? (TextUtils.isEmpty(bean.getKeyword()) ? "" : bean.getKeyword()) : bean.getName());
        // The tip is built only when showNoResults is 2. getOtherLabel dereferences the type, so
        // that case needs a non-null type.
        tv_empty_tip.setText(bean.getShowNoResults() == 2 ? "没有找到相关" + getOtherLabel() + "，查看" : "");

        ivTagModelTitle.setVisibility(TextUtils.isEmpty(bean.getModelTitle()) ? View.GONE : View.VISIBLE);
        // llTag shows only for a plain row. For example, an empty title with showMore false and
        // showNoResults 0 shows it; setting any one of those three hides it.
        llTag.setVisibility(TextUtils.isEmpty(bean.getModelTitle()) && !bean.isShowMore() && bean.getShowNoResults() == 0 ? View.VISIBLE : View.GONE);
        // The more row needs both a non-empty type and showMore, which is what lets onMoreClick
        // switch on the type.
        llTagModelMore.setVisibility(TextUtils.isEmpty(bean.getType()) || !bean.isShowMore() ? View.GONE : View.VISIBLE);

        rl_empty.setVisibility(bean.getShowNoResults() != 0 ? View.VISIBLE : View.GONE);
        tv_all_result.setVisibility(bean.getShowNoResults() == 2 ? View.VISIBLE : View.GONE);

        // Typeless beans stop here, so icon, card colour and description keep whatever the
        // previous item set.
        if (TextUtils.isEmpty(bean.getType())) {
            return;
        }

        // Reset first; only the avatar branch turns this placeholder back on, when there is no
        // image URL.
        iv_default_run.setVisibility(View.GONE);
        switch (bean.getType()) {
            case "shoe_brand":
            case "shoe":
            case "user": {
                ivTagUser.setVisibility(View.VISIBLE);
                ivTagType.setVisibility(View.GONE);
                // With no image URL the placeholder is shown instead of loading anything into
                // ivTagUser.
                if (TextUtils.isEmpty(bean.getImage())) {
                    iv_default_run.setVisibility(View.VISIBLE);
                } else {
                    // The fixed suffix is appended by ImageUrlUtils to request a resized thumbnail
                    // rather than the full image.
                    ivTagUser.setImageURI(ImageUrlUtils.appendThumbVersion(bean.getImage(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
                }
                break;
            }
            case "domain":
            case "trip_race":
            case "media_topic": {
                ivTagType.setVisibility(View.VISIBLE);
                ivTagUser.setVisibility(View.GONE);
                // The inner switch only ever sees the three outer cases; domain shares the default
                // icon.
                switch (bean.getType()) {
                    case "media_topic":
                        ivTagType.setImageResource(R.drawable.icon_feed_tag_media_topic);
                        break;
                    case "trip_race":
                        ivTagType.setImageResource(R.drawable.icon_feed_tag_race);
                        break;
                    case "domain":
                    default:
                        ivTagType.setImageResource(R.drawable.icon_feed_tag_domain);
                        break;
                }
                break;
            }
            // Any other non-empty type shows the add icon in the avatar slot.
            default: {
                ivTagUser.setImageResource(R.drawable.icon_feed_tag_add);
                ivTagUser.setVisibility(View.VISIBLE);
                ivTagType.setVisibility(View.GONE);
                break;
            }
        }

        // Only shoe cards get a white background; every other type resets to CardCellBackground.
        cardview.setCardBackgroundColor(context.getResources().getColor(bean.getType().equals("shoe") ? R.color.white : R.color.CardCellBackground));

        // The try covers JSON parsing of extraInfo. On malformed JSON the stack trace is printed
        // and the description stays visible with whatever text it already held.
        try {
            // Visible by default; media_topic, and some cases in the final branch, hide it again
            // below.
            ivTagDescribe.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("shoe")) {
                if (!TextUtils.isEmpty(bean.getExtraInfo())) {
                    // A shoe with empty extraInfo gets an empty description.
                    String brandName = new JSONObject(bean.getExtraInfo()).optString("brandName");
                    ivTagDescribe.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
                } else {
                    ivTagDescribe.setText("");
                }
            } else if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("user")) {
                // User rows show the item id prefixed with ID.
                ivTagDescribe.setText("ID " + bean.getItemId());
            } else if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("media_topic")) {
                ivTagDescribe.setVisibility(View.GONE);
            } else {
                // Prefers itemDesc, then keyword; for example, an empty itemDesc with keyword
                // "abc" gives "abc". The line is hidden when both are empty or the type is
                // trip_race.
                ivTagDescribe.setText(TextUtils.isEmpty(bean.getKeyword()) && TextUtils.isEmpty(bean.getItemDesc()) ? "" : (TextUtils.isEmpty(bean.getItemDesc()) ? bean.getKeyword() : bean.getItemDesc()));
                ivTagDescribe.setVisibility(TextUtils.isEmpty(bean.getKeyword()) && TextUtils.isEmpty(bean.getItemDesc()) || !TextUtils.isEmpty(bean.getType()) && bean.getType().equals("trip_race") ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the user label and overrides it for five other known types; user and any
     * unmatched type keep the user label. Needs a bound bean with a non-null type.
     */
    private String getOtherLabel() {
        String label = ResourceUtils.getString(R.string.other_user);
        if (bean.getType().equals("media_topic")) {
            label = ResourceUtils.getString(R.string.other_topic);
        } else if (bean.getType().equals("trip_race")) {
            label = ResourceUtils.getString(R.string.other_match);
        } else if (bean.getType().equals("domain")) {
            label = ResourceUtils.getString(R.string.other_route);
        } else if (bean.getType().equals("shoe_brand")) {
            label = ResourceUtils.getString(R.string.other_brand);
        } else if (bean.getType().equals("shoe")) {
            label = ResourceUtils.getString(R.string.other_shoes);
        }
        return label;
    }

    @OnClick(R.id.tv_all_result)
    public void onAllResultClick() {
        if (listener != null) {
            listener.onResultTypeSelected(0);
        }
    }

    @OnClick(R.id.ll_tag_model_more)
    public void onMoreClick() {
        if (listener != null) {
            // Result type index for the tag type; unknown types map to 0
            int suggestType = 0;
            // A switch on a null String throws, so this relies on the more row being visible only
            // when the type is non-empty.
            switch (bean.getType()) {
                case "domain":
                    suggestType = 3;
                    break;
                case "media_topic":
                    suggestType = 1;
                    break;
                case "shoe":
                    suggestType = 5;
                    break;
                case "shoe_brand":
                    suggestType = 4;
                    break;
                case "user":
                    suggestType = 6;
                    break;
                case "trip_race":
                    suggestType = 2;
                    break;
            }
            if (!bean.isDefaultSearch()) {
                listener.onResultTypeSelected(suggestType);
            } else {
                listener.onDefaultSearchSelected(suggestType);
            }
        }
    }

    /**
     * Both methods receive indices on the scale computed in onMoreClick.
     */
    public interface FeedTagListener {
        void onResultTypeSelected(int type);
        void onDefaultSearchSelected(int type);
    }
}
