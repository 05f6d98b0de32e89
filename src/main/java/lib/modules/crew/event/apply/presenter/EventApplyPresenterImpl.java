/*
 * Builds a crew event's sign-up screen in two steps and submits it. loadData reads the event
 * detail for the crew in the current CrewStateCache state and the stored eventId, then shows its
 * apply items. Only after that does it fetch the one-key details, so the fields exist before they
 * are filled. submitApply sends the form to CrewEventApi and reports success or failure, with a
 * message, through onApplyResult.
 */
package lib.modules.crew.event.apply.presenter;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import co.evterix.app.bean.OneKeyInfoV2;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;
import crew.api.CrewEventApi;
import crew.api.CrewEventAppApi;
import crew.api.OneKeyInfoApi;
import crew.cache.CrewStateCache;
import lib.modules.crew.ui.event.view.EventApplyView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The sign-up form of an app crew event: its fields are the event detail's apply items (in the
 * user's current crew); once they show, the user's saved one-key details fill them. The form goes
 * out as the sign-up's key_value.
 */
public class EventApplyPresenterImpl implements EventApplyPresenter {
    private final EventApplyView view;
    private final CrewEventAppApi detailApi = ApiFactory.create(CrewEventAppApi.class);
    private final CrewEventApi eventApi = ApiFactory.create(CrewEventApi.class);
    private final OneKeyInfoApi oneKeyInfoApi = ApiFactory.create(OneKeyInfoApi.class);
    /**
     * Set by setEventId and read by loadData, so it must be set first or the detail request
     * carries null.
     */
    private String eventId;

    public EventApplyPresenterImpl(EventApplyView view) {
        this.view = view;
    }

    @Override
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void loadData() {
        // The crew id is read from the cache on each call, not kept.
        detailApi.loadEventDetail(new CrewStateCache().getCurrentState().crewid, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CrewEventDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail load stops here, and no one-key request follows.
                        view.showCustomExceptionToast(e);
                    }

                    @Override
                    public void onNext(CrewEventDetailEntity detail) {
                        view.showApplyItems(detail.getApply_items());
                        loadOneKeyInfo();
                    }
                });
    }

    private void loadOneKeyInfo() {
        // A failure here reaches only SimpleSubscriber; the fields stay unfilled for the user to
        // type in.
        oneKeyInfoApi.loadOneKeyDetails("get")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<OneKeyInfoV2>() {
                    @Override
                    public void onNext(OneKeyInfoV2 info) {
                        // A null answer leaves the fields as they were shown.
                        if (info != null) {
                            view.showOneKeyInfo(info);
                        }
                    }
                });
    }

    @Override
    public void submitApply(int crewid, String eventId, String formData) {
        // Uses the crewid and eventId passed in, not the stored eventId.
        eventApi.joinEvent(crewid, eventId, formData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is still reported through onApplyResult, with false and the
                        // throwable's message.
                        view.onApplyResult(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String msg) {
                        view.onApplyResult(true, msg);
                    }
                });
    }
}
