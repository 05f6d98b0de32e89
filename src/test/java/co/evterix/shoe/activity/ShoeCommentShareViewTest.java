/*
 * Binds one comment twice to a ShoeCommentShareView attached to a bare Robolectric activity and
 * reads back the card's views. The first binding has only a score, a cushion score and content.
 * The second binding adds the other five sub-scores and a title, and the same views must switch
 * from hidden to shown.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.AddShoeCommentParams;

/**
 * A shoe comment's share card: the shoe, the score shown doubled, the radar only when all six
 * sub-scores are given, the title (or a longer text without one) and the comment's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentShareViewTest {

    /**
     * Reads the text of the view with the given id; the cast throws ClassCastException if that id
     * is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardShowsTheCommentAndItsScores() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeCommentShareView card = new ShoeCommentShareView(host);
        // Setting the card as the activity's content puts it in a window before any binding.
        host.setContentView(card);
        AddShoeCommentParams comment = new AddShoeCommentParams();
        comment.score = 4;
        comment.cushionScore = 5;
        comment.content = "Light and quick";

        // Only score and cushionScore are set here, so just one of the six sub-scores is given.
        card.bindComment(comment, "Fly 3", "c1", "Nike", "", "", 1, "Ann");
        assertEquals("Nike Fly 3", text(card, R.id.tv_shoe_name));
        // A score of 4 is shown as 8.
        assertEquals("8", text(card, R.id.tv_comment_score));
        assertEquals(View.GONE, card.findViewById(R.id.view_radar).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_comment_title).getVisibility());
        // With no title the content gets 3 lines; once a title is given it gets 2, as checked
        // after the second binding.
        assertEquals(3, ((TextView) card.findViewById(R.id.tv_comment_content)).getMaxLines());
        assertEquals(View.GONE, card.findViewById(R.id.iv_comment_img).getVisibility());
        // Both casts throw if the logo view holds another kind of drawable, so this also checks
        // that the image is a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_share_logo)).getDrawable()).getBitmap());

        // The chained assignment gives all five remaining sub-scores 3, which together with
        // cushion 5 makes six.
        comment.gripScore = comment.lightScore = comment.breathScore = comment.wearScore = comment.beautyScore = 3;
        comment.title = "Race day";
        // The same object is bound again, so the radar and title views hidden by the first binding
        // must be shown again.
        card.bindComment(comment, "Fly 3", "c1", "Nike", "", "", 1, "Ann");
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_radar).getVisibility());
        assertEquals("Race day", text(card, R.id.tv_comment_title));
        assertEquals(2, ((TextView) card.findViewById(R.id.tv_comment_content)).getMaxLines());
    }
}
