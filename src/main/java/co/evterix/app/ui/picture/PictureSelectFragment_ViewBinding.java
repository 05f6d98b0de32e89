/*
 * Binds the views of a PictureSelectFragment layout into the fragment's fields and wires three
 * clickable views to its onNextClick, onScaleClick and onTitleClick handlers. The constructor
 * looks each view up in the given source hierarchy, and unbind later clears all of it. unbind
 * works only once, after construction, and a second call throws. The clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners.
 */
package co.evterix.app.ui.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.picture.AlbumNestedLinearLayout;
import co.evterix.app.widget.picture.AlbumNestedRecyclerView;

public class PictureSelectFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PictureSelectFragment target;
    /**
     * Clickable views are held only so unbind can remove their listeners; the title view has no
     * field on the fragment, so this is its only reference.
     */
    private View viewScale;
    private View viewTitle;
    private View viewPicNext;

    @UiThread
    public PictureSelectFragment_ViewBinding(final PictureSelectFragment target, View source) {
        this.target = target;
        target.ll_nested = Utils.findRequiredViewAsType(source, R.id.ll_nested, "field 'll_nested'", AlbumNestedLinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_pic_next, "field 'tv_pic_next' and method 'onNextClick'");
        // Throws if the view found under this id is not a TextView.
        target.tv_pic_next = Utils.castView(view, R.id.tv_pic_next, "field 'tv_pic_next'", TextView.class);
        this.viewPicNext = view;
        // The debouncing listener drops rapid repeat clicks, so onNextClick is not fired twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.fl_photo = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'fl_photo'", FrameLayout.class);
        target.fl_photo_container = Utils.findRequiredViewAsType(source, R.id.fl_photo_container, "field 'fl_photo_container'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_scale, "field 'iv_scale' and method 'onScaleClick'");
        target.iv_scale = Utils.castView(view2, R.id.iv_scale, "field 'iv_scale'", ImageView.class);
        this.viewScale = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScaleClick();
            }
        });
        // Bound as a plain View, so no type check is made.
        target.v_cover = Utils.findRequiredView(source, R.id.v_cover, "field 'v_cover'");
        // This id comes from the co.evterix.im R class, not this module's, so the view must be in
        // the layout under that id.
        target.recycler_view = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.recycler_view, "field 'recycler_view'", AlbumNestedRecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.split_line_view = Utils.findRequiredView(source, R.id.split_line_view, "field 'split_line_view'");
        // Only the click handler is bound here, and onTitleClick receives the clicked view itself.
        View view3 = Utils.findRequiredView(source, R.id.ll_title, "method 'onTitleClick'");
        this.viewTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureSelectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the exception
        // above.
        this.target = null;
        target.ll_nested = null;
        target.toolbar = null;
        target.tv_title = null;
        target.iv_arrow = null;
        target.tv_pic_next = null;
        target.fl_container = null;
        target.fl_photo = null;
        target.fl_photo_container = null;
        target.iv_scale = null;
        target.v_cover = null;
        target.recycler_view = null;
        target.tv_empty = null;
        target.split_line_view = null;
        // The anonymous listeners capture the fragment, so detaching them stops these views from
        // keeping it referenced.
        this.viewPicNext.setOnClickListener(null);
        this.viewPicNext = null;
        this.viewScale.setOnClickListener(null);
        this.viewScale = null;
        this.viewTitle.setOnClickListener(null);
        this.viewTitle = null;
    }
}
