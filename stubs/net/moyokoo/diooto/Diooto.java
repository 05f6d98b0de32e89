// Stand-in for Diooto (net.moyokoo.diooto.Diooto), which no registry serves, as this project's modified copy
// uses it (tag infos, the url in loadView): a full-screen pager of the given pictures, loaded with Glide.
package net.moyokoo.diooto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import me.panpf.sketch.SketchImageView;

/** Set up with the builder calls, then start() opens the viewer at the given position; a tap closes it. */
public class Diooto {

    public interface OnLoadPhotoBeforeShowBigImageListener {
        void loadView(SketchImageView sketchImageView, String url, int position);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final Context mContext;
    private String[] mUrls = new String[0];
    private String[] mTagInfos;
    private int mType;
    private boolean mImmersive;
    private int mPosition;
    private int mIndicatorVisibility = View.VISIBLE;
    /**
     * Only stored: unlike Diooto, which animates each picture out of and back into these
     * thumbnails, this stub never reads them and opens the pager with no transition.
     */
    private View[] mViews;
    private OnLoadPhotoBeforeShowBigImageListener mLoadListener;
    private OnPageChangeListener mPageChangeListener;

    public Diooto(Context context) {
        mContext = context;
    }

    public Diooto urls(String[] urls) {
        mUrls = urls;
        return this;
    }

    public Diooto tagInfos(String[] tagInfos) {
        mTagInfos = tagInfos;
        return this;
    }

    /**
     * Only stored: this stub always shows pictures loaded with Glide, while Diooto uses the type
     * to choose between a photo viewer and a video viewer.
     */
    public Diooto type(int type) {
        mType = type;
        return this;
    }

    public Diooto immersive(boolean immersive) {
        mImmersive = immersive;
        return this;
    }

    public Diooto position(int position) {
        mPosition = position;
        return this;
    }

    public Diooto indicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        return this;
    }

    /** The thumbnails the pictures open from. */
    public Diooto views(View[] views) {
        mViews = views;
        return this;
    }

    /** The thumbnails the pictures open from: the views with this id in the list's rows. */
    public Diooto views(RecyclerView recyclerView, int viewId) {
        View[] views = new View[mUrls.length];
        for (int i = 0; i < views.length; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            views[i] = holder == null ? null : holder.itemView.findViewById(viewId);
        }
        return views(views);
    }

    public Diooto loadPhotoBeforeShowBigImage(OnLoadPhotoBeforeShowBigImageListener listener) {
        mLoadListener = listener;
        return this;
    }

    public Diooto onPageChange(OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(mContext, mImmersive
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(mContext);
        ViewPager pager = new ViewPager(mContext);
        TextView indicator = new TextView(mContext);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(mIndicatorVisibility);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SketchImageView imageView = new SketchImageView(container.getContext());
                imageView.setOnClickListener(v -> dialog.dismiss());
                if (mLoadListener != null) {
                    mLoadListener.loadView(imageView, mUrls[position], position);
                }
                Glide.with(container.getContext()).load(mUrls[position]).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mUrls.length);
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(position);
                }
            }
        });
        pager.setCurrentItem(mPosition, false);
        indicator.setText((mPosition + 1) + "/" + mUrls.length);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }
}
