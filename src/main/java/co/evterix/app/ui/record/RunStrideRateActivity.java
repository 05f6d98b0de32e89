/*
 * Lists the metronome choices as a single-choice list and checks the row that matches the facade's
 * current setting. A tap saves the chosen rate through RunRecordFacade.setMetronome and closes the
 * screen.
 */
package co.evterix.app.ui.record;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import running.service.RunRecordFacade;

/**
 * The stride-rate metronome: off, or a beat a step at the chosen steps a minute
 * (RunRecordFacade.setMetronome; the run settings show the choice).
 */
public class RunStrideRateActivity extends AppCompactBaseActivity {
    /**
     * Row positions index this array directly. 0 is the off row, and each other entry is steps a
     * minute.
     */
    private static final int[] STEPS = {0, 150, 160, 170, 180, 190};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("步频节拍器");
        String[] names = new String[STEPS.length];
        for (int i = 0; i < STEPS.length; i++) {
            names[i] = STEPS[i] == 0 ? "关闭" : STEPS[i] + "步/分钟";
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        RunRecordFacade facade = RunRecordFacade.getInstance();
        // A closed metronome maps to 0, so the off row is checked. A stored rate that is not in
        // STEPS leaves no row checked.
        int current = facade.isMetronomeOpen() ? facade.getMetronomeValue() : 0;
        for (int i = 0; i < STEPS.length; i++) {
            if (STEPS[i] == current) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            int step = STEPS[position];
            // Choosing off closes the metronome but passes the stored rate back, so that rate is
            // kept. Tapping 170, for example, opens it at 170.
            facade.setMetronome(step > 0, step > 0 ? step : facade.getMetronomeValue(), 1);
            finish();
        });
        setContentView(list);
    }
}
