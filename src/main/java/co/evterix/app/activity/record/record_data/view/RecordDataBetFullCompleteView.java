/*
 * Overlay that announces an over-completed bet challenge. showBetComplete fills in the bet name,
 * makes the overlay visible, slides the card up into place, and starts the custom animation and
 * the background rotation. Tapping iv_i_know hides it and stops the custom animation. Views are
 * bound in the three-argument constructor, which both other constructors reach.
 */
package co.evterix.app.activity.record.record_data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.record.BetFullCompleteView;

/**
 * 跑步详情页 悬赏存钱罐 超额完成挑战
 */
public class RecordDataBetFullCompleteView extends FrameLayout {

    @BindView(R.id.iv_bg_full_complete_bet)
    public ImageView iv_bg_full_complete_bet;

    @BindView(R.id.anim_full_complete_bet)
    public BetFullCompleteView anim_full_complete_bet;

    @BindView(R.id.cl_full_complete_bet)
    public ConstraintLayout cl_full_complete_bet;

    @BindView(R.id.tv_bet_name)
    public TextView tv_bet_name;

    /**
     * Stops only the custom animation; the background rotation is not cancelled and simply goes
     * hidden with the view.
     */
    @OnClick(R.id.iv_i_know)
    public void onIKnow() {
        setVisibility(GONE);
        anim_full_complete_bet.stopAnim();
    }

    public RecordDataBetFullCompleteView(Context context) {
        this(context, null);
    }

    public RecordDataBetFullCompleteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataBetFullCompleteView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_record_data_full_complete_bet, this);
        // Binding must follow inflation so the @BindView ids and the @OnClick target resolve
        // inside the inflated layout.
        ButterKnife.bind(this);
    }

    private void rotateBackground() {
        // The animation resource must be a rotate animation, or this cast throws
        // ClassCastException.
        RotateAnimation rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.bg_anim_bet_full_complete);
        iv_bg_full_complete_bet.startAnimation(rotateAnim);
    }

    public void showBetComplete(String betName) {
        tv_bet_name.setText(betName);

        setVisibility(VISIBLE);
        // The card starts one full own height below its final place and moves up to it over 1000
        // ms.
        TranslateAnimation translateAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnim.setDuration(1000);
        cl_full_complete_bet.startAnimation(translateAnim);
        cl_full_complete_bet.setVisibility(VISIBLE);

        anim_full_complete_bet.startAnim();
        rotateBackground();
    }
}
