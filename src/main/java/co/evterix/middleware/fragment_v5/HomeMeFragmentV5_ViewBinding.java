/*
 * Connects a HomeMeFragmentV5 to its inflated layout and later disconnects it. The constructor
 * looks up each view by resource id under the given root and stores it in a fragment field. It
 * attaches debounced click listeners that forward to the fragment's handler methods, and keeps
 * each clickable view in a field of its own. unbind() reverses the work: it nulls the fragment's
 * view fields, removes every listener it attached and drops its own references. The two calls must
 * be paired, constructor first, and a second unbind() throws.
 */
package co.evterix.middleware.fragment_v5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.StatusNestedScrollView;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.HomeMeAdView;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMeFragmentV5_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled and whose handlers receive clicks. It is non-null from
     * construction until unbind(), and unbind() uses a null value here to detect that bindings
     * were already cleared.
     */
    private HomeMeFragmentV5 target;

    /**
     * Each view* field holds a view that received a click listener, so unbind() can still reach it
     * and remove the listener after the fragment's own fields have been nulled. Some of these
     * views are never stored on the fragment at all, so this is the only reference kept to them.
     */
    private View viewTvUserVipCenter;
    private View viewLayoutRunMember;
    private View viewTvUserVipGet;
    private View viewLayoutRunMemberNotGet;
    private View viewIvVipAdSmall;
    private View viewRlVipAdSmall;
    private View viewIvVipAdBig;
    private View viewIvUserVipAdClose;
    private View viewIvMessage;
    private View viewLayoutUser;
    private View viewBtnPhoneTipsClose;
    private View viewBtnBindCell;
    private View viewLayoutFeedCount;
    private View viewLayoutFollowCount;
    private View viewLayoutFansCount;
    private View viewLayoutJpoints;
    private View viewLayoutActivities;
    private View viewLayoutEvents;
    private View viewLayoutCrew;
    private View viewLayoutOrder;
    private View viewLayoutRunRecord;
    private View viewLayoutShoe;
    private View viewLayoutBrandMember;
    private View viewLayoutBadage;
    private View viewLayoutApplyCard;
    private View viewLayoutDraft;
    private View viewLayoutDevice;
    private View viewLayoutWallet;
    private View viewLayoutCalendar;
    private View viewBtnSetting;
    private View viewLayoutService;

    /**
     * Must run on the UI thread with the root of the fragment's inflated layout. Every lookup is
     * required: if any id is missing under source, or a view has the wrong class, the library
     * throws and binding stops partway. The quoted string in each call is used in that error
     * message to name the field or method that needed the view.
     */
    @UiThread
    public HomeMeFragmentV5_ViewBinding(final HomeMeFragmentV5 target, View source) {
        this.target = target;

        // Scratch reference reused for every view that gets a listener: it is found once,
        // optionally cast into a fragment field, kept in a view* field, and then given its
        // listener.
        View view;
        target.layout_me_topbar = Utils.findRequiredViewAsType(source, R.id.layout_me_topbar, "field 'layout_me_topbar'", ViewGroup.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_jpoints = Utils.findRequiredViewAsType(source, R.id.tv_jpoints, "field 'tv_jpoints'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_feed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tv_feed'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
        target.iv_shoe = Utils.findRequiredViewAsType(source, R.id.iv_shoe, "field 'iv_shoe'", SimpleDraweeView.class);
        target.tv_shoe_tip = Utils.findRequiredViewAsType(source, R.id.tv_shoe_tip, "field 'tv_shoe_tip'", TextView.class);
        target.tv_badge_count = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tv_badge_count'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", PriradexSwipeLayout.class);
        target.pb_shoe = Utils.findRequiredViewAsType(source, R.id.pb_shoe, "field 'pb_shoe'", ProgressBar.class);
        // findRequiredView does no type check, so these fields receive a plain View:
        // tv_message_count, service_count_view, view_weekly_report_notice, view_badge_notice and
        // layout_device_tip.
        target.tv_message_count = Utils.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'");
        target.tv_crew_count = Utils.findRequiredViewAsType(source, R.id.tv_crew_count, "field 'tv_crew_count'", TextView.class);
        target.service_count_view = Utils.findRequiredView(source, R.id.service_count_view, "field 'service_count_view'");
        target.view_weekly_report_notice = Utils.findRequiredView(source, R.id.view_weekly_report_notice, "field 'view_weekly_report_notice'");
        target.view_badge_notice = Utils.findRequiredView(source, R.id.view_badge_notice, "field 'view_badge_notice'");
        target.layout_bind_phone_tips = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone_tips, "field 'layout_bind_phone_tips'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", StatusNestedScrollView.class);
        target.tv_record_title = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tv_record_title'", TextView.class);
        target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", HomeMeAdView.class);
        target.layout_device_tip = Utils.findRequiredView(source, R.id.layout_device_tip, "field 'layout_device_tip'");
        // The message names both the field and the handler, because the same view serves both
        // roles. A missing id therefore reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_user_vip_center, "field 'tvUserVipCenter' and method 'onVipCenter'");
        // castView checks the already-found view against TextView and throws, naming the field, if
        // the layout holds another class under this id.
        target.tvUserVipCenter = Utils.castView(view, R.id.tv_user_vip_center, "field 'tvUserVipCenter'", TextView.class);
        viewTvUserVipCenter = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs on
        // the main thread. The anonymous class also captures target, so the fragment stays
        // reachable from this view until unbind() replaces the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipCenter(p0);
            }
        });
        // Four views route to the same onVipCenter(View) handler: tv_user_vip_center,
        // layout_run_member, tv_user_vip_get and layout_run_member_not_get. Each passes the
        // clicked view, so the handler can tell them apart by p0.
        view = Utils.findRequiredView(source, R.id.layout_run_member, "field 'layoutRunMember' and method 'onVipCenter'");
        target.layoutRunMember = Utils.castView(view, R.id.layout_run_member, "field 'layoutRunMember'", RelativeLayout.class);
        viewLayoutRunMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipCenter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_vip_get, "field 'tvUserVipGet' and method 'onVipCenter'");
        target.tvUserVipGet = Utils.castView(view, R.id.tv_user_vip_get, "field 'tvUserVipGet'", TextView.class);
        viewTvUserVipGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipCenter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_run_member_not_get, "field 'layoutRunMemberNotGet' and method 'onVipCenter'");
        target.layoutRunMemberNotGet = Utils.castView(view, R.id.layout_run_member_not_get, "field 'layoutRunMemberNotGet'", ConstraintLayout.class);
        viewLayoutRunMemberNotGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipCenter(p0);
            }
        });
        // The small ad image and its RelativeLayout container both call onVipAdvertDialog(), which
        // takes no argument. A click on either one therefore reaches the handler in the same way.
        view = Utils.findRequiredView(source, R.id.iv_vip_ad_small, "field 'ivVipAdSmall' and method 'onVipAdvertDialog'");
        target.ivVipAdSmall = Utils.castView(view, R.id.iv_vip_ad_small, "field 'ivVipAdSmall'", ImageView.class);
        viewIvVipAdSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipAdvertDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip_ad_small, "field 'rlVipAdSmall' and method 'onVipAdvertDialog'");
        target.rlVipAdSmall = Utils.castView(view, R.id.rl_vip_ad_small, "field 'rlVipAdSmall'", RelativeLayout.class);
        viewRlVipAdSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipAdvertDialog();
            }
        });
        // Only stored for display. No listener is attached, so unbind() has nothing to remove for
        // it beyond nulling the field.
        target.layoutRunMemberAd = Utils.findRequiredViewAsType(source, R.id.layout_run_member_ad, "field 'layoutRunMemberAd'", ConstraintLayout.class);
        // The large ad image forwards to onVipPrivilegeJump() without the view, while its close
        // button below passes the clicked view to onVipPrivilegeClose.
        view = Utils.findRequiredView(source, R.id.iv_vip_ad_big, "field 'ivVipAdBig' and method 'onVipPrivilegeJump'");
        target.ivVipAdBig = Utils.castView(view, R.id.iv_vip_ad_big, "field 'ivVipAdBig'", ImageView.class);
        viewIvVipAdBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipPrivilegeJump();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_vip_ad_close, "field 'ivUserVipAdClose' and method 'onVipPrivilegeClose'");
        target.ivUserVipAdClose = Utils.castView(view, R.id.iv_user_vip_ad_close, "field 'ivUserVipAdClose'", ImageView.class);
        viewIvUserVipAdClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipPrivilegeClose(p0);
            }
        });
        // These display-only views are bound without listeners: the logo, the arrow, the user
        // background image and the root LinearLayout.
        target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
        target.ivUserArrow = Utils.findRequiredViewAsType(source, R.id.iv_user_arrow, "field 'ivUserArrow'", ImageView.class);
        target.ivUserBg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'ivUserBg'", ImageView.class);
        target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", LinearLayout.class);
        // From here on, views are found only for their click handlers. The fragment gets no field
        // for them, and the message mentions only the method. After this, viewIvMessage and its
        // siblings are the binding's only references to these views.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onMessage'");
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user, "method 'onUserInfo'");
        viewLayoutUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserInfo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_tips_close, "method 'onCloseBindPhoneTips'");
        viewBtnPhoneTipsClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBindPhoneTips(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_cell, "method 'onBindPhone'");
        viewBtnBindCell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindPhone(p0);
            }
        });
        // The handler name is lower-case onfeed, unlike its neighbours. It is called exactly as
        // the fragment declares it.
        view = Utils.findRequiredView(source, R.id.layout_feed_count, "method 'onfeed'");
        viewLayoutFeedCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onfeed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_follow_count, "method 'onFollow'");
        viewLayoutFollowCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fans_count, "method 'onFans'");
        viewLayoutFansCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFans(p0);
            }
        });
        // onJpoints() takes no parameter, so the clicked view p0 is discarded. onDraft() and
        // onDevice() below do the same.
        view = Utils.findRequiredView(source, R.id.layout_jpoints, "method 'onJpoints'");
        viewLayoutJpoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJpoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_activities, "method 'onActivities'");
        viewLayoutActivities = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivities(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_events, "method 'onEvent'");
        viewLayoutEvents = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_crew, "method 'onCrew'");
        viewLayoutCrew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCrew(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_order, "method 'onOrder'");
        viewLayoutOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrder(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_run_record, "method 'onRunRecord'");
        viewLayoutRunRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRunRecord(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shoe, "method 'onShoe'");
        viewLayoutShoe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShoe(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_brand_member, "method 'onBrandMember'");
        viewLayoutBrandMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBrandMember(p0);
            }
        });
        // The id and field spell "badage", while the handler is onBadge. The resource id must
        // match the layout's spelling for the lookup to succeed.
        view = Utils.findRequiredView(source, R.id.layout_badage, "method 'onBadge'");
        viewLayoutBadage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBadge(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_apply_card, "method 'onApplyCard'");
        viewLayoutApplyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyCard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_draft, "method 'onDraft'");
        viewLayoutDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDraft();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device, "method 'onDevice'");
        viewLayoutDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDevice();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'onWallet'");
        viewLayoutWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWallet(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_calendar, "method 'onCalendar'");
        viewLayoutCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendar(p0);
            }
        });
        // The settings button and the service row are the last two click targets bound. Their
        // removal in unbind() is likewise the last step there.
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onSetting'");
        viewBtnSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service, "method 'onService'");
        viewLayoutService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onService(p0);
            }
        });
        // Three required lookups, iv_badge_0, iv_badge_1 and iv_badge_2, are collected into one
        // array in that order. arrayFilteringNull omits null entries. A missing id throws before
        // the array is built, so the fragment gets an array of length 3 with index 0 holding
        // iv_badge_0.
        target.iv_badges = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_badge_0, "field 'iv_badges'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.iv_badge_1, "field 'iv_badges'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.iv_badge_2, "field 'iv_badges'", SimpleDraweeView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be reached after this.target is nulled below.
        HomeMeFragmentV5 target = this.target;
        // A second call finds target already null and throws. Callers must invoke unbind() exactly
        // once per constructed binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so the already-cleared state is recorded first.
        this.target = null;
        // Nulling each view field removes the fragment's references into the view hierarchy.
        // Fragment code that reads these fields after unbind() will see null.
        target.layout_me_topbar = null;
        target.tv_name = null;
        target.tv_id = null;
        target.iv_avatar = null;
        target.tv_fans = null;
        target.tv_jpoints = null;
        target.tv_follow = null;
        target.tv_feed = null;
        target.tv_distance = null;
        target.iv_level = null;
        target.iv_shoe = null;
        target.tv_shoe_tip = null;
        target.tv_badge_count = null;
        target.swipeLayout = null;
        target.pb_shoe = null;
        target.tv_message_count = null;
        target.tv_crew_count = null;
        target.service_count_view = null;
        target.view_weekly_report_notice = null;
        target.view_badge_notice = null;
        target.layout_bind_phone_tips = null;
        target.tv_title = null;
        target.nested_scroll_view = null;
        target.tv_record_title = null;
        target.ad_view = null;
        target.layout_device_tip = null;
        target.tvUserVipCenter = null;
        target.layoutRunMember = null;
        target.tvUserVipGet = null;
        target.layoutRunMemberNotGet = null;
        target.ivVipAdSmall = null;
        target.rlVipAdSmall = null;
        target.layoutRunMemberAd = null;
        target.ivVipAdBig = null;
        target.ivUserVipAdClose = null;
        target.ivVipLogo = null;
        target.ivUserArrow = null;
        target.ivUserBg = null;
        target.layoutRootView = null;
        // The badge array is dropped as a whole; its three elements are not nulled one by one.
        target.iv_badges = null;
        // Each clickable view first loses its listener and then the binding's own reference.
        // Removing the listener releases the anonymous class that captured target. Order matters:
        // setOnClickListener must run while viewTvUserVipCenter is still non-null, or it would
        // throw NullPointerException.
        viewTvUserVipCenter.setOnClickListener(null);
        this.viewTvUserVipCenter = null;
        viewLayoutRunMember.setOnClickListener(null);
        this.viewLayoutRunMember = null;
        viewTvUserVipGet.setOnClickListener(null);
        this.viewTvUserVipGet = null;
        viewLayoutRunMemberNotGet.setOnClickListener(null);
        this.viewLayoutRunMemberNotGet = null;
        viewIvVipAdSmall.setOnClickListener(null);
        this.viewIvVipAdSmall = null;
        viewRlVipAdSmall.setOnClickListener(null);
        this.viewRlVipAdSmall = null;
        viewIvVipAdBig.setOnClickListener(null);
        this.viewIvVipAdBig = null;
        viewIvUserVipAdClose.setOnClickListener(null);
        this.viewIvUserVipAdClose = null;
        // These views were never stored on the fragment. The retained view* fields are the only
        // way unbind() can reach them to remove their listeners.
        viewIvMessage.setOnClickListener(null);
        this.viewIvMessage = null;
        viewLayoutUser.setOnClickListener(null);
        this.viewLayoutUser = null;
        viewBtnPhoneTipsClose.setOnClickListener(null);
        this.viewBtnPhoneTipsClose = null;
        viewBtnBindCell.setOnClickListener(null);
        this.viewBtnBindCell = null;
        viewLayoutFeedCount.setOnClickListener(null);
        this.viewLayoutFeedCount = null;
        viewLayoutFollowCount.setOnClickListener(null);
        this.viewLayoutFollowCount = null;
        viewLayoutFansCount.setOnClickListener(null);
        this.viewLayoutFansCount = null;
        viewLayoutJpoints.setOnClickListener(null);
        this.viewLayoutJpoints = null;
        viewLayoutActivities.setOnClickListener(null);
        this.viewLayoutActivities = null;
        viewLayoutEvents.setOnClickListener(null);
        this.viewLayoutEvents = null;
        viewLayoutCrew.setOnClickListener(null);
        this.viewLayoutCrew = null;
        viewLayoutOrder.setOnClickListener(null);
        this.viewLayoutOrder = null;
        viewLayoutRunRecord.setOnClickListener(null);
        this.viewLayoutRunRecord = null;
        viewLayoutShoe.setOnClickListener(null);
        this.viewLayoutShoe = null;
        viewLayoutBrandMember.setOnClickListener(null);
        this.viewLayoutBrandMember = null;
        viewLayoutBadage.setOnClickListener(null);
        this.viewLayoutBadage = null;
        viewLayoutApplyCard.setOnClickListener(null);
        this.viewLayoutApplyCard = null;
        // The draft, device, wallet and calendar rows are released the same way. Their view*
        // fields are reset to null after their listeners are removed.
        viewLayoutDraft.setOnClickListener(null);
        this.viewLayoutDraft = null;
        viewLayoutDevice.setOnClickListener(null);
        this.viewLayoutDevice = null;
        viewLayoutWallet.setOnClickListener(null);
        this.viewLayoutWallet = null;
        viewLayoutCalendar.setOnClickListener(null);
        this.viewLayoutCalendar = null;
        viewBtnSetting.setOnClickListener(null);
        this.viewBtnSetting = null;
        // After this last pair, no view keeps a listener from this binding and the binding holds
        // no views. The object has no further use, and calling unbind() again throws.
        viewLayoutService.setOnClickListener(null);
        this.viewLayoutService = null;
    }
}
