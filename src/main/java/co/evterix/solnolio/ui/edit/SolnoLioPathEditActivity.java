/*
 * Lets the user trim a recorded run's path on a map to a start and end portion, then returns that
 * range to the caller. start packs a record fid, a post id and an initial range into the intent.
 * onCreate sets up the map, the route helper and the range seek bar, then loadRunPath fetches the
 * record and its points on an IO thread, converts them, and on the main thread draws the path and
 * applies the initial range. The seek bar and two arrow buttons both move the selected range, and
 * the complete button sends the final low and high progress back as the result.
 */
package co.evterix.solnolio.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.middleware.provider.ProviderRegistry;
import app.util2.ScreenUtils;
import app.lib.solnolio.map.route.RouteHelper;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.solnolio.R;
import co.evterix.solnolio.widget.SeekBarPressure;

import com.amap.api.maps.MapView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 选择轨迹
 */
public class SolnoLioPathEditActivity extends AppCompactBaseActivity {
    private MapView mapView;
    private RouteHelper routeHelper;
    private SeekBarPressure seekBar;
    /**
     * Converted points of the loaded path; null until the load delivers, and its size is the
     * divisor in the arrow buttons' progress math.
     */
    private List<double[]> pathPoints;

    /**
     * Holds the path load so onDestroy can unsubscribe it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * An arrow button sets this to false just before it moves the seek bar, and the seek bar
     * listener sets it back to true, so one progress change skips writing the range into the
     * route.
     */
    private boolean seekBarSync = true;

