/*
 * Builds a crew ranking page in two steps that the view links. requestRank fetches the cycle's
 * ranked members and gives the view their uids along with the members. The view later calls
 * loadMemberRank, which turns each member into a RankData row from the locally stored user and
 * user extra and hands the rows back through showRankList. Rows keep the order the members came
 * in.
 */
package shared.common.crew.presenter.member.rank;

import android.widget.Toast;

import app.api.misc.ApiFactory;
import app.core.AppBootstrap;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.util2.AddressFormatter;
import app.util2.DistanceUtils;
import app.util2.ResourceUtils;
import co.evterix.app.R;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.crew.bean.crew.CrewRankMember;
import co.evterix.crew.bean.crew.RankData;
import crew.api.CrewRankApi;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import shared.common.crew.view.member.rank.CrewRankView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the crew member ranking: requestRank asks rank/member for the cycle and hands the
 * members and their uids to the view; once their users are stored, loadMemberRank makes a row of
 * each (name and picture from the user, place from the user's extra, the cycle's km).
 */
public class CrewRankShowPresenter implements CrewRankPresenter {
    private final CrewRankView view;
    private final CrewRankApi api = ApiFactory.create(CrewRankApi.class);

    public CrewRankShowPresenter(CrewRankView view) {
        this.view = view;
    }

    @Override
    public void requestRank(int crewId, int nodeId, String cycle) {
        // Results are delivered on the main thread; no subscribeOn is set here, so where the
        // request runs depends on the API's observable.
        api.cityCrewEventList(crewId, nodeId, cycle).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CrewRankMember>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows its message as a short toast, and the view is not
                        // called.
                        Toast.makeText(AppBootstrap.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<CrewRankMember> members) {
                        List<Integer> uids = new ArrayList<>();
                        for (CrewRankMember member : members) {
                            // The uids keep the members' order, one per member, with duplicates
                            // included.
                            uids.add(member.getUid());
                        }
                        view.onMembersLoaded(uids, members);
                    }
                });
    }

    @Override
    public void loadMemberRank(List<CrewRankMember> members, String periodName) {
        List<RankData> ranks = new ArrayList<>();
        for (CrewRankMember member : members) {
            RankData row = new RankData();
            row.objectId = member.getUid();
            row.uid = member.getUid();
            row.rank = member.getRank();
            // A member whose user is not stored leaves the row's name and url unset, and one
            // without an extra has no place; the km text is set on every row.
            UserInfo user = UserInfoDao.getInstance().getUser(member.getUid());
            if (user != null) {
                row.name = user.getNick();
                row.url = user.getFaceurl();
            }
            UserExtra extra = UserExtraDao.getInstance().getExtra(member.getUid());
            if (extra != null) {
                row.from = ResourceUtils.getFormattedString(R.string.rank_from, AddressFormatter.format(extra.province, extra.city));
            }
            // The km text gets the cycle's name and the member's meters formatted by
            // DistanceUtils.
            row.content = ResourceUtils.getFormattedString(R.string.rank_distance_km, periodName, DistanceUtils.formatDistance(member.getMeter()));
            ranks.add(row);
        }
        view.showRankList(ranks);
    }
}
