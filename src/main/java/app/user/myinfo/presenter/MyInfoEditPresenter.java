/*
 * Sends profile edits to the server and mirrors each response locally. Every change method builds
 * one UserUpdateApi request with action "edit" and passes it to submitEdit. submitEdit shows a
 * cancelable progress message and writes the response into the cached IMyInfo and the UserExtra
 * DAO. It then re-reads the cached info and hands it to the edit view on the main thread. A
 * failure closes the progress message and toasts the error message.
 */
package app.user.myinfo.presenter;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.user.dao.UserExtraDao;
import app.gson.GsonFactory;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.FileUtils;
import app.progress.ProgressToastView;
import app.recommend.api.UserUpdateApi;
import app.user.view.myinfo.MyInfoEditView;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.UserExtra;
import co.evterix.user.R;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.json.JSONObject;

import rx.Observable;

public class MyInfoEditPresenter implements MyInfoEditContract {
    public UserUpdateApi  myInfoApi;
    public UserService2   myInfoCache;
    public UserExtraDao   extraDao;

    public MyInfoEditView     editView;
    public ProgressToastView progressToastView;

    public MyInfoEditPresenter(MyInfoEditView editView, ProgressToastView progressToastView) {
        this.editView = editView;
        this.progressToastView = progressToastView;
        this.extraDao = new UserExtraDao();
        this.myInfoApi = ApiFactory.create(UserUpdateApi.class);
        this.myInfoCache = ProviderRegistry.getUser();
    }


    @Override
    public void changePassword(String oldpwd, String newpwd) {
        // The old and new passwords both go through FileUtils.encode before the request is built.
        submitEdit(myInfoApi.updatePassword("edit", FileUtils.encode(oldpwd), FileUtils.encode(newpwd)));
    }

    @Override
    public void changeNickname(String nick) {
        submitEdit(myInfoApi.updateNick("edit", nick));
    }

    @Override
    public void changeFaceUrl(String faceurl) {
        submitEdit(myInfoApi.updateFaceUrl("edit", faceurl));
    }

    @Override
    public void changeHeight(int height) {
        submitEdit(myInfoApi.updateHeight("edit", height));
    }

    @Override
    public void changeHeaderUrl(String headerurl) {
        submitEdit(myInfoApi.updateHeaderUrl("edit", headerurl));
    }

    @Override
    public void changeGenderWeight(int gender, int weight) {
        submitEdit(myInfoApi.updateGenderAndWeight("edit", gender, weight));
    }

    @Override
    public void changeBirthday(String birthday) {
        submitEdit(myInfoApi.updateBirthday("edit", birthday));
    }

    @Override
    public void changeLocation(String province, String city) {
        submitEdit(myInfoApi.updateLocation("edit", province, city));
    }

    private void updateLocalInfo(String content) {
        // This runs outside the try, so an exception here travels down the stream to onError. A
        // JSON problem below is swallowed after the cached info has already been updated.
        this.getMyInfo().update(content);

        try {
            JSONObject json = new JSONObject(content);
            // The response must hold a top-level "user" object. Without one, getJSONObject throws
            // and the extra table stays unchanged.
            JSONObject userJson = json.getJSONObject("user");

            UserExtra userExtra = GsonFactory.createGson().fromJson(userJson.toString(), UserExtra.class);
            extraDao.updateExtra(userExtra);
        } catch (Exception ignored) {
        }

    }

    private void submitEdit(Observable<String> updateApi) {
        progressToastView.showProgressResCancelable(R.string.user_edit_committing_modify, true);
        // doOnNext saves the response before map reads getMyInfo. The view therefore gets the
        // refreshed cached object, not the raw response string.
        updateApi.doOnNext(s -> updateLocalInfo(s)).map(new Function<String, IMyInfo>() {
            @Override
            public IMyInfo apply(String s) {
                return getMyInfo();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<IMyInfo>() {
            @Override
            public void onNext(IMyInfo myinfo) {
                progressToastView.cancel();
                progressToastView.showMessageRes(R.string.user_edit_alter_success);

                editView.showUpdatedMyInfo(myinfo);
            }

            @Override
            public void onError(Throwable e) {
                progressToastView.cancel();
                progressToastView.showToast(e.getMessage());
            }
        });
    }

    public IMyInfo getMyInfo() {
        return this.myInfoCache.getMyInfo();
    }

    /**
     * Takes the API, DAO and progress view as arguments instead of creating them.
     */
    public MyInfoEditPresenter(MyInfoEditView editView, UserUpdateApi myinfoApi, UserExtraDao extraDAO, ProgressToastView progressToastView) {
        this.editView = editView;
        this.myInfoApi = myinfoApi;
        this.extraDao = extraDAO;
        this.progressToastView = progressToastView;
    }

}
