/*
 * Runs a location check-in for a challenge and then hands off to starting a run. Route extras
 * supply the target point, radius, place name, ids and timeout, and beginSign starts locating and
 * sets up the map. Each location fix is converted, centres the map and goes to the presenter with
 * the target, the radius and canSign; canSign is then cleared, so startSigning(true) must run
 * again before another attempt. The presenter's callbacks set signState and show one result icon,
 * and the go-run button acts on signState. drawSignArea frames the map from three points built
 * around the current fix.
 */
package co.evterix.app.ui.challenge;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LatLngSuper;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.helper.StartRunHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.map.widget.MultiMapView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.middleware.provider.ProviderRegistry;
import app.util2.CoordinateConverter2;
import app.util2.DistanceUtils;
import app.challenge.meta.ChallengeHelper;
import app.challenge.ui.ChallengeSignView;
import app.challenge.ui.ChallengeSignPresenter;
import app.modules.challenge.view.ChallengeRunView;
import app.core.map.controller.MapController;
import app.location.CityLocator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

@RouterActivity("challenge_run")
public class ChallengeRunActivity extends AppCompactBaseActivity implements ChallengeRunView {
    /**
     * signState holds one of these codes; startRun switches on it to choose the button's action,
     * and onNext keeps the success screen when a null fix arrives in STATE_SUCCESS.
     */
    private static final int STATE_SUCCESS=1;//签到完成
    private static final int STATE_SIGNING=2;//正在签到
    private static final int STATE_OUT_OF_RANGE=3;//不在目标范围
    private static final int STATE_TIMEOUT=4;//过期了，签到过期
    private static final int STATE_LOCATE_FAILED=5;//定位失败
    private static final int STATE_NET_ERROR=6;//网络错误


    @BindView(R.id.multiMapView)
    public MultiMapView mapView;
    @BindView(R.id.iv_gps_status)
    public ImageView iv_gps_status;//gps状态
    @BindView(R.id.imageview_load_error)
    public ImageView iv_load_error;//出错
    @BindView(R.id.imageview_load_success)
    public ImageView iv_load_success;//成功
    @BindView(R.id.imageview_load_timeout)
    public ImageView iv_load_timeout;//过期
    @BindView(R.id.imageview_load_neterror)
    public ImageView iv_load_neterror;//网络链接错误

    @BindView(R.id.progress_challenge)
    public ProgressBar progressBar;
    @BindView(R.id.textView_challenge_tip)
    public TextView tv_tip;
    @BindView(R.id.textView_challenge_go_run)
    public TextView tv_go_run;


    /**
     * GRouter.inject in onCreate fills these route extras; latLngJson becomes targetLatLng, and
     * radius is compared directly with DistanceUtils.getDistance results in drawSignArea.
     */
    @RouterField("challengeId")
    private int challengeId;
    @RouterField("task_id")
    private int taskId;
    @RouterField("signplace")
    private String signPlace;
    @RouterField("latlng")
    private String latLngJson;
    @RouterField("signTimeout")
    private int signTimeOut;//签到过期时间
    @RouterField("radius")
    private double radius;

    private LatLngSuper targetLatLng;

    /**
     * Passed to the presenter with the next location fix and cleared right after it, so later
     * fixes go with false until startSigning(true) sets it again.
     */
    private boolean canSign=true;
    private CityLocator locationHelper;//定位
    private CityLocator.LocationInfo currentLocation;
    /**
     * Stays true until the first fix arrives. The first fix uses it to schedule framing of the
     * area.
     */
    private boolean firstLocate=true;
    /** Set when onStop halts locating, so the next onStart resumes it. */
    private boolean locatingStopped=false;
    private AMap aMap;
    public MapController mapController;
    private int signState;
    /**用于确定地图显示范围的三个点*/
    private List<double[]> pointList;

    public ChallengeSignView presenter;

