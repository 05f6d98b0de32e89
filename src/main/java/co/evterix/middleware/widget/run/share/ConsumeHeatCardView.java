/*
 * Share card that draws a run record over a style-driven background, with a logo, a date and a
 * colored distance line. updateView keeps its three arguments in fields and picks the local-image
 * style when a background image is set. It then binds the record with a background URL and colors
 * the text from the style. setBackgroundImagePath replays updateView with those stored arguments
 * only when a background image appears or disappears. updateView must therefore have been called
 * with a style for that refresh to draw anything.
 */
package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.utils.CustomTypefaceSpan;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;

import com.facebook.drawee.view.SimpleDraweeView;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.FontUtils;
import app.util2.DistanceUtils;
import app.util2.ScreenUtils;

import java.util.List;

import org.joda.time.DateTime;

public class ConsumeHeatCardView extends RunBaseShareView {

    @BindView(R2.id.iv_logo)
    public SimpleDraweeView iv_logo;    //logo
    @BindView(R2.id.tv_date)
    public TextView tv_date;
    @BindView(R2.id.tv_content)
    public TextView tv_content;        //文案
    @BindView(R2.id.tv_daka)
    public TextView tv_daka;          //标签

    @BindViews({
            R2.id.tv_content,
            R2.id.tv_name,
            R2.id.tv_sub_title,

            R2.id.tv_date,
            R2.id.tv_daka,
    })
    public List<TextView> zhTextViews;

    public ConsumeHeatCardView(Context context) {
        this(context, null);
    }

    public ConsumeHeatCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumeHeatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_mid_run_card_consume_heat, this);
        ButterKnife.bind(this);
        setDefaultTypeFace(zhTextViews);
        // tv_kilocalorie is an inherited field; updateView sets this typeface on it again after
        // recoloring.
        tv_kilocalorie.setTypeface(FontUtils.getNumberTypeface());
    }

    public RunRecord runRecord;

    public ConsumeHeatStyle style;
    public ConsumeHeatStyle localImageStyle;
    public void updateView(RunRecord record,
                           ConsumeHeatStyle style,
                           ConsumeHeatStyle localImageStyle) {
        // The arguments are stored before the null check, so a later setBackgroundImagePath can
        // replay them even when this call returns early.
        this.runRecord = record;
        this.style = style;
        this.localImageStyle = localImageStyle;


        if (style == null) {
            return;
        }

        if (hasBackgroundImage()) {
                // Only the local variable changes; the style field keeps the caller's style. When
                // a background image is set, localImageStyle must not be null, or getImageUrl
                // below throws.
                style = localImageStyle;
        }

        String backgroundUrl = style.getImageUrl();

        // url为空时使用自带的背景图片
        if (TextUtils.isEmpty(backgroundUrl)) {
            backgroundUrl = "res://drawable/" + R.mipmap.img_mid_run_share_consume_heat_no_bg;
        }
        bindRecord(record, backgroundUrl);


        // The style's solid color is applied only when there is no background image; that case
        // gets a 200dp image height, and every other case passes 1080.
        if (!hasBackgroundImage() && !TextUtils.isEmpty(style.getBackgroundColor())) {
            getChildAt(0).setBackgroundColor(style.getBackgroundColorValue());

            setImageHeight(ScreenUtils.dpToPx(200f));
        } else {
            setImageHeight(1080);
        }

        String logoUrl  = style.getLogoUrl();
        if (!TextUtils.isEmpty(logoUrl) && logoUrl.startsWith("http")) {
            ImageLoader.display(ImageUrlUtils.appendThumbVersion(style.getLogoUrl(),"!/fw/300/compress/true/rotate/auto/format/webp/quality/90"), iv_logo);
        }else {
            iv_logo.setImageURI(logoUrl);
        }

        // lasttime is in seconds; multiplying by the long 1000L does the arithmetic in long and
        // gives epoch milliseconds.
        DateTime dateTime = new DateTime(record.getLasttime() * 1000L);
        tv_date.setText(dateTime.toString("yyyy.MM.dd"));

        int strongTextColor = style.getStrongTextColorValue();
        int textColor = style.getTextColorValue();
        String disctance = DistanceUtils.formatMeter(record.getMeter());

        String sub_title_content = String.format("用速行 App 跑步 %s 公里",disctance);
        SpannableString spanStr = new SpannableString(sub_title_content);
        // The distance is located by indexOf in the formatted line, and disEnd adds its length.
        // For a four-character distance, the three spans cover exactly those four characters.
        int disStrart = sub_title_content.indexOf(disctance);
        int disEnd = sub_title_content.indexOf(disctance) + disctance.length();
        spanStr.setSpan(new ForegroundColorSpan(strongTextColor), disStrart,disEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new CustomTypefaceSpan(FontUtils.getNumberTypeface()), disStrart ,disEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), disStrart,disEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_sub_title.setText(spanStr);

        // An empty caption leaves tv_content's previous text in place.
        if (!TextUtils.isEmpty(style.getCaption())){
            tv_content.setText(style.getCaption());
        }

        tv_name.setTextColor(strongTextColor);
        tv_kilocalorie.setTextColor(strongTextColor);
        tv_daka.setTextColor(textColor);
        tv_content.setTextColor(textColor);
        tv_date.setTextColor(textColor);
        tv_sub_title.setTextColor(textColor);

        tv_kilocalorie.setTypeface(FontUtils.getNumberTypeface());
    }


    @Override
    public void setBackgroundImagePath(String backgroundImagePath) {
        // Because && binds tighter than ||, this is true only when image presence flips: an image
        // was set and the new path is empty, or none was set and the new one is not. It is
        // computed before super, so hasBackgroundImage() is read as it stands before the new path
        // is passed on.
        boolean isNeedRefresh = hasBackgroundImage() && TextUtils.isEmpty(backgroundImagePath) || !hasBackgroundImage() && !TextUtils.isEmpty(backgroundImagePath);
        super.setBackgroundImagePath(backgroundImagePath);
        if (isNeedRefresh){
            updateView(runRecord, style, localImageStyle);
        }
    }
}
