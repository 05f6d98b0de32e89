/*
 * Declares badge reads and updates reached through ProviderRegistry.getBadge(): paged or whole
 * lists as RxLiveData and LiveData, synchronous lookups, read marks and a share Uri per badge.
 */
package app.middleware.provider;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.app.viewmodel.RxLiveData;

import java.util.List;

public interface BadgeService {
    void refreshBadges();

    /**
     * Pages by pageIndex and pageSize, and the list arrives through the returned RxLiveData.
     */
    RxLiveData<List<PublishBadge>> observeBadges(int pageIndex, int pageSize);

    boolean hasNewBadge();

    LiveData<List<PublishBadge>> observeBadgeList();

    void markBadgeRead(int badgeId);

    RxLiveData<PublishBadgeResult> observePublishResult(int badgeId, int badgeTypeId);

    void clearBadges();

    List<PublishBadge> getBadgesOf(int userId);

    boolean isBadgeUnlocked(int badgeId, int badgeTypeId);

    int getBadgeCount();

    List<Integer> getBadgeIds();

    Uri getBadgeShareUri(PublishBadge badge);

    List<PublishBadge> getBadgesByType(int badgeTypeId);
}
