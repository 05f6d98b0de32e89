/*
 * Distance version of the target picker: six preset views map by position to six values, and the
 * chosen value is read from and written to targetSettings. onCreateView binds the views and
 * creates targetSettings. onViewCreated then restores the stored value through setTarget, so the
 * settings object exists before any restore or save.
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
import app.util2.DistanceUtils;
import app.util2.FontUtils;

import java.util.Arrays;
import java.util.List;

public class DistanceTargetFragment extends BaseTargetFragment {

    private FirstPauseTip targetSettings;

    @BindView(R.id.tv_running_target)
    public TextView tv_running_target;

    @BindViews({R.id.tv_running_select1, R.id.tv_running_select2, R.id.tv_running_select3, R.id.layout_running_select4, R.id.layout_running_select5, R.id.layout_running_select6})
    public List<View> views;

    @Override
    public List<View> getTargetViews() {
        return views;
    }

    @Override
    public void saveTarget() {
        targetSettings.setDistanceTarget(getTarget());
    }

    @Override
    public List<Integer> getTargetValues() {
        // The order must match views by position, not by size. The fourth view stands for 5200
        // even though it comes after 10000.
        return Arrays.asList(new Integer[]{3000, 5000, 10000, 5200, 21097, 42195});
    }

    @Override
    public void updateTargetText() {

        String distanceText;

        // Two presets get fixed three-decimal text instead of going through
        // DistanceUtils.formatDistance: 42195 shows as "42.195" and 21097 as "21.097". Every other
        // value, custom ones included, is passed to the formatter.
        if (target == 42195) {
            distanceText = String.valueOf(42.195);
        } else if (target == 21097) {
            distanceText = String.valueOf(21.097);
        } else {
            distanceText = DistanceUtils.formatDistance(target);
        }
        tv_running_target.setText(distanceText);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distance_target, container, false);
        ButterKnife.bind(this, view);
        targetSettings = new FirstPauseTip();
        tv_running_target.setTypeface(FontUtils.getTypeface());
        return view;
    }


    @OnClick(R.id.btn_custom)
    public void onCustomTargetClick() {
        // Passes type 0 here, against 1 in the time picker and 2 in the energy one, along with the
        // current target. Request code 0 is not checked when the result returns.
        startInputTargetActivity(0, target, 0);
    }

    @OnClick({R.id.tv_running_select1, R.id.tv_running_select2, R.id.tv_running_select3, R.id.layout_running_select4, R.id.layout_running_select5, R.id.layout_running_select6})
    public void onTargetClick(View view) {
        // view is always one of the six bound presets, so indexOf finds its position. For example,
        // tapping the third gives index 2 and target 10000.
        selectIndex(views.indexOf(view));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        target = targetSettings.getDistanceTarget();
        setTarget(target);
    }
}
