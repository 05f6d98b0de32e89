/*
 * Keeps two unread sources in step: feedUnreadCount, the last interaction count from the server,
 * and the push repository's stored notifications with their unread counts. The count methods add
 * the two, and every list posted to pushListData goes through withFeedEntry, which puts the
 * interaction entry first. markRead updates the repository only after the server accepts. Requests
 * run on the io scheduler and post on the main thread. loadPushList writes the server's new items
 * to the repository first, so the shown list is read back from local storage.
 */
package co.evterix.middleware.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.api.misc.ApiFactory;
import app.network.service.MessageApi;
import app.push.store.PushRepository;
import app.rx.SimpleSubscriber;
import app.util2.ResourceUtils;
import co.evterix.app.R;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.middleware.bean.message.Push;
import co.evterix.middleware.bean.message.PushData;
import co.evterix.middleware.bean.message.PushMessage;
import co.evterix.middleware.bean.message.UnreadMsg;
import co.evterix.middleware.bean.message.UnreadMsgNum;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's unread messages: the interaction messages (likes, comments, mentions, fans) kept on the
 * server, and the system notifications (pushes) kept on the phone after each sync. The notification
 * list opens with one entry (pushId -10000) standing for the interaction messages.
 */
public class UnreadMsdViewModel extends ViewModel {
    /**
     * Sentinel id of the interaction entry; markRead skips it and withFeedEntry drops any copy
     * already in its input.
     */
    public static final int FEED_PUSH_ID = -10000;
    /**
     * Messages asked for per page by loadUnreadMessages.
     */
    private static final int PAGE_SIZE = 20;

    public final MutableLiveData<Integer> unreadCountLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Push>> pushListData = new MutableLiveData<>();
    public final MutableLiveData<String> unreadChangeData = new MutableLiveData<>();
    public final RxLiveData<List<UnreadMsg>> unreadMsgs = new RxLiveData<>();
    public final MutableLiveData<Integer> pushReadState = new MutableLiveData<>();
    /**
     * Receives the count that the no-argument loadUnreadCount cleared.
     */
    public final MutableLiveData<Integer> unreadCountValue = new MutableLiveData<>();

    private final PushRepository repository = new PushRepository();
    /**
     * The last interaction count from the server; 0 until the first response, and again after the
     * no-argument loadUnreadCount clears the messages.
     */
    private int feedUnreadCount;

    private static MessageApi api() {
        return ApiFactory.create(MessageApi.class);
    }