    /**
     * The caller gets the chosen range back in onActivityResult under requestCode, with extras
     * start and end.
     */
    public static void start(Activity activity, int fid, int postRunId, float start, float end, int requestCode) {
        Intent intent = new Intent(activity, SolnoLioPathEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        bundle.putInt("postRunId", postRunId);
        bundle.putFloat("pathStart", start);
        bundle.putFloat("pathEnd", end);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void loadRunPath() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        int fid = bundle.getInt("fid");
        int postRunId = bundle.getInt("postRunId");

        // A missing fid also reads as 0, so nothing is loaded and the map stays empty.
        if (fid == 0) {
            return;
        }

        Subscription subscription = Observable.just(fid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(new Func1<Integer, Pair<RunRecord, List<double[]>>>() {
                @Override
                public Pair<RunRecord, List<double[]>> call(Integer integer) {
                    // Lookup and point conversion run on the IO scheduler; the first two values of
                    // each stored point go through the route helper's convertPoint.
                    RunRecord record = ProviderRegistry.getRecord().findRecordByFid(integer);
                    List<double[]> list = ProviderRegistry.getRecord().getPathPoints(record);

                    List<double[]> points = new ArrayList<>();
                    for (double[] doubles : list) {
                        points.add(routeHelper.convertPoint(doubles[0], doubles[1]));
                    }

                    return new Pair(record, points);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Pair<RunRecord, List<double[]>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Pair<RunRecord, List<double[]>> recordListPair) {
                RunRecord runRecord = recordListPair.first;

                pathPoints = recordListPair.second;
                // 轨迹非法
                if (runRecord == null || runRecord.getFid() <= 0 || runRecord.getRunType() != 1 || TextUtils.isEmpty(runRecord.getContent())) {
                    // With no post id the record is requested by fid, otherwise by post id;
                    // nothing is drawn in this pass.
                    if (postRunId == 0) {
                        ProviderRegistry.getRecord().requestRecordByFid(fid);
                    } else {
                        ProviderRegistry.getRecord().requestRecordByPostRunId(postRunId);
                    }
                    return;
                }
                // 轨迹为空
                if (pathPoints == null || pathPoints.size() <= 0) {
                    return;
                }
                // 定位中心点
                double[] center = pathPoints.get(0);
                routeHelper.moveCamera(center[0], center[1], 16.0F);
                routeHelper.clearOverlays();
                // 绘制点到路径
                routeHelper.drawPath(pathPoints);
                // 地图定位总路线
                int padding = ScreenUtils.dpToPx(20.0F);
                routeHelper.fitPathBounds(pathPoints, padding, padding, padding);

                // The initial range goes to the seek bar as floats but to the route helper
                // truncated to int, so 12.7 becomes 12 there.
                float start = bundle.getFloat("pathStart");
                float end = bundle.getFloat("pathEnd");
                seekBar.setProgressLow(start);
                seekBar.setProgressHigh(end);
                routeHelper.setProgressRange((int) start, (int) end);
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solnolio_path_edit);
        this.setTitle("编辑跑步路线");

        // The top bar is made taller by the status bar height so its contents sit below the status
        // bar; its layout params have to be LinearLayout ones for the cast to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            // 增加沉浸式状态栏高度
            FrameLayout fl_domain_topbar = findViewById(R.id.fl_domain_topbar);
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            ((LinearLayout.LayoutParams)fl_domain_topbar.getLayoutParams()).height += statusBarHeight;
        }

        // Views and the route helper must exist before loadRunPath, because its callback uses
        // both.
        this.initViews(savedInstanceState);

        this.loadRunPath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        if (this.routeHelper != null) {
            this.routeHelper.destroy();
        }
        // Clearing the subscriptions unsubscribes a load still in flight, so its callback no
        // longer reaches the torn-down views.
        this.subscriptions.clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    private void initViews(Bundle savedState) {
        this.mapView = this.findViewById(R.id.map_view_domain_edit);
        // The map view gets the saved state before the route helper is built on it.
        this.mapView.onCreate(savedState);
        this.routeHelper = new RouteHelper(this, mapView);
        this.routeHelper.setEditable(true);
        this.routeHelper.setPathColor(ContextCompat.getColor(this, R.color.color_666666));
        this.seekBar = findViewById(R.id.seek_bar_pressure_domain_edit);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
        @Override
            public void onProgressChanged(SeekBarPressure seekBar, float low, float hight) {
                // 箭头按钮引起的进度变化不再回写路线
                if (seekBarSync) {
                    routeHelper.setProgressRange(low, hight);
                } else {
                    seekBarSync = true;
                }
            }
        });

        this.findViewById(R.id.tv_domain_complete).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                float end = seekBar.getProgressHigh();
                float start = seekBar.getProgressLow();
                // The range must span more than one progress unit: low 30 and high 30.8 give 30 >=
                // 29.8, so a toast is shown and the screen stays open.
                if (start >= end - 1) {
                    Toast.makeText(getContext(), "请选择有效路线", Toast.LENGTH_LONG).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("start", start);
                intent.putExtra("end", end);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ((ImageView)findViewById(R.id.iv_domain_edit_left)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A left click widens the range by one point at the start: with 200 points and
                // start index 10, the route gets index range 9 to end and the seek bar low becomes
                // 9 * 100 / 200 = 4.5.
                int totalPoint = pathPoints == null ? 0 : pathPoints.size();
                int start = routeHelper.getStartIndex();
                // At index 0 there is nothing before the start, so only the click is tracked.
                if (start <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                seekBarSync = false;
                routeHelper.setIndexRange(routeHelper.getStartIndex() - 1, routeHelper.getEndIndex());
                start = start - 1;
                seekBar.setProgressLow(start * 100f / totalPoint);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ((ImageView)findViewById(R.id.iv_domain_edit_right)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                int totalPoint = pathPoints == null ? 0 : pathPoints.size();
                int end = routeHelper.getEndIndex();
                // The end can grow only up to the last index. With 200 points an end index of 199
                // stops here, while 50 becomes 51 and high becomes 51 * 100 / 200 = 25.5.
                if (end >= totalPoint - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Set before setProgressHigh, so any resulting listener call leaves the index
                // range just set untouched.
                seekBarSync = false;
                routeHelper.setIndexRange(routeHelper.getStartIndex(), routeHelper.getEndIndex() + 1);
                end = end + 1;
                seekBar.setProgressHigh(end * 100f / totalPoint);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
