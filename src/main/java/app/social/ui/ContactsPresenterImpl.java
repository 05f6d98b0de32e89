/*
 * Finds which phone-book numbers belong to registered users and attaches a follow status to each
 * one. loadContacts flattens the numbers into a single string, signs it with a timestamp in
 * seconds and the caller's uid, and requests the matching users. Inside the stream, before results
 * move to the main thread, fillFollowStatus makes a second, blocking request for the follow
 * statuses. ContactsLoadSubscriber then shows the list.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.ContactsApi;
import app.user.view.ContactsView;
import app.util2.FileUtils;
import app.util2.ListUtils;

import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.user.R;
import co.evterix.user.api.FollowApi;
import co.evterix.user.bean.ContactsUser;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsPresenterImpl extends RxPresenter implements ContactsPresenter {

    public ContactsApi contactsApi;
    public ContactsView contactsView;
    public ProgressToastView progressView;

    /**
     * 签名工具
     */
    public FileUtils signatureUtil;
    /**
     * 关注状态接口
     */
    public FollowApi followStatusApi;

    /**
     * Creates the signer and both APIs itself. The four-argument constructor creates
     * followStatusApi itself.
     */
    public ContactsPresenterImpl(ContactsView contactsView, ProgressToastView progressView) {
        this.contactsView = contactsView;
        this.progressView = progressView;

        this.signatureUtil = new FileUtils();
        this.contactsApi = ApiFactory.create(ContactsApi.class);
        this.followStatusApi = ApiFactory.create(FollowApi.class);
    }

    public ContactsPresenterImpl(ContactsApi contactsApi, ContactsView contactsView, ProgressToastView progressView, FileUtils signatureUtil) {
        this.contactsApi = contactsApi;
        this.contactsView = contactsView;
        this.progressView = progressView;

        this.signatureUtil = signatureUtil;
        this.followStatusApi = ApiFactory.create(FollowApi.class);
    }

    @Override
    public void loadContacts(List<String> phoneNumList, int myUid) {
        progressView.showProgressRes(R.string.loading_contacts);

        //拼接参数
        String phoneNumStr = phoneNumList.toString();
        // List.toString gives "[a, b]". Removing the brackets and spaces yields "a,b", so [111,
        // 222] becomes "111,222" and an empty list becomes "". Spaces inside a number are removed
        // too.
        phoneNumStr = phoneNumStr.replace("[", "");
        phoneNumStr = phoneNumStr.replace("]", "");
        phoneNumStr = phoneNumStr.replace(" ", "");

        //生成时间戳
        int time = (int) (System.currentTimeMillis() / 1000);

        //生成签名
        String signature = signatureUtil.createSignature("addressbook", time, myUid + "", phoneNumStr);


        // The action name, time and phone string sent here are the same values passed to
        // createSignature, so they must change together.
        contactsApi.loadContactsUserList("addressbook", phoneNumStr, time, signature)
                //在拿到注册用户后，添加关注状态
                .doOnNext(contactsUsers -> fillFollowStatus(contactsUsers))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactsLoadSubscriber(this, progressView));

    }

    /**
     * 填充关注状态
     *
     * @param contactsUsers
     */
    private void fillFollowStatus(List<ContactsUser> contactsUsers) {
        // Each user's uid is extracted. The LinkedHashSet drops duplicates but keeps their order,
        // and remove(0) drops zero uids. For example, [5, 0, 5, 7] becomes {5, 7} and is sent as
        // "5,7".
        List<Integer> uids = (List<Integer>) ListUtils.extractField(contactsUsers, "uid", int.class);
        Set<Integer> uidSet = new LinkedHashSet<Integer>(uids);
        uidSet.remove(0);

        // toBlocking().first() waits on the current thread for the first emitted list, so it holds
        // up whichever thread is delivering the contacts.
        List<UserFollowStatus> followStatusList = followStatusApi.getFollowStatuses(uidSet.toString().replace("[", "").replace("]", ""))
                .toBlocking().first();
        Map<Integer, Integer> followStatusMap = new HashMap<>();
        for (UserFollowStatus userFollowStatus : followStatusList) {
            followStatusMap.put(userFollowStatus.getUid(), userFollowStatus.getFollowStatus());
        }

        //填值
        for (ContactsUser user : contactsUsers) {
            // A user whose uid got no status back keeps the follow status it already had.
            if (followStatusMap.containsKey(user.getUid())) {
                user.setFollowStatus(followStatusMap.get(user.getUid()));
            }
        }
    }

}
