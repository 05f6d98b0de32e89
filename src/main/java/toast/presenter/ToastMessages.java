/*
 * Groups the message types that ProgressToastViewModel posts through LiveData. They cover progress
 * dialog text with a cancelable flag, plain toast text, a title-plus-content dialog and a cancel
 * signal with no content. All of them implement the empty ToastMessage interface.
 */
package toast.presenter;

public class ToastMessages {

	public interface ToastMessage {

	}

	public static class DialogMessage implements ToastMessage {

		public String content;
		/**
		 * Both constructors overwrite this initializer, and the one-argument constructor passes
		 * true.
		 */
		public boolean cancelable = true;

		public DialogMessage(String content) {
			this(content, true);
		}

		public String getContent() {
			return content;
		}

		public boolean isCancelable() {
			return cancelable;
		}

		public DialogMessage(String content, boolean cancelable) {
			this.content = content;
			this.cancelable = cancelable;
		}

	}

	public static class ContentMessage implements ToastMessage {

		public String msg;

		public ContentMessage(String msg) {
			this.msg = msg;
		}

		public String getMsg() {
			return msg;
		}
	}


	public static class TitleContentMessage implements ToastMessage {

		public String title;
		public String content;

		public TitleContentMessage(String title, String content) {
			this.title = title;
			this.content = content;
		}

		public String getContent() {
			return content;
		}

		public String getTitle() {
			return title;
		}
	}

	public static class CancelMessage implements ToastMessage {

		public CancelMessage() {

		}
	}
}
