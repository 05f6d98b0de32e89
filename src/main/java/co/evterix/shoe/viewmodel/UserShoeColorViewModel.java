/*
 * Loads a shoe's colours and saves a user's colour choice. Each call creates its own API proxy,
 * and each answer is put into a LiveData that screens observe.
 */
package co.evterix.shoe.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.misc.ApiFactory;
import app.shoe.api.ShoeApi;
import app.shoe.api.UserShoeApi;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.shoe.bean.ShoeColor;
import rx.android.schedulers.AndroidSchedulers;

/** The colours a shoe comes in, and the user's choice of one for their shoe. */
public class UserShoeColorViewModel extends RxViewModel {
    public final MutableLiveData<List<ShoeColor>> shoeColors = new MutableLiveData<>();
    /** The server's answer to a saved colour. */
    public final MutableLiveData<String> colorChangeResult = new MutableLiveData<>();

    /**
     * Each call sends a new request, and the reply replaces the whole list.
     */
    public void loadShoeColors(int shoeId) {
        ApiFactory.create(ShoeApi.class).getShoeColorList(shoeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ShoeColor>>() {
                    @Override
                    public void onNext(List<ShoeColor> colors) {
                        // The observeOn above runs this on the main thread, which
                        // LiveData.setValue requires.
                        shoeColors.setValue(colors);
                    }
                });
    }

    /**
     * The colour id is sent as a string, and the user's shoe is sent by its int id.
     */
    public void changeShoeColor(int userShoeId, String shoeColorId) {
        ApiFactory.create(UserShoeApi.class).setUserShoeColor(userShoeId, shoeColorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String answer) {
                        // Each successful save posts the server's raw answer, once per call.
                        colorChangeResult.setValue(answer);
                    }
                });
    }
}
