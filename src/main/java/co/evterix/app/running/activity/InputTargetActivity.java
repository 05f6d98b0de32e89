/*
 * Lets the user type a custom run target on an on-screen keypad and returns it to the caller. The
 * "type" extra selects the mode: 0 is distance (meters shown as kilometres), 1 is duration
 * (seconds shown as hours and minutes), and 2 is calories. That choice sets the inputter, the
 * title, the unit and the dot key. Keypad events go to the inputter, which keeps its own typed
 * string and redraws et_running_target. The incoming target is shown first and is returned
 * unchanged until a keypress on empty input resets it to 0. On confirm, the result is tracked in
 * analytics and returned with setResult(RESULT_OK) as type and target extras.
 */
package co.evterix.app.running.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.running.widget.TargetKeyboardView;
import co.evterix.app.util.analytics.AnalyticsManager;

import app.util2.TimeFormatter;
import app.util2.ResourceUtils;
import app.util2.DistanceUtils;

/**
 * 自定义目标页面
 */
public class InputTargetActivity extends AppCompactBaseActivity {

    @BindView(R.id.et_running_target)
    public TextView et_running_target;

    @BindView(R.id.tv_running_target_unit)
    public TextView tv_running_target_unit;

    @BindView(R.id.view_keyboard)
    public TargetKeyboardView view_keyboard;

    private int type;
    /**
     * Shared with the inner inputters: a positive value means no key has replaced the preset yet.
     */
    private int target;

