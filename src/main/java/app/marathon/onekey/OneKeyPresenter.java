/*
 * Presenter for the one-key registration profile. It loads the profile from the server, submits
 * edited fields, saves them in the local DAO and checks a password. Server results reach the DAO
 * in doOnNext, before observeOn moves delivery to the main thread, where the view or toast is
 * updated. detachView drops the view reference, so view callbacks check it for null. Guest users
 * are skipped for load and submit.
 */
package app.marathon.onekey;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.marathon.R;
import co.evterix.marathon.bean.one_key.OneKeyInfo;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.progress.ProgressToastView;
import app.util2.FileUtils;
import app.util2.ResourceUtils;
import app.modules.marathon.api.onekey.OneKeyInfoApi;
import app.modules.marathon.db.dao.onekey.OneKeyDAO;
import app.marathon.view.onekey.OneKeyView;
import app.marathon.view.onekey.PwdVerifyCallback;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class OneKeyPresenter implements OneKeyContract {
    /**
     * Set to null by detachView; each callback that uses it checks for null first.
     */
    public OneKeyView oneKeyView;
    /**
     * Shows the errors from submit and from the password check; it is never cleared and not
     * null-checked.
     */
    public ProgressToastView toastView;
    public OneKeyInfoApi oneKeyInfoApi;
    public OneKeyDAO oneKeyDao;
    /**
     * Its sign method builds the signature sent with the password check.
     */
    public FileUtils signatureUtil;

    /**
     * Creates its own API client, DAO and signing helper, unlike the other constructor, which
     * takes them all from the caller.
     */
    public OneKeyPresenter(OneKeyView oneKeyView, ProgressToastView toastView) {
        this.oneKeyView = oneKeyView;
        this.toastView = toastView;
        signatureUtil = new FileUtils();
        oneKeyInfoApi = ApiFactory.create(OneKeyInfoApi.class);
        oneKeyDao = new OneKeyDAO();
    }

    public OneKeyPresenter(OneKeyView oneKeyView, OneKeyInfoApi oneKeyInfoApi, OneKeyDAO oneKeyDao, FileUtils signatureUtil, ProgressToastView toastView) {
        this.oneKeyView = oneKeyView;
        this.oneKeyInfoApi = oneKeyInfoApi;
        this.oneKeyDao = oneKeyDao;
        this.toastView = toastView;
        this.signatureUtil = signatureUtil;
    }

    /**
     * 保存所有的填写信息
     */
    public void saveOneKeyInfo(String name, int identificationtype, String identification, String celltype, String cellnumber,
                               String province, String city, String address, String email, String bloodtype, String clothsSize,
                               String emergencyContact, String emergencycontactcelltype, String emergencyContactCell, String isShowSex) {
        saveInfo(name, identificationtype, identification, celltype, cellnumber, province, city, address, email, bloodtype, clothsSize, emergencyContact
                , emergencycontactcelltype, emergencyContactCell, isShowSex);
    }

    /**
     * If a stored record exists it is updated in place, so fields not set here, such as lasttime,
     * keep their old values; otherwise a new record is started.
     */
    private void saveInfo(String name, int identificationtype, String identification, String celltype, String cellnumber,
                          String province, String city, String address, String email, String bloodtype, String clothsSize,
                          String emergencyContact, String emergencycontactcelltype, String emergencyContactCell, String isShowSex) {
        OneKeyInfo oneKeyInfo = oneKeyDao.get();
        if (oneKeyInfo == null) {
            oneKeyInfo = new OneKeyInfo();
        }
        if (oneKeyInfo != null) {
            oneKeyInfo.name = name;
            oneKeyInfo.identificationtype = identificationtype;
            oneKeyInfo.identification = identification;
            oneKeyInfo.celltype = celltype;
            oneKeyInfo.cellnumber = cellnumber;
            oneKeyInfo.province = province;
            oneKeyInfo.city = city;
            oneKeyInfo.address = address;
            oneKeyInfo.email = email;
            oneKeyInfo.bloodtype = bloodtype;
            oneKeyInfo.clothsSize = clothsSize;
            oneKeyInfo.emergencyContact = emergencyContact;
            oneKeyInfo.emergencycontactcelltype = emergencycontactcelltype;
            oneKeyInfo.emergencyContactCell = emergencyContactCell;
            oneKeyDao.save(oneKeyInfo);
        }
    }


    @Override
    public void load() {
        // For guests no request is made and the view gets no callback.
        if (LoginUserHolder.isGuest()) {
            return;
        }
        oneKeyInfoApi.loadOneKeyDetails("get")
                .doOnNext(new Consumer<OneKeyInfo>() {
            @Override
            public void accept(OneKeyInfo oneKeyInfo) throws Exception {
                // Stamps the fetch time in whole seconds, e.g. 12,345 ms becomes 12, then caches
                // the record before the view receives it.
                oneKeyInfo.lasttime = (int) (System.currentTimeMillis() / 1000L);
                oneKeyDao.save(oneKeyInfo);
            }
        })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<OneKeyInfo>() {
            @Override
            public void onNext(OneKeyInfo onekey) {
                // The view may have been detached while the request was running.
                if (oneKeyView != null) {
                    oneKeyView.showOneKeyInfo(onekey);
                }
            }
        });
    }


    /**
     * 提交信息
     */
    @Override
    public void submitOneKeyInfo(final String name, final int identificationtype, final String identification, final String celltype, final String cellnumber,
                                 final String province, final String city, final String address, final String email, final String bloodType, final String clothssize,
                                 final String emergencyContact, final String emergencycontactcelltype, final String emergencyContactCell) {
        if (LoginUserHolder.isGuest()) {
            return;
        }
        // The literal "set" selects the write action, as "get" does in load, and the
        // identification type is sent as text. On success the same values go to OneKeySaveConsumer
        // along with this presenter, before the main-thread subscriber runs.
        oneKeyInfoApi.postOneKeyInfo("set", name, String.valueOf(identificationtype), identification, celltype, cellnumber, province, city, address,
                email, bloodType, clothssize, emergencyContact, emergencycontactcelltype, emergencyContactCell)
                .doOnNext(new OneKeySaveConsumer(this, name, identificationtype, identification, celltype, cellnumber, province, city, address, email, bloodType, clothssize
                        , emergencyContact, emergencycontactcelltype, emergencyContactCell))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure is tracked in analytics and its message is shown as a toast;
                        // the view itself gets no call.
                        new AnalyticsManager.Builder().property("提交状态", "失败").buildTrack("一键报名-提交资料");
                        toastView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String responseBody) {
                        // Success is always tracked, but the message only appears if a view is
                        // still attached.
                        new AnalyticsManager.Builder().property("提交状态","成功").buildTrack("一键报名-提交资料");
                        if (oneKeyView != null) {
                            oneKeyView.showMessage(ResourceUtils.getString(R.string.one_key_submit_success));
                        }
                    }
                });


    }

    @Override
    public void verifyPwd(String md5_pwd, final int myuid, final PwdVerifyCallback callback) {
        // The incoming value is hashed once more with MD5. The signature covers the endpoint name,
        // the user id as text, an empty field and that hash.
        String md5_2_pd = FileUtils.md5(md5_pwd);
        String sign_pwd = signatureUtil.sign("pwdVerification.aspx", "" + myuid, "", md5_2_pd);

        // Only the hash and the signature are sent, so the user id reaches the request only
        // through the signature.
        oneKeyInfoApi.verifyPwd(md5_2_pd, sign_pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to a dialog with an empty title, and the callback is not
                        // invoked.
                        toastView.showDialog("", e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        // The raw result string is passed on without parsing.
                        callback.onPwdVerified(result);
                    }
                });
    }

    @Override
    public void detachView() {
        // Only the view is released: requests already running still finish, still write to the DAO
        // and can still show toasts.
        oneKeyView = null;
    }
}
