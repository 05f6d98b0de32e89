/*
 * Lets the user pick a map style for the current map type from a vertical list, and saves the pick
 * when the screen is destroyed. onCreate reads the map type. initData then loads that type's
 * styles and the saved style id from MapBeanFactory, and installs the adapter. Tapping a row only
 * changes selectedId in memory and redraws the list. onDestroy writes selectedId back under the
 * same type and 666 argument it was read with.
 */
package co.evterix.app.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.im.R;
import co.evterix.map.bean.CustomMapBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ImageLoader;
import app.core.map.style.MapBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class MapSettingsActivity extends AppCompactBaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Starts empty and is replaced in initData; the adapter reads this field on each bind, so it
     * always sees the current list.
     */
    private List<CustomMapBean> mapBeans = new ArrayList<>();
    private int mapType;
    private String selectedId;

    private void initData() {
        mapBeans = MapBeanFactory.getCustomMapBeans(mapType);
        // The row whose id equals this value is the one that shows the check icon.
        selectedId = MapBeanFactory.getStyleId(mapType, 666);

        MapStyleAdapter mapStyleAdapter = new MapStyleAdapter();
        recycler_view.setAdapter(mapStyleAdapter);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        getToolbar().setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.app.R.layout.activity_map_settings);
        ButterKnife.bind(this);
        setTitle(co.evterix.app.R.string.map_setting);

        // Read before initData, which uses it both to load the styles and to read the saved id.
        mapType = MapBeanFactory.getMapType();

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Saved even if no row was tapped; in that case the id that was read is written back
        // unchanged.
        MapBeanFactory.putStyleId(mapType, 666, selectedId);
        super.onDestroy();
    }

    @SensorsDataInstrumented
    private void onNavigationClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class MapStyleAdapter extends RecyclerView.Adapter<MapStyleAdapter.MapStyleViewHolder> {
        @NonNull
        @Override
        public MapStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(co.evterix.app.R.layout.item_map_settings, parent, false);
            return new MapStyleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MapStyleViewHolder holder, int position) {
            CustomMapBean mapBean = mapBeans.get(position);

            // A non-empty image URL is loaded through ImageLoader; otherwise the bean's local
            // drawable id is used.
            if (!TextUtils.isEmpty(mapBean.getImgUrl())) {
                ImageLoader.display(mapBean.getImgUrl(), holder.mapImage);
            } else {
                holder.mapImage.setImageResource(mapBean.getImgId());
            }

            holder.mapName.setText(mapBean.getStyleName());
            if (selectedId.equals(mapBean.getId())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so names line up whether or not a row is
                // checked.
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

            // The listener is set on every bind and captures this row's bean, so a recycled view
            // always reports the bean it now shows.
            holder.itemView.setOnClickListener(v -> onMapClick(mapBean, v));
        }

        @SensorsDataInstrumented
        private void onMapClick(CustomMapBean mapBean, View view) {
            selectedId = mapBean.getId();
            // Rebinds all rows, which hides the check on the old choice and shows it on the new
            // one.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getItemCount() {
            return mapBeans.size();
        }

        public class MapStyleViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView mapImage;
            public TextView mapName;
            public ImageView checkIcon;
            public MapStyleViewHolder(@NonNull View itemView) {
                super(itemView);
                mapImage = itemView.findViewById(co.evterix.app.R.id.iv_map);
                mapName = itemView.findViewById(co.evterix.app.R.id.tv_map);
                checkIcon = itemView.findViewById(co.evterix.app.R.id.iv_map_check);
            }
        }
    }
}
