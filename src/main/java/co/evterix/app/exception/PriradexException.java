/*
 * Abstract unchecked base exception whose subclasses must supply a name through getExceptionName.
 */
package co.evterix.app.exception;

import app.util2.Logger;
import app.util2.SystemUtils;

/**
 * 统一应用异常
 */
public abstract class PriradexException extends RuntimeException {

	public PriradexException() {
		super();
	}

	public PriradexException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PriradexException(String detailMessage) {
		super(detailMessage);
	}

	public PriradexException(Throwable throwable) {
		super(throwable);
	}

	public abstract String getExceptionName();

	/**
	 * Every call stores the string form under "exception" in SystemUtils' extra-info map and logs
	 * it, so the latest call overwrites that entry.
	 */
	@Override
	public String toString() {
		String ret = super.toString();
		SystemUtils.getExtraInfo().put("exception", ret);
		Logger.log(ret);
		return ret;
	}

}
