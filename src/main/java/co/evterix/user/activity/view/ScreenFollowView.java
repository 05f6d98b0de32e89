/*
 * Builds a filter row from the shared view_screen_friends layout with a fixed label and the count
 * label hidden, so unlike the other rows it offers no setCount. A tap on the checkbox or on the
 * row runs toggle. toggle flips the checked flag through setCheckBox and then fires
 * FollowCheckListener, and that listener reads isChecked to get the new value.
 */
package co.evterix.user.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.user.R;

public class ScreenFollowView extends FrameLayout {

    @BindView(5057)
    public CheckBox mCheckBox;

    @BindView(6865)
    public TextView mTvScreenName;

    @BindView(6866)
    public TextView mTvScreenNum;

    private boolean checked = false;

    private Context context;

    private FollowCheckListener checkboxClickListener;

    public ScreenFollowView(Context context) {
        this(context,null);
    }

    public ScreenFollowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScreenFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before bind, because bind needs the child views to already exist.
        inflate(context, R.layout.view_screen_friends, this);
        this.context = context;
        ButterKnife.bind(this);
        mTvScreenName.setText("不关注任何用户");
        // GONE rather than INVISIBLE, so the unused count takes up no space in the row.
        mTvScreenNum.setVisibility(GONE);
    }

    @OnClick(5057)
    public void onCheckbox() {
        toggle();
    }

    @OnClick(5798)
    public void onLayout() {
        toggle();
    }

    /**
     * Flips the flag and the box, then notifies. The callback has no argument, so the listener
     * reads isChecked.
     */
    private void toggle() {
        //取反，当前值
        if (checked) {
            setCheckBox(false);
        } else{
            setCheckBox(true);
        }
        // Without a listener, a tap still changes the flag and the box.
        if (null != checkboxClickListener){
            checkboxClickListener.isChecked();
        }
    }

    public boolean isChecked(){
        return checked;
    }


    public interface FollowCheckListener{
        void isChecked();
    }

    public void setCheckboxClickLisenter(FollowCheckListener checkboxClickLisenter){
        this.checkboxClickListener = checkboxClickLisenter;
    }

    /**
     * 设置是否被选中，刷新样式
     */
    public void setCheckBox(boolean isChecked) {
        // No listener call happens here, so programmatic resets stay silent and only taps notify.
        checked = isChecked;
        mCheckBox.setChecked(isChecked);
    }
}
