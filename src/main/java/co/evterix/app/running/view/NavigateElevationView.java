/*
 * A FrameLayout that shows an elevation profile in a bound RunCurveChartView and sums the climb
 * along the same points. The constructor inflates the layout, binds chart_view and then reloads a
 * JSON list of elevation points saved under "navigation_latlng_elevation", passing it to
 * setLatLngElevations. That setter stores the list for getClimb and sends a copy of the values to
 * the chart. The copy is lifted so its lowest point is zero, and its Y range comes from the axis
 * labels that KiloNodes computes.
 */
package co.evterix.app.running.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.LatLngElevationResult;
import co.evterix.app.widget.ChartBaseView;
import co.evterix.app.widget.RunCurveChartView;

import com.alibaba.fastjson.JSON;

import app.core.base.chart.KiloNodes;
import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class NavigateElevationView extends FrameLayout {

    /**
     * Assigned by NavigateElevationView_ViewBinding during ButterKnife.bind in the constructor, so
     * it is null before that call.
     */
    @BindView(R.id.chart_view)
    public RunCurveChartView chart_view;


    /**
     * Null until setLatLngElevations runs. It keeps the caller's list as passed, and getClimb
     * reads it.
     */
    private List<LatLngElevationResult.LatLngElevation> latLngElevations;

    public NavigateElevationView(Context context) {
        this(context, null);
    }

    public NavigateElevationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflate must come before bind, because binding looks up R.id.chart_view among the inflated
     * children. Bind must come before restore, because setLatLngElevations draws into chart_view.
     */
    public NavigateElevationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_nav_elevation, this);
        ButterKnife.bind(this);
        restoreElevations();
    }

    /**
     * An empty or missing preference returns early. Only a parsed list with at least one item
     * reaches the chart. A parse failure is printed and ignored, leaving the field null.
     */
    private void restoreElevations() {
        try {
            final String elevationsJson = PreferenceStore.getInstance().getString("navigation_latlng_elevation", "");
            if (TextUtils.isEmpty(elevationsJson))
                return;
            List<LatLngElevationResult.LatLngElevation> list = JSON.parseArray(elevationsJson, LatLngElevationResult.LatLngElevation.class);
            if (list != null && list.size() > 0) {
                setLatLngElevations(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rises count only when they exceed 1 against the last reference point. Small rises leave the
     * reference unchanged, so they add up until they cross 1. Any descent resets the reference to
     * the lower point. For 10, 10.5, 12, 11, 13 the result is 2 (10→12) plus 2 (11→13), which is
     * 4.
     */
    public float getClimb() {
        float totalClimb = 0.0f;
        if (latLngElevations == null || latLngElevations.size() == 0)
            return 0.0f;
        // This starting value is never used in a difference, because i == 0 skips the comparison
        // and only sets the reference.
        double beforeElevation = 0.0F;
        try {
            for (int i = 0; i < latLngElevations.size(); i++) {
                double currentElevation = latLngElevations.get(i).getElevation();

                if (i > 0) {
                    double diff = currentElevation - beforeElevation;
                    if (diff > 1.0f) {
                        totalClimb += diff;
                    } else if (beforeElevation > currentElevation) {
                        // descent: the lower point becomes the new reference
                    } else continue;
                }
                beforeElevation = currentElevation;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
        return totalClimb;
    }

    public List<LatLngElevationResult.LatLngElevation> getLatLngElevations() {
        return latLngElevations;
    }

    public void setLatLngElevations(List<LatLngElevationResult.LatLngElevation> latLngElevations) {

        try {
            // Assigned before any chart work, so getClimb sees the new list even if charting later
            // throws and the exception is swallowed.
            this.latLngElevations = latLngElevations;

            chart_view.setDrawHorizontalGrid(true);

            List<Float> elevations = new ArrayList<>();

            for (LatLngElevationResult.LatLngElevation elevation : latLngElevations) {
                elevations.add((float) elevation.getElevation());
            }

            float mMinValue = Float.MAX_VALUE;
            int Ymin = 0;
            int Ymax = 0;
            for (int i = 0; i < elevations.size(); i++) {
                float value = elevations.get(i);
                if (value < mMinValue) {
                    mMinValue = value;
                }
            }

            // When the minimum is negative, every value is shifted up by its size. For -5, 0, 3
            // the chart gets 0, 5, 8. Values with a non-negative minimum are passed through
            // unchanged.
            float[] yArrays = new float[elevations.size()];
            for (int i = 0; i < elevations.size(); i++) {
                if (mMinValue < 0) {
                    yArrays[i] = elevations.get(i) + Math.abs(mMinValue);
                } else {
                    yArrays[i] = elevations.get(i);
                }
            }

            List<ChartBaseView.AxisLabel> labels = KiloNodes.computeLabels(yArrays);

            chart_view.setPaintColor(Color.parseColor("#21FF24"));
            chart_view.setLabelsY(labels);

            // The Y range is taken from the label extremes, truncated to int, not from the data.
            // Ymax starts at 0, so it is never below 0.
            Ymin = Integer.MAX_VALUE;
            for (ChartBaseView.AxisLabel label : labels) {
                if (label.value < Ymin) {
                    Ymin = (int) label.value;
                }
                if (label.value > Ymax) {
                    Ymax = (int) label.value;
                }
            }
            chart_view.setYMax(Ymax);
            chart_view.setYMin(Ymin);

            chart_view.setData(yArrays);
        } catch (Exception e) {

        }
    }
}
