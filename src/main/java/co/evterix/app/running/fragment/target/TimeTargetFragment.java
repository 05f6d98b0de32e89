/*
 * Time version of the target picker: six preset views pair by position with six values, and the
 * selection is stored through targetSettings. onCreateView binds the views and creates
 * targetSettings before onViewCreated restores the saved value, since both restore and saveTarget
 * need that object.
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
import app.util2.TimeFormatter;

import java.util.Arrays;
import java.util.List;

public class TimeTargetFragment extends BaseTargetFragment {

    @BindView(R.id.tv_running_target)
    public TextView tv_running_target;

    @BindViews({R.id.tv_running_select1, R.id.tv_running_select2, R.id.tv_running_select3, R.id.tv_running_select4, R.id.tv_running_select5, R.id.tv_running_select6})
    public List<View> views;

    private FirstPauseTip targetSettings;

    @Override
    public void saveTarget() {
        targetSettings.setTimeTarget(getTarget());
    }

    @Override
    public List<View> getTargetViews() {
        return views;
    }

    @Override
    public List<Integer> getTargetValues() {
        // The order follows views. For example, tapping the third view selects 1800.
        return Arrays.asList(new Integer[]{600, 1200, 1800, 2400, 3600, 5400});
    }

    @Override
    public void updateTargetText() {
        // TimeFormatter.formatTime renders preset and custom values alike.
        tv_running_target.setText(TimeFormatter.formatTime(target));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_target, container, false);
        ButterKnife.bind(this, view);
        ButterKnife.bind(this, view);
        targetSettings = new FirstPauseTip();
        tv_running_target.setTypeface(FontUtils.getTypeface());
        return view;
    }

    @OnClick({R.id.tv_running_select1, R.id.tv_running_select2, R.id.tv_running_select3, R.id.tv_running_select4, R.id.tv_running_select5, R.id.tv_running_select6})
    public void onTargetClick(View view) {
        selectIndex(views.indexOf(view));
    }

    @OnClick(R.id.btn_custom)
    public void onCustomTargetClick() {
        // Type 1 here, against 0 for distance and 2 for energy. The returned value arrives in the
        // base class's onActivityResult.
        startInputTargetActivity(1, target, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the stored time target. setTarget highlights a matching preset, or keeps the
        // value as custom and shows it.
        target = targetSettings.getTimeTarget();
        setTarget(target);
    }
}
