/*
 * Shows a centered dialog from its layout whose confirm button only closes it.
 */
package co.evterix.middleware.widget.dailog.run;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.middleware.R;

import app.core.base.widget.BaseDialog;

/**
 * @Description: 关于数据统计
 */
public class AboutDataStatistics extends BaseDialog {
    public AboutDataStatistics(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dailog_mid_about_data_statistics);
        // Must follow setContentView: the confirm button is looked up in the window's view tree
        // and a missing one throws.
        ButterKnife.bind(this);

        setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_confirm})
    public void onConfirm(View view) {
        dismiss();
    }
}
