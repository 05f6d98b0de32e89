/*
 * Loads the data of the brand area, one LiveData field per kind of data. Each load method asks
 * BrandApi for one request, moves the result to the main thread and sets it on its own field. The
 * RxObserver gets that field's error holder for failures. The fields are the only shared state,
 * and the loads do not depend on each other. A second call replaces the field's value, and two
 * calls in flight can land in either order.
 */
package co.evterix.app.brand.vm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.misc.ApiFactory;
import app.net.api.remote.BrandApi;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.brand.bean.BrandArticle;
import co.evterix.app.brand.bean.BrandEvent;
import co.evterix.app.brand.bean.BrandGroup;
import co.evterix.app.brand.bean.BrandInfo;
import co.evterix.app.brand.bean.BrandMember;
import co.evterix.app.brand.bean.BrandTopic;
import co.evterix.app.brand.bean.MemberCardInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.middleware.bean.Event;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The brand area (BrandApi): all brands keyed by type, the brands of one type, the user's brand
 * memberships, and the sections of one brand's page.
 */
public class BrandViewModelV5 extends RxViewModel {
    public final RxLiveData<Map<Integer, List<BrandInfo>>> brandMapData = new RxLiveData<>();
    public final RxLiveData<List<BrandInfo>> brandListData = new RxLiveData<>();
    public final RxLiveData<List<BrandMember>> brandMemberData = new RxLiveData<>();
    public final RxLiveData<MemberCardInfo> memberCardInfo = new RxLiveData<>();
    public final RxLiveData<OLMarathonV2> marathon = new RxLiveData<>();
    public final RxLiveData<List<BrandArticle>> articles = new RxLiveData<>();
    public final RxLiveData<List<Event>> events = new RxLiveData<>();
    public final RxLiveData<List<ChallengeEventEntity>> challenges = new RxLiveData<>();
    public final RxLiveData<List<BrandTopic>> topics = new RxLiveData<>();

    /**
     * Asks ApiFactory for the API on every call; this class keeps no instance.
     */
    private BrandApi api() {
        return ApiFactory.create(BrandApi.class);
    }

    public void loadBrands() {
        api().fetchGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandGroup>>(brandMapData.error) {
                    @Override
                    public void onNext(List<BrandGroup> groups) {
                        // Keys the brands by type. If two groups share a type, the later one wins:
                        // groups 10 then 10 keep only the second list. A group with a null list
                        // stays in the map with a null value.
                        Map<Integer, List<BrandInfo>> map = new HashMap<>();
                        for (BrandGroup group : groups) {
                            map.put(group.getBrandType(), group.getBrands());
                        }
                        // Set only after observeOn has moved the result to the main thread.
                        brandMapData.setValue(map);
                    }
                });
    }

    /**
     * Fetches all groups and filters them here, not on the server.
     */
    public void loadBrandsByType(int brandType) {
        api().fetchGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandGroup>>(brandListData.error) {
                    @Override
                    public void onNext(List<BrandGroup> groups) {
                        List<BrandInfo> brands = new ArrayList<>();
                        for (BrandGroup group : groups) {
                            // Unlike loadBrands, this joins every group of the asked type and
                            // skips null lists. When no group matches, the value is an empty list,
                            // not null.
                            if (group.getBrandType() == brandType && group.getBrands() != null) {
                                brands.addAll(group.getBrands());
                            }
                        }
                        brandListData.setValue(brands);
                    }
                });
    }

    /** Guests hold no membership and send no request. */
    public void loadBrandMembers() {
        // uid 0 or below counts as a visitor. Here brandMemberData keeps its old value, and no
        // error is reported.
        if (MyInfo.isVisitor()) {
            return;
        }
        // Requests the memberships of the signed-in user's uid.
        api().fetchMembers(MyInfo.getMyUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandMember>>(brandMemberData.error) {
                    @Override
                    public void onNext(List<BrandMember> members) {
                        brandMemberData.setValue(members);
                    }
                });
    }

    public void loadMemberCard(int brandUid) {
        api().fetchMemberCard(brandUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MemberCardInfo>(memberCardInfo.error) {
                    @Override
                    public void onNext(MemberCardInfo info) {
                        memberCardInfo.setValue(info);
                    }
                });
    }

    public void loadMarathon(int brandUid) {
        api().fetchMarathon(brandUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<OLMarathonV2>(marathon.error) {
                    @Override
                    public void onNext(OLMarathonV2 value) {
                        marathon.setValue(value);
                    }
                });
    }

    /**
     * The page number and size go to the server unchanged. Each page replaces the field's value,
     * so any appending must happen in the observer.
     */
    public void loadArticles(int brandUid, int pageNum, int pageSize) {
        api().fetchArticles(brandUid, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandArticle>>(articles.error) {
                    @Override
                    public void onNext(List<BrandArticle> list) {
                        articles.setValue(list);
                    }
                });
    }

    public void loadEvents(int brandUid, int pageNum, int pageSize) {
        api().fetchEvents(brandUid, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandEvent>>(events.error) {
                    @Override
                    public void onNext(List<BrandEvent> list) {
                        // Copies into a new List<Event>, because a List<BrandEvent> cannot be
                        // assigned to the List<Event> field even though BrandEvent extends Event.
                        events.setValue(new ArrayList<Event>(list));
                    }
                });
    }

    public void loadChallenges(int brandUid, int pageNum, int pageSize) {
        api().fetchChallenges(brandUid, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ChallengeEventEntity>>(challenges.error) {
                    @Override
                    public void onNext(List<ChallengeEventEntity> list) {
                        challenges.setValue(list);
                    }
                });
    }

    public void loadTopics(int brandUid, int pageNum, int pageSize) {
        api().fetchTopics(brandUid, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<BrandTopic>>(topics.error) {
                    @Override
                    public void onNext(List<BrandTopic> list) {
                        topics.setValue(list);
                    }
                });
    }
}
