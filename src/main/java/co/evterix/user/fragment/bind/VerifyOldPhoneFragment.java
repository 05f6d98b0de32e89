/*
 * Runs the first step of a phone change: it reads the currently bound cell from BindInfoManager,
 * shows it, and uses a PhoneVerifyApi to send a code to that cell and to check the typed code.
 * Both requests deliver on the main thread. The answer to the send is ignored, and only an onNext
 * from the check reaches the OnVerifiedListener set by the host. The cell is read once when the
 * view is made, so both buttons use the same number.
 */
package co.evterix.user.fragment.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.user.api.PhoneVerifyApi;
import co.evterix.user.bean.VerifyPhoneResult;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.user.cache.BindInfoManager;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The first step of changing the bound phone: a code is sent to the phone bound now, and once the
 * server accepts the typed code the listener is told.
 */
public class VerifyOldPhoneFragment extends Fragment {
    /**
     * Created once per fragment instance and shared by the requests of both buttons.
     */
    private final PhoneVerifyApi verifyApi = ApiFactory.create(PhoneVerifyApi.class);
    private OnVerifiedListener onVerifiedListener;

    public static VerifyOldPhoneFragment newInstance() {
        return new VerifyOldPhoneFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_old_phone, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here and captured by both click handlers; a bind change made elsewhere later
        // is not seen until the view is recreated.
        final String cell = new BindInfoManager().getBindInfo().getCell();
        ((TextView) view.findViewById(R.id.tv_old_phone)).setText(cell);
        EditText edtCode = view.findViewById(R.id.edt_old_code);
        // Each tap sends a new code; nothing on screen changes on success, and onError is left to
        // SimpleSubscriber.
        view.findViewById(R.id.btn_old_send_code).setOnClickListener(v ->
                verifyApi.sendVerificationCode(cell).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onNext(String ignored) {
                            }
                        }));
        view.findViewById(R.id.btn_old_next).setOnClickListener(v -> {
            // Trimmed, so a code of only spaces counts as empty and is refused with a toast.
            String code = edtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            verifyApi.validateOtp(cell, code).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<VerifyPhoneResult>() {
                        @Override
                        public void onNext(VerifyPhoneResult result) {
                            // The result's content is not checked; any onNext counts as verified.
                            if (onVerifiedListener != null) {
                                onVerifiedListener.onVerified();
                            }
                        }
                    });
        });
    }

    public void setOnVerifiedListener(OnVerifiedListener onVerifiedListener) {
        this.onVerifiedListener = onVerifiedListener;
    }

    public interface OnVerifiedListener {
        void onVerified();
    }
}
