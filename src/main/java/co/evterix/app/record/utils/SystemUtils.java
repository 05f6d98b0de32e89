/*
 * Reports the device's OS release, brand and vendor ROM. Brand checks lower-case Build.BRAND and
 * compare it with fixed names, returning false when the brand is null. ROM checks read system
 * build properties through BuildProperties and close it in a finally block. getPhoneBrand chains
 * the brand checks into a Chinese display name.
 */
package co.evterix.app.record.utils;

import android.os.Build;

public class SystemUtils {
    private static final String TAG = "SystemUtils";
    private static String screen_bright_wake_lock;

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * Property keys for BuildProperties lookups; only the OPPO ROM key and the MIUI version-name
     * key are read in this class.
     */
    public static final String RO_BUILD_VERSION_OPPOROM = "ro.build.version.opporom";
    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * A device counts as MIUI if the MIUI version-name property is present, whatever its value; a
     * failed read is logged and gives false.
     */
    public static boolean isMIUI() {
        BuildProperties prop = null;
        boolean isMIUI = false;
        try {
            prop = BuildProperties.newInstance();
            isMIUI = prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null;
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            if (prop != null) {
                prop.closeBP();
            }
        }
        return isMIUI;
    }

    /**
     * Only the exact value "V3.0" matches; a missing property or a read failure gives false.
     */
    public static boolean isColorV3() {
        boolean isV3 = false;
        BuildProperties prop = null;
        try {
            prop = BuildProperties.newInstance();
            String version = prop.getProperty(RO_BUILD_VERSION_OPPOROM, null);
            if (version != null) {
                isV3 = version.equals("V3.0");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        } finally {
            if (prop != null) {
                prop.closeBP();
            }
        }
        return isV3;
    }

    public static boolean isOPPO() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("oppo");
    }

    public static boolean isSamsung() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("samsung");
    }

    /**
     * The moto, htc and sony checks use contains, so any brand that includes the word matches; the
     * other brands need an exact match.
     */
    public static boolean isMoto() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().contains("moto");
    }

    public static boolean isHtc() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().contains("htc");
    }

    public static boolean isSony() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().contains("sony");
    }

    public static boolean isVIVO() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("vivo");
    }

    public static boolean isXiaomi() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("xiaomi");
    }

    public static boolean isMeizu() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("meizu");
    }

    /**
     * Both "huawei" and "honor" count as Huawei, and this carries into isHuaweiAndroidOreo and
     * getPhoneBrand.
     */
    public static boolean isHuawei() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor");
    }

    public static boolean isOnePlus() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("oneplus");
    }

    public static boolean isLeTV() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("letv");
    }

    public static boolean isGoogle() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("google");
    }

    public static boolean isSmartisan() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("smartisan");
    }

    public static boolean isDoov() {
        if (Build.BRAND == null)
            return false;
        return Build.BRAND.toLowerCase().equals("doov");
    }

    public static boolean isHuaweiAndroidOreo() {
        if (!isHuawei()) {
            return false;
        }

        // Build.VERSION_CODES.O is API level 26, so this covers Android 8.0 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The first matching check wins; Moto, OnePlus, Google, LeTV, Smartisan, Doov and unknown
     * brands fall through to the generic "other brand" label.
     */
    public static String getPhoneBrand() {
        if (isXiaomi()) {
            return "小米";
        }
        if (isHuawei()) {
            return "华为";
        }
        if (isOPPO()) {
            return "OPPO";
        }
        if (isVIVO()) {
            return "vivo";
        }
        if (isSamsung()) {
            return "三星";
        }
        if (isMeizu()) {
            return "魅族";
        }
        if (isSony()) {
            return "索尼";
        }
        if (isHtc()) {
            return "HTC";
        }

        return "其他品牌";
    }
}
