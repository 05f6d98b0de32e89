/*
 * Fills in the inherited share sheet for a class just created or joined: the title follows
 * isFirstCreated, the content fields identify the class, and one ShareConfig carries a payload per
 * share kind, most of them built by BetShareHelper from the class. Two ButterKnife click handlers
 * are added: cancel closes the sheet, and the invite row opens the invite-card dialog and closes
 * this one.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.activity.BetInviteCardDialog;
import co.evterix.bet.bean.BetClass;

import com.google.gson.Gson;

import app.bet.share.ShareConfig;
import app.modules.bet.presenter.BetShareHelper;
import app.share.WeixinMomentShare;

/**
 * Shown once a class is created or joined: invite runners with the class's invite card, or share
 * the class to a channel.
 */
public class BetFirstShareDialog extends BetFullShareDialog {
    /**
     * Kept after construction because the invite handler needs the class and the share path again.
     */
    public BetClass betClass;
    public String sharePath;

    public BetFirstShareDialog(Context context, BetClass betClass, String sharePath, BetShareHelper helper, boolean isFirstCreated) {
        super(context);
        this.betClass = betClass;
        this.sharePath = sharePath;
        setTitle(isFirstCreated ? R.string.bet_first_share_created : R.string.bet_first_share_joined);
        setContentTextRes(R.string.bet_first_share_content);
        setContentType("跑班");
        setContentId(String.valueOf(betClass.getClassId()));
        setContentTitle(betClass.getTitle());
        setShareBuilder(new ShareConfig()
                .setShareInfo(helper.createShareContent(betClass))
                .setPageShare(helper.createRouteShare(betClass))
                .setVideoShare(helper.createWeixinShare(betClass))
                .setMiniProgramShare(helper.createWeiboShare(betClass))
                .setImageShare(new WeixinMomentShare(betClass.getShareTitle(), betClass.getShareContent(), sharePath)));
    }

    @OnClick(R2.id.tv_cancel)
    public void onLayoutClick() {
        // cancel() also fires any cancel listener before dismissing, unlike the dismiss() used
        // after the invite.
        cancel();
    }

    /** The invite card, saved as a picture. */
    @OnClick(R2.id.layout_share_invite)
    public void onInvide(View view) {
        // The card receives the class as a Gson JSON string rather than as the object.
        new BetInviteCardDialog(getContext(), new Gson().toJson(betClass), sharePath).show();
        dismiss();
    }
}
