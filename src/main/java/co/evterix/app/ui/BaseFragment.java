/*
 * Gives each page fragment one DialogHelper, built from the host activity in onAttach and released
 * in onDestroy, and forwards every LoadingDialogView call to it unchanged. The fragment itself
 * keeps no dialog or subscription state. mContext is set in onAttach and cleared in onDetach, so
 * it is null outside the attached span. Because the helper is made in onAttach, every forwarding
 * method needs onAttach to have run first.
 */
package co.evterix.app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import app.progress.DialogHelper;
import app.progress.LoadingDialogView;

import rx.Subscription;

/**
 * The base of the app's pages: the root view, the context while attached, and dialogs, toasts and
 * Rx tasks shown on the host activity (through DialogHelper).
 */
public class BaseFragment extends Fragment implements LoadingDialogView {

    /**
     * Left for subclasses to assign; nothing in this class sets or reads it.
     */
    public View rootView;
    public Context mContext;
    private DialogHelper delegate;

    /**
     * requireActivity() is non-null during onAttach, so the helper is always built on the host
     * activity. A fragment that attaches again gets a new helper.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        delegate = new DialogHelper(requireActivity());
    }

    /**
     * In the fragment lifecycle onDestroy runs before onDetach, so the helper is released while
     * mContext still points at the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.release();
    }

    /**
     * After detach, code reading mContext gets null instead of a finished activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * The subscription goes to the helper made in onAttach, which ties its lifetime to that
     * helper.
     */
    @Override
    public void addRxTask(Subscription subscription) {
        delegate.addRxTask(subscription);
    }

    @Override
    public void dismissProgressDialog() {
        delegate.dismissProgressDialog();
    }

    @Override
    public void dismissSimpleDialog() {
        delegate.dismissSimpleDialog();
    }

    @Override
    public MaterialDialog showSimpleDialog(int msg) {
        return delegate.showSimpleDialog(msg);
    }

    @Override
    public MaterialDialog showSimpleDialog(String msg) {
        return delegate.showSimpleDialog(msg);
    }

    @Override
    public MaterialDialog showProgressDialog(String content, boolean iscancelable) {
        return delegate.showProgressDialog(content, iscancelable);
    }

    /**
     * showDelayed is passed on as is; the helper alone decides what it means.
     */
    @Override
    public MaterialDialog showProgressDialog(String content, boolean iscancelable, int showDelayed) {
        return delegate.showProgressDialog(content, iscancelable, showDelayed);
    }

    @Override
    public MaterialDialog showProgressDialog(int contentId, boolean iscancelable) {
        return delegate.showProgressDialog(contentId, iscancelable);
    }

    @Override
    public MaterialDialog showProgressDialog(int contentId) {
        return delegate.showProgressDialog(contentId);
    }

    @Override
    public MaterialDialog showProgressDialog(String content) {
        return delegate.showProgressDialog(content);
    }

    @Override
    public MaterialDialog showProgressDialog() {
        return delegate.showProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        delegate.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        delegate.showToast(resId);
    }

    @Override
    public void showToast(String message, int duration) {
        delegate.showToast(message, duration);
    }
}
