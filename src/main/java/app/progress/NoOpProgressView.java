/*
 * Answers every ProgressToastView call with nothing, for callers that need a progress view but
 * should show none.
 */
package app.progress;

import androidx.annotation.StringRes;

/**
 * 空的实现
 */
public class NoOpProgressView implements ProgressToastView {

	@Override
	public void cancel() {
	}

	@Override
	public boolean isShowing() {
		// Always false, so any caller that checks it sees no progress in flight.
		return false;
	}

	@Override
	public void showProgress(String msg, boolean cancelable) {
	}

	@Override
	public void showProgressRes(@StringRes int msgRes) {
	}

	@Override
	public void showProgressResCancelable(@StringRes int msgRes, boolean cancelable) {
	}

	@Override
	public void showDialog(String title, String msg) {
	}

	@Override
	public void showFormattedMessageRes(@StringRes int resId, Object... params) {
	}

	@Override
	public void showMessageRes(@StringRes int resId) {
	}

	@Override
	public void showToast(String msg) {
	}

	@Override
	public void updateProgressText(String string) {
	}
}
