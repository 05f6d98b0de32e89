/*
 * Lists points of interest around the map position and lets the user pick one. The pick goes to
 * the static LocationCallback when the screen was opened from chat, or back as an activity result
 * otherwise. The base class drives creation: its onCreate sets the layout here, which also
 * triggers router injection and view binding, then creates the presenter and calls initView.
 * initView builds the search bar, map and location client before this class attaches its list
 * adapter. The presenter fills the adapter through showPoiList or showPoiResults. An item click
 * marks the selection and, outside chat mode, confirms it at once through onTopBarRightClick.
 */
package co.evterix.map.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import app.util2.CoordinateConverter2;
import app.location.LocationCallback;

import co.evterix.map.R;
import co.evterix.map.bean.LocationMessageBean;
import co.evterix.map.bean.MapGeoEntity;
import co.evterix.map.bean.MapPoi;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.core.map.adapter.PoiListAdapter;
import common.core.map.presenter.MapPoiPresenterImpl;

import java.util.List;

@RouterActivity("map_poi")
public class MapPOIActivity extends MapPOIBaseActivity<MapPoiPresenterImpl>
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    private PoiListAdapter adapter; // 适配器
    private View searchButton; // 搜索按钮

    /**
     * Static, so all instances share it and it outlives the activity. Callers set it before
     * launching, and it receives either a location bean or a failure message.
     */
    private static LocationCallback locationCallback;

    private MapPoi selectedPoi; // 选择的地点

    private EditText searchInput;

    /**
     * Static accessor that the text watcher in initSearchBar uses to reach the search button.
     */
    public static View getSearchButton(MapPOIActivity activity) {
        return activity.searchButton;
    }

    public static LocationCallback getLocationCallback() {
        return MapPOIActivity.locationCallback;
    }

    public static void setLocationCallback(LocationCallback locationCallback) {
        MapPOIActivity.locationCallback = locationCallback;
    }

    @Override
    public boolean isAdapterEmpty() {
        // adapter is assigned in initView, so this depends on initView having run.
        return adapter.getCount() == 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_poi;
    }

    @Override
    public MapPoiPresenterImpl createPresenter() {
        return new MapPoiPresenterImpl(this);
    }

    @Override
    public void clearPoiResults() {
        // Presenter callbacks are ignored until initView has created the adapter.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPoiList(List<MapPoi> mMapPois) {
        if (adapter != null) {
            adapter.clear();
            adapter.setItems(mMapPois);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void moveToLocation(double[] location) {
        // location[0] and location[1] go in the same order to both setCenter and updateMarker.
        locationController.setCenter(location[0], location[1]);
        locationController.updateMarker(location[0], location[1]);
    }

    @Override
    public void initView() {
        super.initView();
        ListView listView = findViewById(android.R.id.list);
        adapter = new PoiListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The progress bar is the list's empty view, so it shows while the adapter holds no items.
        listView.setEmptyView(findViewById(R.id.progressBar));
        listView.setSelected(true);
        listView.setFocusable(true);
    }

    @Override
    public void onGeoEntity(MapGeoEntity mapGeoEntity) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top-left button reports failure and closes. tv_top_sure searches the typed text.
        // btn_search is visible only while the field has text, and it clears the field.
        if (id == R.id.btn_top_left1) {
            onTopBarLeftClick();
        } else if (id == R.id.tv_top_sure) {
            String text = searchInput.getText().toString();
            // On empty input the toast is shown and the method returns early, so the analytics
            // call has to be made on this path too.
            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.cannot_empty, getString(R.string.search_phone_type)));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            searchKeyword(text);
        } else if (id == R.id.btn_search) {
            searchInput.setText("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The OK item appears only once a row is selected; onItemClick calls invalidateOptionsMenu
        // so that this method runs again after a selection.
        if (adapter.getSelectedPosition() >= 0) {
            menu.add(R.string.ok).setShowAsActionFlags(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The marker is placed at the point's Y, X cast to float. In chat mode the user confirms
        // later through the OK item; otherwise the selection is confirmed immediately.
        selectedPoi = (MapPoi) adapter.getItem(position);
        adapter.setSelectedPosition(position);
        locationController.showMarker(R.drawable.icon_location_run_orange, (float) selectedPoi.getPoint().getY(),
                (float) selectedPoi.getPoint().getX());
        invalidateOptionsMenu();
        if (!this.fromChat) {
            onTopBarRightClick();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The OK item is recognised by its title text, since it is the only item this class adds.
        if (getString(R.string.ok).equals(item.getTitle())) {
            onTopBarRightClick();
        }
        boolean option = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return option;
    }

    @Override
    public void onTopBarLeftClick() {
        // Leaving through the top-left button reports a failure to the callback when one is set.
        super.onTopBarLeftClick();
        if (MapPOIActivity.locationCallback != null)
            MapPOIActivity.locationCallback.onFailure(getString(R.string.get_fail));
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        super.onTopBarRightClick();
        // Does nothing until a POI has been selected.
        if (selectedPoi != null) {
            if (this.fromChat) {
                if (MapPOIActivity.locationCallback != null) {
                    // The point (Y, X) is converted with CoordinateConverter2 before the static
                    // map is built. Nothing is delivered in chat mode when no callback is set.
                    double[] bd09ll = CoordinateConverter2.toBaidu(selectedPoi.getPoint().getY(),
                            selectedPoi.getPoint().getX());
                    // Joins index 1 and then index 0 of the converted array. For example, a
                    // converted {10.0, 20.0} gives "20.0,10.0", which serves as both the marker
                    // position and the map centre.
                    String lat_lng = bd09ll[1] + "," + bd09ll[0];
                    // Builds a 408 by 240 static map image URL at zoom 16, with a marker labelled
                    // by the POI name.
                    Uri uri = Uri.parse("http://api.map.baidu.com/staticimage").buildUpon()
                            .appendQueryParameter("width", "408")
                            .appendQueryParameter("height", "240")
                            .appendQueryParameter("zoom", "16")
                            .appendQueryParameter("markers", selectedPoi.getName() + "|" + lat_lng)
                            .appendQueryParameter("center", lat_lng)
                            .build();
                    //纬度，经度，地址，静态图URL
                    LocationMessageBean bean = new LocationMessageBean(selectedPoi
                            .getPoint().getY(), selectedPoi.getPoint().getX(),
                            selectedPoi.getAddr() + " " + selectedPoi.getName().replace(getString(R.string.current_position), ""),
                            uri);
                    // The bean carries the unconverted Y and X, then the address joined with the
                    // name with the current-position label removed, then the image URI.
                    MapPOIActivity.locationCallback.onLocation(bean);
                }
            } else {
                // The non-chat result carries the name and the Y and X values, both separately and
                // as an array. The province, city, district and city code are added only when the
                // presenter holds a geo entity.
                Intent intent = new Intent();
                intent.putExtra("address_name", selectedPoi.getName());
                MapGeoEntity geoEntity = presenter.getGeoEntity();
                if (geoEntity != null) {
                    intent.putExtra("province", geoEntity.getAddressComponent().getProvince());
                    intent.putExtra("city", geoEntity.getAddressComponent().getCity());
                    intent.putExtra("district", geoEntity.getAddressComponent().getDistrict());
                    intent.putExtra("cityCode", geoEntity.getCityCode());
                }
                intent.putExtra("latitude", selectedPoi.getPoint().getY());
                intent.putExtra("longitude", selectedPoi.getPoint().getX());
                intent.putExtra("lat_lng", new double[]{selectedPoi.getPoint().getY(), selectedPoi.getPoint().getX()});
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            finish();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Overriding setContentView makes injection and binding happen as soon as the base
        // onCreate sets the layout, before createPresenter and initView run.
        GRouter.inject(this);
        ButterKnife.bind(this);
    }

    @Override
    public void showPoiResults(List<MapPoi> results) {
        if (adapter != null) {
            adapter.clear();
            adapter.setItems(results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initSearchBar() {
        // The search bar is set up only outside chat mode; in chat mode searchInput and
        // searchButton stay null.
        if (!this.fromChat) {
            findViewById(R.id.rl_top_bar_search).setVisibility(View.VISIBLE);
            searchButton = findViewById(R.id.btn_search);
            searchInput = findViewById(R.id.edt_search);
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the clear button visible only while the field has text.
                    if (TextUtils.isEmpty(s.toString())) {
                        getSearchButton(MapPOIActivity.this).setVisibility(View.INVISIBLE);
                    } else {
                        getSearchButton(MapPOIActivity.this).setVisibility(View.VISIBLE);
                    }
                }
            });
            findViewById(R.id.btn_top_left1).setOnClickListener(this);
            findViewById(R.id.tv_top_sure).setOnClickListener(this);
            searchButton.setOnClickListener(this);//点击搜索按钮
        }
    }
}
