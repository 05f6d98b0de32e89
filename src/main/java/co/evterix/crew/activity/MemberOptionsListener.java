/*
 * Handles a pick from a member's long-press options list by matching the chosen item's text
 * against string resources. Appoint and revoke vice captain call the activity at once. Delete
 * first opens a confirmation dialog whose positive button goes through DeleteConfirmListener.
 */
package co.evterix.crew.activity;

import android.content.Context;
import android.view.View;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;

import com.afollestad.materialdialogs.MaterialDialog;

public class MemberOptionsListener implements MaterialDialog.ListCallback {
    public final CharSequence[] items;
    public final MemberEntity memberEntity;
    public final SingleManagerActivity activity;

    public MemberOptionsListener(SingleManagerActivity activity, CharSequence[] items, MemberEntity memberEntity) {
        this.activity = activity;
        this.items = items;
        this.memberEntity =memberEntity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        Context context = dialog.getContext();
        // Matching is by text, so the items must hold exactly the strings the activity put in the
        // array; an item that matches none of the three does nothing.
        if (items[which].equals(activity.getString(R.string.tier_appoint_vice_captain))) {
            activity.appointViceCaptain(memberEntity.getUid(), memberEntity.getNodeId());
        } else if (items[which].equals(activity.getString(R.string.tier_delete))) {
            new MaterialDialog.Builder(context).content(R.string.tier_delete_member)
                    .positiveText(R.string.tier_delete).negativeText(R.string.tier_cancle).titleColorRes(R.color.red).onPositive(new DeleteConfirmListener(this)).show();
        } else if (items[which].equals(activity.getString(R.string.tier_revoke_vice_captain))) {
            activity.revokeViceCaptain(memberEntity.getUid(), memberEntity.getNodeId());
        }
    }
}
