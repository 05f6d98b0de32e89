/*
 * Builds and shows a list dialog of report reasons, taken from one of two string arrays depending
 * on isRunRecord. Tapping a reason opens a MaterialDialog that asks for confirmation. On its
 * positive button, a new ReportViewModel sends the report and the reason list is dismissed.
 */
package report.dialog;

import android.content.Context;
import android.view.Gravity;

import co.evterix.base.widget.dialog.BasicIOSListDialog;
import co.evterix.user.R;
import co.evterix.user.viewmodel.ReportViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import app.progress.DialogMessenger;
import app.util2.ResourceUtils;

public class ReportDialogFactory {
    public static BasicIOSListDialog createReportDialog(final Context context, final int targetUid, final int funcType, final String reportTypeId, boolean isRunRecord) {

        BasicIOSListDialog.Builder2 dialogBuilder = new BasicIOSListDialog.Builder2(context)
                .title("请选择举报原因")
                .confirmTextRes(R.string.cancel);

        if (isRunRecord) {
            dialogBuilder.itemsArray(ResourceUtils.getStringArray(R.array.inform_types_runrecord));
        } else {
            dialogBuilder.itemsArray(ResourceUtils.getStringArray(R.array.inform_types));
        }
        BasicIOSListDialog dialog = dialogBuilder
                .gravity(Gravity.LEFT)
                .itemCallback((listDialog, v, position, content) -> new MaterialDialog.Builder(context)
                        .title(R.string.tips)
                        .titleColor(context.getResources().getColor(R.color.TextPrimary))
                        .content(context.getString(R.string.report_type_is, content))//dialog content
                        .contentColor(context.getResources().getColor(R.color.TextPrimary))
                        .positiveText(R.string.inform)
                        .positiveColor(context.getResources().getColor(R.color.ThemePrimaryRed))  //dialog confirm button
                        .negativeText(R.string.cancel)
                        .negativeColor(context.getResources().getColor(R.color.ThemePrimaryRed))
                        .onPositive((confirmDialog, which) -> {
                            ReportViewModel viewModel = new ReportViewModel();
                            // Progress for the report request is shown through a DialogMessenger
                            // on the builder's context.
                            viewModel.setProgressView(new DialogMessenger(dialogBuilder.context));
                            // The reason id sent is position + 1, so the first item in the array
                            // is reported as 1 and the second as 2.
                            viewModel.report(targetUid, position + 1, funcType, reportTypeId);
                            listDialog.dismiss();
                        })
                        .show()
                ).show3();
        return dialog;
    }
}
