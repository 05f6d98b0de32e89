package app.core.common.util.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * A view drawn into a bitmap, for sharing it as a picture. A scroll view gives its whole content,
 * not only the part on screen; a view not laid out yet is measured and laid out at its own size.
 */
public class ViewBitmapUtils {

    public static Bitmap toBitmap(View view) {
        View content = view;
        if ((view instanceof ScrollView || view instanceof NestedScrollView)
                && ((ViewGroup) view).getChildCount() > 0) {
            content = ((ViewGroup) view).getChildAt(0);
        }
        if (content.getWidth() <= 0 || content.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            content.measure(spec, spec);
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (content != view && background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        }
        content.draw(canvas);
        return bitmap;
    }
}
