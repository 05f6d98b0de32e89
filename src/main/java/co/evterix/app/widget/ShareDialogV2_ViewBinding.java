/*
 * Binds the views of a ShareDialogV2 to its fields and sends their clicks to its handler methods.
 * The constructor looks up each required id under the source view, which is the dialog's decor
 * view by default. For each clickable view it keeps its own reference and attaches a
 * DebouncingOnClickListener that calls the matching handler on the dialog. unbind undoes all of
 * this and works only once: it clears the dialog's fields, then removes every listener and drops
 * the held views.
 */
package co.evterix.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class ShareDialogV2_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, and a null value is how a second unbind is
   * detected.
   */
  private ShareDialogV2 target;

  /**
   * Each of these fields holds a clickable view so unbind can remove its listener. The moment,
   * friend, weibo, qzone and cancel views have no field on the dialog, so they are reachable only
   * through this class.
   */
  private View viewSharePicture;

  private View viewShareFeed;

  private View viewShareOther;

  private View viewSave2Album;

  private View viewShareRefresh;

  private View viewShareCopy;

  private View viewShareBrowser;

  private View viewShareCollect;

  private View viewShareReport;

  private View viewWechatMoment;

  private View viewWechatFriend;

  private View viewSinaWeibo;

  private View viewQzone;

  private View viewCancel;

  @UiThread
  public ShareDialogV2_ViewBinding(ShareDialogV2 target) {
    // Searches from the dialog window's decor view, so the dialog must already have a window whose
    // view tree contains every required id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogV2_ViewBinding(final ShareDialogV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from the
    // description string, so the layout must contain every id bound in this constructor.
    view = Utils.findRequiredView(source, R.id.btn_share_picture, "field 'btn_share_picture' and method 'onPictureClick'");
    // castView checks the type, so each of these share buttons must be a ViewGroup in the layout.
    target.btn_share_picture = Utils.castView(view, R.id.btn_share_picture, "field 'btn_share_picture'", ViewGroup.class);
    viewSharePicture = view;
    // A DebouncingOnClickListener ignores further clicks until its reset runs on the main thread,
    // so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_thejoyrun, "field 'btn_share_thejoyrun' and method 'onFeedClick'");
    target.btn_share_thejoyrun = Utils.castView(view, R.id.btn_share_thejoyrun, "field 'btn_share_thejoyrun'", ViewGroup.class);
    viewShareFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_other, "field 'rl_share_other' and method 'onOtherClick'");
    target.rl_share_other = Utils.castView(view, R.id.btn_share_other, "field 'rl_share_other'", ViewGroup.class);
    viewShareOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_save2album, "field 'rl_save2album' and method 'onSave2AlbumClick'");
    target.rl_save2album = Utils.castView(view, R.id.btn_share_save2album, "field 'rl_save2album'", ViewGroup.class);
    viewSave2Album = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave2AlbumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_refresh, "field 'rl_share_refresh' and method 'onShareRefreshClick'");
    target.rl_share_refresh = Utils.castView(view, R.id.btn_share_refresh, "field 'rl_share_refresh'", ViewGroup.class);
    viewShareRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_copy, "field 'rl_share_copy' and method 'onCopyLinkClick'");
    target.rl_share_copy = Utils.castView(view, R.id.btn_share_copy, "field 'rl_share_copy'", ViewGroup.class);
    viewShareCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The copy and browser handlers receive the clicked view; the other handlers take no
        // argument.
        target.onCopyLinkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_browser, "field 'rl_share_browser' and method 'onBrowserClick'");
    target.rl_share_browser = Utils.castView(view, R.id.btn_share_browser, "field 'rl_share_browser'", ViewGroup.class);
    viewShareBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowserClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_collect, "field 'rl_share_collect' and method 'onCollectClick'");
    target.rl_share_collect = Utils.castView(view, R.id.btn_share_collect, "field 'rl_share_collect'", ViewGroup.class);
    viewShareCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_report, "field 'rl_share_report' and method 'onReportClick'");
    target.rl_share_report = Utils.castView(view, R.id.btn_share_report, "field 'rl_share_report'", ViewGroup.class);
    viewShareReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    // These two views only display content: they are bound to fields but get no listener, so
    // unbind only nulls them.
    target.iv_share_picture = Utils.findRequiredViewAsType(source, R.id.iv_share_picture, "field 'iv_share_picture'", ImageView.class);
    target.tv_share_picture_name = Utils.findRequiredViewAsType(source, R.id.tv_share_picture_name, "field 'tv_share_picture_name'", TextView.class);
    // From here on the views only get listeners and are never assigned to dialog fields.
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_moment, "method 'onWechatMoment'");
    viewWechatMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatMoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_friend, "method 'onWechatFriendClkick'");
    viewWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatFriendClkick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_sina_weibo, "method 'onSinaWeiboClick'");
    viewSinaWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaWeiboClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qzone, "method 'onQQClick'");
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogV2 target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard above also rejects any later call.
    this.target = null;

    target.btn_share_picture = null;
    target.btn_share_thejoyrun = null;
    target.rl_share_other = null;
    target.rl_save2album = null;
    target.rl_share_refresh = null;
    target.rl_share_copy = null;
    target.rl_share_browser = null;
    target.rl_share_collect = null;
    target.rl_share_report = null;
    target.iv_share_picture = null;
    target.tv_share_picture_name = null;

    // Each anonymous listener captures the dialog, so it is removed before the view is dropped;
    // otherwise the views would keep the dialog reachable.
    viewSharePicture.setOnClickListener(null);
    viewSharePicture = null;
    viewShareFeed.setOnClickListener(null);
    viewShareFeed = null;
    viewShareOther.setOnClickListener(null);
    viewShareOther = null;
    viewSave2Album.setOnClickListener(null);
    viewSave2Album = null;
    viewShareRefresh.setOnClickListener(null);
    viewShareRefresh = null;
    viewShareCopy.setOnClickListener(null);
    viewShareCopy = null;
    viewShareBrowser.setOnClickListener(null);
    viewShareBrowser = null;
    viewShareCollect.setOnClickListener(null);
    viewShareCollect = null;
    viewShareReport.setOnClickListener(null);
    viewShareReport = null;
    viewWechatMoment.setOnClickListener(null);
    viewWechatMoment = null;
    viewWechatFriend.setOnClickListener(null);
    viewWechatFriend = null;
    viewSinaWeibo.setOnClickListener(null);
    viewSinaWeibo = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
