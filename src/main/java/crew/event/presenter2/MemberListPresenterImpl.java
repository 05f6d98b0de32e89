/*
 * Loads the members of one event for a MemberListView: any cached list is shown at once, then a
 * progress dialog covers a server request whose result replaces the cache and is shown again
 * through MemberListSubscriber.
 */
package crew.event.presenter2;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.event.EventApplyMember;
import co.evterix.crew.bean.crew.event.EventMember;

import app.api.misc.ApiFactory;
import app.pay.presenter.BasePresenter;

import crew.api.CrewEventAppApi;
import crew.cache.event.MemberCache;
import crew.view.MemberListView;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MemberListPresenterImpl extends BasePresenter<MemberListView>
        implements MemberListPresenter {
    private MemberCache memberCache;
    private CrewEventAppApi memberListApi;

    public MemberListPresenterImpl(MemberListView view, MemberCache cache) {
        super(view);
        memberCache = cache;
        memberListApi = ApiFactory.create(CrewEventAppApi.class);
    }

    /**
     * 本地查询成员，从后台加载成员
     */
    @Override
    public void loadMembers(final String eventId) {

        // A null cache result skips the first display; the view then waits for the server list.
        List<EventMember> cachedMembers = memberCache.getMembers(eventId);
        if (cachedMembers != null) {
            getView().showMembers(false, cachedMembers);
        }

        getView().showProgressDialog(R.string.loading);
        // The cache is overwritten in doOnNext, before observeOn moves delivery to the main
        // thread, so the saved list and the shown list come from the same response.
        memberListApi.join_list(eventId, 0, 500)
                .doOnNext(new Consumer<EventApplyMember>() {
                    @Override
                    public void accept(EventApplyMember eventApplyMember) throws Exception {
                        memberCache.saveMembers(eventId, eventApplyMember.getApply_list());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MemberListSubscriber(this));
    }

}
