/*
 * Handles a pick from the long-press member menu by comparing the chosen item's text with the
 * localized action strings and calling the matching action on the search activity with the
 * member's uid and end node id. Delete first opens a confirmation dialog and deletes only on its
 * positive button.
 */
package co.evterix.crew.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MemberOptionCallback implements MaterialDialog.ListCallback {

    private final CharSequence[] items;
    private final CrewSearchMember member;
    private final CrewMemberSearchActivity searchActivity;

    public MemberOptionCallback(CrewMemberSearchActivity activity, CharSequence[] item, CrewSearchMember member) {
        this.searchActivity = activity;
        this.items = item;
        this.member = member;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The dialog's context is used to host the delete confirmation.
        Context context = dialog.getContext();
        // Text is compared because the array's length and order change with the roles, so the
        // index alone does not name the action; this needs the activity to build the array from
        // these same strings.
        if (items[which].equals(searchActivity.getString(R.string.tier_appoint_vice_captain))) {
            // The member's end node id is passed as the tier argument of every action.
            searchActivity.appointViceCaptain(member.getUid(), member.getEndNodeid());
        } else if (items[which].equals(searchActivity.getString(R.string.tier_appoint_as_manager))) {
            searchActivity.appointManager(member.getUid(), member.getEndNodeid());
        } else if (items[which].equals(searchActivity.getString(R.string.tier_delete))) {
            // The negative button has no handler, so cancel just closes the confirmation without
            // deleting.
            new MaterialDialog.Builder(context)
                    .content(R.string.tier_delete_member).positiveText(R.string.tier_delete).negativeText(R.string.tier_cancle).titleColorRes(R.color.red).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    searchActivity.deleteMember(member.getUid(), member.getEndNodeid());
                }
            }).show();
        } else if (items[which].equals(searchActivity.getString(R.string.tier_revoke_vice_captain))) {
            searchActivity.revokeViceCaptain(member.getUid(), member.getEndNodeid());
        } else if (items[which].equals(searchActivity.getString(R.string.tier_revoke_manager))) {
            searchActivity.revokeManager(member.getUid(), member.getEndNodeid());
        }
    }
}
