/*
 * Wires each share-dialog button found in the source view to its click method on
 * ShareActionHolder, and removes those listeners on unbind. Each id is looked up with findViewById
 * and skipped when absent, which matches the @Optional markers on the target's methods, so a
 * layout may carry any subset of the buttons. Every handler is wrapped in
 * DebouncingOnClickListener, so rapid repeated taps are dropped. The view fields are kept so
 * unbind can clear exactly the listeners that were set.
 */
package co.evterix.app.widget.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import co.evterix.app.base.R;

/**
 * ButterKnife 生成类
 */
public class ShareActionHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a second unbind call sees null and throws.
     */
    private ShareActionHolder target;

    /**
     * Each of these fields is non-null only when its button was found in the source view.
     */
    private View btnSave2Album;
    private View btnFeed;
    private View btnWechatMoment;
    private View btnWechatFriend;
    private View btnSinaWeibo;
    private View btnQzone;
    private View btnCancel;
    private View btnRefresh;

    /**
     * Runs during ButterKnife.bind from ShareActionHolder's dialog constructor, with the dialog as
     * the source.
     */
    @UiThread
    public ShareActionHolder_ViewBinding(final ShareActionHolder target, View source) {
        this.target = target;

        View view;

        view = source.findViewById(R.id.btn_share_save2album);
        if (view != null) {
            btnSave2Album = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSave2Album(p0);
                }
            });
        }

        view = source.findViewById(R.id.btn_share_thejoyrun);
        if (view != null) {
            btnFeed = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFeedClick();
                }
            });
        }

        view = source.findViewById(R.id.btn_share_wechat_moment);
        if (view != null) {
            btnWechatMoment = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onWechatMoment();
                }
            });
        }

        view = source.findViewById(R.id.btn_share_wechat_friend);
        if (view != null) {
            btnWechatFriend = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onWechatFriendClkick();
                }
            });
        }

        view = source.findViewById(R.id.btn_share_sina_weibo);
        if (view != null) {
            btnSinaWeibo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSinaWeiboClick();
                }
            });
        }

        // The btn_share_qzone button calls onQQClick.
        view = source.findViewById(R.id.btn_share_qzone);
        if (view != null) {
            btnQzone = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onQQClick();
                }
            });
        }

        view = source.findViewById(R.id.btn_share_refresh);
        if (view != null) {
            btnRefresh = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onRefresh(p0);
                }
            });
        }

        view = source.findViewById(R.id.btn_share_cancel);
        if (view != null) {
            btnCancel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancel(p0);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared first, so an unbind after an earlier unbind throws before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The null checks skip buttons that were absent from the layout when the binding was
        // created.
        if (btnSave2Album != null) {
            btnSave2Album.setOnClickListener(null);
            btnSave2Album = null;
        }

        if (btnFeed != null) {
            btnFeed.setOnClickListener(null);
            btnFeed = null;
        }

        if (btnWechatMoment != null) {
            btnWechatMoment.setOnClickListener(null);
            btnWechatMoment = null;
        }

        if (btnWechatFriend != null) {
            btnWechatFriend.setOnClickListener(null);
            btnWechatFriend = null;
        }

        if (btnSinaWeibo != null) {
            btnSinaWeibo.setOnClickListener(null);
            btnSinaWeibo = null;
        }

        if (btnQzone != null) {
            btnQzone.setOnClickListener(null);
            btnQzone = null;
        }

        if (btnRefresh != null) {
            btnRefresh.setOnClickListener(null);
            btnRefresh = null;
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(null);
            btnCancel = null;
        }

    }
}
