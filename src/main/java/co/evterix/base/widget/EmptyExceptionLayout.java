package co.evterix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.base.R;
import app.net.result.RequestError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stands where a list failed to load: the error's message and a button that retries.
 */
public class EmptyExceptionLayout extends LinearLayout {
    private final TextView message;
    private final Button retry;

    public EmptyExceptionLayout(Context context) {
        this(context, null);
    }

    public EmptyExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        retry = new Button(context);
        retry.setText(R.string.empty_exception_retry);
        addView(message);
        addView(retry);
    }

    public void showException(Throwable e, Function0<Unit> onRetry) {
        setVisibility(VISIBLE);
        String text = e == null ? null : e.getMessage();
        message.setText(text == null || text.isEmpty() ? getContext().getString(R.string.empty_exception_default) : text);
        retry.setOnClickListener(v -> onRetry.invoke());
    }

    /** This layout showing a failed request (its message), to stand as a list's empty view. */
    public View createErrorView(RequestError error, Function0<Unit> onRetry) {
        showException(new Exception(error.getMsg()), onRetry);
        return this;
    }
}
