/*
 * Implements ProgressToastView without touching the UI itself: each show or cancel call posts a
 * message object to one of four MutableLiveData fields. observeToasts then forwards those messages
 * to a real ProgressToastView for a LifecycleOwner. Because postValue is used, the calls may come
 * from any thread, and delivery happens on the main thread. Several posts to the same LiveData
 * before delivery can collapse into the last value. The resource-id variants resolve their strings
 * through ResourceUtils first.
 */
package toast.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.progress.ProgressToastView;
import app.util2.ResourceUtils;

/**
 *
 * ProgressToastView 的具体实现
 */
public class ProgressToastViewModel implements ProgressToastView {

	public MutableLiveData<ToastMessages.DialogMessage> dialogLiveData = new MutableLiveData<>();
	public MutableLiveData<ToastMessages.CancelMessage> cancelLiveData = new MutableLiveData<>();
	public MutableLiveData<ToastMessages.ContentMessage> toastLiveData = new MutableLiveData<>();
	public MutableLiveData<ToastMessages.TitleContentMessage> messageLiveData = new MutableLiveData<>();

	@Override
	public boolean isShowing() {
		// Always false, since this object never shows anything itself.
		return false;
	}

	@Override
	public void showMessageRes(int resId) {
		showToast(ResourceUtils.getString(resId));
	}

	@Override
	public void showDialog(String title, String content) {
		messageLiveData.postValue(new ToastMessages.TitleContentMessage(title, content));
	}

	@Override
	public void showProgress(String content, boolean cancelable) {
		dialogLiveData.postValue(new ToastMessages.DialogMessage(content, cancelable));
	}

	@Override
	public void showProgressResCancelable(int resId, boolean cancelable) {
		showProgress(ResourceUtils.getString(resId), cancelable);
	}

	@Override
	public void showFormattedMessageRes(int resId, Object ...args) {
		// Formats the string and then goes through updateProgressText, so the result appears as a
		// cancelable progress dialog rather than a toast.
		updateProgressText(ResourceUtils.getFormattedString(resId, args));
	}

	public void observeToasts(final LifecycleOwner owner,  final ProgressToastView progressToastView) {
		// With a null target view, nothing is removed or registered.
		if (progressToastView == null) {
			return;
		}

		// Removes this owner's existing observers first, so a repeated call does not add
		// duplicates that would fire each message twice.
		dialogLiveData.removeObservers(owner);
		toastLiveData.removeObservers(owner);
		messageLiveData.removeObservers(owner);
		cancelLiveData.removeObservers(owner);

		// Observers added here also receive each LiveData's latest value once the owner is active,
		// so a message posted earlier can be replayed.
		dialogLiveData.observe(owner, (dialogMessage) -> progressToastView.showProgress(dialogMessage.getContent(), dialogMessage.isCancelable()));
		toastLiveData.observe(owner, contentMessage -> progressToastView.showToast(contentMessage.getMsg()));
		messageLiveData.observe(owner, titleMessage -> progressToastView.showDialog(titleMessage.getTitle(), titleMessage.getContent()));
		cancelLiveData.observe(owner, cancelMessage -> progressToastView.cancel());
	}

	@Override
	public void showToast(String toastMessage) {
		// Drops null messages and the exact text "Sequence contains no elements" without posting
		// anything.
		if (toastMessage != null && !toastMessage.equals("Sequence contains no elements")) {
			toastLiveData.postValue(new ToastMessages.ContentMessage(toastMessage));
		}
	}

	@Override
	public void cancel() {
		cancelLiveData.postValue(new ToastMessages.CancelMessage());
	}

	@Override
	public void updateProgressText(String progressText) {
		// Progress text updates are always shown as cancelable.
		showProgress(progressText, true);
	}

	@Override
	public void showProgressRes(int resId) {
		updateProgressText(ResourceUtils.getString(resId));
	}
}
