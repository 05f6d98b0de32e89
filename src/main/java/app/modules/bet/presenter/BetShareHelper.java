package app.modules.bet.presenter;

import android.app.Activity;

import co.evterix.bet.bean.BetClass;

import app.share.PriradexRouteShare;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.WeixinShare;
import lib.modules.bet.presenter.BetShareTextFormatter;

/**
 * Builds the shares of a bet class from its share title, text, cover and link: the share sheet's
 * content, Weibo's text, WeChat's card and the feed post (which links the class's detail screen).
 */
public class BetShareHelper {
    public Activity activity;
    public BetClass betClass;

    /** The screen and the class that its share dialogs share. */
    public void attach(Activity activity, BetClass betClass) {
        this.activity = activity;
        this.betClass = betClass;
    }

    public ShareContent createShareContent(BetClass betClass) {
        return new ShareContent(betClass.getShareTitle(), betClass.getShareContent(),
                betClass.getShareCoverImgUrl(), betClass.getShareUrl());
    }

    public WeiboShare createWeiboShare(BetClass betClass) {
        return new WeiboShare(betClass.getShareTitle() + " " + betClass.getShareUrl(), betClass.getShareCoverImgUrl());
    }

    public PriradexRouteShare createRouteShare(BetClass betClass) {
        return new PriradexRouteShare(betClass.getShareTitle(), betClass.getShareContent(),
                betClass.getShareCoverImgUrl(), new BetShareTextFormatter().format(betClass));
    }

    public WeixinShare createWeixinShare(BetClass betClass) {
        return new WeixinShare("", "", betClass.getShareTitle(), betClass.getShareUrl(),
                betClass.getShareContent(), betClass.getShareCoverImgUrl(), 0);
    }
}
