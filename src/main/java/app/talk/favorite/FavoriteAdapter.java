/*
 * Renders favorited talks as list rows and, in edit mode, lets the user tick rows to build a set
 * of selected favorite ids. Each checkbox change updates that set and then runs the optional
 * update runnable, so the owner can refresh whatever depends on the selection. Changing edit mode
 * clears the selection. setSelectedIds stores the caller's set object itself, so later ticks
 * change that same set.
 */
package app.talk.favorite;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import co.evterix.other.R;
import co.evterix.talk.bean.TalkV2;

import com.facebook.drawee.view.SimpleDraweeView;

import app.adapter.BaseListAdapter;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;

import java.util.HashSet;
import java.util.Set;

public class FavoriteAdapter extends BaseListAdapter<TalkV2> {
    private boolean editMode;
    private Set<Long> selectedIds = new HashSet<>();
    private Runnable updateRunnable;
    private int itemWidth;

    public FavoriteAdapter(Context context) {
        super(context);
    }

    /**
     * These accessors read the field at call time, so the checkbox listener still sees a set that
     * setSelectedIds swapped in after the row was bound.
     */
    public static Set selectedIdsOf(FavoriteAdapter adapter) {
        return adapter.selectedIds;
    }

    public static Runnable updateRunnableOf(FavoriteAdapter adapter) {
        return adapter.updateRunnable;
    }

    /**
     * Nothing is redrawn here; rows show the new mode only when they are next bound.
     */
    public void setEditModel(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
    }

    public void setUpdateRunnable(Runnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    public void setSelectedIds(Set<Long> selectedIds){
        this.selectedIds = selectedIds;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk;
    }

    @Override
    public View bindView(int position, View view, final BaseViewHolder2 holder, final ViewGroup parent) {
        final View readCount = holder.findViewCached(R.id.tv_read_count);
        final View layout = holder.findViewCached(R.id.layout_item);
        final CheckBox checkBox = holder.findViewCached(R.id.checkbox);
        final SimpleDraweeView cover = holder.findViewCached(R.id.iv_cover);
        final TextView title = holder.findViewCached(R.id.title);
        final TextView subTitle = holder.findViewCached(R.id.summary);
        final TextView tvSubject = holder.findViewCached(R.id.tv_subject);
        readCount.setVisibility(View.GONE);
        final TalkV2 item = getItem(position);
        // Screen width is read once and cached, then every row is sized to the full width.
        if (itemWidth == 0){
            itemWidth = ScreenUtils.getScreenWidth(context);
        }
        layout.getLayoutParams().width = itemWidth;
        layout.invalidate();
        // The tag records which favorite this recycled checkbox currently belongs to, and the
        // listener compares against it before changing the selection.
        checkBox.setTag(item.getFavoriteId());
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // setChecked runs while a listener from an earlier bind may still be attached; that old
        // listener's item no longer matches the new tag, so its change is ignored.
        checkBox.setChecked(selectedIds.contains(item.getFavoriteId()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.getTag().equals(item.getFavoriteId())) {
                    if (isChecked) {
                        selectedIdsOf(FavoriteAdapter.this).add(item.getFavoriteId());
                    } else {
                        selectedIdsOf(FavoriteAdapter.this).remove(item.getFavoriteId());
                    }
                    if (updateRunnableOf(FavoriteAdapter.this) != null) {
                        updateRunnableOf(FavoriteAdapter.this).run();
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            String coverImgUrl = item.getCoverImg();
            if (ImageUrlUtils.isUpyunUrl(coverImgUrl)) {
                // Upyun-hosted covers get a processing suffix requesting a smaller, compressed,
                // auto-rotated WebP image.
                coverImgUrl = coverImgUrl + "!/fw/350/compress/true/rotate/auto/format/webp/quality/90";
            }
            ImageLoader.getInstance().display(coverImgUrl, cover);
        } else {
            // Clears the cover so a recycled row does not keep the previous item's image.
            cover.setImageURI((Uri) null);
        }
        title.setText(item.getTitle());
        subTitle.setText(item.getSubTitle());
        tvSubject.setVisibility(View.GONE);

        return view;
    }

    /**
     * The favorite id is the item key, the same id kept in the selection set.
     */
    @Override
    public Long getKey(TalkV2 item) {
        return item.getFavoriteId();
    }

    public Runnable getUpdateRunnable() {
        return updateRunnable;
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    public boolean isEditModel() {
        return editMode;
    }
}
