/*
 * Fills the class detail's header from a class, the user's record in it and an optional diploma,
 * then turns the user's state into one button action that onButtonClick carries out. bindClass
 * sets every view and ends by choosing the action and calling refreshView. refreshView fills only
 * the creator and sponsor parts, so it can be called alone after setCreatedUser or once the user
 * cache has the sponsors. The click handlers act on the fields bindClass stored.
 */
package co.evterix.bet.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evterix.app.bean.User;
import co.evterix.bet.R;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetSponsor;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.widget.dialog.BetDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;

import app.api.misc.ApiFactory;
import app.core.lib.util2.ImagePreviewUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import app.util2.AmountFormatter;
import app.util2.DateFormatter;
import bet.api.BetApi;
import co.evterix.bet.activity.BetInviteCardDialog;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The class detail's header: cover, title, stake, dates and status, the runners and the pot, the
 * user's progress, the sponsors, and one button whose action follows the user's state in the class
 * (join, graduate early, view the diploma, go and run).
 */
public class BetClassInfoView extends LinearLayout {
    /**
     * These values index the texts array in bindButton, so they must stay 0 to 4 in this order.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_JOIN = 1;
    public static final int ACTION_GRADUATE = 2;
    public static final int ACTION_DIPLOMA = 3;
    public static final int ACTION_RUN = 4;

    public SimpleDraweeView iv_cover;
    public TextView tv_class_title;
    public TextView tv_class_info;
    public TextView tv_class_creator;
    public TextView tv_class_time;
    public TextView tv_class_status;
    public ImageView iv_bet_summary;
    public View view_dash;
    public View view_dash_sponsor;
    public TextView tv_people;
    public LinearLayout layout_complete_people;
    public TextView tv_complete_people;
    public LinearLayout layout_total_amount;
    public TextView tv_total_amount;
    public LinearLayout layout_complete_rate;
    public TextView tv_complete_rate;
    public LinearLayout layout_gain;
    public TextView tv_gain;
    public TextView tv_reward;
    public TextView tv_gain_tips;
    public Button btn_run;
    public TextView tv_advance_graduate_tips;
    public TextView tv_class_intro;
    public ViewGroup layout_class_intro;
    public BetCheckinDetailView checkinDetailView;
    public RelativeLayout layout_sponsor;
    public SimpleDraweeView iv_sponsor;
    public TextView tv_sponsor;
    public TextView tv_sponsor_amount;
    public RelativeLayout layout_user_sponsor;
    public SimpleDraweeView iv_user_sponsor_0;
    public SimpleDraweeView iv_user_sponsor_1;
    public SimpleDraweeView iv_user_sponsor_2;
    public TextView tv_sponsor_user;
    public TextView tv_sponsor_user_tips;
    public TextView tv_user_sponsor_amount;

    /**
     * Set by bindClass. joinClass, onButtonClick and onUserSponsorLayout read betClass, so they
     * need bindClass to have run.
     */
    public BetClass betClass;
    public UserClassInfo userInfo;
    public BetClassDiploma diploma;
    public User createdUser;
    public Listener listener;
    /** The diploma drawn into a picture, once the class detail has saved it. */
    public String sharePath;
    /**
     * Chosen by bindButton on each bindClass. It is ACTION_NONE until then, so a button click
     * before binding does nothing.
     */
    private int buttonAction = ACTION_NONE;

    public BetClassInfoView(Context context) {
        this(context, null);
    }

