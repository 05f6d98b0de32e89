/*
 * Sends progress, dialog and toast requests from callers to a LoadingDialogView host chosen at
 * construction. Progress calls are forwarded to the host only when one exists. showDialog builds
 * its own dialog from the held context. showToast falls back to a plain Android toast when there
 * is no host. Subclasses override the progress methods to drive other widgets.
 */
package app.progress;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import co.evterix.app.base.R;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util2.ActivityUtils;
import app.util2.ResourceUtils;

import java.lang.ref.WeakReference;

/**
 * 显示加载框
 */
public class DialogMessenger implements ProgressToastView {
    /**
     * Held weakly, so getContext can return null once the context has been collected. The fallback
     * toast and showDialog both read it.
     */
    private WeakReference<Context> contextRef;
    private LoadingDialogView host;

    /**
     * A context that is itself a LoadingDialogView becomes the host first. Otherwise, if an Activity
     * is found behind the context, a DialogHelper over that Activity becomes the host.
     */
    public DialogMessenger(Context context) {
        this.contextRef = new WeakReference<>(context);
        if (context instanceof LoadingDialogView) {
            // A context that implements LoadingDialogView wins over the Activity lookup below,
            // because the lookup only fills host while it is still null.
            this.host = (LoadingDialogView) context;
        }
        Activity activity = ActivityUtils.findActivity(context);
        if (host == null && activity != null) {
            host = new DialogHelper(activity);
        }
    }

    private boolean hasHost() {
        return host != null;
    }

    @Override
    public void showMessageRes(@StringRes int stringId) {
        if (host != null) {
            host.showToast(stringId);
        }
    }

    @Override
    public void showDialog(String title, String content) {
        // Requires a host but builds the dialog from getContext, not from the host. Any exception
        // during build or show goes to RxJavaPluginUtils.handleException instead of propagating.
        if (hasHost()) {
            try {
                MaterialDialog.Builder builder = new MyMaterialDialog.Builder(getContext());
                builder.title(title);
                builder.content(content);
                builder.positiveText(R.string.ok).show();
            } catch (Exception e) {
                RxJavaPluginUtils.handleException(e);
            }
        }
    }

    @Override
    public void showProgress(String content, boolean cancelable) {
        if (host != null) {
            host.showProgressDialog(content, cancelable);
        }
    }

    @Override
    public void showProgressResCancelable(int contentRes, boolean cancelable) {
        showProgress(ResourceUtils.getString(contentRes), cancelable);
    }

    @Override
    public void showFormattedMessageRes(@StringRes int resId, Object... formatArgs) {
        // The formatted string is shown as progress text, always cancelable. It is not shown as a
        // toast.
        showProgress(ResourceUtils.getString(resId, formatArgs), true);
    }

    @Override
    public void showToast(String msg) {
        if (host != null) {
            host.showToast(msg);
        } else {
            try {
                // Runs only when there is no host. If makeText or show throws, the stack trace is
                // printed and the call returns normally.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public void cancel() {
        if (host != null) {
            host.dismissProgressDialog();
        }
    }

    @Override
    public void updateProgressText(String content) {
        // Re-showing the progress with new text is how the text gets updated. It always passes
        // cancelable as true.
        showProgress(content, true);
    }

    @Override
    public void showProgressRes(int contentRes) {
        showProgressResCancelable(contentRes, true);
    }

    @Override
    public boolean isShowing() {
        // Always false here, whatever the host is showing. The refresh subclasses override this to
        // report real widget state.
        return false;
    }
}
