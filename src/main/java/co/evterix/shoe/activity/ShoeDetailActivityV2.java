/*
 * Builds a two-column RecyclerView in code as the whole screen, feeds it from ShoeDetailViewModel
 * and asks for the shoe by the injected id. Like and delete events from the bus find their comment
 * in the adapter's data by id through commentPosition. A like redraws that row's button and count
 * in place, and a delete removes the row.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.shoe.state.ShoeCommentLikeState;
import app.shoe.comment.ShoeCommentLikeKt;
import app.shoe.detail.provider.ShoeDetailRecommendProvider;
import co.evterix.shoe.R;
import co.evterix.shoe.adapter.ShoeDetailAdapterV2;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel;
import co.evterix.shoe.mvvm.shoedetail.ShoeDetailViewModel;

/**
 * A shoe of the shoe store (the "shoe_id" extra, a number, or text as a URL's shoe_id gives it), titled with its brand and name: the rows
 * ShoeDetailViewModel loads, drawn by ShoeDetailAdapterV2, the similar shoes two a row; a comment's like
 * and delete show once the server took them.
 */
@RouterActivity("ShoeDetailActivityV2")
public class ShoeDetailActivityV2 extends BaseShoeActivity {
    ShoeDetailAdapterV2 adapter;
    @RouterField("shoe_id")
    int shoeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        // The comment view model is scoped to this activity and handed to the adapter.
        adapter = new ShoeDetailAdapterV2(new ViewModelProvider(this).get(ShoeCommentViewModel.class));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every ShoeNews takes one of the two spans and anything else takes both, so a run
                // of three ShoeNews fills one row and half of the next.
                return adapter.getItem(position) instanceof ShoeNews ? 1 : 2;
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        setContentView(list);
        ShoeDetailViewModel viewModel = new ViewModelProvider(this).get(ShoeDetailViewModel.class);
        viewModel.getShoe().observe(this, shoe ->
                setTitle(TextUtils.isEmpty(shoe.brandName) ? shoe.shoeName : shoe.brandName + " " + shoe.shoeName));
        viewModel.getItems().observe(this, items -> {
            // Picked out of the same list the adapter will show.
            List<ShoeNews> similar = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof ShoeNews) similar.add((ShoeNews) item);
            }
            ((ShoeDetailRecommendProvider) adapter.getItemProvider(1002)).setShoeNews(similar);
            adapter.setNewData(items);
        });
        viewModel.getError().observe(this, error -> Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show());
        viewModel.loadShoe(shoeId);
        // A like, its cancel or a delete that the server took shows on the comment's row.
        LiveEventBus.get("shoe_comment_like", ShoeCommentLikeState.class).observe(this, state -> {
            int position = commentPosition(state.getCommentId());
            // The comment is not in this list, so the event is ignored.
            if (position < 0) return;
            // commentPosition counts data items, while getViewByPosition counts rows, headers
            // included.
            int row = position + adapter.getHeaderLayoutCount();
            ShoeCommentLikeKt.updateLikeState(state.isLiked(), (ImageView) adapter.getViewByPosition(row, R.id.btn_like),
                    (TextView) adapter.getViewByPosition(row, R.id.tv_comment_like_count), (ShoeCommentInfo) adapter.getItem(position));
        });
        LiveEventBus.get("shoe_comment_delete", String.class).observe(this, commentId -> {
            int position = commentPosition(commentId);
            // remove takes the data index, so no header offset is added here.
            if (position >= 0) adapter.remove(position);
        });
    }

    /**
     * Linear scan for the first ShoeCommentInfo with an equal commentId; other item types are
     * skipped, and -1 means no match.
     */
    private int commentPosition(String commentId) {
        List<Object> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ShoeCommentInfo && commentId.equals(((ShoeCommentInfo) items.get(i)).commentId)) return i;
        }
        return -1;
    }
}
