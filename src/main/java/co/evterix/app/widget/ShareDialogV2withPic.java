/*
 * A ShareDialogV2 whose layout adds an image view. It can load a picture from a file path into
 * that view, and it runs an optional callback before dismissing. WithPicBuilder makes build return
 * this class, so callers get this variant through the same Builder2 flow.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import co.evterix.app.base.R;
import co.evterix.app.base.R2;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 带图片
 */

public class ShareDialogV2withPic extends ShareDialogV2 {

    /**
     * Filled by ShareDialogV2withPic_ViewBinding from the simpledraweeview_pic id, so it is null
     * before binding and after unbind.
     */
    @BindView(R2.id.simpledraweeview_pic)
    public ImageView mSimpleDraweeViewPic;
    public DismissCallback dismissCallback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_with_pic_v2;
    }

    public ShareDialogV2withPic(Context context, Builder2 builder) {
        super(context, builder);
    }


    @Override
    public void dismiss() {
        // The callback runs before the dialog is actually dismissed; when none is set, the dialog
        // just dismisses.
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
        super.dismiss();
    }

    public void setDismissCallback(DismissCallback callBack) {
        this.dismissCallback = callBack;
    }


    @Override
    public ShareDialogV2 getShareDialog() {
        return this;
    }

    public void loadPicture(String picturePath) {
        // A null or empty path is ignored and the view keeps its current visibility. Otherwise
        // Glide loads the file asynchronously, and the view is made visible at once, before the
        // image arrives.
        if (!TextUtils.isEmpty(picturePath)) {
            Glide.with(getContext()).load(new File(picturePath)).into(mSimpleDraweeViewPic);
            mSimpleDraweeViewPic.setVisibility(View.VISIBLE);

        }
    }

    public void setPictureBackgroundColor(int color) {
        mSimpleDraweeViewPic.setBackgroundColor(color);
    }

    public static class WithPicBuilder extends Builder2{


        @Override
        public ShareDialogV2 build(Context context) {
            // Passes itself as the builder, so the new dialog is configured from this builder's
            // settings.
            return new ShareDialogV2withPic(context,this);
        }


    }

    public interface DismissCallback{
        void dismiss();
    }

}
