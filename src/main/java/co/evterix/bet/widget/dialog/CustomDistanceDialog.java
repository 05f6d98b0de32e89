/*
 * Full-screen picker for a custom distance made of three NumberPickers: a whole part from 1 to 42
 * and two decimal digits. The constructor binds views, may enlarge the content area on tall
 * screens, sets the title and restyles each picker before loading its values. Confirm combines the
 * three values into one integer and passes it to the DistanceListener; the cancel icon and a tap
 * on the blank area call onCancel. Both close the dialog whether or not a listener is set.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;

import java.lang.reflect.Field;

@Deprecated
public class CustomDistanceDialog extends FullScreenDialogV2 {

  @BindView(R2.id.picker_integer)
  public NumberPicker picker_integer;

  @BindView(R2.id.picker_decimal0)
  public NumberPicker picker_decimal0;

  @BindView(R2.id.picker_decimal1)
  public NumberPicker picker_decimal1;

  @BindView(R2.id.tv_title)
  public TextView tv_title;

  @BindView(R2.id.layout_content)
  public ViewGroup layout_content;

  /**
   * Optional; every callback is skipped when it is null.
   */
  public DistanceListener listener;

  /**
   * The content area's height becomes 26.5% of the real screen height only when that is more than
   * 177dp in pixels. For example, a 2400px screen gives 636px; otherwise the layout's own height
   * stays.
   */
  public CustomDistanceDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_bet_custom_distance);
    ButterKnife.bind(this, getContentView());
    float height = (float) ScreenUtils.getRealScreenHeight(context) * 0.265F;
    int paddingPx = (int) height;
    if (paddingPx > ScreenUtils.dpToPx(177.0F)) {
      ViewGroup.LayoutParams params = this.layout_content.getLayoutParams();
      params.height = paddingPx;
    }

    // Goes through the overridden setTitle, which writes to tv_title, so it must come after
    // binding.
    this.setTitle((CharSequence) "自定义里程");
    this.setupPicker(this.picker_integer);
    this.setupPicker(this.picker_decimal0);
    this.setupPicker(this.picker_decimal1);
    this.initPickerValues();
  }

  /**
   * Makes the picker non-focusable and non-clickable, sets the input type of its first child
   * (which must be an EditText or the cast throws) and turns off wrapping. Each TextView child is
   * centred and turned white, and the wheel paint colour is set through reflection. A reflection
   * failure only prints a stack trace. Finally the divider gets colour 0 at 0.5dp.
   */
  private void setupPicker(NumberPicker picker) {
    picker.setFocusable(false);
    picker.setClickable(false);
    picker.setDescendantFocusability(393216);
    View firstChild = picker.getChildAt(0);
    EditText mNumberPickerTextView = (EditText) firstChild;
    mNumberPickerTextView.setInputType(0);
    // The listener only reports the click to Sensors Data tracking; it changes no value.
    picker.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    picker.setWrapSelectorWheel(false);
    int i = 0;

    for (int size = picker.getChildCount(); i < size; ++i) {
      View child = picker.getChildAt(i);
      if (child instanceof TextView) {
        TextView tv = (TextView) child;
        tv.setFocusable(false);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);

        try {
          // Runs once for each TextView child, each time recolouring the same private paint and
          // redrawing the picker.
          Field e = picker.getClass().getDeclaredField("mSelectorWheelPaint");
          e.setAccessible(true);
          ((Paint) e.get(picker)).setColor(-1);
          picker.invalidate();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }

    setDividerColor(picker, 0);
  }

  /**
   * Replaces the private divider drawable with a solid ColorDrawable, then sets the divider height
   * to 0.5dp, both through reflection. A failure prints the stack trace and skips the remaining
   * step.
   */
  public static void setDividerColor(NumberPicker picker, @ColorInt int color) {
    try {
      Field e = NumberPicker.class.getDeclaredField("mSelectionDivider");
      e.setAccessible(true);
      e.set(picker, new ColorDrawable(color));
      Field e2 = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
      e2.setAccessible(true);
      e2.set(picker, Integer.valueOf(ScreenUtils.dpToPx(0.5F)));
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * The integer picker shows "1" to "42" with min 1 and max 42, so its value equals the number
   * shown. The decimal pickers run from 0 to 9 with one string per value.
   */
  private void initPickerValues() {
    String[] displayValues = new String[42];

    for (int pickerInts = 0; pickerInts < 42; ++pickerInts) {
      displayValues[pickerInts] = String.valueOf(pickerInts + 1);
    }

    this.picker_integer.setMinValue(Integer.valueOf(displayValues[0]).intValue());
    this.picker_integer.setMaxValue(Integer.valueOf(displayValues[41]).intValue());
    this.picker_integer.setDisplayedValues(displayValues);
    this.picker_integer.setWrapSelectorWheel(false);
    NumberPicker[] pickers = new NumberPicker[] { this.picker_decimal0, this.picker_decimal1 };

    for (int i = 0; i < 2; ++i) {
      NumberPicker picker = pickers[i];
      picker.setMinValue(0);
      picker.setMaxValue(9);
      picker.setDisplayedValues(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" });
      picker.setWrapSelectorWheel(false);
    }

  }

  public void setDistanceListener(DistanceListener listener) {
    this.listener = listener;
  }

  @OnClick({R2.id.view_blank})
  public void onBlank() {
    this.onCancel();
  }

  /**
   * Also reached from onBlank; the listener is told before the dialog closes.
   */
  @OnClick({R2.id.iv_cancel})
  public void onCancel() {
    if (this.listener != null) {
      this.listener.onCancel();
    }

    this.cancel();
  }

  /**
   * The integer value counts thousands and each decimal digit hundreds and tens. For example, 5, 3
   * and 7 give 5000 + 300 + 70 = 5370. The result ranges from 1000 to 42990 and always ends in 0.
   */
  @OnClick({R2.id.iv_confirm})
  public void onConfirm() {
    int distance =
        this.picker_integer.getValue() * 1000 + this.picker_decimal0
            .getValue() * 100 + this.picker_decimal1.getValue() * 10;
    if (this.listener != null) {
      this.listener.onDistanceSelected(distance);
    }

    this.cancel();
  }

  /**
   * Both overloads end up writing to tv_title, which is null until ButterKnife has bound the
   * views.
   */
  @Override
  public void setTitle(CharSequence title) {
    this.tv_title.setText(title);
  }

  @Override
  public void setTitle(@StringRes int res) {
    this.setTitle(this.getContext().getString(res));
  }

  /**
   * Gives onCancel an empty body, so subclasses implement only onDistanceSelected.
   */
  public static abstract class DistanceListenerAdapter implements DistanceListener {

    public DistanceListenerAdapter() {
    }

    @Override
    public void onCancel() {
    }
  }

  public interface DistanceListener {

    void onDistanceSelected(int distance);

    void onCancel();
  }
}
