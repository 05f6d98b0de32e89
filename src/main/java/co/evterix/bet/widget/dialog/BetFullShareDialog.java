/*
 * Shows a full-screen share dialog that sends content to one of several share targets and records
 * each attempt for analytics. The caller supplies the share objects through a `ShareConfig` and
 * can set a success listener. Each share button asks that config for a share, logs an analytics
 * event tagged with the stored content type, id and title, and usually runs the share through
 * `performShare`. `performShare` shows progress, observes the share's result on the main thread
 * and, on each emitted value, shows a success message and notifies the listener. `show()`
 * collapses the content area when no content text was set.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import app.core.base.widget.BaseDialog;
import app.subscriber.ProgressSubscriber;
import app.middleware.provider.ProviderRegistry;
import app.progress.ProgressToastView;
import app.progress.DialogMessenger;
import app.util2.ScreenUtils;
import app.share.BaseShare;
import app.share.WeixinMomentShare;
import app.share.PriradexRouteShare;
import app.share.QqShare;
import app.share.WeixinShare;
import app.bet.share.ShareConfig;

import rx.android.schedulers.AndroidSchedulers;

public class BetFullShareDialog extends BaseDialog{
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    @BindView(R2.id.tv_content)
    public TextView tv_content;
    @BindView(R2.id.layout_content)
    public ViewGroup layout_content;
    @BindView(R2.id.dialog_title)
    public TextView dialog_title;
    /**
     * The three content fields start as empty strings so that `trackShare` never passes null when
     * the setters are not called.
     */
    private String contentType = "";
    private String contentId = "";
    private String contentTitle = "";
    /**
     * Must be set before any share button is clicked, because every handler dereferences it
     * without a null check.
     */
    public ShareConfig shareBuilder;
    public OnShareSuccessListener shareListener;
    /**
     * Receives the progress and result messages for `performShare`, and is handed to the
     * `ProgressSubscriber`.
     */
    public ProgressToastView messenger;

    public BetFullShareDialog(Context context) {
        super(context);
        // The layout must be inflated before `ButterKnife.bind`, or the bound views cannot be
        // found.
        setContentView(R.layout.dialog_full_screen_share);
        ButterKnife.bind(this);
        setBackgroundColorRes(R.color.colorPrimary);
        messenger = new DialogMessenger(getContext());
    }

    private void trackShare(String shareType) {
        // The analytics event reuses whatever content type, id and title were last set, so those
        // setters should be called before a share button is tapped.
        AnalyticsManager.trackStayShare(contentType,
                contentId,
                contentTitle,
                shareType,
                false,
                "",
                "");
    }

    /**
     * 主要内容文字
     */
    public void setContentTextRes(@StringRes int contentId) {
        // Resolves the resource to a `CharSequence` so that any styled text is kept, then uses the
        // same path as the plain setter.
        this.setContentText(this.getContext().getResources().getText(contentId));
    }

    public void setContentText(@Nullable CharSequence content) {
        this.tv_content.setText(content);
    }

    public void setContentId(String content_id) {
        this.contentId = content_id;
    }

    public void setContentTitle(String content_title) {
        this.contentTitle = content_title;
    }

    public void setContentType(String content_type) {
        this.contentType = content_type;
    }


    public void setDialogTitleRes(@StringRes int titleId) {
        this.setDialogTitle(this.getContext().getResources().getText(titleId));
    }

    public void setDialogTitle(@Nullable CharSequence title) {
        this.dialog_title.setText(title);
    }

    public void setShareListener(OnShareSuccessListener onShareListener) {
        this.shareListener = onShareListener;
    }

    public void setShareBuilder(ShareConfig builder) {
        this.shareBuilder = builder;
    }

    public void performShare(BaseShare share) {
        messenger.showProgressRes(R.string.sharing);
        // The result is delivered on the main thread so that the toast and the listener callback
        // can touch views safely.
        share.observeDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Integer>(messenger) {
                    @Override
                    public void onNext(Integer taskId) {
                        // Runs once for each value the share observable emits, so a share that
                        // emits more than once reports success more than once.
                        messenger.showMessageRes(R.string.share_success);
                        if (shareListener != null) {
                            shareListener.onShareSuccess();
                        }
                    }
                });
    }

    @OnClick(R2.id.layout_share_priradex)
    public void onSharePriradex(View view) {
        // If the user is not logged in, the method returns before any analytics event is recorded
        // or any share is made.
        if (!ProviderRegistry.getUser().checkLogin(this.getContext())) {
            return;
        }
        trackShare("动态");
        PriradexRouteShare routeShare = this.shareBuilder.getPageShare();
        // This route share is started directly with the context instead of going through
        // `performShare`, so no progress or success message is shown and the listener is not
        // called.
        routeShare.setNormalBack(true);
        routeShare.share(this.getContext());
    }

    @OnClick(R2.id.layout_share_moment)
    public void onShareMoment(View view) {
        WeixinMomentShare momentShare = this.shareBuilder.getImageShare();
        trackShare("朋友圈");
        performShare(momentShare);
    }

    @OnClick(R2.id.layout_share_qq)
    public void onShareQq(View view) {
        QqShare qqShare = this.shareBuilder.getTextShare();
        trackShare("QQ");
        performShare(qqShare);
    }

    @OnClick(R2.id.layout_share_wechat)
    public void onShareWechat(View view) {
        WeixinShare weixinShare = this.shareBuilder.getVideoShare();
        trackShare("微信");
        performShare(weixinShare);
    }

    @OnClick(R2.id.layout_share_weibo)
    public void onShareWeibo(View view) {
        trackShare("微博");
        BaseShare baseShare = this.shareBuilder.getMiniProgramShare();
        performShare(baseShare);
    }



    public interface OnShareSuccessListener {

        void onShareSuccess();
    }


    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.tv_title.setText(title);
    }

    @Override
    public void show() {
        // The check runs only here, so content text must be set before `show()`; the title size,
        // visibility and padding changes are never undone on a later `show()`.
        if (TextUtils.isEmpty(this.tv_content.getText())) {
            this.tv_title.setTextSize(22f);
            this.tv_content.setVisibility(View.GONE);
            this.layout_content.setPadding(0, ScreenUtils.dpToPx(59f), 0, ScreenUtils.dpToPx(63f));
        }
        super.show();
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        this.tv_title.setText(titleId);
    }


}
