/*
 * Shows, tracks and dismisses one activity's progress and message dialogs, toasts and float info
 * bar, and collects Rx subscriptions to cancel with it. Each show call builds a dialog into
 * progressDialog or simpleDialog and records it in a list once it is on screen. Because of those
 * lists, the dismiss methods close every dialog shown since the last dismiss, not only the newest.
 * Progress dialogs are shown through a handler after a delay by default, and dismissing cancels
 * shows still waiting. release() runs the whole teardown: info bar, then dialogs, then
 * subscriptions.
 */
package app.progress;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import co.evterix.app.base.R;
import co.evterix.app.widget.FloatAppInfoBar;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util2.ActivityUtils;
import app.util2.ServerConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * 封装弹窗动作
 */
public class DialogHelper implements LoadingDialogView {

    private Activity activity;
    public MaterialDialog progressDialog;
    public MaterialDialog simpleDialog;
    /**
     * Subscriptions registered through addRxTask; release() unsubscribes and clears them, and
     * removeFinishedRxTask prunes the ones already done.
     */
    private List<Subscription> rxSubscriptions = new ArrayList<>();
    /**
     * Every progress dialog actually shown since the last dismissProgressDialog; progressDialog
     * holds only the latest one built, which may not be visible yet.
     */
    private List<MaterialDialog> progressDialogs = new ArrayList<>();
    private List<MaterialDialog> simpleDialogs = new ArrayList<>();
    /**
     * Bound to the constructing thread's looper, so that thread needs one; it only carries delayed
     * progress-dialog shows, which is why dismissProgressDialog can clear it wholesale.
     */
    private Handler handler = new Handler();

    public DialogHelper(Activity context) {
        activity = context;
    }

    /**
     * Skips a null dialog (dismissed before a delayed show fired) and an invalid activity; the
     * isShowing check keeps one dialog from entering the list twice.
     */
    private void showProgressDialogNow() {
        if (progressDialog != null) {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            if (!progressDialog.isShowing())
            {
                progressDialog.show();
                progressDialogs.add(progressDialog);
            }
        }
    }

    /**
     * Shows the latest simple dialog unless it was cleared or the activity is no longer valid, and
     * records it for dismissSimpleDialog.
     */
    private void showSimpleDialogNow() {
        if (simpleDialog != null) {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            simpleDialog.show();
            simpleDialogs.add(simpleDialog);
        }
    }