    public BetClassInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the layout's views become children of this
        // LinearLayout.
        inflate(context, R.layout.view_bet_class_info, this);
        ButterKnife.bind(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * May be set before or after bindClass; while it is null the diploma button does nothing.
     */
    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    /**
     * Does not redraw; refreshView must follow for the creator's name to show.
     */
    public void setCreatedUser(User createdUser) {
        this.createdUser = createdUser;
    }

    public int getButtonAction() {
        return buttonAction;
    }

    public void bindClass(BetClass betClass, UserClassInfo userInfo, BetMyMission mission, BetClassDiploma diploma) {
        this.betClass = betClass;
        this.userInfo = userInfo;
        this.diploma = diploma;
        Context context = getContext();
        // An empty cover URL leaves the image view as it was rather than clearing it.
        if (!TextUtils.isEmpty(betClass.getCoverImgUrl())) {
            iv_cover.setImageURI(Uri.parse(betClass.getCoverImgUrl()));
        }
        tv_class_title.setText(betClass.getTitle());
        // The stake, formatted by AmountFormatter, and the run count fill the bet_pay_class_info
        // string.
        tv_class_info.setText(context.getString(R.string.bet_pay_class_info,
                AmountFormatter.format(betClass.getSingleAmount()), String.valueOf(betClass.getRunNum())));
        String pattern = "yyyy.MM.dd";
        // The start and end times are Unix seconds, multiplied by 1000L into milliseconds. The
        // long literal keeps the product from overflowing int, which would happen for any value
        // above about 2147483 seconds.
        tv_class_time.setText(DateFormatter.getDateFormat(pattern).format(betClass.getStartRunTime() * 1000L) + " - "
                + DateFormatter.getDateFormat(pattern).format(betClass.getEndRunTime() * 1000L));
        tv_class_status.setText(statusText(betClass.getClassStatus()));
        tv_people.setText(context.getString(R.string.bet_class_max_num, betClass.getMaxNum()));
        tv_total_amount.setText(AmountFormatter.format(betClass.getTotalAmount()));
        // The completed-runner count is shown only while the class reports settling or ended, but
        // its text is set either way.
        layout_complete_people.setVisibility(betClass.isSettlingOrEnd() ? VISIBLE : GONE);
        tv_complete_people.setText(String.valueOf(betClass.getFullCompleteNum()));

        layout_complete_rate.setVisibility(userInfo != null ? VISIBLE : GONE);
        checkinDetailView.setVisibility(userInfo != null ? VISIBLE : GONE);
        if (userInfo != null) {
            // An integer percent, rounded down: 7 of 10 runs gives 70% and 2 of 3 gives 66%. A
            // runNum of 0 shows 0% instead of dividing by zero.
            tv_complete_rate.setText(betClass.getRunNum() > 0 ? userInfo.getCompleteNum() * 100 / betClass.getRunNum() + "%" : "0%");
            checkinDetailView.bindData(betClass, userInfo);
        }
        layout_gain.setVisibility(diploma != null ? VISIBLE : GONE);
        if (diploma != null) {
            tv_gain.setText(AmountFormatter.format(diploma.divideAmount));
            tv_reward.setText(String.valueOf(diploma.rank));
        }

        layout_class_intro.setVisibility(TextUtils.isEmpty(betClass.getIntroInfo()) ? GONE : VISIBLE);
        tv_class_intro.setText(betClass.getIntroInfo());

        // A sponsor exists when the sponsor name is not empty. The name and amount are set even
        // while the layout is hidden.
        boolean sponsored = !TextUtils.isEmpty(betClass.getSponsorName());
        layout_sponsor.setVisibility(sponsored ? VISIBLE : GONE);
        view_dash_sponsor.setVisibility(sponsored ? VISIBLE : GONE);
        tv_sponsor.setText(betClass.getSponsorName());
        tv_sponsor_amount.setText(AmountFormatter.format(betClass.getSponsorAmount()));
        // bindButton must come after the fields above are stored, since it reads betClass,
        // userInfo and diploma.
        bindButton();
        refreshView();
    }

    /** Redraws what comes from the users' profiles: the creator and the sponsors' avatars. */
    public void refreshView() {
        // Before bindClass there is nothing to show, so it returns.
        if (betClass == null) {
            return;
        }
        tv_class_creator.setText(createdUser == null ? "" : getContext().getString(R.string.bet_class_creator, createdUser.getNick()));
        // Sums each sponsor's amount for the user-sponsor total; for example, 300 and 200 give 500
        // before formatting. tv_sponsor_amount in bindClass shows the class's own sponsorAmount
        // instead.
        int total = 0;
        for (BetSponsor sponsor : betClass.getSponsorList()) {
            total += sponsor.getSponsorAmount();
        }
        tv_sponsor_user.setText(getContext().getString(R.string.bet_sponsor_users, betClass.getSponsorList().size()));
        tv_user_sponsor_amount.setText(AmountFormatter.format(total));
        UserService2 users = ProviderRegistry.getUser();
        // At most three avatars. Slot i shows only when there is an i-th sponsor and the user
        // service knows that uid; otherwise it is hidden, and with no user service all three hide.
        // A known user without a face URL is shown but keeps the image from before.
        SimpleDraweeView[] avatars = {iv_user_sponsor_0, iv_user_sponsor_1, iv_user_sponsor_2};
        for (int i = 0; i < avatars.length; i++) {
            User user = i < betClass.getSponsorList().size() && users != null
                    ? users.getUserById(betClass.getSponsorList().get(i).getUid()) : null;
            avatars[i].setVisibility(user != null ? VISIBLE : GONE);
            if (user != null && !TextUtils.isEmpty(user.getFaceurl())) {
                avatars[i].setImageURI(Uri.parse(user.getFaceurl()));
            }
        }
    }

    private String statusText(int classStatus) {
        // 21 and 31 give the not-started text, 51 and 61 the ended text, and any other value the
        // running text.
        if (classStatus == 21 || classStatus == 31) {
            return getContext().getString(R.string.bet_status_not_started);
        }
        if (classStatus == 51 || classStatus == 61) {
            return getContext().getString(R.string.bet_class_end);
        }
        return getContext().getString(R.string.bet_status_running);
    }

    private void bindButton() {
        int status = betClass.getClassStatus();
        // The class counts as ended when its status is 51 or isSettlingOrEnd() is true.
        boolean ended = status == 51 || betClass.isSettlingOrEnd();
        // Checked in order. A user not in the class may join unless it has ended. A diploma means
        // viewing it. All runs done before the end means graduating early. Otherwise the user may
        // run while the class is neither ended nor 21 or 31. For example, a joined user with no
        // diploma, runs not all done and status 21 gets ACTION_NONE.
        if (userInfo == null) {
            buttonAction = ended ? ACTION_NONE : ACTION_JOIN;
        } else if (diploma != null) {
            buttonAction = ACTION_DIPLOMA;
        } else if (userInfo.isFullComplete() && !ended) {
            buttonAction = ACTION_GRADUATE;
        } else if (!ended && status != 21 && status != 31) {
            buttonAction = ACTION_RUN;
        } else {
            buttonAction = ACTION_NONE;
        }
        // texts[0] is never read, because ACTION_NONE hides the button instead of setting its
        // text.
        int[] texts = {0, R.string.bet_join_it, R.string.bet_advance_graduate, R.string.bet_view_diploma, R.string.bet_go_run};
        btn_run.setVisibility(buttonAction == ACTION_NONE ? GONE : VISIBLE);
        if (buttonAction != ACTION_NONE) {
            btn_run.setText(texts[buttonAction]);
        }
        // The early-graduation tips show only with the graduate action.
        tv_advance_graduate_tips.setVisibility(buttonAction == ACTION_GRADUATE ? VISIBLE : GONE);
    }

    /** Goes on to pay the class's deposit (after a sign-in). */
    public void joinClass() {
        // Stops here when checkLogin returns false.
        if (!ProviderRegistry.getUser().checkLogin(getContext())) {
            return;
        }
        // The whole class is serialized with Gson and URL-encoded into the route's bet_class_json
        // parameter.
        GRouter.getInstance().startActivity(getContext(),
                "priradex://bet_pay?bet_class_json=" + Uri.encode(new Gson().toJson(betClass)));
    }

    public void onButtonClick(View view) {
        switch (buttonAction) {
            case ACTION_JOIN:
                joinClass();
                break;
            case ACTION_GRADUATE:
                // The result is observed on the main thread. On success the listener, if any, gets
                // onExitClass with this class id. Errors go to ProgressSubscriber's own handling.
                ApiFactory.create(BetApi.class).graduateClass(betClass.getClassId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<String>(new DialogMessenger(getContext())) {
                            @Override
                            public void onNext(String s) {
                                if (listener != null) {
                                    listener.onExitClass(betClass.getClassId());
                                }
                            }
                        });
                break;
            case ACTION_DIPLOMA:
                // With no saved picture yet, the diploma click does nothing.
                if (sharePath != null) {
                    new BetInviteCardDialog(getContext(), new Gson().toJson(betClass), sharePath).show();
                }
                break;
            case ACTION_RUN:
                GRouter.getInstance().startActivity(getContext(), "priradex://startrun");
                break;
            default:
        }
    }

    public void onCover() {
        // The preview needs a bound class with a non-empty cover URL and an Activity context;
        // otherwise nothing happens.
        if (betClass != null && !TextUtils.isEmpty(betClass.getCoverImgUrl()) && getContext() instanceof Activity) {
            ImagePreviewUtils.preview((Activity) getContext(), betClass.getCoverImgUrl());
        }
    }

    public void onUserSponsorLayout(View view) {
        // Passes the class id, sponsor amount and status as query parameters. Unlike onCover, this
        // reads betClass without a check, so it needs bindClass to have run.
        GRouter.getInstance().startActivity(getContext(), "priradex://bet_sponsor_list?class_id=" + betClass.getClassId()
                + "&sponsor_amount=" + betClass.getSponsorAmount() + "&class_status=" + betClass.getClassStatus());
    }

    public void onQuestion(View view) {
        // A dialog with one dismiss button that explains the stake; nothing comes back to this
        // view.
        new BetDialog.Builder2(getContext())
                .title(R.string.bet_single_amount_desc)
                .content(R.string.bet_single_amount_content)
                .negativeText(R.string.bet_got_it)
                .show();
    }

    /**
     * Called only after the early-graduation request succeeds.
     */
    public interface Listener {
        /** The user has left the class (graduated early). */
        void onExitClass(int classId);
    }
}
