/*
 * Shows a photo tag: a name with an optional type icon beside a pulsing dot, drawn either to the
 * right or to the left of that dot, and converts its position to and from fractions of the
 * parent's size. Both data constructors first run the attribute constructor, which inflates and
 * binds the child views. They then fill in the text and icon in setupViews and use post() to delay
 * placement until the parent has been laid out. The direction flag decides which form is visible,
 * which circle pulses and which dot the position refers to. getFeedTag and placeAt use the same
 * anchor point, so a tag that is saved and then restored lands on the same spot.
 */
package co.evterix.app.widget.picture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.feed.FeedTag;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * <pre>
 * 标签视图，支持方向
 *      1、左方向
 *      2、右方向
 * 属性
 *      1、位置x
 *      2、位置y
 *      3、方向
 *      4、标签id
 *      5、标签名字
 *      6、标签类别(icon不同)
 * 初始化接受param
 *      1、标签id
 *      2、标签名字
 *      3、标签类别(icon不同)
 *      4、方向
 *      5、位置
 * 更新UI
 *      1、setDirection 更新方向
 *      2、位置更新
 * 数据
 *      1、getFeedTag 获取数据
 * </pre>
 */

public class PictureEditTagView extends TouchableLayout {
    /**
     * Views of the right-hand form: container row, pulsing circle, tappable dot, type icon and
     * name. The binding class fills them.
     */
    @BindView(R.id.ll_tag_right) public LinearLayout ll_tag_right;
    @BindView(R.id.v_circle_right) public View v_circle_right;
    @BindView(R.id.fl_tag_right_dot) public FrameLayout fl_tag_right_dot;
    @BindView(R.id.iv_icon_right) public ImageView iv_icon_right;
    @BindView(R.id.tv_tag_right) public TextView tv_tag_right;

    /**
     * The same set of views for the left-hand form; setDirection keeps only one of the two forms
     * visible.
     */
    @BindView(R.id.ll_tag_left) public LinearLayout ll_tag_left;
    @BindView(R.id.v_circle_left) public View v_circle_left;
    @BindView(R.id.fl_tag_left_dot) public FrameLayout fl_tag_left_dot;
    @BindView(R.id.iv_icon_left) public ImageView iv_icon_left;
    @BindView(R.id.tv_tag_left) public TextView tv_tag_left;

    private String tagId;
    private String tagName;
    private String tagType;

    /**
     * true means the right-hand form is showing; new tags start this way, which is why
     * positionAtCenter pulses the right circle.
     */
    private boolean direction = true;
    /**
     * Holds the current pulse so that a later direction change, or detaching the view, can cancel
     * it.
     */
    private AnimatorSet animatorSet;

    /**
     * Time in milliseconds of the last setup or finger-down, exposed through getRefreshTime.
     */
    private long refreshTime;

    public PictureEditTagView(Context context, String tagId, String tagName, String tagType, TouchableListener listener) {
        // Chaining first inflates and binds the child views, so they exist before setupViews
        // touches them.
        this(context, null);

        this.tagId = tagId;
        this.tagName = tagName;
        this.tagType = tagType;
        this.listener = listener;

        setupViews();
        // Delayed with post() because the parent size and measured sizes are still zero before
        // layout; the tag must already be in a ViewGroup by then, since getParent is cast.
        post(() -> positionAtCenter());
    }

    public PictureEditTagView(Context context, FeedTag feedTag, TouchableListener listener) {
        this(context, null);

        this.tagId = feedTag.getTagID();
        this.tagName = feedTag.getTagName();
        this.tagType = feedTag.getTagType();
        this.listener = listener;

        setupViews();
        // Delayed for the same reason; places the tag at its saved fractional position instead of
        // the centre.
        post(() -> applyFeedTag(feedTag));
    }

