/*
 * Converts between dp, sp and pixels, and reports screen, status bar and navigation bar sizes.
 * Density and scaled density are read once from the system display metrics and cached in static
 * fields, with 0 meaning not yet read. Size queries ask the window manager or decor view on every
 * call. Several depend on API level and reflection, and fall back to the display's ordinary size
 * or to 0 when those fail. hasNavigationBar feeds getContentHeight and getAvailableScreenHeight.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 屏幕密度转换工具
 */
public class ScreenUtils {
    private static float density;
    private static float scaledDensity;

    private ScreenUtils() {
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and
     * adding 0.5 gives 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    @Deprecated
    public static int dpToPxLegacy(Context context, float dp) {
        return dpToPx(dp);
    }

    /**
     * Being static and set only once, the cached density does not follow later display changes.
     */
    public static float getDensity() {
        if (density == 0) {
            DisplayMetrics displayMetrics =
                    Resources.getSystem().getDisplayMetrics();
            density = displayMetrics.density;
        }
        return density;
    }

    /**
     * 可见区域底部以下被遮挡的高度（如软键盘），不包括navibar
     */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Decor height minus the visible frame's bottom is the height hidden below the visible
        // area. With decor 2000 and bottom 1200 that is 800, and a shown 100 px navigation bar
        // brings it to 700.
        int statusBarHeight = window.getDecorView().getHeight() - rect.bottom;
        if (hasNavigationBar(window)) {
            return statusBarHeight - getNavigationBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's navigation_bar_height dimension by name. The value comes back
        // whether or not a bar is shown, so callers here check hasNavigationBar first.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private static float getScaledDensity() {
        if (scaledDensity == 0) {
            DisplayMetrics displayMetrics = Resources.getSystem()
                    .getDisplayMetrics();
            scaledDensity = displayMetrics.scaledDensity;
        }
        return scaledDensity;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 如果没有传入Context直接使用AppContext，有可能获取不到准确height
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }

        // Read on each call, so a rotation changes the result.
        return ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 获取可用的屏幕高度，去除虚拟按键高度
     */
    public static int getAvailableScreenHeight(Context context) {
        // Starts from the full physical height and subtracts the bar only when the context
        // resolves to an activity whose window shows one.
        int height = getRealScreenHeight(context);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null && hasNavigationBar(activity.getWindow())) {
            height -= getNavigationBarHeight(context);
        }
        return height;
    }

    @SuppressWarnings("ResourceType")
    public static int getRealScreenHeight(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int sysVer = android.os.Build.VERSION.SDK_INT;
        // Below API 17, getRawHeight is called by reflection. If it fails, control falls through
        // to getScreenHeight.
        if (sysVer < 17) {
            try {
                return (Integer) Display.class.getMethod("getRawHeight")
                        .invoke(display);
            } catch (Exception e) {
            }
        } else if (sysVer >= 17) {
            // On API 17 and above, getRealMetrics gives the full display height without
            // subtracting system decorations.
            display.getRealMetrics(dm);
            return dm.heightPixels;
        }
        return getScreenHeight(context);
    }

    public static int getRealScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int x = dm.widthPixels;
        int sysVer = android.os.Build.VERSION.SDK_INT;
        // The width from getMetrics is the default. It is kept below API 14, and also when a
        // reflective call fails. On API 17 and above, getRealSize is itself called through
        // reflection.
        try {
            if (sysVer >= 14 && sysVer < 17) {
                Method mt = Display.class.getMethod("getRawWidth");
                x = (Integer) mt.invoke(display);
            } else if (sysVer >= 17) {
                Point size = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, size);
                x = size.x;
            }
        } catch (Exception e) {
        }
        return x;
    }

    /**
     * 获取屏幕宽度
     * @param context 如果没有传入Context直接使用AppContext，有可能获取不到准确width
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }

        // Read on each call, so a rotation changes the result.
        return ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 获得屏幕宽度 DIP 单位
     */
    public static float getScreenWidthDp(Context context) {
        // Pixel width divided by density, e.g. 1080 px at density 3 gives 360 dp.
        return context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Reads the resource id of status_bar_height from the internal R$dimen class by
            // reflection, then resolves it to pixels; any failure returns 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = ResourceUtils.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

    @Deprecated
    public static int getStatusBarHeightLegacy(Context context) {
        return getStatusBarHeight();
    }

    /**
     * 获取虚拟按键是否显示
     */
    public static boolean hasNavigationBar(@NonNull final Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Scans the decor view's children for a visible view whose resource entry name is
        // navigationBarBackground. If one is found, the bar counts as shown only while
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION is clear. With no such child the answer is false.
        for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceEntryName = AppContext.getContext().getResources().getResourceEntryName(
                        id);
                if ("navigationBarBackground".equals(resourceEntryName)
                        && child.getVisibility() == View.VISIBLE) {
                    return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
                }
            }
        }
        return false;
    }

    public static int pxToDp(float pxValue) {
        // Rounds to the nearest value like dpToPx, whereas pxToSp and spToPx return unrounded
        // floats.
        return (int) (pxValue / getDensity() + 0.5f);
    }


    public static float pxToSp(float px) {
        return px / getScaledDensity();
    }

    /**
     * sp转像素px
     */
    public static float spToPx(float value) {
        return value * getScaledDensity();
    }

}
