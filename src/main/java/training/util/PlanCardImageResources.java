/*
 * Chooses four drawables for a plan card from an int level: finish and share images, and finish
 * and share title backgrounds. The constructor fixes the set once; the setters then apply one
 * drawable each to a view.
 */
package training.util;

import android.widget.ImageView;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PlanCardImageResources {

    /**
     * The -1 start values are never used as results, because every branch of the constructor's
     * switch, including default, assigns all four fields.
     */
    private int finishImageRes = -1;
    private int shareImageRes = -1;

    private int finishTitleBgRes = -1;
    private int shareTitleBgRes = -1;


    public PlanCardImageResources(int safePlanLevel) {
        // Levels 1 to 4 each pick their own drawable set; any other value, including 0 or a
        // negative number, falls back to the default set.
        switch (safePlanLevel) {
            case 1:
                finishImageRes = R.drawable.beginner_200_finish;
                shareImageRes = R.drawable.beginner_200_share;

                finishTitleBgRes = R.drawable.beginner_finish_title_bg;
                shareTitleBgRes = R.drawable.beginner_share_title_bg;
                break;

            case 2:
                finishImageRes = R.drawable.tenk_200_finish;
                shareImageRes = R.drawable.tenk_200_share;

                finishTitleBgRes = R.drawable.tenk_finish_title_bg;
                shareTitleBgRes = R.drawable.tenk_share_title_bg;
                break;

            case 3:
                finishImageRes = R.drawable.half_200_finish;
                shareImageRes = R.drawable.half_200_share;

                finishTitleBgRes = R.drawable.half_finish_title_bg;
                shareTitleBgRes = R.drawable.half_share_title_bg;
                break;

            case 4:
                finishImageRes = R.drawable.full_200_finish;
                shareImageRes = R.drawable.full_200_share;

                finishTitleBgRes = R.drawable.full_finish_title_bg;
                shareTitleBgRes = R.drawable.full_share_title_bg;
                break;

            default:
                finishImageRes = R.drawable.default_200_finish;
                shareImageRes = R.drawable.default_200_share;

                finishTitleBgRes = R.drawable.default_finish_title_bg;
                shareTitleBgRes = R.drawable.default_share_title_bg;
                break;
        }
    }


    public void setFinishImage(ImageView imageView) {
        imageView.setImageResource(finishImageRes);
    }

    public void setShareImage(ImageView imageView) {
        imageView.setImageResource(shareImageRes);
    }

    /**
     * The finish title background is set as a Fresco placeholder on a SimpleDraweeView, while the
     * other setters call setImageResource on a plain ImageView, so callers must pass the matching
     * view type.
     */
    public void setFinishTitleBg(SimpleDraweeView imageView) {
        imageView.getHierarchy().setPlaceholderImage(finishTitleBgRes);
    }

    public void setShareTitleBg(ImageView imageView) {
        imageView.setImageResource(shareTitleBgRes);
    }
}
