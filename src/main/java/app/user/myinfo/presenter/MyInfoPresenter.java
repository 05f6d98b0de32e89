/*
 * Loads a user's full profile from the server by uid and refreshes the local copies before showing
 * it. The request runs on the shared background executor. saveAndNotify stores the raw response in
 * the cached IMyInfo, writes the UserExtra and run level to their DAOs, and broadcasts an
 * EmptyUserListMarker on both EventBus and LiveEventBus. The cached info is then re-read and shown
 * on the view on the main thread.
 */
package app.user.myinfo.presenter;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.user.dao.RunLevelHelper;
import app.user.dao.UserExtraDao;
import app.gson.GsonFactory;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import user.list.model.EmptyUserListMarker;
import app.pay.presenter.BasePresenter;
import app.util2.BackgroundExecutor;
import app.recommend.api.UserUpdateApi;
import app.user.view.myinfo.MyInfoView;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.UserExtra;

import com.jeremyliao.liveeventbus.LiveEventBus;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyInfoPresenter extends BasePresenter<MyInfoView> implements MyInfoContract {
    public UserUpdateApi  myInfoApi;
    public UserService2   myInfoCache;
    public UserExtraDao   extraDao;
    public RunLevelHelper levelDao;

    public MyInfoView myInfoView;

    public MyInfoPresenter(MyInfoView myInfoView) {
        super(myInfoView);
        this.myInfoView = myInfoView;
        this.extraDao = new UserExtraDao();
        this.levelDao = new RunLevelHelper();
        this.myInfoApi = ApiFactory.create(UserUpdateApi.class);
        this.myInfoCache = ProviderRegistry.getUser();
    }


    @Override
    public void loadMyInfo(final int myUid) {
        // A uid of zero or less sends no request and leaves the view untouched.
        if (myUid <= 0) {
            return;
        }
        myInfoApi.getUserDetail("info", myUid).doOnNext(s -> saveAndNotify(myUid, s)).map(new Function<String, IMyInfo>() {
            @Override
            public IMyInfo apply(String s) {
                return getMyInfo();
            }
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getInstance().getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<IMyInfo>() {
            @Override
            public void onNext(IMyInfo myInfo) {
                myInfoView.showMyInfo(myInfo);
            }
        });
    }

    private void saveAndNotify(int uid, String content) {
        // This runs outside the try, so a failure here reaches the subscriber instead of being
        // swallowed.
        getMyInfo().save(content);

        try {
            JSONObject json = new JSONObject(content);
            JSONObject userJson = json.getJSONObject("user");

            UserExtra userExtra = GsonFactory.createGson().fromJson(userJson.toString(), UserExtra.class);
            extraDao.updateExtra(userExtra);

            // optString and optLong return an empty string and 0 when the fields are absent. A
            // missing run level is saved with those values rather than throwing.
            levelDao.saveRunLevel(uid, userJson.optString("userrunlevel"), userJson.optLong("userrunlevelachievedtime"));
        } catch (Exception ignored) {
        }

        // Both events are posted after the catch, so listeners are told even when the JSON parsing
        // failed.
        EventBus.getDefault().post(new EmptyUserListMarker());
        LiveEventBus.get("refresh_myinfo", EmptyUserListMarker.class).post(new EmptyUserListMarker());
    }

    public IMyInfo getMyInfo() {
        return this.myInfoCache.getMyInfo();
    }

    /**
     * Takes the API and both DAOs as arguments instead of creating them.
     */
    public MyInfoPresenter(MyInfoView myInfoView, UserUpdateApi myinfoApi, UserExtraDao extraDAO, RunLevelHelper levelDAO) {
        super(myInfoView);
        this.myInfoView = myInfoView;
        this.myInfoApi = myinfoApi;
        this.extraDao = extraDAO;
        this.levelDao = levelDAO;
    }
}
