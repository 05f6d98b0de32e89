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

/**
 * Filter row with a checkbox, a label and a count. The private checked flag is what isChecked
 * reports, and setCheckBox keeps the CheckBox in step with it.
 */
public class ScreeLikeView extends FrameLayout {

    @BindView(5057)
    public CheckBox mCheckBox;

    @BindView(6865)
    public TextView mTvScreenName;

    @BindView(6866)
    public TextView mTvScreenNum;

    private boolean checked = false;

    private CheckboxClickListener checkboxClickListener;

    public ScreeLikeView(Context context) {
        this(context,null);
    }

    public ScreeLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScreeLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind, or the required
        // child views are not found and binding throws.
        inflate(context, R.layout.view_screen_friends, this);
        ButterKnife.bind(this);
        mTvScreenName.setText("近两个月与我有点赞互动的用户");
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
     * Flips the flag and the box, then notifies. The callback takes no argument, so a listener
     * reads isChecked to get the new state.
     */
    private void toggle() {
        //取反，当前值
        if (checked) {
            setCheckBox(false);
        } else{
            setCheckBox(true);
        }
        if (null != checkboxClickListener){
            checkboxClickListener.isChecked();
        }
    }

    public boolean isChecked(){
        return checked;
    }

    /**
     * Shows the count with a 人 suffix, e.g. 12 gives "12人"; zero and negatives are printed as they
     * are.
     */
    public void setCount(int count) {
        mTvScreenNum.setText(count + "人");
    }

    public interface CheckboxClickListener{
        void isChecked();
    }

    /**
     * Passing null removes the listener; toggle then only changes the state.
     */
    public void setCheckboxClickLisenter(CheckboxClickListener checkboxClickLisenter){
        this.checkboxClickListener = checkboxClickLisenter;
    }

    /**
     * 设置是否被选中，刷新样式
     */
    public void setCheckBox(boolean isChecked) {
        checked = isChecked;
        mCheckBox.setChecked(isChecked);
    }
}
