/*
 * Builds a class's share sheet over a bare activity. The class bean is parsed by Gson from a
 * minimal JSON, and each share payload comes from BetShareHelper for that class. After show(), the
 * main looper is idled so layout and posted work run. The test checks the button labels and the
 * invite entry's height. It then presses and cancels one button to see it dim, taps invite to get
 * a BetInviteCardDialog, and taps cancel to dismiss the sheet.
 */
package co.evterix.bet.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.modules.bet.presenter.BetShareHelper;
import co.evterix.bet.R;
import co.evterix.bet.activity.BetInviteCardDialog;
import co.evterix.bet.bean.BetClass;

/**
 * A class's share sheet (the class page's share menu): each way to share shows its name, the invite
 * card opens for the class, and cancel closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BetShareDialogTest {

    @Test
    public void theSheetNamesEachWayAndOpensTheInviteCard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson fills only classId, title and runNum; every other field keeps its default.
        BetClass betClass = new Gson().fromJson("{\"classId\":3,\"title\":\"Morning 5k\",\"runNum\":3}", BetClass.class);
        BetShareHelper helper = new BetShareHelper();
        // The picture path goes in with the class. The content id "3" matches classId, and the
        // content title is taken from the bean.
        BetShareDialog sheet = new BetShareDialog.ShareBuilder()
                .setBetClass(betClass, "/tmp/class3.png")
                .setShareSdk(helper.createShareContent(betClass))
                .setCommonShare(helper.createWeixinShare(betClass))
                .setSinaShare(helper.createWeiboShare(betClass))
                .setShareBase(helper.createRouteShare(betClass))
                .setContentType("约定跑链接").setContentId("3").setContentTitle(betClass.getTitle())
                .build(host);
        sheet.show();
        // Without this idle the layout does not run and the invite entry's height stays 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("朋友圈", ((TextView) sheet.findViewById(R.id.btn_share_wechat_moment)).getText().toString());
        assertEquals("微信", ((TextView) sheet.findViewById(R.id.btn_share_wechat_friend)).getText().toString());
        TextView invite = sheet.findViewById(R.id.rl_invite);
        assertEquals("邀请卡", invite.getText().toString());
        assertTrue(invite.getHeight() > 0);
        // Each way to share dims while it is pressed.
        View moment = sheet.findViewById(R.id.btn_share_wechat_moment);
        // The arguments are downTime, eventTime, action, x, y and metaState, all 0 here except the
        // action.
        moment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The tolerance is 0, so the alpha must be exactly 0.5 while pressed.
        assertEquals(0.5f, moment.getAlpha(), 0f);
        // Cancelling the press, rather than lifting it, ends the dim state without firing a click
        // on that button.
        moment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));

        invite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the card's type and visibility are checked; the sheet's state at this point is not.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BetInviteCardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        sheet.findViewById(R.id.btn_share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
