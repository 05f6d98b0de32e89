/*
 * Each method shows a loading progress, calls one UserShoeApi endpoint, moves the answer to the
 * main thread and passes the subscription to attach. editMeter and editRemark share
 * EditSubscriber, which leaves onNext to each caller and forwards a failure to the view after
 * ProgressSubscriber's handling. addUserShoe first turns the answer into a UserShoe and writes it
 * to the local cabinet.
 */
package app.shoe.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.UserShoeApi;
import app.shoe.dao.UserShoeDao;
import app.shoe.view.ShoeEditView;
import app.subscriber.ProgressSubscriber;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoe;
import org.json.JSONException;
import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a shoe's edited distance or remark; the view hears of the saved value (showProgress,
 * showRename) or of the failure (showError).
 */
public class ShoeEditPresenterImpl extends RxPresenter implements ShoeEditPresenter {
    private final ShoeEditView view;
    private final ProgressToastView progressView;
    private final UserShoeApi userShoeApi = ApiFactory.create(UserShoeApi.class);

    public ShoeEditPresenterImpl(ShoeEditView view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void editMeter(final int userShoeId, final int meters) {
        progressView.showProgressRes(R.string.loading);
        attach(this, userShoeApi.setUserShoeMeters(userShoeId, meters).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditSubscriber() {
                    @Override
                    public void onNext(String s) {
                        // The view gets the id and meters that were sent; the content of the
                        // answer s is not read.
                        view.showProgress(userShoeId, meters);
                    }
                }));
    }

    @Override
    public void editRemark(final int userShoeId, final String remark) {
        progressView.showProgressRes(R.string.loading);
        attach(this, userShoeApi.setUserShoeRemark(userShoeId, remark).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditSubscriber() {
                    @Override
                    public void onNext(String s) {
                        // As in editMeter, the remark passed in, not anything from the answer,
                        // reaches the view.
                        view.showRename(userShoeId, remark);
                    }
                }));
    }

    /**
     * The server answers the new shoe's user_shoe_id; the shoe is kept in the cabinet on this device
     * before the view hears of it.
     */
    @Override
    public void addUserShoe(final String shoeName, final String remark) {
        progressView.showProgressRes(R.string.loading);
        // Unlike the size presenter's call, shoeId is 0 and the second argument 1, with gender "0"
        // and no colour, size or size type.
        attach(this, userShoeApi.addUserShoe(0, 1, shoeName, remark, null, "0", null, null)
                .map(answer -> {
                    UserShoe shoe = new UserShoe();
                    try {
                        // An answer that is not JSON or lacks user_shoe_id throws here; Rx turns
                        // the IllegalStateException into onError, so nothing is saved and the view
                        // gets showError.
                        shoe.userShoeId = new JSONObject(answer).getInt("user_shoe_id");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    shoe.shoeName = shoeName;
                    shoe.remark = remark;
                    shoe.selfDefined = 1;
                    shoe.status = 1;
                    // Rewrites the whole cabinet table, dropping any row with this id, before the
                    // view is told.
                    new UserShoeDao().saveUserShoe(shoe);
                    return shoe;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserShoe>(progressView, true) {
                    @Override
                    public void onNext(UserShoe shoe) {
                        view.showSaveResult(0, shoe.userShoeId, shoeName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ProgressSubscriber's own handling happens
                        // before the view hears of the error.
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    private abstract class EditSubscriber extends ProgressSubscriber<String> {
        EditSubscriber() {
            super(ShoeEditPresenterImpl.this.progressView, true);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e);
        }
    }
}
