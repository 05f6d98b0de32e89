/*
 * Shows a dialog with an invite card image loaded from a file path, plus cancel and save buttons.
 * Cancel logs an analytics event and closes the dialog. Save logs a share event and then copies
 * the image to the default save location once storage permission is settled. Every constructor
 * chains into the two-argument one, which sets the layout and binds views first, so mIvShareView
 * exists when the image is loaded. Saving runs in stages. First comes a login check, then
 * analytics. A storage prompt follows, and its chosen type goes to onSaveTypeChosen. If a
 * function-level grant is still missing, a second permission dialog runs, and its answer goes to
 * savePhotoAfterPermission.
 */
package co.evterix.bet.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.widget.BaseDialog;
import app.middleware.provider.ProviderRegistry;
import app.util2.ImageLoader;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDetailInfo;

import com.google.gson.Gson;

import kotlin.Unit;

public class BetInviteCardDialog extends BaseDialog {
    private Context context;
    private String shareImagePath;
    private BetClass betClass;
    private BetClassDetailInfo classDetailInfo;
    private int pageType = 0;    // 0: betClass is used, otherwise classDetailInfo

    @BindView(R2.id.iv_share_view)
    public ImageView mIvShareView;

    @OnClick(R2.id.btn_cancel)
    public void onCancel() {
        new AnalyticsManager.Builder().buildTrack("邀请卡-取消");
        cancel();
    }

    @OnClick(R2.id.btn_save)
    public void onSave() {
        // Stops here if checkLogin returns false; then nothing is tracked or saved.
        if (!ProviderRegistry.getUser().checkLogin(context)) return;
        if (pageType == 0) {
            AnalyticsManager.trackStayShare("跑班邀请卡", String.valueOf(betClass.getClassId()), betClass.getTitle(), "保存", false, "", "");
        } else {
            AnalyticsManager.trackStayShare("跑班邀请卡", String.valueOf(classDetailInfo.getClassId()), classDetailInfo.getTitle(), "保存", false, "", "");
        }
        // The storage prompt needs an Activity; with any other context the press ends after
        // tracking. This check also makes the later Activity cast hold.
        if (context instanceof Activity) {
            PriradexExtention.checkShowStoragePermissionDialog((Activity) context, this::onSaveTypeChosen);
        }
    }

    /**
     * Type 0 saves at once only if the grant was recorded earlier, and otherwise asks again; type
     * 1 records the grant and saves; any other value does nothing. It returns Unit.INSTANCE to
     * match the Kotlin callback type.
     */
    private Unit onSaveTypeChosen(Integer type) {
        switch (type) {
            case 0:
                if (FuncPermissionHelper.isStorageGranted("func_photosave")) {
                    ImageUtilsV2.copyToDefaultFile(shareImagePath);
                    Toast.makeText(context, R.string.save2album, Toast.LENGTH_SHORT).show();
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog((Activity) context, "func_photosave", "_storage", this::savePhotoAfterPermission);
                }
                break;
            case 1:
                FuncPermissionHelper.setStorageGranted("func_photosave", true);
                ImageUtilsV2.copyToDefaultFile(shareImagePath);
                Toast.makeText(context, R.string.save2album, Toast.LENGTH_SHORT).show();
                break;
            default:
        }
        return Unit.INSTANCE;
    }

    /**
     * Only a granted answer records the grant and saves; a denial changes nothing.
     */
    private Unit savePhotoAfterPermission(Boolean isGranted) {
        if (isGranted) {
            FuncPermissionHelper.setStorageGranted("func_photosave", true);
            ImageUtilsV2.copyToDefaultFile(shareImagePath);
            Toast.makeText(context, R.string.save2album, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    public BetInviteCardDialog(Context context, String betClassStr, String shareImagePath) {
        this(context, shareImagePath);
        // Parsed after the delegate constructor has bound the views; pageType stays 0 here, so
        // onSave reads betClass.
        betClass = new Gson().fromJson(betClassStr, BetClass.class);
        ImageLoader.load(shareImagePath, mIvShareView);
    }

    public BetInviteCardDialog(Context context, String classDetailStr, String shareImagePath, int pageType) {
        this(context, shareImagePath);
        // With this constructor, onSave tracks from classDetailInfo whenever the pageType passed
        // in is non-zero.
        classDetailInfo = new Gson().fromJson(classDetailStr, BetClassDetailInfo.class);
        ImageLoader.load(shareImagePath, mIvShareView);
        this.pageType = pageType;
    }

    /**
     * setContentView must come before ButterKnife.bind so the ImageView can be found and bound.
     */
    public BetInviteCardDialog(Context context, String shareImagePath) {
        super(context);
        setContentView(R.layout.dialog_bet_invite_card);
        ButterKnife.bind(this);
        this.context = context;
        this.shareImagePath = shareImagePath;
    }
}
