/*
 * Binds the suggestion rows' view holders to hand-built rows that carry only the view ids each
 * holder looks up. It then checks visibility, text, the tick's computed height and the page that a
 * click starts.
 */
package co.evterix.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ScreenUtils;
import co.evterix.app.R;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.user.bean.SuggestGift;
import co.evterix.user.bean.SuggestSports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new runner's suggestion rows: the gift package, one section a position, and a liked sport.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestViewHoldersTest {
    /**
     * One plain Activity hosts the views of each test and records the activities they start.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The id is set before the view is added so the holder's lookups on the row find it; the view
     * is returned typed so the test can keep a handle on it.
     */
    private <T extends View> T add(LinearLayout row, T view, int id) {
        view.setId(id);
        row.addView(view);
        return view;
    }

    @Test
    public void theGiftRowShowsTheSectionOfItsPositionAndItsClaimOpensTheGiftsPage() {
        LinearLayout row = new LinearLayout(activity);
        add(row, new LinearLayout(activity), R.id.ll_content1);
        add(row, new LinearLayout(activity), R.id.ll_content2);
        add(row, new TextView(activity), R.id.tv_content3);
        ImageView tick = add(row, new ImageView(activity), R.id.iv_tick);
        ImageView claim = add(row, new ImageView(activity), R.id.iv_go_to_tick);
        add(row, new TextView(activity), R.id.tv_user_name);
        TextView tips = add(row, new TextView(activity), R.id.tv_tick_tips);
        TextView name = add(row, new TextView(activity), R.id.tv_tick_name);
        SuggestGift gift = new SuggestGift();
        gift.giftGiverText = "From the coach";
        gift.giftText = "Starter pack";
        gift.giftLink = "https://gift.example/claim";

        // Position 4 is passed, and with it the first content block is expected to be gone.
        new GiftPackageViewHolder(row).bindGift(gift, 4);

        assertEquals(View.VISIBLE, claim.getVisibility());
        assertEquals(View.GONE, tick.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_content1).getVisibility());
        assertEquals("From the coach", tips.getText().toString());
        assertEquals("Starter pack", name.getText().toString());
        // The expected height is the screen width less 40 dp, scaled by 98/335 with integer
        // division; an available width of 670 px gives 670 * 98 / 335 = 196 px.
        int width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(40f);
        assertEquals(width * 98 / 335, tick.getLayoutParams().height);

        claim.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The link is looked for anywhere in the extras' string form, so the test does not depend
        // on the extra's key.
        assertTrue(started.getExtras().toString().contains("https://gift.example/claim"));
    }

    @Test
    public void aSportWithoutItsPictureShowsThePlaceholderAndItsChoice() {
        LinearLayout row = new LinearLayout(activity);
        ImageView avatar = add(row, new ImageView(activity), R.id.iv_avatar);
        TextView name = add(row, new TextView(activity), R.id.tv_name);
        ImageView select = add(row, new ImageView(activity), R.id.iv_sport_like_select);
        SuggestSports sport = new SuggestSports();
        sport.name = "Trail";
        // An empty imgUrl is the case that should leave the default placeholder in the avatar.
        sport.imgUrl = "";
        sport.isSelect = true;

        new SportLikeViewHolder(row).bindSport(sport, 0);

        assertEquals("Trail", name.getText().toString());
        assertTrue(select.isSelected());
        // getCreatedFromResId reports the resource the drawable was loaded from, which identifies
        // the placeholder.
        assertEquals(R.drawable.icon_priradex_image_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        sport.isSelect = false;
        // A new holder over the same views shows that binding sets the selection from isSelect
        // rather than keeping the earlier state.
        new SportLikeViewHolder(row).bindSport(sport, 0);
        assertFalse(select.isSelected());
    }
}
