package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeBrand;

import app.pay.presenter.RxPresenter;

import java.util.List;

/**
 * Shows loaded brands after converting them with the presenter's brandDao, the same DAO that saved
 * them. Its error override only delegates to the base handler.
 */
public class ShoeBrandSubscriber extends RxPresenter.ToastSubscriber<List<ShoeBrand>> {

    private final ShoeBrandPresenter presenter;

    public ShoeBrandSubscriber(ShoeBrandPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(List<ShoeBrand> shoeBrands) {
        presenter.brandView.showBrands(presenter.brandDao.convertBrands(shoeBrands));
    }
}
