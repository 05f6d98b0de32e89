/*
 * Supplies the current position for a running session, either from a JLocationManager listener or,
 * in debug auto-run mode, from MockData indexed by the recorded second. start must be called
 * before live updates arrive. onLocationChanged keeps mCurrentLocation and the time of the last
 * real fix, and isGPSStabilize and getLastLocationInfo read these. When no current fix has come
 * for over 30 seconds, a last location whose provider is not "lbs" is used instead and flagged as
 * fallback.
 */
package co.evterix.app.running.handler;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.record.MockData;
import co.evterix.app.record.utils.LogUtils;
import co.evterix.app.running.component.JLocationManager;

public class RunningLocationHandler extends RunningBaseHandler implements JLocationManager.JLocationListener {
    private JLocationManager mJLocationManager;
    /**
     * Wall-clock time of the last received fix, which starts at 0. Until the first fix, abs(now -
     * 0) is far above 15000, so isGPSStabilize returns -1.
     */
    private long mLastSystemLocationTimeMillis = 0;
    private Location mCurrentLocation;
    private boolean mCurrentLocationIsSystem = false;
    private MockData mMockData;


    public RunningLocationHandler(Context context, RecordManager recordManager) {
        super(context, recordManager);
        mMockData = new MockData(context);
    }

    public void start(Context context) {
        try {
            mJLocationManager = new JLocationManager(context);
            mJLocationManager.requestLocationUpdates(this);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logger("openSportMode", "GPS开启失败", e);
        }
    }

    public Location getLastAMapLocation(){
        if(isAutoRun()){
            return mMockData.getLocation(getRecordManager().getSecond());
        }
        // The manager is null until start succeeds and again after onDestroy, so this returns null
        // in those states.
        return mJLocationManager!=null?mJLocationManager.getLastLocation():null;
    }

    public Location getLastLocation(){
        if(isAutoRun()){
            return mMockData.getLocation(getRecordManager().getSecond());
        }
        return mCurrentLocation;
    }

    @Override
    public void onDestroy() {
        if(mJLocationManager!=null){
            mJLocationManager.pause();
            mJLocationManager.removeUpdates();
            mJLocationManager = null;
        }
    }

    @Override
    public void onLocationChanged(Location currentLocation, Location lastLocation) {
        // 记录上次
        if (currentLocation != null) {
            LogUtils.logger("\n"+"current location:"+currentLocation.getLatitude()+","+currentLocation.getLongitude());
            mLastSystemLocationTimeMillis = System.currentTimeMillis();
        }

        //记录上次
        if (lastLocation != null) {
            // A GPS-provider last location also refreshes the timestamp, which keeps the 30-second
            // fallback below from triggering while GPS fixes still arrive as lastLocation.
            if(lastLocation.getProvider().equals(LocationManager.GPS_PROVIDER)){
                mLastSystemLocationTimeMillis = System.currentTimeMillis();
            }
        }

        if(isAutoRun()){
            return;
        }else{
            boolean isFallback = false;
            // For example, if the last fix was 31 s ago, the current one is null and lastLocation
            // came from GPS, then lastLocation is used and the info is marked with 2.
            if (currentLocation == null
                    && Math.abs(mLastSystemLocationTimeMillis - System.currentTimeMillis()) > 30 * 1000
                    && lastLocation != null && !"lbs".equals(lastLocation.getProvider())) {//使用兜底location
                getRecordManager().getInfo().setUseAMapLocation(2);
                currentLocation = lastLocation;
                isFallback = true;
            }

            // A null here means neither a current fix nor an eligible fallback exists, so the
            // previous mCurrentLocation is kept.
            if(currentLocation==null){
                return ;
            }

            mCurrentLocation = currentLocation;
            // The flag is true only for a fallback location, and getLastLocationInfo labels that
            // case as the system source.
            mCurrentLocationIsSystem = isFallback;
            if (getInfo().getStatisticsGpsFirstSucceedTime() <= 0) {
                LogUtils.logger("首次定位成功");
                // The first accepted fix records the session second, and later fixes leave that
                // value alone because it is then above 0.
                getInfo().setStatisticsGpsFirstSucceedTime(getRecordManager().getSecond());
            }
        }
    }

    public int isGPSStabilize() {
        // Returns -1 when no fix arrived in the last 15 seconds, and 4 when fixes arrive but none
        // has been accepted yet. Otherwise it returns the accuracy in metres divided by 3 and
        // rounded up, so 7.5 m gives ceil(2.5) = 3 and 12 m gives 4.
        if (Math.abs(System.currentTimeMillis() - mLastSystemLocationTimeMillis) < 15000) {
            if(mCurrentLocation==null){
               return 4;
            }
            // 0为可以信任,1，3信任，2，4比较信任 4:表示gps不稳定,所以显示灰色
            return (int) Math.ceil(mCurrentLocation.getAccuracy() / 3f);
        }
        return -1;
    }

    private boolean isAutoRun(){
        return getRecordManager().getInfo().isDebugAutoRun();
    }

    public String getLastLocationInfo(){
        if(mCurrentLocation==null){
            return "";
        }
        // Accuracy is cast to int, so 7.9 m is shown as 7.
        return "定位来源:" + (!mCurrentLocationIsSystem ? "高德" : "系统") + ",精度:" + ((int) mCurrentLocation.getAccuracy());
    }
}