    /**
     * 1 while the green inside circle is drawn, -1 for the red outside circle, 0 before either;
     * shouldUpdateInside uses it so the same state is not drawn twice.
     */
    private int insideState=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_run_activity);
        ButterKnife.bind(this);
        GRouter.inject(this);
        openAndroidLStyle();
        presenter=new ChallengeSignPresenter(this);
        // targetLatLng must be set before beginSign, because every fix in onNext reads its
        // latitude and longitude.
        targetLatLng=new Gson().fromJson(latLngJson,LatLngSuper.class);
        locationHelper=new CityLocator(ChallengeRunActivity.this,true);
        beginSign();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationHelper.stop();
        if(presenter!=null){
            presenter.unsubscribe();
            presenter=null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If a run is already being recorded, the screen closes on each start.
        if(ProviderRegistry.getRecord().isRunning()){
            finish();
        }
        if(locatingStopped){
            locatingStopped=false;
            locationHelper.startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Locating pauses while the screen is stopped; the flag tells the next onStart to resume
        // it.
        locationHelper.stopLocationAsync();
        locatingStopped=true;
    }

    /**
     * The button is disabled with canSign true, and the GPS icon shows off until the first fix
     * reports a status.
     */
    public void beginSign() {
        startSigning(true);
        updateGpsStatus(-1);
        startLocation();
    }

    private CityLocator.LocationInfo convertLocation(CityLocator.LocationInfo l){
        // The fix is converted in place with CoordinateConverter2 and the same object is returned,
        // so the map and the range check both get the converted coordinates.
        double[] gps= CoordinateConverter2.convert(l.getLatitude(),l.getLongitude());
        l.setLatitude(gps[0]);
        l.setLongitude(gps[1]);
        return l;
    }

    /**开始定位*/
    @Override
    public void startLocation(){
        locationHelper.startLocation();
        // The map is set up here, not in onCreate, so mapController and aMap are usable only after
        // this call; updateInsideState below draws the red outside circle because insideState
        // starts at 0.
        mapController=mapView.initMap(0,this,false,null);
        aMap=(AMap)mapController.getMap();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's default marker click handling in place.
                return false;
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Every marker's info window shows the signPlace text.
                View inflate=View.inflate(ChallengeRunActivity.this,R.layout.layout_challenge_infowindow,null);
                TextView tv_place=(TextView)inflate.findViewById(R.id.tv_place);
                tv_place.setText(signPlace);
                return inflate;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        updateInsideState(false);
        // A framing attempt one second later; if no fix has come yet, drawSignArea falls back to
        // the cached location.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshArea();
            }
        },1000);
        //获取定位信息
        locationHelper.observeLocation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CityLocator.LocationInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed location stream ends in STATE_LOCATE_FAILED, where the button starts
                // signing again.
                hideStatusViews();
                signState=STATE_LOCATE_FAILED;
                canSign=false;
                updateGpsStatus(-1);
                iv_load_error.setVisibility(View.VISIBLE);
                tv_tip.setText("定位失败，请重新签到");
                tv_go_run.setText("重新签到");
                tv_go_run.setEnabled(true);
            }

            @Override
            public void onNext(CityLocator.LocationInfo locationInfo) {
                // A null fix is shown as a network error, except after a successful check-in,
                // where the success screen stays.
                if(locationInfo==null){
                    if(signState==STATE_SUCCESS)
                        return;
                    showNetError();
                    updateGpsStatus(-1);
                    return;
                }
                locationInfo=convertLocation(locationInfo);
                currentLocation=locationInfo;
                updateGpsStatus(locationInfo.getGpsStatus());
                mapController.setCenter(currentLocation.getLatitude(),currentLocation.getLongitude());
                // Only the first fix after framing is armed schedules drawSignArea, half a second
                // later, after the map has been centred.
                if(firstLocate){
                    firstLocate=false;
                    mapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawSignArea();
                        }
                    },500);
                }
                LocationBean b=new LocationBean(locationInfo.getLatitude(),locationInfo.getLongitude());
                // Fix and target are narrowed to float for the presenter, which does the range
                // check and any submission.
                presenter.onLocationChecked(b,(float)targetLatLng.latitude,(float)targetLatLng.longitude,(float)radius,canSign);
                canSign=false;
            }
        });
    }

    /**重定位*/
    private void refreshArea(){
        drawSignArea();
    }

    /**
     * Returns false when inside matches the drawn state: with insideState 1 and inside true it
     * returns false, while insideState 0 returns true for both values.
     */
    private boolean shouldUpdateInside(boolean inside){
        if(inside && insideState==1){
            return false;
        }else if(!inside && insideState==-1){
            return false;
        }else return true;
    }

    /**更新范围区域*/
    @Override
    public void updateInsideState(boolean inside){
        if(shouldUpdateInside(inside)){
            if(inside){
                // Green fill with alpha 86 and a solid green border at the radius, with the green
                // goal marker; the outside branch uses red with alpha 89 and the plain goal icon.
                mapController.drawCircle(targetLatLng.latitude,targetLatLng.longitude,Color.argb(86,0,128,0),Color.argb(255,0,128,0),radius);
                mapController.addMarker(targetLatLng.latitude,targetLatLng.longitude,R.drawable.icon_challenge_goal_green,signPlace);
                insideState=1;
            }else{
                mapController.drawCircle(targetLatLng.latitude,targetLatLng.longitude,Color.argb(89,220,65,75),Color.argb(255,220,65,75),radius);
                mapController.addMarker(targetLatLng.latitude,targetLatLng.longitude,R.drawable.icon_challenge_goal,signPlace);
                insideState=-1;
            }
        }

    }

    @Override
    public void onSubmitLocation(double latitude, double longitude) {
        // Coordinates are narrowed to float and sent with the challenge and task ids.
        presenter.submitSign(challengeId,taskId,(float)latitude,(float) longitude);
    }

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    private void drawSignArea(){
        // With no live fix, the cached location is used and firstLocate is set again, so the next
        // real fix schedules another framing.
        if (targetLatLng==null || currentLocation==null){
            currentLocation=CityLocator.getCachedLocation();
            firstLocate=true;
        }
        if (targetLatLng==null || currentLocation==null){
            return;
        }
        double[] pointC={targetLatLng.latitude,targetLatLng.longitude};
        double distance= DistanceUtils.getDistance(pointC[0],pointC[1],currentLocation.getLatitude(),currentLocation.getLongitude());
        // Frame size: within 2×radius of the target it becomes 4×radius, so radius 100 and
        // distance 150 give 400; farther out the distance doubles, so 500 gives 1000.
        if(distance<=radius*2){//定位完全在目标范围内，画目标范围的大小
            distance=4*radius;
        }else{
            distance*=2;
        }
        LatLng pointOne=new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
        // The frame distance divided by the map scale gives the pixel offset; 400 at scale 2 gives
        // 200 pixels.
        int pixRadius=(int) Math.round(distance/mapController.getScale());
        Projection projection=aMap.getProjection();
        // The current fix and two points pixRadius pixels to its right and left on the same screen
        // row are converted back to map coordinates, and drawArea gets these three points with a
        // transparent colour.
        Point screenPoint=projection.toScreenLocation(pointOne);
        Point offsetPoint=new Point(screenPoint.x+pixRadius,screenPoint.y);
        Point leftOffsetPoint=new Point(screenPoint.x-pixRadius,screenPoint.y);
        LatLng pointTwo=projection.fromScreenLocation(offsetPoint);
        LatLng pointThree=projection.fromScreenLocation(leftOffsetPoint);
        pointList=new ArrayList<>();
        pointList.add(new double[]{pointOne.latitude,pointOne.longitude});
        pointList.add(new double[]{pointTwo.latitude,pointTwo.longitude});
        pointList.add(new double[]{pointThree.latitude,pointThree.longitude});
        //根据三点画出范围
        mapController.drawArea(pointList,Color.TRANSPARENT);
    }

    /**gps状况信号变化*/
    @Override
    public void updateGpsStatus(int status) {
        int res;
        // Status 1 to 3 give five, four and three bars, -1 gives the off icon, and any other
        // value, such as 0 or 4, falls to two bars.
        switch (status){
            case 1:
                res= R.drawable.gps_status_five;
                break;
            case 2:
                res=R.drawable.gps_status_four;
                break;
            case 3:
                res=R.drawable.gps_status_three;
                break;
            case -1:
                res=R.drawable.gps_status_off;
                break;
            default:
                res=R.drawable.gps_status_two;
        }
        iv_gps_status.setBackgroundResource(res);
    }

    /**签到成功*/
    @Override
    public void onSignSuccess() {

        hideStatusViews();
        signState=STATE_SUCCESS;
        canSign=false;
        iv_load_success.setVisibility(View.VISIBLE);
        tv_tip.setText("签到成功，请立即开始跑步");
        tv_go_run.setText("开始跑步");
        tv_go_run.setEnabled(true);
        // The countdown length comes from the signTimeout route extra.
        presenter.startCountdown(signTimeOut);
    }
    /**显示倒计时*/
    @Override
    public void showCountdown(String countDown) {
        // Countdown text replaces the tip only while in the success state.
        if(signState==STATE_SUCCESS) {
            String s_tip = "签到成功,请在 " + countDown + " 内跑步";//签到成功,请在 xxxxxx 内跑步
            // index is where countDown starts in the tip, so the blue span covers just that
            // substring, e.g. only "05:00" in the sentence.
            int index = s_tip.indexOf(countDown);
            SpannableString spannableString = new SpannableString(s_tip);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5A98E3")), index, index + countDown.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_tip.setText(spannableString);
        }
    }

    /**签到过期*/
    @Override
    public void onSignTimeout() {
        hideStatusViews();
        signState=STATE_TIMEOUT;
        canSign=false;
        iv_load_timeout.setVisibility(View.VISIBLE);
        tv_tip.setText("签到过期，请重新签到");
        tv_go_run.setText("重新签到");
        tv_go_run.setEnabled(true);
    }

    /**超出签到范围*/
    @Override
    public void onOutOfRange() {
        hideStatusViews();
        signState=STATE_OUT_OF_RANGE;
        canSign=false;
        iv_load_error.setVisibility(View.VISIBLE);
        tv_tip.setText("您不在目标地点范围内，请移\n动到目标地点范围内签到");
        tv_go_run.setText("重新签到");
        tv_go_run.setEnabled(true);
    }

    /**网络连接错误*/
    @Override
    public void onNetError() {
        hideStatusViews();
        signState=STATE_TIMEOUT;
        canSign=false;
        iv_load_neterror.setVisibility(View.VISIBLE);
        tv_tip.setText("当前所在地区网络不可用，请到空旷处重新签到");
        tv_go_run.setText("重新签到");
        tv_go_run.setEnabled(true);
    }

    /**定位结果为空时的网络错误*/
    public void showNetError() {
        hideStatusViews();
        signState=STATE_NET_ERROR;
        canSign=false;
        iv_load_neterror.setVisibility(View.VISIBLE);
        tv_tip.setText("当前所在地区网络不可用，请到空旷处重新签到");
        tv_go_run.setText("重新签到");
        tv_go_run.setEnabled(true);
    }

    @Override
    public void showCustomExceptionToast(Throwable e){
        Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    /**不论什么情况，按钮处于正在签到中(点击无效)
     * @param setCanSign
     * */
    @Override
    public void startSigning(boolean setCanSign) {
        // hideStatusViews enables the button, so disabling it has to come after that call.
        hideStatusViews();
        canSign=setCanSign;
        signState=STATE_SIGNING;
        progressBar.setVisibility(View.VISIBLE);
        tv_tip.setText("正在签到···");
        tv_go_run.setEnabled(false);
    }

    // 隐藏状态视图
    private void hideStatusViews(){
        iv_load_success.setVisibility(View.GONE);
        iv_load_error.setVisibility(View.GONE);
        iv_load_timeout.setVisibility(View.GONE);
        iv_load_neterror.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tv_go_run.setEnabled(true);
    }

    @OnClick(R.id.textView_challenge_back)
    public void back(View v){
        finish();
    }

    @OnClick(R.id.iv_challenge_run_location)
    public void location(View v){
        drawSignArea();
    }

    @OnClick(R.id.textView_challenge_go_run)
    public void startRun(View v){
        // On success the privacy dialog check runs before goRun; the four failure states start
        // signing again with canSign true; STATE_SIGNING does nothing.
        switch (signState){
            case STATE_SUCCESS:
                FuncPrivacyHelper.checkFuncPrivacyDialogWithCallback(this, "func_run", this::goRun);

                break;
            case STATE_OUT_OF_RANGE:
                startSigning(true);
            case STATE_TIMEOUT:
            case STATE_LOCATE_FAILED:
            case STATE_NET_ERROR:
                startSigning(true);
                break;
        }
    }

    private Unit goRun(){
        // Starts the run, posts a ChallengeHelper event on EventBus and closes the screen;
        // Unit.INSTANCE is returned because the privacy callback takes a Kotlin function.
        StartRunHelper.checkStartRun(this);
        EventBus.getDefault().post(new ChallengeHelper());
        finish();
        return Unit.INSTANCE;
    }
}
