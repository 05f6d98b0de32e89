package co.evterix.shoe.viewmodel;

import java.util.List;

import app.api.misc.ApiFactory;
import app.shoe.api.ShoeApi;
import app.shoe.api.UserShoeApi;
import co.evterix.app.db.MyInfo;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.bean.ShoeRankingTag;
import co.evterix.shoe.bean.ShoeSearchHintBean;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The shoe store's lists: the ranking's shoe types and, for one type, its shoes page by page
 * (10 a page). A failure goes to the list's error LiveData.
 */
public class ShoeViewModel extends RxViewModel {
    private static final int PAGE_SIZE = 10;

    public final RxLiveData<List<ShoeRankingTag>> shoeRankingTags = new RxLiveData<>();
    public final RxLiveData<List<ShoeNews>> shoeRankingList = new RxLiveData<>();

    /** The search box's hint, asked of the server once a screen first observes it. */
    public final RxLiveData<ShoeSearchHintBean> searchHintLiveData = new RxLiveData<ShoeSearchHintBean>() {
        private boolean asked;

        @Override
        protected void onActive() {
            if (!asked) {
                asked = true;
                load(shoeApi.getSearchHint(), this);
            }
        }
    };

    /** The answer to a retired shoe put back in use. */
    public final RxLiveData<String> comebackResult = new RxLiveData<>();

    private final ShoeApi shoeApi = ApiFactory.create(ShoeApi.class);

    /** A brand's shoes, one page of them in the order asked for. */
    public final RxLiveData<List<Shoe>> shoeList = new RxLiveData<>();

    public void loadShoes(int brandId, int page, int pageSize, int sortType) {
        load(shoeApi.getBrandShoeList(brandId, page, pageSize, sortType), shoeList);
    }

    public void comebackShoe(int userShoeId) {
        load(ApiFactory.create(UserShoeApi.class).comebackUserShoe(userShoeId), comebackResult);
    }

    public void loadShoeRankingTags() {
        load(shoeApi.getShoeRankingHotTags(), shoeRankingTags);
    }

    public void loadShoeRankingList(int shoeTypeId, int pageIndex) {
        load(shoeApi.getRankingList(shoeTypeId, pageIndex, PAGE_SIZE), shoeRankingList);
    }

    /** A shoe the user named is reported to the shoe store: its brand, name, remark, words and photo. */
    public void submitShoeInfo(String brandName, String shoeName, String remark, String content, String photoPath) {
        shoeApi.addFeedback(brandName, shoeName, remark, content, photoPath, MyInfo.getInstance().getNick())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String answer) {
                    }
                });
    }

    private <T> void load(Observable<T> request, final RxLiveData<T> result) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<T>(result.getError()) {
            @Override
            public void onNext(T value) {
                result.setValue(value);
            }
        });
    }
}
