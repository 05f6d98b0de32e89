/*
 * Both methods show a loading progress, call one UserShoeApi endpoint and attach the main-thread
 * subscription. Errors go only to ProgressSubscriber's own onError; neither subscriber here calls
 * the view on failure. addUserShoe reads the new id from the answer, fills a UserShoe from the
 * arguments and the locally kept store shoe, and saves it before the view hears of it.
 */
package app.shoe.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.UserShoeApi;
import app.shoe.dao.ShoeDao;
import app.shoe.dao.UserShoeDao;
import app.shoe.view.ShoeRecordView;
import app.subscriber.ProgressSubscriber;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.UserShoe;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a shoe's size: a changed size reaches the view as showCount(userShoeId); a store shoe added
 * with its size is kept in the cabinet on this device, then reaches the view as showMessage.
 */
public class UserShoeSizePresenter extends RxPresenter implements UserShoeSizeContract {
    private final ShoeRecordView view;
    private final ProgressToastView progressView;
    private final UserShoeApi userShoeApi = ApiFactory.create(UserShoeApi.class);

    public UserShoeSizePresenter(ShoeRecordView view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void modifyShoeSize(final int userShoeId, int gender, String size, String sizeType) {
        progressView.showProgressRes(R.string.loading);
        attach(this, userShoeApi.setUserShoeSize(userShoeId, gender, size, sizeType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView, true) {
                    @Override
                    public void onNext(String answer) {
                        // Only the id reaches the view; the size sent is not written to the local
                        // cabinet here.
                        view.showCount(userShoeId);
                    }
                }));
    }

    @Override
    public void addUserShoe(final int shoeId, String shoeColorId, final String gender, final String size, final String sizeType, final String shoeName) {
        progressView.showProgressRes(R.string.loading);
        // Remark is null and the second argument 0, against 1 in the shoe-edit presenter's call
        // for a user-named shoe.
        attach(this, userShoeApi.addUserShoe(shoeId, 0, shoeName, null, shoeColorId, gender, size, sizeType)
                .map(answer -> {
                    UserShoe userShoe = new UserShoe();
                    try {
                        userShoe.userShoeId = new JSONObject(answer).getInt("user_shoe_id");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    // The store shoe is found only if ShoeDao kept it, as from a brand list or an
                    // opened detail; otherwise brandName and coverImg stay null.
                    Shoe shoe = new ShoeDao().getShoe(shoeId);
                    userShoe.shoeId = shoeId;
                    userShoe.shoeName = shoeName;
                    userShoe.brandName = shoe == null ? null : shoe.brandName;
                    userShoe.coverImg = shoe == null ? null : shoe.coverImg;
                    userShoe.shoeGender = gender;
                    userShoe.shoeSize = size;
                    userShoe.shoeSizeType = sizeType;
                    userShoe.status = 1;
                    // Replaces any cabinet row with the same userShoeId; a failed parse above
                    // throws before this, so nothing is saved.
                    new UserShoeDao().saveUserShoe(userShoe);
                    return userShoe;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserShoe>(progressView, true) {
                    @Override
                    public void onNext(UserShoe shoe) {
                        // coverImg may be null when the store shoe was not kept on this device.
                        view.showMessage(shoeId, shoe.userShoeId, shoeName, shoe.coverImg);
                    }
                }));
    }
}
