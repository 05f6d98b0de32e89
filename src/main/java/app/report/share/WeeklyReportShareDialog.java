/*
 * Bottom share dialog for a weekly report image. It inflates its layout and builds a
 * ShareActionHolder bound to the dialog's views. It then gives the holder a builder whose content
 * holds only the picture path.
 */
package app.report.share;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import app.core.base.widget.BaseDialog;
import app.progress.DialogMessenger;
import app.share.ShareContent;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.app.widget.share.ShareActionHolder;
import co.evterix.other.R;

public class WeeklyReportShareDialog extends BaseDialog{

    public ShareActionHolder actionHolder;


    public WeeklyReportShareDialog(@NonNull Context context, String picPath) {
        super(context);

        setContentView(R.layout.dialog_weekly_report_share_bottom);
        setGravity(Gravity.BOTTOM);
        // Must run after setContentView, because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        actionHolder = new ShareActionHolder(context);
        actionHolder.setProgressView(new DialogMessenger(context));
        // Binds the holder's annotated fields and handlers against this dialog's layout, so they
        // resolve to views inside this dialog.
        ButterKnife.bind(actionHolder,this);


        // Only the third argument, the picture path, is filled; the other three are empty strings.
        ShareContent shareContent = new ShareContent("", "", picPath, "");
        ShareDialogV2.Builder2 builder2 = new ShareDialogV2.Builder2().withContentShare(shareContent);
        builder2.setContentType("乐动周报卡片");
        actionHolder.setBuilder(builder2);


    }
}
