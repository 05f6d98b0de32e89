/*
 * Gathers system-level checks and actions for the app: process and foreground state, installed
 * packages, sensors, permissions, root detection, device ID, distribution channel, version info
 * and language choice. The language logic rests on the static locale captured by initLocale plus
 * the "language_type" and "language_type_default" preferences. Until initLocale runs,
 * isChinaLocale reports true and the other locale checks report false. The device ID and channel
 * are memoized in static fields, and the ID is also stored under "device_id". Many methods use the
 * AppContext singleton instead of a context passed in.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.notification.NotificationHelper;

import app.agreement.FunctionAgreement;
import app.notification.NotificationHelper;

import co.evterix.app.util.RxJavaPluginUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 系统级别的操作
 */

public class SystemUtils {

    public static final int TEN_THOUSAND = 10000;
    /**
     * Set only by initLocale and null until then. The is*Locale methods treat null as China but as
     * no language.
     */
    private static Locale locale;

    /** Details kept beside the next error report (PriradexException puts its text under "exception"). */
    private static final Map<String, String> extraInfo = new HashMap<>();

    /**
     * Returns the shared map itself, so callers add their entries directly to it.
     */
    public static Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    /**
     * 检测进程是否运行
     */
    public static boolean isProcessRunning(@NonNull Context context, @NonNull String processName) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        // The process name must match exactly as ActivityManager reports it.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 检测app是否处于前台
     */
    public static boolean isAppOnTop(Context context) {
        // Without the agreement, no task list is read and the app counts as not on top.
        if (!FunctionAgreement.isAgreed()) {
            return false;
        }

        boolean onTop = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are checked. A match on the top or the base activity of any of them
        // counts, not only the front task.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
        String packageName = context.getPackageName();

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(packageName) || task.baseActivity.getPackageName().equals(packageName)) {
                onTop = true;
                break;
            }
        }

        return onTop;
    }

    /**
     * 是否安装了应用
     *
     * @param packageName 应用的包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return checkPackageInstalled(context, packageName);
    }

    /**
     * 应用程序运行情况, 能获取到用可以检测程序当前是否在后台运行
     *
     * @return app是否在后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only this package's own process is looked at. It counts as background when its
        // importance is anything but IMPORTANCE_FOREGROUND, and false is returned when the process
        // isn't in the list.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                String appProcessName = appProcess.processName;
                appProcessName = context.getPackageName();
                String info = "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName();

                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    appProcessName = context.getPackageName();
                    appProcessName = "处于后台" + appProcess.processName;


                    return true;
                } else {
                    appProcessName = context.getPackageName();
                    appProcessName = "处于前台" + appProcess.processName;

                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 检查是否关闭电池优化
     */
    public static boolean isIgnoringBatteryOptimization() {
        boolean isIgnoring = false;
        try {
            PowerManager powerManager = (PowerManager) AppContext.getInstance().getSystemService(Context.POWER_SERVICE);
            // Below Android M the result stays false, and any exception also yields false.
            if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(AppContext.getInstance().getPackageName());
            }
        } catch (Exception e) {
        }
        return isIgnoring;
    }

    /**
     * 是否是中国使用者，港澳台是false
     */
    public static boolean isChineseCountry() {
        // Reads the live resource configuration, not the cached locale; zh_TW has country "tw" and
        // gives false.
        Locale locale = AppContext.getInstance().getResources().getConfiguration().locale;
        if (locale.getCountry().toLowerCase().endsWith("cn")) {
            return true;
        }
        return false;
    }

    /**
     * 是否已经root
     */
    public static boolean isRooted() {
        // The checks run cheapest first and stop at the first hit, so spawning a process comes
        // last.
        return isTestKeysBuild() || hasSuperuserFile() || canExecuteSu();
    }

    /**
     * 是否是英语
     */
    public static boolean isEnglishLanguageType() {
        // Code 3 is the English type from getLanguageType.
        return getLanguageType() == 3;
    }

    public static boolean isActivityOnTop(Activity act) {
        String actName = act.getClass().getName();
        return isTopActivity(act, actName);
    }

    /**
     * 判断Activity是否在显示的前台
     */
    public static boolean isTopActivity(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }

        // The same agreement gate as isAppOnTop.
        if (!FunctionAgreement.isAgreed()) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task's top activity is compared, by fully qualified class name, which is
        // why isActivityOnTop passes getClass().getName().
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            String cmpNameTop = runningTaskInfo.get(0).topActivity.getClassName();
            if (activityName.equals(cmpNameTop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否日文系统
     */
    public static boolean isJapaneseSystem() {
        Locale locale = AppContext.getInstance().getResources().getConfiguration().locale;
        if (locale.getLanguage().startsWith("ja")) {
            return true;
        }
        return false;
    }

    /**
     * 通知权限是否开启
     */
    public static boolean isNotificationsEnabled(Context context) {
        return NotificationHelper.isEnabled(context);
    }

    /**
     * gps权限是否开启
     */
    public static boolean isGpsEnabled() {
        final LocationManager manager = (LocationManager) AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 检查是否安装某应用
     */
    public static boolean checkPackageInstalled(Context context, String pkgName) {
        PackageInfo info = null;
        try {
            // NameNotFoundException leaves info null, which is reported as not installed.
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }

    @Deprecated
    public static boolean isSpecialModel() {
        String model = Build.MODEL;
        // Returns false for every model.
        return false;
    }

    /**
     * 是否有计步传感器
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasStepSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context
                .SENSOR_SERVICE);

        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        // Either step sensor type is enough.
        return detector != null || counter != null;
    }

    /**
     * 是否是中国区
     */
    public static boolean isChinaLocale() {
        if (locale == null) {
            // Before initLocale runs, the user is treated as in China.
            return true;
        }
        if (locale.getCountry().toLowerCase().endsWith("cn")) {
            return true;
        }
        return false;
    }

    public static boolean isEnglishLocale() {
        if (locale == null) {
            return false;
        }
        if (locale.getLanguage().startsWith("en")) {
            return true;
        }
        return false;
    }

    public static boolean isJapaneseLocale() {
        if (locale == null) {
            return false;
        }
        if (locale.getLanguage().startsWith("ja")) {
            return true;
        }
        return false;
    }

    public static boolean isChineseLocale() {
        if (locale == null) {
            return false;
        }
        if (locale.getLanguage().startsWith("zh")) {
            return true;
        }
        return false;
    }

    /**
     * 使用中文就认为是国内用户
     */
    public static boolean isChineseLanguage() {
        Locale locale = AppContext.getInstance().getResources().getConfiguration().locale;
        // Language codes are lowercase, so "zh" matches Chinese in every region, including Taiwan
        // and Hong Kong, unlike isChineseCountry.
        if (locale.getLanguage().endsWith("zh")) {
            return true;
        }
        return false;
    }

    /**
     * 还原字体大小
     */
    public static void resetFontScale(Resources resource) {
        Configuration config = resource.getConfiguration();
        // Changes the configuration held by these resources and pushes it back with
        // updateConfiguration, so text sizes stop following the system font scale.
        config.fontScale = 1.0f;
        resource.updateConfiguration(config, resource.getDisplayMetrics());
    }

    /**
     * 打开app
     */
    public static boolean launchApp(Context context, String packageName) {
        // The intent is null when the package is absent or has no launcher activity, and false is
        // returned then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void initLocale() {
        // On N and later the first entry of the user's locale list is taken, otherwise the JVM
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
    }

    /**
     * 记录第一次打开app的时间
     */
    public static void saveFirstStartTime() {
        long firstStartTime = PreferenceStore.getInstance().getLong("first_start_app", 0L);
        // Writes only when nothing is stored yet, so the time of the first call is kept.
        if (firstStartTime == 0) {
            PreferenceStore.getInstance().putLong("first_start_app", System.currentTimeMillis());
        }
    }

    public static String getPathFromUri(Activity a, Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        }

        String path = null;
        if (selectedImage.toString().startsWith("file:")) {
            path = selectedImage.toString().substring(7);
            return path;
        }

        if (a != null) {
            try {
                // Other URIs are resolved through the MediaStore DATA column of the first row. Any
                // failure goes to RxJavaPluginUtils.handleError, and null is returned.
                Cursor c = a.managedQuery(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                return c.getString(index);
            } catch (Exception e) {
                RxJavaPluginUtils.handleError(e);
            }
        }
        return path;
    }

    /**
     * Follows the same steps as getPathFromUri.
     */
    public static String getRealPathFromUri(Activity a, Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        }

        String path = null;
        if (selectedImage.toString().startsWith("file:")) {
            path = selectedImage.toString().substring(7);
            return path;
        }

        if (a != null) {
            try {
                Cursor c = a.managedQuery(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                return c.getString(index);
            } catch (Exception e) {
                RxJavaPluginUtils.handleError(e);
            }
        }
        return path;
    }

    /**
     * 请求权限
     *
     * @param permission         请求的权限
     * @param requestFailMessage 请求错误提示
     */
    public static boolean requestPermission(final Activity activity, String permission, String requestFailMessage) {
        // 10086 is the request code the activity receives in its permission result callback.
        return requestPermissionWithToast(activity, permission, requestFailMessage, 10086);
    }

    public static boolean requestPermissionWithToast(final Activity a, String permission, String requestFailMessage, int requestCode) {
        // Returns true when a request was started and false when the permission is already
        // granted, in which case nothing is shown.
        if (ContextCompat.checkSelfPermission(a, permission) != PackageManager.PERMISSION_GRANTED) {
            if (TextUtils.isEmpty(requestFailMessage)) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    requestFailMessage = "需要获取相机权限";
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestFailMessage = "需要获取内部存储读写权限";
                } else {
                    requestFailMessage = "需要获取权限";
                }
            }

            final String toastMsg = requestFailMessage;
            // Posted through runOnUiThread so the toast also works when this is called off the
            // main thread.
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(a, toastMsg, Toast.LENGTH_SHORT).show();
                }
            });

            ActivityCompat.requestPermissions(a, new String[]{permission}, requestCode);
            return true;
        }
        return false;
    }

    public static boolean requestPermissions(Activity activity, String... permissions) {
        boolean allGrant = true;
        if (permissions != null && permissions.length != 0) {
            // Stops at the first missing permission, requests only that one and returns false.
            // Returns true when all are granted or none are given.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(AppContext.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 10086);
                    allGrant = false;
                    break;
                }
            }
        }
        return allGrant;
    }

    private static boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuperuserFile() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su",
                "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if ((new File(path)).exists()) return true;
        }
        return false;
    }

    private static boolean canExecuteSu() {
        Process process = null;
        try {
            // Any line of output from which means a su binary is on the path, and any Throwable
            // counts as no su.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                // Destroying the process in finally ends the child on every path, including the
                // early returns.
                process.destroy();
            }
        }
    }

    @SuppressLint("HardwareIds")
    public static String generateDeviceId(Context mContext) {
        String androidId = null;
        //Try to get the Android ID
        if (FunctionAgreement.isAgreed()) {
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // A null value, one fixed value, or one shorter than 15 characters is replaced by 64
        // random bits in hex. This can be shorter than 16 digits, because leading zeros are
        // dropped.
        if (null == androidId
                || androidId.equals("9774d56d682e549c")
                || androidId.length() < 15) {
            //Use some other value to be used for a Device ID
            SecureRandom random = new SecureRandom();
            androidId = new BigInteger(64, random).toString(16);
        }

        //Save the ID
        PreferenceStore.getInstance().putString("device_id", androidId);
        return androidId;
    }

    private static String deviceId;
    private static String channel;

    /**
     * Memoized once non-null. The Walle channel is tried first, then the PRIRADEX_CHANNEL manifest
     * meta-data. An exception leaves the current value, and a null result is retried on the next
     * call.
     */
    public static String getChannel() {
        if (channel != null) {
            return channel;
        }

        try {
            Context context = AppContext.getInstance();
            channel = WalleChannelReader.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object value = appInfo.metaData.get("PRIRADEX_CHANNEL");
                if (value != null) {
                    channel = value.toString();
                }
            }

        } catch (Exception ignored) {
        }

        return channel;
    }

    public static Map<String, String> getDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<>();
        // The concatenation turns a null version name into the text "null".
        deviceInfo.put("version", "" + getVersionName());
        deviceInfo.put("android version", android.os.Build.VERSION.RELEASE);
        return deviceInfo;
    }

    public static String getOrCreateDeviceId(final Context context) {
        // A cached value of fifteen zeros is treated as missing and looked up again.
        if (!TextUtils.isEmpty(deviceId) && !"000000000000000".equals(deviceId)) {
            return deviceId;
        }

        // A stored ID is preferred over generating a new one, so once saved, an ID carries over
        // between app runs.
        deviceId = PreferenceStore.getInstance().getString("device_id", null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = generateDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        SecureRandom random = new SecureRandom();
        deviceId = new BigInteger(64, random).toString(16);

        //Save the ID
        PreferenceStore.getInstance().putString("device_id", deviceId);
        return deviceId;
    }

    public static long getFirstStartTime() {
        return PreferenceStore.getInstance().getLong("first_start_app", 0L);
    }

    public static int getLanguageType() {
        // A stored language_type wins, with 0 meaning unset. Otherwise the code comes from the
        // captured locale: 1 for Chinese whose country ends in "cn", 2 for other Chinese such as
        // zh_HK, 4 for Japanese and 3 for English. Failing all of these, language_type_default is
        // used.
        int languageType = PreferenceStore.getInstance().getInt("language_type", 0);
        if (languageType == 0) {
            if (isChineseLocale()) {
                if (isChinaLocale()) {
                    languageType = 1;
                } else {
                    languageType = 2;
                }
            } else if (isJapaneseLocale()) {
                languageType = 4;
            } else if (isEnglishLocale()) {
                languageType = 3;
            } else {
                languageType = PreferenceStore.getInstance().getInt("language_type_default", 0);
            }
        }
        return languageType;
    }

    /**
     * 获取本地保存的语言。如果没有，就使用getLanguageType()
     */
    public static int getLanguageTypeOrDefault() {
        // Unlike getLanguageType, language_type_default is tried before the locale.
        int languageType = PreferenceStore.getInstance().getInt("language_type", 0);
        if (languageType == 0) {
            languageType = PreferenceStore.getInstance().getInt("language_type_default", 0);
        }
        if (languageType == 0) {
            languageType = getLanguageType();
        }
        return languageType;
    }

    public static Locale getLocale() {
        // Follows the same preference order as getLanguageTypeOrDefault. Codes 1 to 4 map to fixed
        // locales, and any other value keeps the captured locale or, failing that, the system
        // default.
        int languageTypeForServer = PreferenceStore.getInstance().getInt("language_type", 0);
        if (languageTypeForServer == 0) {
            languageTypeForServer = PreferenceStore.getInstance().getInt("language_type_default", 0);
        }
        Locale locale = SystemUtils.locale;
        if (locale == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
        }
        if (languageTypeForServer == 0) {
            languageTypeForServer = getLanguageType();
        }
        if (languageTypeForServer == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageTypeForServer == 2) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (languageTypeForServer == 3) {
            locale = Locale.ENGLISH;
        } else if (languageTypeForServer == 4) {
            locale = Locale.JAPAN;
        }
        return locale;
    }

    /**
     * Ignores both preferences and returns 0 when the locale is none of the four languages.
     */
    public static int getLanguageTypeByLocale() {
        int languageType = 0;
        if (isChineseLocale()) {
            if (isChinaLocale()) {
                languageType = 1;
            } else {
                languageType = 2;
            }
        } else if (isJapaneseLocale()) {
            languageType = 4;
        } else if (isEnglishLocale()) {
            languageType = 3;
        }
        return languageType;
    }

    public static int getVersionCode() {
        PackageManager pm = AppContext.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(AppContext.getInstance().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup throws.
        return 0;
    }


    public static String getVersionName() {
        PackageManager packageManager = AppContext.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(AppContext.getInstance().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup throws.
        return "";
    }


    public static class VersionKeys {
        public static String VERSION_CODE = "version_code";
        public static String VERSION_NAME = "version_name";
    }

    /**
     * 打开Android应用详情设置界面
     *
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a context that isn't an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意本行的FLAG设置
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package:" URI naming this app opens its own details screen.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));//注意这里的getPackageName()方法
        context.startActivity(intent);
    }

    public static void openMarket(String packageName) {
        try {
            // Failures, such as no app handling market URIs, are dropped without notice.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getInstance().startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    public static boolean hasActivityRecognitionPermission() {
        // Before Android Q this isn't a runtime permission, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
                AppContext.getInstance(), "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBackgroundLocationPermission() {
        // Before Android Q background location had no separate permission, so it counts as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
                AppContext.getInstance(), "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocationPermission() {
        // Checked on every version, with no version shortcut.
        return ContextCompat.checkSelfPermission(
                AppContext.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static Context applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Follows getLocale's preference order and changes the given context's resources in place,
        // returning the same context.
        Locale locale = SystemUtils.getLocale();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
