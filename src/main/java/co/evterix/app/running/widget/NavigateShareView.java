/*
 * Builds a share card for a navigation route. On construction it inflates its layout, binds the
 * child views by id and fills in the signed-in user's avatar, nickname and a stored area name.
 * Callers then pass route data to setNavigateShareData, which loads the map snapshot from a file
 * path, sets the distance, time and climb texts and plots the elevation profile on the chart. A
 * value left empty in the data does not overwrite its view, so the view keeps whatever the layout
 * or an earlier call put there.
 */
package co.evterix.app.running.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.LatLngElevationResult;
import co.evterix.app.running.bean.NavigateShareData;
import co.evterix.app.widget.RunCurveChartView;
import co.evterix.base.widget.VipUserHeadViewV2;

import app.core.LoginUserHolder;
import co.evterix.app.db.MyInfo;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NavigateShareView extends FrameLayout {
    @BindView(R.id.iv_nav_avatar)
    public VipUserHeadViewV2 iv_nav_avatar;
    @BindView(R.id.tv_nav_create_name)
    public TextView tv_nav_create_name;
    @BindView(R.id.tv_nav_create_area)
    public TextView tv_nav_create_area;
    @BindView(R.id.iv_nav_map)
    public ImageView iv_nav_map;
    @BindView(R.id.tv_nav_distance)
    public TextView tv_nav_distance;
    @BindView(R.id.tv_nav_time)
    public TextView tv_nav_time;
    @BindView(R.id.tv_nav_climb)
    public TextView tv_nav_climb;
    @BindView(R.id.chart_view)
    public RunCurveChartView chart_view;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so every
     * creation path inflates, binds and loads the user info.
     */
    public NavigateShareView(Context context) {
        this(context, null);
    }

    public NavigateShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before ButterKnife.bind, because binding looks the ids up in this
        // view's hierarchy; without it every bound field would be null.
        inflate(context, R.layout.view_navigate_share, this);
        ButterKnife.bind(this);

        // This runs last because it writes into views that only exist once binding is done.
        loadUserInfo();
    }

    private void loadUserInfo(){
        MyInfo me = LoginUserHolder.getInstance();
        iv_nav_avatar.showUserHead(me.toUser(), ScreenUtils.dpToPx(56f));
        tv_nav_create_name.setText(me.getNick());
        // The area name is read from the preference key navigate_location with an empty default.
        // When it is empty the area text is set to GONE, so it takes up no space in the card.
        String areaLocation = PreferenceStore.getInstance().getString("navigate_location", "");
        if (!TextUtils.isEmpty(areaLocation)){
            tv_nav_create_area.setText(areaLocation);
        }else {
            tv_nav_create_area.setVisibility(GONE);
        }
    }

    /**
     * Opens the file and decodes it with BitmapFactory, and try-with-resources closes the stream
     * on every path. It returns null when the file cannot be opened or reading fails, and
     * BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap decodeBitmap(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setNavigateShareData(NavigateShareData data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getMapImgPath())) {
            Bitmap bitmap = decodeBitmap(data.getMapImgPath());
            iv_nav_map.setImageBitmap(bitmap);
        }

        if (!TextUtils.isEmpty(data.getDistance())) {
            tv_nav_distance.setText(data.getDistance());
        }
        if (!TextUtils.isEmpty(data.getTime())){
            tv_nav_time.setText(data.getTime());
        }
        if (!TextUtils.isEmpty(data.getClimb())){
            tv_nav_climb.setText(data.getClimb());
        }
        // The chart is touched only when there is at least one elevation point; a null or empty
        // list leaves it as it was.
        if (data.getLatLngElevations() != null && data.getLatLngElevations().size() > 0){
            try{
                List<LatLngElevationResult.LatLngElevation> latLngElevations = data.getLatLngElevations();
                chart_view.setDrawHorizontalGrid(true);
                List<Float> floatList = new ArrayList<>();
                for (LatLngElevationResult.LatLngElevation point : latLngElevations){
                    floatList.add((float) point.getElevation());
                }
                // Because min starts at Float.MAX_VALUE, the first value always replaces it, and
                // the non-empty list guarantees that min ends as a real elevation.
                float min = Float.MAX_VALUE;
                for (int i = 0; i < floatList.size(); i++) {
                    float f1 = floatList.get(i);
                    if (f1 < min) {
                        min = f1;
                    }
                }
                // Shift all values up when the lowest elevation is negative
                float[] data1 = new float[floatList.size()];
                for (int i = 0; i < floatList.size(); i++) {
                    // Example: for elevations -12, 0 and 5, min is -12 and the chart gets 0, 12
                    // and 17. When min is zero or above, the values pass through unchanged.
                    if (min < 0) {
                        data1[i] = floatList.get(i) + Math.abs(min);
                    }else {
                        data1[i] = floatList.get(i);
                    }
                }
                chart_view.setPaintColor(Color.parseColor("#21FF24"));
                chart_view.setData(data1);
            }catch (Exception e){

            }

        }
    }
}
