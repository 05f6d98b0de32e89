/*
 * Builds the matching card on a real activity from JSON beans and checks three things: its score
 * cells, the match dialog it opens, and that dialog after the activity is recreated. The bound
 * helper fixes the setup order: the view is set as the activity's content and given the activity
 * and the detail-page mode. Only then are the contrast detail and the user's shoe card bound. The
 * dialog is found in the support fragment manager by its ContrastMatchDialog tag, after idling the
 * main looper so the fragment transaction has run.
 */
package co.evterix.equipment.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.evterix.equipment.R;
import co.evterix.equipment.bean.ContrastDetailBean;
import co.evterix.equipment.bean.UserShoesCard;

/**
 * The contrast detail's matching card: the two shoes' match scores, and the match dialog that its
 * "look" link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeContrastMatchingViewTest {
    /**
     * A completeness of 80, below 100, is what the dialog test relies on to see the perfect-card
     * link shown and the radar hidden.
     */
    private static final String CARD = "{\"nick\":\"Ann\",\"completeness\":80}";

    /**
     * Only the first shoe carries support, rebound and damping values; the user block gives 0.5
     * for each of the three.
     */
    private static ContrastDetailBean contrast(int score1, int score2) {
        return new Gson().fromJson("{\"pidInfo\":[{\"name\":\"Alpha\",\"matchScore\":" + score1
                + ",\"support\":0.8,\"rebound\":0.6,\"damping\":0.4},{\"name\":\"Beta\",\"matchScore\":"
                + score2 + "}],\"userInfo\":{\"support\":0.5,\"rebound\":0.5,\"damping\":0.5}}",
                ContrastDetailBean.class);
    }

    /**
     * Each call builds a new view and replaces the activity's content with it, so a second call in
     * one test checks a separate card.
     */
    private static ShoeContrastMatchingView bound(AppCompatActivity host, int score1, int score2) {
        ShoeContrastMatchingView view = new ShoeContrastMatchingView(host);
        host.setContentView(view);
        view.setActivity(host);
        view.setPageVisibility(ShoeContrastMatchingView.CONTRAST_DETAIL_ACTIVITY);
        view.bindContrastDetail(contrast(score1, score2));
        view.bindUserShoesCard(new Gson().fromJson(CARD, UserShoesCard.class));
        return view;
    }

    @Test
    public void theLookLinkOpensTheMatchDialogWithBothShoes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With 86 against 72, the first shoe's score_height cell is visible and the second's is
        // gone.
        ShoeContrastMatchingView view = bound(host, 86, 72);
        assertEquals("86", ((TextView) view.findViewById(R.id.tv_shoe1_score)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_shoe1_score_height).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_shoe2_score_height).getVisibility());

        view.findViewById(R.id.tv_look_matching_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("ContrastMatchDialog");
        assertNotNull(dialog);
        // requireView throws if the fragment has no view, so this also checks that the dialog
        // built its view once the looper idled.
        View shown = dialog.requireView();
        // The dialog's own matching card names both shoes, and an 80% card may still be completed.
        ShoeContrastMatchingView inDialog = shown.findViewById(R.id.view_contrast_matching);
        assertEquals("Beta", ((TextView) inDialog.findViewById(R.id.tv_shoe2_name)).getText().toString());
        assertEquals(View.VISIBLE, inDialog.findViewById(R.id.tv_shoe2_name).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_perfect_shoes_card).getVisibility());
        // Below 100% completeness the radar of the shoes against the user stays hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.cl_radar).getVisibility());

        // Closing and idling removes the fragment, so the tag lookup below returns null.
        shown.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("ContrastMatchDialog"));
    }

    @Test
    public void theMatchDialogShowsItsShoesAgainAfterTheScreenIsRecreated() {
        // The controller is kept so the same activity can be recreated after the dialog is shown.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        bound(screen.get(), 86, 72).findViewById(R.id.tv_look_matching_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity, and the fragment manager brings the dialog
        // back. The name check then needs the restored dialog to still know both shoes.
        AppCompatActivity again = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager()
                .findFragmentByTag("ContrastMatchDialog");
        View inDialog = dialog.requireView().findViewById(R.id.view_contrast_matching);
        assertEquals("Beta", ((TextView) inDialog.findViewById(R.id.tv_shoe2_name)).getText().toString());
    }

    @Test
    public void aScoreOfZeroShowsItsPlaceholderAndTwoHideTheCard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With a zero first score, that shoe's score text gives way to its placeholder and stays
        // INVISIBLE rather than GONE. The second shoe's score_height cell is INVISIBLE too.
        ShoeContrastMatchingView view = bound(host, 0, 72);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_shoe1_score_null).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_shoe1_score).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_shoe2_score_height).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());

        // With both scores zero the whole card is GONE. This is a fresh view, because bound
        // replaced the content.
        assertEquals(View.GONE, bound(host, 0, 0).getVisibility());
    }
}
