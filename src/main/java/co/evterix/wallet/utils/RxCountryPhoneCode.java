/*
 * Wraps the country picker as an Observable. Each subscription attaches its emitter to a helper
 * fragment from RxAdapter, which starts CountryPhoneCodeActivity and turns the activity result
 * into one string through parseResult. That string is then delivered on the main thread.
 */
package co.evterix.wallet.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import co.evterix.app.rx.RxAdapter;
import co.evterix.user.activity.CountryPhoneCodeActivity;

import io.reactivex.ObservableOnSubscribe;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Opens the country list (CountryPhoneCodeActivity) and emits the calling code picked ("+86"),
 * or "" when none was.
 */
public class RxCountryPhoneCode extends RxAdapter<RxCountryPhoneCode.PhoneCodeFragment, String> {
    /**
     * The request code the helper fragment starts the picker with; this class makes no other
     * request.
     */
    private static final int REQUEST_CODE = 1;

    public RxCountryPhoneCode(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public PhoneCodeFragment createFragment() {
        return new PhoneCodeFragment();
    }

    public Observable<String> requestPhoneCode() {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            PhoneCodeFragment fragment = attachEmitter(emitter);
            fragment.startActivityForResult(new Intent(activity, CountryPhoneCodeActivity.class), REQUEST_CODE);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public static class PhoneCodeFragment extends RxAdapter.RxAdapterFragment<String> {
        @Override
        public String parseResult(int requestCode, int resultCode, Intent data) {
            // A cancelled pick, a missing result Intent or a missing phone_code extra each give
            // "", so subscribers get an empty string instead of an error in these cases.
            if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("phone_code") == null) {
                return "";
            }
            return data.getStringExtra("phone_code");
        }
    }
}
