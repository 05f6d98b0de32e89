package co.evterix.shoe.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.shoe.adapter.ShoeColorPriviewAdapter;
import co.evterix.shoe.bean.Shoe;

/**
 * The colours a multicolour shoe comes in, in a row. The colour whose image is the shoe's cover
 * starts chosen; a tapped colour is chosen and its image handed to the listener.
 */
public class ShoeColorView extends FrameLayout {
    private final ShoeColorPriviewAdapter adapter = new ShoeColorPriviewAdapter();
    private List<Shoe.ShoeColorsBean> colors = new ArrayList<>();
    private String coverImg;
    private OnUpdateCoverListener listener;

    public ShoeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.updateSelectPosition(position);
            if (listener != null) {
                listener.onColorImageChanged(colors.get(position).getColorImgUrl());
            }
        });
    }

    public void setShoeColors(List<? extends Shoe.ShoeColorsBean> shoeColors) {
        colors = new ArrayList<>(shoeColors);
        adapter.setSelectPosition(-1);
        for (int i = 0; i < colors.size(); i++) {
            if (TextUtils.equals(coverImg, colors.get(i).getColorImgUrl())) {
                adapter.setSelectPosition(i);
            }
        }
        adapter.setNewData(colors);
    }

    /** The shoe's cover image, which tells the colour it has. */
    public void setData(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setUpdateCoverListener(OnUpdateCoverListener listener) {
        this.listener = listener;
    }

    /** The chosen colour's id, or null when none is chosen. */
    public String getShoeColorId() {
        int position = adapter.getSelectPosition();
        return position < 0 || position >= colors.size() ? null : String.valueOf(colors.get(position).getShoeColorId());
    }

    public interface OnUpdateCoverListener {
        void onColorImageChanged(String imgUrl);
    }
}
