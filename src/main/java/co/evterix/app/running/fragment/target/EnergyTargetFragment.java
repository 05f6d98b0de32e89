/*
 * Energy version of the target picker: six preset values pair by position with six bound views,
 * and the chosen value is saved through targetSettings. onCreateView inflates, binds and creates
 * targetSettings. onViewCreated must come after it, because the restore there and saveTarget both
 * use that object.
 */
package co.evterix.app.running.fragment.target;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;

import app.core.running.cache.prefs.FirstPauseTip;
import app.util2.FontUtils;

import java.util.Arrays;
import java.util.List;

public class EnergyTargetFragment extends BaseTargetFragment {

    @BindView(R.id.tv_running_target)
    public TextView tv_running_target;

    @BindViews({R.id.layout_running_select1, R.id.layout_running_select2, R.id.layout_running_select3, R.id.layout_running_select4, R.id.layout_running_select5, R.id.layout_running_select6})
    public List<View> views;

    private FirstPauseTip targetSettings;

    @Override
    public void saveTarget() {
        targetSettings.setEnergyTarget(getTarget());
    }

    @Override
    public List<View> getTargetViews() {
        return views;
    }

    @Override
    public List<Integer> getTargetValues() {
        // Entry i belongs to views entry i. For example, tapping the fourth view sets 400.
        return Arrays.asList(new Integer[]{150, 300, 350, 400, 500, 700});
    }

    @Override
    public void updateTargetText() {
        // The raw integer is shown with no formatting, so a custom 275 displays as "275".
        tv_running_target.setText(String.valueOf(target));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_energy_target, container, false);
        ButterKnife.bind(this, view);
        targetSettings = new FirstPauseTip();
        tv_running_target.setTypeface(FontUtils.getTypeface());

        return view;
    }


    @OnClick({R.id.layout_running_select1, R.id.layout_running_select2, R.id.layout_running_select3, R.id.layout_running_select4, R.id.layout_running_select5, R.id.layout_running_select6})
    public void onTargetClick(View view) {
        // Only the six bound views call this method, so indexOf always returns a position from 0
        // to 5.
        selectIndex(views.indexOf(view));
    }

    @OnClick(R.id.btn_custom)
    public void onCustomTargetClick() {
        // Type 2 here, against 0 for distance and 1 for time. Request code 0 is shared by all
        // three pickers.
        startInputTargetActivity(2, target, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the stored energy target. setTarget then highlights a matching preset or shows
        // the value as custom.
        target = targetSettings.getEnergyTarget();
        setTarget(target);
    }
}
