/*
 * Puts the header view into a Robolectric activity and binds it with two pictures, then with one,
 * then with a comment whose shoe detail is filled. Each step checks the resulting strip height,
 * dot row, shoe card texts and like state. Sizes come from ScreenUtils' screen width, so the
 * expectations hold for whatever width the test device reports.
 */
package co.evterix.shoe.adapter.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.util2.ScreenUtils;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeCommentImgInfo;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeDetail;
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel;

/**
 * A shoe comment's detail header: its pictures' strip as high as the tallest, at most 4/3 of the
 * screen's width, with dots for more than one; the comment's shoe card and its likes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentDetailHeaderViewTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsThePicturesTheShoeAndTheLikes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeCommentDetailHeaderView header = new ShoeCommentDetailHeaderView(host);
        host.setContentView(header);
        int width = ScreenUtils.getScreenWidth(host);

        // Built with first arguments width/2 and width*2, the pair is expected to give a strip
        // height of width*4/3, the cap, and to show the dots.
        header.bindImages(Arrays.asList(new ShoeCommentImgInfo(width / 2, width, "https://img.example/1.png"),
                new ShoeCommentImgInfo(width * 2, width, "https://img.example/2.png")), 0);
        assertEquals(width * 4 / 3, header.findViewById(R.id.recyclerView).getLayoutParams().height);
        assertEquals(View.VISIBLE, header.findViewById(R.id.dotLayout).getVisibility());
        // Rebinding with one picture is expected to shrink the strip back to width/2 and hide the
        // dots, so bindImages recomputes both on each call.
        header.bindImages(Collections.singletonList(new ShoeCommentImgInfo(width / 2, width, "https://img.example/1.png")), 0);
        assertEquals(width / 2, header.findViewById(R.id.recyclerView).getLayoutParams().height);
        assertEquals(View.GONE, header.findViewById(R.id.dotLayout).getVisibility());

        ShoeCommentInfo comment = new ShoeCommentInfo();
        comment.content = "Light and quick";
        comment.shoeDetail = new ShoeDetail();
        comment.shoeDetail.shoeName = "Fly 3";
        comment.shoeDetail.avgScore = 4.5f;
        comment.shoeDetail.commentCount = 12;
        // The view model comes from the host's ViewModelProvider. An average score of 4.5 is
        // expected to show as 9.0, and a comment count of 12 as the count with its suffix.
        header.bindComment(new ViewModelProvider(host).get(ShoeCommentViewModel.class), comment);
        assertEquals(View.GONE, header.findViewById(R.id.tv_comment_title).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.cl_shoe_card).getVisibility());
        assertEquals("9.0", text(header, R.id.tv_shoe_sourve));
        assertEquals("12条口碑", text(header, R.id.tv_comment_count));
        // Before any like, the count text is empty rather than 0; renderLiked is expected to show
        // 1 and select the like button.
        assertEquals("", text(header, R.id.tv_like_count));

        header.renderLiked();
        assertEquals("1", text(header, R.id.tv_like_count));
        assertTrue(header.findViewById(R.id.btn_like).isSelected());
    }
}
