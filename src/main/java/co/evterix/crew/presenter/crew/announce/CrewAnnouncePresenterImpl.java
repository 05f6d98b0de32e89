/*
 * Runs the announcement screen's work off the main thread with RxJava. Loads and syncs subscribe
 * on the io scheduler and deliver their result to the view on the Android main thread. Read and
 * delete marks run on io and send nothing back. Local storage goes through one
 * CrewAnnounceRepoImpl created with the presenter, while ApiFactory creates a server API at each
 * call. crewId is shared state: loadCrew sets it and deleteAnnounce sends it, so a delete made
 * before any loadCrew sends 0.
 */
package co.evterix.crew.presenter.crew.announce;

import app.api.misc.ApiFactory;
import app.crew.announce.CrewAnnounceRepo;
import app.crew.announce.CrewAnnounceRepoImpl;
import app.rx.SimpleSubscriber;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.ui.crew.announce.CrewAnnounceListView;
import crew.api.CrewAnnounceApi;
import crew.api.CrewApi;
import crew.cache.CrewStateCache;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crew announcement list: the announcements kept on the phone (newest first, deleted ones
 * left out), the server's list (msgBoard/getMsgBoardList) stored over them, and the read and
 * deleted marks, kept on the phone; a deletion goes to the server too (msgBoard/deleteMsg).
 */
public class CrewAnnouncePresenterImpl implements CrewAnnouncePresenter {
    private final CrewAnnounceListView view;
    private final CrewRepository crewRepository;
    private final CrewAnnounceRepo announceRepo = new CrewAnnounceRepoImpl();
    /**
     * Set by loadCrew, first from its argument and then from the loaded crew's own id; only
     * deleteAnnounce reads it.
     */
    private int crewId;

    public CrewAnnouncePresenterImpl(CrewAnnounceListView view, int uid, CrewRepository crewRepository) {
        this.view = view;
        this.crewRepository = crewRepository;
    }

    private static void onIo(Runnable work) {
        // A single dummy value observed on the io scheduler moves the work onto an io thread; the
        // caller returns at once and receives no result.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onNext(Integer ignored) {
                work.run();
            }
        });
    }

    @Override
    public void loadCrewState() {
        // A new cache object is made at each call and read synchronously on the calling thread.
        view.showCrewState(new CrewStateCache().getCurrentState());
    }

    @Override
    public void loadCrew(int crewId, int nodeId) {
        this.crewId = crewId;
        // The id is stored before the request, so a delete made while the crew is still loading
        // already carries the requested id.
        crewRepository.getCrew(crewId, nodeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CrewV2>() {
                    @Override
                    public void onNext(CrewV2 crew) {
                        CrewAnnouncePresenterImpl.this.crewId = crew.crewid;
                        view.showCrew(crew);
                    }
                });
    }

    @Override
    public void loadAnnounceList(int crewId, int nodeId) {
        Observable.fromCallable(() -> {
            // Sorting works on a copy, leaving the list that listUndeleted returned in its own
            // order.
            List<CrewAnnounceV2> list = new ArrayList<>(announceRepo.listUndeleted(crewId, nodeId));
            // Newest first: comparing b's board time with a's puts 200 before 100, and equal times
            // keep the repo's order because Collections.sort is stable.
            Collections.sort(list, (a, b) -> Integer.compare(b.getBoardTime(), a.getBoardTime()));
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CrewAnnounceV2>>() {
                    @Override
                    public void onNext(List<CrewAnnounceV2> list) {
                        view.showAnnounceList(list);
                    }
                });
    }

    @Override
    public void syncAnnounceList(int crewId, int nodeId) {
        // The server list is stored in doOnNext on the io thread before it reaches the view, so
        // onAnnounceListSynced fires only after the local copy has been replaced; the same 0 goes
        // to the request and to replaceAnnounces.
        ApiFactory.create(CrewAnnounceApi.class).getAnnounceList(crewId, 0)
                .doOnNext(list -> announceRepo.replaceAnnounces(crewId, nodeId, 0, list))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CrewAnnounceV2>>() {
                    @Override
                    public void onNext(List<CrewAnnounceV2> list) {
                        view.onAnnounceListSynced(list);
                    }
                });
    }

    @Override
    public void markRead(long boardId) {
        // Only the local mark changes, and the view is not notified.
        onIo(() -> announceRepo.markReadByBoardId(boardId));
    }

    @Override
    public void markAllRead() {
        onIo(announceRepo::markAllRead);
    }

    @Override
    public void deleteAnnounce(long boardId) {
        // The local mark and the server delete start side by side on io threads, and neither waits
        // for the other; the server's reply text goes unused.
        onIo(() -> announceRepo.markDeleted(boardId));
        ApiFactory.create(CrewApi.class).deleteMsg(boardId, crewId).subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                    }
                });
    }
}
