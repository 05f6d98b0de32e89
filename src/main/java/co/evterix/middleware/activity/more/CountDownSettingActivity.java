/*
 * Lets the user pick the countdown before a run: off, 3, 5 or 10 seconds. On/off is kept in
 * FirstPauseTip and the length in MySharedPreferences. Choosing off leaves the stored length
 * unchanged. Any choice closes the screen.
 */
package co.evterix.middleware.activity.more;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.cache.prefs.tips.FirstPauseTip;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.preferences.MySharedPreferences;

/**
 * The countdown before a run: off, or the seconds counted down (the run settings show the choice,
 * RunningCountDownView counts it down).
 */
public class CountDownSettingActivity extends AppCompactBaseActivity {
    private static final int[] SECONDS = {0, 3, 5, 10};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("倒计时");
        ListView list = new ListView(this);
        String[] names = new String[SECONDS.length];
        for (int i = 0; i < SECONDS.length; i++) {
            names[i] = SECONDS[i] == 0 ? "关闭" : SECONDS[i] + "秒";
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // When FirstPauseTip says no, "off" is checked; otherwise the stored length is. A stored
        // length that is not in SECONDS leaves no row checked.
        int current = new FirstPauseTip().shouldShow() ? MySharedPreferences.getInstance().getCountDownConfig().getCountDownMax() : 0;
        for (int i = 0; i < SECONDS.length; i++) {
            if (SECONDS[i] == current) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing 0 only turns the tip off and keeps the previous length, so choosing a
            // length later starts from that stored value.
            new FirstPauseTip().setEnabled(SECONDS[position] > 0);
            if (SECONDS[position] > 0) {
                MySharedPreferences.getInstance().setCountDownMax(SECONDS[position]);
            }
            finish();
        });
        setContentView(list);
    }
}