    public PictureEditTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_picture_edit_tag, this);
        ButterKnife.bind(this);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Base elevation; a restored tag replaces it in applyFeedTag.
            setElevation(2);
        }

        // Stays 0 for a null or unrecognized type, which hides both icons below; resource ids are
        // positive, hence the > 0 test.
        int iconResId = 0;
        if (tagType != null) {
            switch (tagType) {
                case "shoe_brand":
                    iconResId = R.drawable.icon_tag_brand_small;
                    break;
                case "shoe":
                    iconResId = R.drawable.icon_tag_shoe_small;
                    break;
                case "domain":
                    iconResId = R.drawable.icon_tag_route_small;
                    break;
                case "user":
                    iconResId = R.drawable.icon_tag_user_small;
                    break;
                case "trip_race":
                    iconResId = R.drawable.icon_tag_match_small;
                    break;
                case "media_topic":
                    iconResId = R.drawable.icon_tag_topic_small;
                    break;
            }
        }
        if (iconResId > 0) {
            iv_icon_left.setImageResource(iconResId);
            iv_icon_right.setImageResource(iconResId);
            iv_icon_left.setVisibility(VISIBLE);
            iv_icon_right.setVisibility(VISIBLE);
        } else {
            iv_icon_left.setVisibility(GONE);
            iv_icon_right.setVisibility(GONE);
        }
        tv_tag_right.setText(tagName);
        tv_tag_left.setText(tagName);

        refreshTime = System.currentTimeMillis();

        // Tapping the right-hand dot flips the tag to the left form, and the left dot flips it
        // back; each tap is also reported to the analytics helper.
        fl_tag_right_dot.setOnClickListener(view -> { //反方向
            setDirection(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        fl_tag_left_dot.setOnClickListener(view -> {
            setDirection(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 放到中间
     */
    private void positionAtCenter() {
        ViewGroup parent = (ViewGroup) getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Integer division; for example, a 1080×1920 parent and a 300×80 tag give offsets (390,
        // 920).
        setTranslation((width - getMeasuredWidth()) / 2, (height - getMeasuredHeight()) / 2);
        startPulseAnimation(v_circle_right); // 一开始默认右边
    }

    private void applyFeedTag(FeedTag feedTag) {
        // Must come before placeAt: setDirection shifts translationX, and placeAt then overwrites
        // both offsets using the new direction's anchor.
        setDirection(feedTag.isDirection());
        placeAt(feedTag.getScaleX(), feedTag.getScaleY());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation grows with the saved z: z = 3 gives 1.1 + 0.3 = 1.4.
            setElevation(1.1f + 0.1f * feedTag.getZ());
        }
    }

    /**
     * 放置到 (scaleX, scaleY)，场景使用params创建时
     */
    private void placeAt(float scaleX, float scaleY) {
        ViewGroup parent = (ViewGroup) getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();

        float translationX;
        float translationY;
        // The anchor is the dot's centre horizontally and the visible row's centre vertically.
        // Right form, parent width 1000, scaleX 0.3, dot width 40: translationX = 300 − 20 = 280.
        if (direction) {
            translationX = width * scaleX - fl_tag_right_dot.getMeasuredWidth() / 2f;
            translationY = height * scaleY - ll_tag_right.getMeasuredHeight() / 2f;
        } else {
            // In the left form the dot sits at the row's right end, so the row width is subtracted
            // and half the dot width is added back.
            translationX = width * scaleX - ll_tag_left.getMeasuredWidth() + fl_tag_left_dot.getMeasuredWidth() / 2f;
            translationY = height * scaleY - ll_tag_left.getMeasuredHeight() / 2f;
        }

        setTranslation(translationX, translationY);
    }

    private void startPulseAnimation(View circleView) {
        // Stops the previous pulse, so only one circle animates at a time.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // Each axis shrinks to 60% and back without end; the 800 ms set on the AnimatorSet applies
        // to both animators.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 0.6f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(circleView, "scaleY", 1f, 0.6f);
        xAnimator.setRepeatMode(ValueAnimator.REVERSE);
        yAnimator.setRepeatMode(ValueAnimator.REVERSE);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnimator, yAnimator);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    private void setDirection(boolean direction) {
        this.direction = direction;
        if (direction) {
            ll_tag_left.setVisibility(INVISIBLE);
            ll_tag_right.setVisibility(VISIBLE);
            // Shifts the view by its width minus the dot width; with width 300 and dot 40 that is
            // +260 when flipping right and −260 when flipping left.
            setTranslationX(getTranslationX() + getMeasuredWidth() - fl_tag_left_dot.getMeasuredWidth());
            startPulseAnimation(v_circle_right);
        } else {
            ll_tag_right.setVisibility(INVISIBLE);
            ll_tag_left.setVisibility(VISIBLE);
            setTranslationX(getTranslationX() - getMeasuredWidth() + fl_tag_right_dot.getMeasuredWidth());
            startPulseAnimation(v_circle_left);
        }
    }

    public FeedTag getFeedTag() {

        float x;
        float y;
        if (direction) {
            // Inverse of placeAt: 280 + 20 = 300, and 300 / 1000 gives back 0.3.
            x = getTranslationX() + fl_tag_right_dot.getMeasuredWidth() / 2f;
            y = getTranslationY() + ll_tag_right.getMeasuredHeight() / 2f;
        } else {
            x = getTranslationX() + ll_tag_left.getMeasuredWidth() - fl_tag_left_dot.getMeasuredWidth() / 2f;
            y = getTranslationY() + ll_tag_left.getMeasuredHeight() / 2f;
        }

        ViewGroup parent = (ViewGroup) getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();

        // The third argument is always 0 here, whatever z applyFeedTag used.
        return new FeedTag(x / width, y / height, 0, tagId, tagName, tagType, direction);
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endless pulse once the view leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only finger-down updates the time; the event is still passed on to the parent class.
            refreshTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }
}
