/*
 * Registered as the positive-button callback of the delete confirmation, it asks the owning
 * listener's activity to remove that listener's member by uid and node id.
 */
package co.evterix.crew.activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final MemberOptionsListener owner;

    public DeleteConfirmListener(MemberOptionsListener menuListener) {
        this.owner = menuListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        owner.activity.deleteMember(owner.memberEntity.getUid(), owner.memberEntity.getNodeId());
    }
}
