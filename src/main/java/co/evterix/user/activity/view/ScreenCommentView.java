/*
 * Builds a filter row that inflates the shared view_screen_friends layout, sets a fixed label and
 * tracks a checked flag. A tap on the checkbox or on the surrounding row runs toggle. toggle flips
 * the flag through setCheckBox and then fires an argument-free CommentCheckListener. setCheckBox
 * can also be called directly to set the state without any notification.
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

/**
 * Same row as the like filter, with the comment label. The checked flag, read by isChecked, is
 * what callers see.
 */
public class ScreenCommentView extends FrameLayout {

    @BindView(5057)
    public CheckBox mCheckBox;

    @BindView(6865)
    public TextView mTvScreenName;

    @BindView(6866)
    public TextView mTvScreenNum;

    private boolean checked = false;

    private Context context;

    private CommentCheckListener checkboxClickListener;

    public ScreenCommentView(Context context) {
        this(context,null);
    }

    public ScreenCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScreenCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must happen before ButterKnife.bind, because bind looks the children up by id
        // inside this view.
        inflate(context, R.layout.view_screen_friends, this);
        this.context = context;
        ButterKnife.bind(this);
        // This runs after bind, because mTvScreenName is still null before that.
        mTvScreenName.setText("近两个月与我有评论互动的用户");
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
     * Flips the flag and the box, then notifies. The listener receives nothing, so it must call
     * isChecked for the new value.
     */
    private void toggle() {
        //取反，当前值
        if (checked) {
            setCheckBox(false);
        } else{
            setCheckBox(true);
        }
        // The listener is optional. With none set, a tap still flips the flag and the box.
        if (null != checkboxClickListener){
            checkboxClickListener.isChecked();
        }
    }

    public boolean isChecked(){
        return checked;
    }

    public void setCount(int count) {
        // Appends a fixed suffix to the number, so setCount(3) shows "3人".
        mTvScreenNum.setText(count + "人");
    }

    public interface CommentCheckListener{
        void isChecked();
    }

    public void setCheckboxClickLisenter(CommentCheckListener checkboxClickLisenter){
        this.checkboxClickListener = checkboxClickLisenter;
    }

    /**
     * 设置是否被选中，刷新样式
     */
    public void setCheckBox(boolean isChecked) {
        // The flag is updated first, and the CheckBox only mirrors it. A direct call here never
        // notifies the listener.
        checked = isChecked;
        mCheckBox.setChecked(isChecked);
    }
}
