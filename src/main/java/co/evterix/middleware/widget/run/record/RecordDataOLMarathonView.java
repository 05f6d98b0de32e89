/*
 * Shows a marathon finish entry on a run record and opens the finish-certificate web page from its
 * edit button. setOlMarathonV2 stores the marathon and shows the row only when a marathon is given
 * and its apply status is 1. It fills in the name line and a subject line, and the subject line
 * falls back to the applied-distance text when the subject name is empty. The click handler reads
 * the stored marathon and does nothing until one has been set. It builds the certificate page from
 * the marathon id and the logged-in user's id, and picks the host from the test-server flag.
 */
package co.evterix.middleware.widget.run.record;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.grouter.GActivityCenter;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;

public class RecordDataOLMarathonView extends FrameLayout {
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.tvMarathonName)
    public TextView tvMarathonName;
    @BindView(R2.id.tvMarathonSubjectName)
    public TextView tvMarathonSubjectName;

    public OLMarathonV2 olMarathonV2;

    public RecordDataOLMarathonView(@NonNull Context context) {
        this(context, null);
    }

    public RecordDataOLMarathonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataOLMarathonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_record_data_olmarathon, this);
        ButterKnife.bind(this);
    }

    /**
     * 仅在 applyStatus 为 1 时显示，否则隐藏
     */
    public void setOlMarathonV2(OLMarathonV2 marathonV2) {
        this.olMarathonV2 = marathonV2;
        // marathonV2 is checked for null first, and the field read after the || refers to the same
        // object, so the status call only runs on a non-null marathon.
        if (marathonV2 == null || olMarathonV2.getApplyStatus() != 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            tvMarathonName.setText("完成了" + marathonV2.marathonName);
            if (TextUtils.isEmpty(marathonV2.subjectName)) {
                tvMarathonSubjectName.setText(marathonV2.getApplyMeterStr());
            } else {
                tvMarathonSubjectName.setText(marathonV2.subjectName);
            }
        }
    }

    @OnClick(R2.id.ivEdit)
    public void onViewClicked() {
        if (olMarathonV2 != null) {
            String url;
            if (ServerConfig.getInstance().isTestServer()) {
                url = "https://ec-test.runapp.example/index.html#/finishCertificate";
            } else {
                url = "https://ec.runapp.example/index.html#/finishCertificate";
            }

            url = url + "?marathonId=" + olMarathonV2.marathonId + "&uid=" + LoginUserHolder.getInstance().getUid();
            GActivityCenter.WebViewActivity().url(url).start(getContext());
        }
    }
}
