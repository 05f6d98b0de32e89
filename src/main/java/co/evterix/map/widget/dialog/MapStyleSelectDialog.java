/*
 * Bottom dialog for choosing a map style from a horizontal list, with a "private" entry inserted
 * second and a checkbox for per-kilometre markers. The current choice lives in selectedStyleId,
 * and each bound row compares its style id against it to show the check mark. Tapping a row runs
 * applyMapStyle, which updates that id, notifies whichever listeners are set, persists non-private
 * choices through MapBeanFactory, refreshes the list and logs an analytics event. Listeners are
 * attached through the two setters after construction, and each call site skips a listener that is
 * null.
 */
package co.evterix.map.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.map.R;
import co.evterix.map.R2;
import co.evterix.map.bean.CustomMapBean;
import co.evterix.map.widget.MultiMapView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.base.widget.BaseDialog;
import app.util2.ImageLoader;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.core.map.style.MapBeanFactory;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 地图样式选择
 */
public class MapStyleSelectDialog extends BaseDialog {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.chk_per_kilo_flag)
    public CheckBox chk_per_kilo_flag;

    public PreferenceStore settings;
    /**
     * Chooses both the style list and the storage key passed to MapBeanFactory.
     */
    public int mapType;
    public MapTypeListener mapTypeListener;
    public MapToggleListener toggleListener;
    public MapStylesAdapter adapter;
    /**
     * Compared against each row's style id in bind; "private" matches PrivateMapStyle.
     */
    public String selectedStyleId;

    public MapStyleSelectDialog(@NonNull Context context, int mapType, boolean isPrivate) {
        super(context);

        // The layout must be set before binding, because ButterKnife looks the views up in it.
        setContentView(R.layout.dialog_map_style);
        ButterKnife.bind(this, getRootView());
        setGravity(Gravity.BOTTOM);
        settings = PreferenceStore.getInstance();
        this.mapType = mapType;
        // Uses the same second argument, 777, that applyMapStyle later passes to putStyleId.
        selectedStyleId = MapBeanFactory.getStyleId(mapType, 777);
        List<CustomMapBean> mapStyles;
        // AMAP gets AMap styles; any other value gets the Mapbox list.
        if (mapType == MultiMapView.MAP_TYPE_AMAP) {
            mapStyles = MapBeanFactory.getAmapStyles();
        } else {
            mapStyles = MapBeanFactory.getMapboxStyles();
        }
        if(isPrivate){
            // Overrides the stored id so that the private row shows as selected.
            selectedStyleId = "private";
        }
        // The change listener is already bound, so if the box was unchecked this call runs
        // onPerKiloCheckChange. No toggle listener can be set yet at this point.
        chk_per_kilo_flag.setChecked(true);

        adapter = new MapStylesAdapter();
        // A null list becomes empty, which still receives the private entry.
        adapter.setStyleList(mapStyles == null ? new ArrayList<>() : mapStyles);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes the view unclickable and restores it on the main thread after mills milliseconds.
     */
    private void disableClickBriefly(View v, int mills) {
        v.setClickable(false);
        Observable.timer(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        v.setClickable(true);
                    }
                });
    }

    private void applyMapStyle(int selectPosition, final CustomMapBean style) {
        selectedStyleId = style.getId();
        // The private style only reports the per-kilometre option as available. It does not call
        // mapTypeListener and is not persisted.
        if (style instanceof PrivateMapStyle) {
            if (toggleListener != null) {
                this.toggleListener.onPerKiloAvailable(true);
            }
            adapter.notifyDataSetChanged();
            new AnalyticsManager.Builder()
                    .property("名称","隐私")
                    .buildTrack("跑步详情页-选择地图样式列表");
        } else {
            if (toggleListener != null) {
                this.toggleListener.onPerKiloAvailable(false);
            }
            if (mapTypeListener != null) {
                mapTypeListener.onMapTypeChanged(style);
            }
            // Only non-private choices are stored, under this dialog's map type.
            MapBeanFactory.putStyleId(mapType, 777, style.getId());
            adapter.notifyDataSetChanged();
            new AnalyticsManager.Builder()
                    .property("名称",style.getStyleName())
                    .buildTrack("跑步详情页-选择地图样式列表");
        }
    }

    public void setOnMapTypeChangeListener(MapTypeListener mOnMapTypeChangeListener) {
        this.mapTypeListener = mOnMapTypeChangeListener;
    }

    public void setOnToggleChangeListener(MapToggleListener toggleChangeListener) {
        this.toggleListener = toggleChangeListener;
    }

    @OnClick(R2.id.btn_finish)
    public void onFinish(View v) {
        new AnalyticsManager.Builder()
                .buildTrack("跑步详情页-选择地图样式完成");
        // cancel closes the dialog without any further callback to the listeners.
        cancel();
    }

    @OnCheckedChanged(R2.id.chk_per_kilo_flag)
    public void onPerKiloCheckChange(CompoundButton chk, boolean isChecked) {
        // The checkbox is locked for 500 ms, so rapid toggles are ignored.
        disableClickBriefly(chk, 500);
        if (this.toggleListener != null) {
            this.toggleListener.onPerKiloToggled(isChecked);
        }
        new AnalyticsManager.Builder()
                .property("名称",isChecked? "显示" : "不显示")
                .buildTrack("跑步详情页-显示每公里标记");
    }

    @OnClick(R2.id.layout_per_kilo_flag)
    public void onPerKiloClick(View v) {
        // Flipping the box triggers onPerKiloCheckChange through the bound listener.
        chk_per_kilo_flag.setChecked(!chk_per_kilo_flag.isChecked());
    }

    public class MapStylesAdapter extends RecyclerView.Adapter<MapStylesAdapter.MapStyleViewHolder> {
        public List<CustomMapBean> styles = new ArrayList<>();

        @Override
        public int getItemCount() {
            return styles.size();
        }

        public CustomMapBean getItem(int position) {
            return styles.get(position);
        }

        @Override
        public void onBindViewHolder(MapStyleViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public MapStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MapStyleViewHolder(parent);
        }

        public void setStyleList(List<CustomMapBean> styleList) {
            // Copies the input, so the caller's list is never modified. The private entry goes at
            // index min(size, 1): an empty list gives [private], and three styles give A, private,
            // B, C.
            styles = new ArrayList<>(styleList);
            styles.add(Math.min(styleList.size(), 1), new PrivateMapStyle());
            notifyDataSetChanged();
        }

        /**
         * Shared by every row of the adapter, so the 500 ms throttle spans different rows.
         */
        private long lastClickTime;

        public class MapStyleViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.iv_satellite_map_type)
            public SimpleDraweeView ivSatelliteMapType;
            @BindView(R2.id.tv_map_style_name)
            public TextView tvMapStyleName;
            @BindView(R2.id.iv_check)
            public ImageView iv_check;
            public CustomMapBean style;

            public MapStyleViewHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_map_style_v2, parent, false));
                ButterKnife.bind(this, itemView);
                // The thumbnail is square, with a side of 80/375 of the screen width; for example,
                // 1080 px gives 230 px.
                int reqWidth = (int) (ScreenUtils.getScreenWidth(getContext()) / 375f * 80);
                ViewGroup.LayoutParams ctxForWidth = ivSatelliteMapType.getLayoutParams();
                ctxForWidth.width = reqWidth;
                ctxForWidth.height = reqWidth;
            }

            public void bind(CustomMapBean mapStyle) {
                this.style = mapStyle;
                // A remote image URL takes priority, with the drawable resource id used as the
                // fallback.
                if (!TextUtils.isEmpty(mapStyle.getImgUrl())) {
                    ImageLoader.loadImage(mapStyle.getImgUrl(), ivSatelliteMapType);
                } else {
                    ivSatelliteMapType.setImageResource(mapStyle.getImgId());
                }


                tvMapStyleName.setText(mapStyle.getStyleName());

                if (selectedStyleId.equals(mapStyle.getId())) {
                    iv_check.setVisibility(View.VISIBLE);
                } else {
                    iv_check.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // Only the last row gets a 16 dp right margin, and the margin is reset on
                // rebinding because holders are reused.
                if (this.getAdapterPosition() == getItemCount() - 1) {
                    layoutParams.rightMargin = dpToPx(16);
                } else {
                    layoutParams.rightMargin = 0;
                }
            }

            @OnClick(R2.id.itemView)
            public void onItemClick(View v) {
                long now = System.currentTimeMillis();
                // A tap within 500 ms of the last accepted tap, on any row, is ignored.
                if (now - lastClickTime > 500) {
                    applyMapStyle(getAdapterPosition(), style);
                    lastClickTime = now;
                }
            }

        }
    }

    /**
     * Receives non-private style choices so the caller can restyle its map.
     */
    public interface MapTypeListener {
        void onMapTypeChanged(CustomMapBean style);
    }

    /**
     * onPerKiloAvailable is true after the private style is chosen and false after any other.
     * onPerKiloToggled carries the checkbox state.
     */
    public interface MapToggleListener {
        void onPerKiloAvailable(boolean available);

        void onPerKiloToggled(boolean onOrOff);
    }

    /**
     * Exists only inside this dialog; its id "private" is what selectedStyleId is set to for
     * private mode.
     */
    public class PrivateMapStyle extends CustomMapBean {
        public static final String PRIVATE_TYPE_ID = "private";

        public PrivateMapStyle() {
            super(PRIVATE_TYPE_ID, ResourceUtils.getString(R.string.map_private_map_type), R.drawable.ico_map_type_private, R.color.color_amap_normal, "", "");
        }
    }
}
