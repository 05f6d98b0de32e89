/*
 * Callback that receives the AvatarEqptBean a user picks.
 */
package avatar.listener;

import co.evterix.avatar.bean.AvatarEqptBean;

public interface AvatarEqptListener {
    void onEqptSelected(AvatarEqptBean bean);
}
