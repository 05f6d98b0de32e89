/*
 * Provides a numeric keypad that inflates its key layout into itself and turns taps into calls on
 * a single listener: digit keys call onNumber, the dot key calls onDot and the delete key calls
 * onDelete. Every tap is dropped while no listener is set. The dot key's label can be shown or
 * blanked.
 */
package co.evterix.app.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;

public class TargetKeyboardView extends LinearLayout {

    private KeyboardListener keyboardListener;

    @BindView(R.id.tv_dot)
    public TextView tv_dot;

    public TargetKeyboardView(Context context) {
        this(context, null);
    }

    public TargetKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root adds the keys as its children, which must happen
        // before bind can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_target_keyboard, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4, R.id.tv_num_5, R.id.tv_num_6,
            R.id.tv_num_7, R.id.tv_num_8, R.id.tv_num_9, R.id.tv_num_0})
    public void onNumClick(View view) {
        if (keyboardListener == null) return;

        int number;
        // Maps the id of the tapped key to its digit; tv_num_0, and any other id, falls to the
        // default branch and gives 0.
        switch (view.getId()) {
            case R.id.tv_num_1:
                number = 1;
                break;
            case R.id.tv_num_2:
                number = 2;
                break;
            case R.id.tv_num_3:
                number = 3;
                break;
            case R.id.tv_num_4:
                number = 4;
                break;
            case R.id.tv_num_5:
                number = 5;
                break;
            case R.id.tv_num_6:
                number = 6;
                break;
            case R.id.tv_num_7:
                number = 7;
                break;
            case R.id.tv_num_8:
                number = 8;
                break;
            case R.id.tv_num_9:
                number = 9;
                break;
            default:
                number = 0;
                break;
        }
        keyboardListener.onNumber(number);
    }

    @OnClick(R.id.tv_dot)
    public void onDotClick() {
        if (keyboardListener == null) return;
        keyboardListener.onDot();
    }

    @OnClick(R.id.fl_delete)
    public void onDelClick() {
        if (keyboardListener == null) return;
        keyboardListener.onDelete();
    }

    /**
     * Only the label text changes, between "." and blank; the key stays in the layout and a tap on
     * it still calls onDot.
     */
    public void setDotVisibable(boolean visablity) {
        if (visablity) {
            tv_dot.setText(".");
        } else {
            tv_dot.setText("");
        }
    }


    /**
     * Replaces any earlier listener; passing null turns every key tap into a no-op.
     */
    public void setOnKeyListener(KeyboardListener onKeyListener) {
        this.keyboardListener = onKeyListener;
    }


    public interface KeyboardListener {
        void onNumber(int number);

        void onDot();

        void onDelete();
    }
}
