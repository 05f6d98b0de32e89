/*
 * Base for share actions that do their work in share(Context). executeAsync wraps that call in an
 * Observable so callers can chain it. shareType and successToast are plain values that callers
 * read and set.
 */
package app.share;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Observable;

public abstract class ShareAction2 implements ShareListener{

	/**
	 * Fixed by the constructor; ImageShareAction passes 100.
	 */
	public int shareType;

	public boolean successToast;

	public int getShareType() {
		return shareType;
	}

	public ShareAction2(int shareType) {
		this.shareType = shareType;
	}

	public abstract void share(Context context);

	/**
	 * Runs share on subscribe, on the subscriber's thread since no scheduler is set. It emits
	 * one placeholder object and completes, or forwards the exception.
	 */
	public Observable executeAsync(Context context){
		return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
				try {
					share(context);
					emitter.onNext(new Object());
					emitter.onComplete();
				}catch (Exception e){
					e.printStackTrace();
					emitter.onError(e);
				}
               }
        });
	}

	public boolean isSuccessToast() {
		return successToast;
	}

	public void setSuccessToast(boolean successToast) {
		this.successToast = successToast;
	}

	/**
	 * Numeric codes; ImageShareAction passes 100, the CODE_DEFAULT value, as its share type.
	 */
	public static class ShareCode{
		public static final int CODE_PRIMARY = 10;
		public static final int CODE_SECONDARY = 11;

		public static final int CODE_UNKNOWN = 99;
		public static final int CODE_DEFAULT = 100;

	}

}