    /**
     * The unread total: interaction messages (asked from the server when needRequest, else the
     * last count it gave) and unread notifications.
     */
    public void loadUnreadCount(boolean needRequest, Context context) {
        if (!needRequest) {
            // With no request, the cached feed count is added to the repository's unread
            // notifications, e.g. 3 + 2 = 5.
            unreadCountLiveData.setValue(feedUnreadCount + repository.getTotalUnreadCount());
            return;
        }
        api().getUnreadMessageNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UnreadMsgNum>() {
                    @Override
                    public void onNext(UnreadMsgNum num) {
                        // A null response counts as zero interaction messages.
                        feedUnreadCount = num == null ? 0 : num.count;
                        unreadCountLiveData.setValue(feedUnreadCount + repository.getTotalUnreadCount());
                    }
                });
    }

    /**
     * Clears the interaction messages: every one up to now is marked read on the server; hands on
     * how many were unread.
     */
    public void loadUnreadCount() {
        // The count is read first, then everything up to the current time in milliseconds is
        // marked read, and the count read before marking is emitted. If either call fails, nothing
        // is posted and feedUnreadCount stays as it was.
        api().getUnreadMessageNum()
                .flatMap(num -> api().markMessagesRead(System.currentTimeMillis(), 0)
                        .map(result -> num == null ? 0 : num.count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer cleared) {
                        // After this, loadUnreadCount(false, ...) no longer adds the cleared
                        // messages.
                        feedUnreadCount = 0;
                        unreadCountValue.setValue(cleared);
                    }
                });
    }

    /** Asks the server how many interaction messages are unread and shows it on their entry. */
    public void loadFeedUnreadCount() {
        api().getUnreadMessageNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UnreadMsgNum>() {
                    @Override
                    public void onNext(UnreadMsgNum num) {
                        feedUnreadCount = num == null ? 0 : num.count;
                        List<Push> list = pushListData.getValue();
                        // Before the first loadPushList there is no list to update; that load
                        // picks up the new count when it builds the entry.
                        if (list != null) {
                            pushListData.setValue(withFeedEntry(list));
                        }
                    }
                });
    }

    /**
     * Stores the notifications newer than the newest one on the phone, then shows the stored list
     * (newest first) after the interaction messages' entry.
     */
    public void loadPushList() {
        // newestDateline reads the repository on the calling thread, before the request is sent;
        // the server is asked only for items after it.
        api().listPushMessages(String.valueOf(newestDateline()))
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    // Runs on the io thread because map follows subscribeOn with no observeOn
                    // before it; pushes are saved before messages.
                    if (data != null) {
                        if (data.pushs != null) {
                            for (Push push : data.pushs) repository.savePush(push);
                        }
                        if (data.messages != null) {
                            for (PushMessage message : data.messages) repository.saveMessage(message);
                        }
                    }
                    // The whole stored list is returned, not just the new items.
                    return repository.getPushList();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Push>>() {
                    @Override
                    public void onNext(List<Push> pushes) {
                        pushListData.setValue(withFeedEntry(pushes));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list stored by earlier syncs is still shown; it is read
                        // on the main thread.
                        pushListData.setValue(withFeedEntry(repository.getPushList()));
                    }
                });
    }

    /** Tells the server these senders' latest notifications were read, then clears their counts. */
    public void markRead(List<Push> pushes) {
        List<String> ids = new ArrayList<>();
        final List<Push> read = new ArrayList<>();
        for (Push push : pushes) {
            // The interaction entry has no server message behind it.
            if (push.getPushId() == FEED_PUSH_ID) continue;
            ids.add(String.valueOf(push.getMsgId()));
            read.add(push);
        }
        // With no real notification there is nothing to send.
        if (read.isEmpty()) return;
        // The message ids go as one comma-separated string, e.g. ids 12 and 15 become "12,15".
        api().markPushMessagesRead(TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // Local counts are cleared only after the server accepts; unreadChangeData
                        // carries the server's reply.
                        for (Push push : read) {
                            push.setUnreadCount(0);
                            repository.savePush(push);
                        }
                        unreadChangeData.setValue(result);
                    }
                });
    }

    /** A page of interaction messages of one type, older than lastDateline (0: the newest). */
    public void loadUnreadMessages(long lastDateline, int type) {
        // lastDateline is passed through unchanged, so the caller pages by handing in the oldest
        // dateline it already has.
        api().listMessages(lastDateline, PAGE_SIZE, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UnreadMsg>>() {
                    @Override
                    public void onNext(List<UnreadMsg> list) {
                        unreadMsgs.setValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to navStream, separate from the list value.
                        unreadMsgs.navStream.setValue(e);
                    }
                });
    }

    /** Deletes an interaction message; the row's position is handed back once it is gone. */
    public void markMessageRead(long mid, int position) {
        api().deleteMessage(mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // Only success hands back the position for the row to be removed; a
                        // failure posts nothing.
                        pushReadState.setValue(position);
                    }
                });
    }

    /**
     * Returns 0 when nothing is stored, so the first sync asks from 0.
     */
    private long newestDateline() {
        long newest = 0;
        for (Push push : repository.getPushList()) {
            newest = Math.max(newest, push.getPushMessage().getDateline());
        }
        return newest;
    }

    /**
     * Builds a fresh list on each call, so every post hands observers a new object.
     */
    private List<Push> withFeedEntry(List<Push> pushes) {
        List<Push> list = new ArrayList<>();
        Push feed = new Push();
        feed.pushId = FEED_PUSH_ID;
        feed.nick = ResourceUtils.getString(R.string.msg_interactions);
        // The entry shows the count held at the moment this list is built.
        feed.unreadCount = feedUnreadCount;
        list.add(feed);
        for (Push push : pushes) {
            // Inputs such as pushListData's current value already hold an entry; dropping it keeps
            // a single one at the top.
            if (push.getPushId() != FEED_PUSH_ID) list.add(push);
        }
        return list;
    }
}