    private TargetInputter inputter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_target);
        ButterKnife.bind(this);

        Intent data = getIntent();
        type = data.getIntExtra("type", 0);
        target = data.getIntExtra("target", 0);

        switch (type) {
            case 0:
                inputter = new DistanceTargetInputter(this);
                // The dot key is shown only in distance mode, the only inputter whose inputDot
                // does anything.
                view_keyboard.setDotVisibable(true);
                break;
            case 1:
                inputter = new TimeTargetInputter();
                view_keyboard.setDotVisibable(false);
                break;
            case 2:
                inputter = new CaloriesTargetInputter();
                view_keyboard.setDotVisibable(false);
                break;
        }
        initView();
    }

    private void initView() {
        switch (type) {
            case 0:
                setTitle("自定义距离");
                tv_running_target_unit.setText("公里");
                et_running_target.setText(DistanceUtils.formatDistance(target));
                break;
            case 1:
                setTitle("自定义时长");
                tv_running_target_unit.setText("小时 : 分钟");
                et_running_target.setText(TimeFormatter.formatHourMinute(target));
                break;
            case 2:
                setTitle("自定义热量");
                tv_running_target_unit.setText("大卡");
                et_running_target.setText(String.valueOf(target));
                break;
        }

        view_keyboard.setOnKeyListener(new TargetKeyboardView.KeyboardListener() {
            @Override
            public void onNumber(int number) {
                // Each keypad event is forwarded to the active inputter, which updates both its
                // string and the display.
                inputter.inputDigit(number);
            }

            @Override
            public void onDot() {
                inputter.inputDot();
            }

            @Override
            public void onDelete() {
                inputter.deleteDigit();
            }
        });
    }

    @OnClick(R.id.tv_running_confirm)
    public void onConfirmClick() {
        // A positive target means the preset was never cleared, so it is returned as-is; otherwise
        // the inputter converts its typed string.
        int result = target > 0 ? target : inputter.getTarget();

        // The analytics key defaults to the distance string and is replaced for the time and
        // calorie modes.
        String eventParam = ResourceUtils.getString(R.string.run_select_target_distance);
        if (type == 0) {
            eventParam = ResourceUtils.getString(R.string.run_select_target_distance);
        } else if (type == 2) {
            eventParam = ResourceUtils.getString(R.string.run_select_target_calories);
        } else if (type == 1) {
            eventParam = ResourceUtils.getString(R.string.run_select_target_time);
        }
        new AnalyticsManager.Builder().
                property(eventParam, result).
                buildTrack("跑步设定自定义目标-确定");

        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("target", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The result comes back to the fragment's onActivityResult under reqCode.
     */
    public static void start(Fragment fragment, int type, int target, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), InputTargetActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("target", target);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * 输入器
     */
    public interface TargetInputter {
        void inputDigit(int digit); // 输入值

        void inputDot(); // 输入. （距离用小数点时

        void deleteDigit(); // 删除

        int getTarget(); // 获取目标值
    }

    /**
     * 输入的是热量
     */
    public class CaloriesTargetInputter implements TargetInputter {

        /**
         * Holds only the digits typed, at most four and never with a leading zero, so the value
         * ranges from 0 to 9999.
         */
        private String input = "";

        private CaloriesTargetInputter() {
        }

        @Override
        public void inputDigit(int digit) {
            // The first key pressed on empty input discards the preset, so the typed value, or 0,
            // is what confirm returns.
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            // A leading zero is displayed but not stored, so input stays empty.
            if (TextUtils.isEmpty(input) && digit == 0) {
                et_running_target.setText("0");
                return;
            }

            // Digits beyond the fourth are dropped, but the display is still refreshed.
            if (input.length() < 4) {
                input = input + digit;
            }
            et_running_target.setText(input);
        }

        @Override
        public void inputDot() {
        }

        @Override
        public void deleteDigit() {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            // Deleting from an empty string, or down to one, shows "0" rather than blank text.
            if (TextUtils.isEmpty(input)) {
                et_running_target.setText("0");
                return;
            }

            input = input.substring(0, input.length() - 1);
            if (TextUtils.isEmpty(input)) {
                et_running_target.setText("0");
                return;
            }
            et_running_target.setText(input);
        }

        @Override
        public int getTarget() {
            if (target > 0) {
                return target;
            }
            if (TextUtils.isEmpty(input)) {
                return 0;
            }
            return Integer.parseInt(input);
        }
    }

    /**
     * 输入的是时长
     */
    public class TimeTargetInputter implements TargetInputter {

        /**
         * Up to four digits, read right-aligned as HHMM.
         */
        private String input = "";

        private TimeTargetInputter() {
        }

        @Override
        public void inputDigit(int digit) {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            if (TextUtils.isEmpty(input) && digit == 0) {
                et_running_target.setText(formatTime());
                return;
            }

            if (input.length() < 4) {
                input = input + digit;
            }
            et_running_target.setText(formatTime());
        }

        @Override
        public void inputDot() {
        }

        @Override
        public void deleteDigit() {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            if (TextUtils.isEmpty(input)) {
                et_running_target.setText(formatTime());
                return;
            }

            input = input.substring(0, input.length() - 1);
            et_running_target.setText(formatTime());
        }

        /**
         * Pads the digits into HH:MM from the right: "7" becomes "00:07", "130" becomes "01:30"
         * and "1234" becomes "12:34".
         */
        private String formatTime() {
            if (TextUtils.isEmpty(input)) {
                return "00:00";
            } else if (input.length() == 1) {
                return "00:0" + input;
            } else if (input.length() == 2) {
                return "00:" + input;
            } else if (input.length() == 3) {
                return "0" + input.substring(0, 1) + ":" + input.substring(1, 3);
            } else if (input.length() == 4) {
                return input.substring(0, 2) + ":" + input.substring(2, 4);
            }
            return "00:00";
        }

        @Override
        public int getTarget() {
            if (target > 0) {
                return target;
            }

            if (TextUtils.isEmpty(input)) {
                return 0;
            }
            // The last two digits are minutes and the rest are hours; for example, "130" gives 1 ×
            // 3600 + 30 × 60 = 5400 seconds. The minute part is not limited to 59, so "75" gives
            // 4500 seconds.
            int time = Integer.parseInt(input);
            int hour = time / 100;
            int min = time % 100;
            return hour * 3600 + min * 60;
        }
    }

    /**
     * 输入的路程
     */
    public class DistanceTargetInputter implements TargetInputter {

        private String input = "";
        /**
         * Used only to show the minimum-distance toast.
         */
        private Context context;

        public DistanceTargetInputter(Context context) {
            this.context = context;
        }

        @Override
        public void inputDigit(int digit) {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            if (TextUtils.isEmpty(input) && digit == 0) {
                et_running_target.setText("0");
                return;
            }

            // The first nonzero digit starts the string; a leading zero is handled above.
            if (TextUtils.isEmpty(input)) {
                input = input + digit;
            } else {
                // At most two digits are kept after the dot and two before it, so the longest
                // entry is "99.99" km.
                if (input.contains(".")) {
                    String decimal = input.substring(input.indexOf('.') + 1);
                    if (decimal.length() < 2) {
                        input = input + digit;
                    }
                } else {
                    if (input.length() < 2) {
                        input = input + digit;
                    }
                }
            }
            et_running_target.setText(input);
        }

        @Override
        public void inputDot() {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            if (TextUtils.isEmpty(input)) {
                // A dot on empty input starts the string as "0.", for example so the user can type
                // "0.5".
                input = "0.";
            } else {
                // A second dot is ignored.
                if (input.contains(".")) {
                    return;
                }
                input = input + ".";
            }
            et_running_target.setText(input);
        }

        @Override
        public void deleteDigit() {
            if (TextUtils.isEmpty(input) && target > 0) {
                target = 0;
            }

            if (TextUtils.isEmpty(input)) {
                et_running_target.setText("0");
                return;
            }

            // Deleting works on the string, so removing the digit after a dot leaves a trailing
            // dot such as "3.".
            input = input.substring(0, input.length() - 1);

            if (TextUtils.isEmpty(input)) {
                et_running_target.setText("0");
                return;
            }

            et_running_target.setText(input);
        }

        @Override
        public int getTarget() {
            if (target > 0) {
                return target;
            }

            if (TextUtils.isEmpty(input)) {
                return 0;
            }
            // A trailing dot is padded, so "5." becomes "5.0", and this change stays in input.
            if (input.endsWith(".")) {
                input = input + "0";
            }
            float distance = Float.parseFloat(input);
            // Kilometres are converted to meters, rounded to the nearest meter: "1.25" gives 1250.
            int result = (int) (distance * 1000 + 0.5);
            // Positive results under 100 m are raised to 100 with a toast: "0.05" gives 50, which
            // becomes 100. A zero result ("0.0") passes through as 0.
            if (result > 0 && result < 100) {
                Toast.makeText(context, "最小有效值为 0.1 公里", Toast.LENGTH_SHORT).show();
                return 100;
            }
            return result;
        }
    }
}
