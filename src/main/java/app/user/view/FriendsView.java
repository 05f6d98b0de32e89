/*
 * View for friend lists: a full list, a page, friends grouped by a character key, and recommended
 * friends.
 */
package app.user.view;

import co.evterix.user.bean.FriendV3;

import java.util.List;
import java.util.Map;

public interface FriendsView {
    void showFriends(List<FriendV3> friends);

    void showFriendsPage(List<FriendV3> friends);

    void showGroupedFriends(Map<Character, List<FriendV3>> groupedFriends);

    void showRecommendedFriends(List<FriendV3> recommeds);
}
