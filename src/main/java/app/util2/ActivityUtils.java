package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Finds the activity behind a context, tells whether it can still show UI, and starts screens.
 */
public class ActivityUtils {

    /**
     * The activity that the context is or wraps, or null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The lifecycle owner behind the context (its activity), or null when it has none.
     */
    public static LifecycleOwner getLifecycleOwner(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static Context asContext(Activity activity) {
        return activity;
    }

    /**
     * True when the activity is null, finishing or destroyed, so no dialog may be shown on it.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityInvalid(activity);
    }

    /**
     * True when the context leads to no activity, or to one that can no longer show UI.
     */
    public static boolean isActivityUnavailable(Context context) {
        return isActivityInvalid(findActivity(context));
    }

    public static void startActivityWithFinish(Activity activity, Class<? extends Activity> cls, int direction, Bundle bundle, boolean finish) {
        activity.startActivity(intent(activity, cls, bundle));
        if (finish) {
            activity.finish();
        }
    }

    public static void startActivityForResultWithDirection(Activity activity, Class<? extends Activity> cls, int direction, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode, Bundle bundle, boolean finish) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
        if (finish) {
            activity.finish();
        }
    }

    public static void startActivityForResult(Fragment fragment, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), cls, bundle), requestCode);
    }

    private static Intent intent(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Finishes every live activity (the stack that the bootstrap registers). */
    public static void clearActivities(Context context) {
        app.api.download.ActivityStack.getInstance().finishAll();
    }

    /**
     * A screen that opens like a sheet slides in from the bottom.
     */
    public static void overrideEnterTransition(Activity activity) {
        activity.overridePendingTransition(co.evterix.app.R.anim.slide_in_from_bottom, 0);
    }

    /**
     * ... and slides out to the bottom when it finishes.
     */
    public static void overrideExitTransition(Activity activity) {
        activity.overridePendingTransition(0, co.evterix.app.R.anim.slide_out_to_bottom);
    }

    /**
     * A fade, for the activity that the context is or wraps.
     */
    public static void overrideTransition(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(co.evterix.app.R.anim.activity_fade_in, co.evterix.app.R.anim.activity_fade_out);
        }
    }

    /**
     * The picture viewer opens over the screen at once, without the screen's own transition.
     */
    public static void onImagePreviewShown(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
