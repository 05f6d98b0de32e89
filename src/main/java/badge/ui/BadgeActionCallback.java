/*
 * Listener told which named action applies to which badge.
 */
package badge.ui;

import co.evterix.badge.bean.BadgeV2;

public interface BadgeActionCallback {
    void onBadgeAction(BadgeV2 badge, String actionName);
}
