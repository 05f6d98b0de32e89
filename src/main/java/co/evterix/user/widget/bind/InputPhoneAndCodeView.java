package co.evterix.user.widget.bind;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.R;

/**
 * A phone number with its country calling code (a tap on the code picks another), a verification
 * code and the button that asks for one: once its listener lets the code be sent, the button waits
 * 60 seconds before it may be tapped again.
 */
public class InputPhoneAndCodeView extends LinearLayout {
    private static final long RESEND_MILLIS = 60 * 1000;

    private final TextView tvAreaCode;
    private final EditText edtPhone;
    private final EditText edtCode;
    private final Button btnSendCode;
    private String areaCode = "86";
    private long codeSentTime;
    private OnSendCodeListener listener;
    private OnPhoneCodeClickListener phoneCodeListener;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            long left = RESEND_MILLIS - (SystemClock.elapsedRealtime() - codeSentTime);
            btnSendCode.setEnabled(left <= 0);
            if (left > 0) {
                btnSendCode.setText(getContext().getString(R.string.please_wait_second, "" + (left + 999) / 1000));
                postDelayed(this, 1000);
            } else {
                btnSendCode.setText(R.string.get_code);
            }
        }
    };

    public InputPhoneAndCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_input_phone_and_code, this);
        tvAreaCode = findViewById(R.id.tv_input_area_code);
        edtPhone = findViewById(R.id.edt_input_phone);
        edtCode = findViewById(R.id.edt_input_code);
        btnSendCode = findViewById(R.id.btn_input_send_code);
        setCountryPhoneCode(areaCode);
        tvAreaCode.setOnClickListener(v -> {
            if (phoneCodeListener != null) {
                phoneCodeListener.onPhoneCodeClick();
            }
        });
        btnSendCode.setOnClickListener(v -> {
            if (listener != null && !listener.onSendCode()) {
                codeSentTime = SystemClock.elapsedRealtime();
                countdown.run();
            }
        });
    }

    /** The country calling code without "+", e.g. "86". */
    public void setCountryPhoneCode(String areaCode) {
        this.areaCode = areaCode;
        tvAreaCode.setText("+" + areaCode);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return edtPhone.getText().toString().trim();
    }

    public String getCode() {
        return edtCode.getText().toString().trim();
    }

    /** Empties the number and the code. */
    public void clear() {
        edtPhone.setText("");
        edtCode.setText("");
    }

    public void setListener(OnSendCodeListener listener) {
        this.listener = listener;
    }

    public void setPhoneCodeListener(OnPhoneCodeClickListener phoneCodeListener) {
        this.phoneCodeListener = phoneCodeListener;
    }

    /** Asked before a code is sent; returns true to stop it. */
    public interface OnSendCodeListener {
        boolean onSendCode();
    }

    public interface OnPhoneCodeClickListener {
        void onPhoneCodeClick();
    }
}
