/*
 * Runs the new-phone step: one InputPhoneAndCodeView holds the area code, number and code, and its
 * buttons call a BindPhoneViewModel attached to this fragment with a dialog messenger. Sending the
 * code and binding both join the area code and number with a hyphen. The phone sent to bind is
 * kept in a field so that the bind result observer can hand it to the listener. The host must pass
 * the country picker's result to setCountryPhoneCode, and it may call reset to start over.
 */
package co.evterix.user.fragment.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.evterix.app.R;
import co.evterix.user.activity.CountryPhoneCodeActivity;
import co.evterix.user.viewmodel.BindPhoneViewModel;
import co.evterix.user.widget.bind.InputPhoneAndCodeView;

import app.progress.DialogMessenger;

/**
 * The second step of changing the bound phone: the new phone and its verification code; once the
 * server has bound it, the listener gets the phone ("area-number").
 */
public class BindNewPhoneFragment extends Fragment {
    private InputPhoneAndCodeView inputView;
    private OnBindListener onBindListener;
    private String phone;

    public static BindNewPhoneFragment newInstance() {
        return new BindNewPhoneFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_new_phone, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model comes back after a configuration change;
        // attach returns it for chaining.
        BindPhoneViewModel viewModel = new ViewModelProvider(this).get(BindPhoneViewModel.class)
                .attach(this, new DialogMessenger(getActivity()));
        inputView = view.findViewById(R.id.input_new_phone);
        // The host screen takes the picked code (its request code 6) and hands it to setCountryPhoneCode.
        inputView.setPhoneCodeListener(() -> getActivity().startActivityForResult(
                new Intent(getActivity(), CountryPhoneCodeActivity.class), 6));
        inputView.setListener(() -> {
            if (TextUtils.isEmpty(inputView.getPhoneNumber())) {
                Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                // An empty number stops here, so no code is requested.
                return true;
            }
            viewModel.sendCode(inputView.getAreaCode() + "-" + inputView.getPhoneNumber());
            return false;
        });
        view.findViewById(R.id.btn_bind_new_phone).setOnClickListener(v -> {
            if (TextUtils.isEmpty(inputView.getPhoneNumber()) || TextUtils.isEmpty(inputView.getCode())) {
                Toast.makeText(getActivity(), "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Kept before the request so the observer reports this phone; area 86 with number
            // 5551234 gives "86-5551234".
            phone = inputView.getAreaCode() + "-" + inputView.getPhoneNumber();
            viewModel.bindPhone(phone, inputView.getCode());
        });
        // The posted answer itself is ignored; only the kept phone is passed on.
        viewModel.getBindResult().observe(getViewLifecycleOwner(), answer -> {
            if (onBindListener != null) {
                onBindListener.onBind(phone);
            }
        });
    }

    /**
     * Needs the view to exist, since inputView is assigned only in onViewCreated.
     */
    public void setCountryPhoneCode(String countryPhoneCode) {
        inputView.setCountryPhoneCode(countryPhoneCode);
    }

    /** Back to the first step: the phone's number and code are cleared. */
    public void reset() {
        phone = null;
        // Lets reset run before the view exists; the kept phone is cleared either way.
        if (inputView != null) {
            inputView.clear();
        }
    }

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    public interface OnBindListener {
        void onBind(String phone);
    }
}