    private void showSimpleDialogDelayed() {
        if (simpleDialog != null) {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            simpleDialog.show();
            simpleDialogs.add(simpleDialog);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Added subscriptions stay listed until release() or removeFinishedRxTask() drops them.
     */
    @Override
    public void addRxTask(Subscription subscription) {
        if (rxSubscriptions != null) {
            rxSubscriptions.add(subscription);
        } else {
            subscription.unsubscribe();
            new Throwable("Activity\u5df2\u7ecf\u9500\u6bc1,\u4efb\u52a1\u4e2d\u65ad");
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Clearing the field first makes a delayed show that fires later see null and do nothing,
        // and removing the callbacks drops shows still waiting. Example: with the default 500 ms
        // delay, a task that ends after 300 ms is dismissed before its dialog ever appears.
        progressDialog = null;
        handler.removeCallbacksAndMessages(null);
        for (MaterialDialog d : progressDialogs) {
            if (d != null) {

                d.dismiss();
            }
        }
        progressDialogs.clear();
    }

    @Override
    public void dismissSimpleDialog() {
        // Only dialogs still on screen are dismissed; ones the user already closed are just
        // dropped from the list.
        simpleDialog = null;
        for (MaterialDialog d : simpleDialogs) {
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
        simpleDialogs.clear();
    }

    /**
     * The subscription list stays usable afterwards, so later addRxTask calls still collect into
     * it.
     */
    public void release() {

        if (floatInfoBar != null) {
            floatInfoBar.remove();
            floatInfoBar = null;
        }
        dismissSimpleDialog();
        dismissProgressDialog();

        for (Subscription subscription : rxSubscriptions) {
            subscription.unsubscribe();
        }
        rxSubscriptions.clear();
    }

    /**
     * 清理已经完成的任务
     */
    public void removeFinishedRxTask() {
        // Uses the iterator's remove so entries can be dropped while walking the list; active
        // subscriptions stay.
        Iterator<Subscription> iterator = rxSubscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = iterator.next();
            if (subscription.isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    /**
     * 4.4 以上版本可用，21以上还有其他方法
     * 设置状态栏透明
     */
    public void setStatusBarTransparent() {
        // From Lollipop up, this drops the translucent flag, lays content out under the status
        // bar, lets the window paint the bar and makes it fully transparent; Marshmallow and up
        // also requests dark status bar icons. KitKat only gets the translucent flag, and older
        // versions are left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //修改为深色，可以不用背景表示
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Set only by showFloatInfoBar in super mode; release() removes it and clears the field.
     */
    private FloatAppInfoBar floatInfoBar;

    public void showFloatInfoBar() {
        // Outside super mode no bar is created and the field keeps its previous value.
        if (ServerConfig.getInstance().isSuperMode()) {
            floatInfoBar = new FloatAppInfoBar(activity);
        }
    }

    @Override
    public MaterialDialog showSimpleDialog(String msg) {
        // A message dialog with a single OK button, shown at once and then returned.
        simpleDialog = new MyMaterialDialog.Builder(getActivity())
                .content(msg)
                .positiveText(R.string.ok)
                .build();
        Runnable run = () -> showSimpleDialogNow();
        run.run();

        return simpleDialog;
    }

    @Override
    public MaterialDialog showSimpleDialog(@StringRes int msg) {
        simpleDialog = new MyMaterialDialog.Builder(getActivity())
                .content(msg)
                .positiveText(R.string.ok)
                .build();
        Runnable run = () -> showSimpleDialogDelayed();
        run.run();

        return simpleDialog;
    }

    @Override
    public MaterialDialog showProgressDialog(@StringRes int contentRes, final boolean iscancelable) {
        // Resolves the string and delegates, so this overload also gets the 500 ms delayed show.
        return showProgressDialog(getActivity().getResources().getString(contentRes), iscancelable);
    }

    @Override
    public MaterialDialog showProgressDialog(final String content, final boolean iscancelable) {
        // Default delay of 500 ms, so tasks that finish sooner never flash a dialog.
        return showProgressDialog(content,iscancelable,500);
    }

    @Override
    public MaterialDialog showProgressDialog(@StringRes int contentRes) {
        return showProgressDialog(getActivity().getResources().getString(contentRes), true);
    }

    @Override
    public MaterialDialog showProgressDialog(String content) {
        return showProgressDialog(content, true);
    }

    @Override
    public MaterialDialog showProgressDialog(final String content, final boolean iscancelable, int showDelayed) {
        // Replaces progressDialog with an indeterminate spinner; null content becomes an empty
        // string and the text color comes from the TextPrimary theme attribute.
        progressDialog = new MyMaterialDialog.Builder(getActivity())
                .content(content == null ? "" : content)
                .progress(true, 0)
                .cancelable(iscancelable)
                .contentColor(PriradexExtention.getAttrColor(getActivity(),R.attr.TextPrimary))
                .build();

        Runnable run = () -> showProgressDialogNow();
        // A positive delay in milliseconds posts the show, while zero or less shows it now; either
        // way the dialog is returned, possibly before it is visible.
        if (showDelayed > 0) {
            handler.postDelayed(run, showDelayed);
        } else {
            run.run();
        }
        return progressDialog;
    }

    @Override
    public MaterialDialog showProgressDialog() {
        // Cancelable with no message, through the 500 ms delayed path.
        return showProgressDialog(null, true);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        // 0 is never a valid resource id, so it is ignored instead of being looked up.
        if(resId==0)return;
        Toast.makeText(activity, activity.getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message, int duration) {
        // duration is handed straight to Toast, for example Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(activity, message, duration).show();
    }

}
