/*
 * Shows one picture through a GPUImageView and lets the user lay tags, pasted stickers and one
 * rendered run-data theme over it, then crop it or flatten everything into a saved file. The edits
 * arrive as JSON in the arguments or the saved state. restoreEditItems replays them once the
 * container has been sized to the bitmap, and buildEditImage or onSaveInstanceState writes them
 * back. Touch callbacks from the tag layouts and from both sticker views share the down point, the
 * delete target and its enlarged flag. Theme loading runs fetchThemeAsset on an io thread, then
 * createThemeView and a bitmap render on the main thread.
 */
package co.evterix.app.ui.picture;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.feed.FeedSticker;
import co.evterix.app.bean.feed.FeedTag;
import co.evterix.app.bean.feed.FeedTheme;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.utils.SaveImageWatermarkCreater;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.app.widget.picture.PictureEditTagView;
import co.evterix.app.widget.picture.RunDataThemeView;
import co.evterix.app.widget.picture.RunDataThemeView1;
import co.evterix.app.widget.picture.RunDataThemeView10;
import co.evterix.app.widget.picture.RunDataThemeView11;
import co.evterix.app.widget.picture.RunDataThemeView2;
import co.evterix.app.widget.picture.RunDataThemeView3;
import co.evterix.app.widget.picture.RunDataThemeView4;
import co.evterix.app.widget.picture.RunDataThemeView5;
import co.evterix.app.widget.picture.RunDataThemeView6;
import co.evterix.app.widget.picture.RunDataThemeView7;
import co.evterix.app.widget.picture.RunDataThemeView8;
import co.evterix.app.widget.picture.RunDataThemeView9;
import co.evterix.app.widget.picture.RunDataThemeViewVip1;
import co.evterix.app.widget.picture.RunDataThemeViewVip2;
import co.evterix.app.widget.picture.RunDataThemeViewVip3;
import co.evterix.app.widget.picture.RunDataThemeViewVip4;
import co.evterix.app.widget.picture.RunDataThemeViewVip5;
import co.evterix.app.widget.picture.TouchableLayout;
import co.evterix.app.widget.sticker.StickerView;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import co.evterix.feed.bean.FilterBean;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yalantis.ucrop.UCrop;

import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.rx.SimpleSubscriber;
import app.util2.AddressFormatter;
import app.util2.AppConfig;
import app.util2.Logger;
import app.util2.PreferenceStore;
import lib.common.app.utils.RecordCoverDrawable;
import app.util2.ScreenUtils;
import lib.common.app.widget.sticker.DrawableSticker;
import lib.common.app.widget.sticker.PasterSticker;
import lib.common.app.widget.sticker.Sticker;
import lib.common.app.widget.sticker.ThemeSticker;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;
import app.location.CityLocator;
import app.shoe.comment.RunRecordWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.jetbrains.annotations.NotNull;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

/**
 * 照片编辑界面
 */
@Deprecated
public class PictureEditFragment extends BaseFragment implements
        TouchableLayout.TouchableListener, StickerView.StickerTouchListener {

    /**
     * Caps tags and tracked stickers separately. canAddTag compares tagViews against it and the
     * sticker paths compare stickerViews, so up to 10 of each may exist at once.
     */
    private static final int MAX_LAYER_COUNT = 10;

    /**
     * animateRemove runs this once a dropped view has shrunk away. onUp uses it to detach the
     * layout only after the animation ends.
     */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * Tag layouts currently in fl_tag through attachTag. canAddTag counts them, each tag touch
     * reorders them by refresh time, and buildEditImage reads them for the output tags.
     */
    private final List<PictureEditTagView> tagViews = new ArrayList<>();

    /**
     * Stickers added through addStickerWithDrawable. buildEditImage reads this list, not the
     * sticker view, so a sticker that is not in it is left out of the built image description.
     */
    private final List<PasterSticker> stickerViews = new ArrayList<>();

    @BindView(R.id.fl_container)
    public FrameLayout fl_container;
    @BindView(R.id.gpuimage)
    public GPUImageView gpuImageView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_crop)
    public TextView tv_crop;
    @BindView(R.id.v_delete_bg)
    public View v_delete_bg;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.fl_tag)
    public FrameLayout fl_tag;
    @BindView(R.id.sticker_view_sticker)
    public StickerView sticker_view_sticker;
    @BindView(R.id.sticker_view_theme)
    public StickerView sticker_view_theme;

    public Bitmap resultBitmap;

    /**
     * Current edit description. onCropClick replaces it with the result of buildEditImage, and its
     * tags are what onActivityResult rebuilds after a crop.
     */
    private FeedEditImage editImage;
    private ImageUtilsV2.ImageInfo imageProcessor;

    private GLSurfaceView glSurfaceView;

    private RectF touchBounds;
    /**
     * Point of the last down event from a tag or sticker. A move farther than 10 px from it counts
     * as a drag, and onUp and onStickerUp reset it to 0.
     */
    private float downX;
    private float downY;

    //跑步记录相关
    private RunDataThemeView themeView;
    /**
     * Requested type of the shown theme. A value of 0 with no themeView means nothing has been
     * shown yet, and deleting the theme sticker resets it to 0.
     */
    private int themeType;
    /**
     * Sticker holding the rendered theme bitmap. buildEditImage and onSaveInstanceState read its
     * matrix whenever themeView is non-null.
     */
    private DrawableSticker themeSticker;
    /**
     * 动态主题的值
     */
    private int themeProgress = 50;

    //跑步数据
    private RunRecord runRecord;
    //跑团
    private CrewV2 crew;

    /**
     * fetchThemeAsset fills these on the io thread for types 4 and 5, and createThemeView reads
     * them on the main thread after the emit. Each keeps its previous value when a later load
     * fails with an exception.
     */
    private Drawable coverDrawable;
    private Drawable crewFaceDrawable;

    //水印相关
    private boolean watermark;
    /**
     * Created by startLocation and dropped by stopLocation when the location stream completes or
     * fails.
     */
    private CityLocator locationClient;
    /**
     * Joined location text from the locator. Theme types 3 and 10 use it when the run record has
     * no province or city. It is null until the first location arrives.
     */
    private String location;
    /**
     * SaveImageWatermarkCreater delivers it asynchronously in onViewCreated, so it is null until
     * that completes. saveEditedImage recycles and clears it after one watermarked save.
     */
    private Bitmap watermarkBitmap;

    /**
     * Id set through withItemId and returned by getItemId. Nothing else in this class reads it.
     */
    private int itemId;

    /**
     * setDeleteEnlarged builds these lazily and reuses them. Each is cancelled before the other
     * starts, so the 1.0 to 1.4 scale is never driven both ways at once.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * True while the delete target is scaled up. It keeps setDeleteEnlarged from restarting the
     * same animation on every move event.
     */
    private boolean enlarged;

    /**
     * Taken from the incoming edit image and passed through unchanged by buildEditImage.
     */
    private int scaleType;

    /**
     * Created on the first tag touch and kept. It orders tags by ascending refresh time.
     */
    private Comparator<PictureEditTagView> tagComparator;

    /**
     * The edit image travels as a JSON string under "editImage", with the flag under
     * "isWatermark". onViewCreated and onSaveInstanceState use the same keys, so changing one key
     * means changing all three places.
     */
    public static PictureEditFragment newInstance(FeedEditImage editImage, boolean watermark) {
        PictureEditFragment fragment = new PictureEditFragment();
        Bundle bundle = new Bundle();
        String json = JSON.toJSONString(editImage);
        bundle.putString("editImage", json);
        bundle.putBoolean("isWatermark", watermark);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示或隐藏删除按钮
     */
    private void setDeleteVisible(boolean visible) {
        // The background and the icon are always toggled together. GONE also makes isInDeleteArea
        // return false at once.
        if (visible) {
            v_delete_bg.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            v_delete_bg.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the point with the on-screen position of the delete background, so x and y must be
     * screen coordinates. Only the top-left corner bounds the test: with the background at (900,
     * 1700), a point at (950, 1750) counts as inside.
     */
    private boolean isInDeleteArea(float x, float y) {
        if (v_delete_bg.getVisibility() != View.VISIBLE) {
            return false;
        }

        int[] viewLocation = new int[2];
        v_delete_bg.getLocationOnScreen(viewLocation);
        int left = viewLocation[0], top = viewLocation[1];
        return x > left && y > top;
    }

    /**
     * Euclidean distance between two points. For example, (0, 0) to (6, 8) gives 10, which is not
     * above the threshold of 10 used by the touch handlers, so that gesture still counts as a tap.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float deltax = Math.abs(x1 - x2);
        float deltay = Math.abs(y1 - y2);
        return (float) Math.sqrt(deltax * deltax + deltay * deltay);
    }

    /**
     * Linear blend from start to end. Percentage 50 between 0 and 200 gives (200 - 0) * 50 / 100 +
     * 0 = 100. A null start throws when it is unboxed.
     */
    private float interpolate(int percentage, Float start, float end) {
        return (end - start) * percentage / 100.0F + start;
    }

    /**
     * Shrinks the view to zero while sliding it by its scaled size over 600 ms: a view at
     * translationX 20, width 100 and scale 1 ends at translationX 120. On end it runs the
     * callback, then resets the delete target to scale 1 and enlarged to false, so the next drag
     * starts from the normal size.
     */
    private void animateRemove(View view, AnimationEndCallback callback) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0f);
        float endX = view.getTranslationX() + view.getWidth() * view.getScaleX();
        float endY = view.getTranslationY() + view.getHeight() * view.getScaleY();
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(view, "TranslationX", view.getTranslationX(), endX);
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(view, "TranslationY", view.getTranslationY(), endY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorTranslationX, animatorTranslationY);
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
                v_delete_bg.setScaleX(1f);
                v_delete_bg.setScaleY(1f);
                enlarged = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 放大缩小删除按钮
     */
    private void setDeleteEnlarged(boolean enlarged) {
        // Each branch returns early when the target is already in the wanted state, so repeated
        // move events start at most one animation per crossing of the area. The opposite animation
        // is cancelled before the new one starts.
        if (enlarged) {
            if (this.enlarged) {
                return;
            }
            if (showAnimator == null) {
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(v_delete_bg, "scaleX", 1f, 1.4f);
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(v_delete_bg, "scaleY", 1f, 1.4f);
                showAnimator = new AnimatorSet();
                showAnimator.playTogether(animatorScaleX, animatorScaleY);
                showAnimator.setDuration(200);
            }
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            showAnimator.start();
            this.enlarged = true;
        } else {
            if (!this.enlarged) {
                return;
            }
            if (hideAnimator == null) {
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(v_delete_bg, "scaleX", 1.4f, 1f);
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(v_delete_bg, "scaleY", 1.4f, 1f);
                hideAnimator = new AnimatorSet();
                hideAnimator.playTogether(animatorScaleX, animatorScaleY);
                hideAnimator.setDuration(200);
            }
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            hideAnimator.start();
            this.enlarged = false;
        }
    }

    /**
     * 按下事件
     */
    @Override
    public void onDown(TouchableLayout layout, float x, float y) {
        // Hides the crop button for the drag, stores the down point for the 10 px drag test, and
        // clears both sticker selections so that only the touched tag is active.
        tv_crop.setVisibility(View.GONE);
        downX = x;
        downY = y;
        sticker_view_sticker.clearSelection();
        sticker_view_theme.clearSelection();

        if (layout instanceof co.evterix.app.widget.picture.PictureEditTagView) {
            // Tags are sorted by refresh time and given rising elevations, so three tags get about
            // 1.1, 1.2 and 1.3 and the one refreshed last draws on top. Below Lollipop only the
            // list order changes.
            if (tagComparator == null) {
                tagComparator = (o1, o2) -> Long.compare(o1.getRefreshTime(), o2.getRefreshTime());
            }
            Collections.sort(tagViews, tagComparator);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float z = 1.1f;
                for (PictureEditTagView tagView : tagViews) {
                    tagView.setElevation(z);
                    z += 0.1f;
                }
            }
        }

        // The delete target appears on every down. onUp hides it again unless the drop lands on
        // it.
        setDeleteVisible(true);
    }

    /**
     * 移动事件
     */
    @Override
    public void onMove(TouchableLayout layout, float x, float y) {
        tv_crop.setVisibility(View.GONE);
        // Scales the target up while the finger is over it and back down once it leaves.
        setDeleteEnlarged(isInDeleteArea(x, y));

        // Only movement beyond 10 px from the down point hides the toolbar, so a tap leaves it
        // alone.
        if (distance(downX, downY, x, y) > 10) {
            setToolbarVisible(false);
        }
    }

    /**
     * 拖动结束事件
     */
    @Override
    public void onUp(TouchableLayout layout, float x, float y) {
        // The crop button returns on every release. A drop in the delete area plays the shrink
        // animation and removes the layout only when the animation ends; any other drop just hides
        // the target.
        tv_crop.setVisibility(View.VISIBLE);
        if (isInDeleteArea(x, y)) {
            animateRemove(layout, new AnimationEndCallback() {
                @Override
                public void onAnimationEnd() {
                    removeLayout(layout);
                }
            });

        } else {
            setDeleteVisible(false);
        }

        // After this reset, a move that arrives without a fresh down is measured from (0, 0).
        downX = 0;
        downY = 0;
    }

    /**
     * Puts a plain GPUImageFilter on the view, which draws the image without an effect. It is
     * called after a crop so the new image starts unfiltered.
     */
    private void applyDefaultFilter(Bitmap bitmap) {
        GPUImageFilter gpuFilter = new GPUImageFilter();
        gpuImageView.setFilter(gpuFilter);
    }

    /**
     * A null filter reloads the source file into the view. A non-null filter is set only when its
     * class differs from the current one, so a second instance of the same filter class with other
     * settings leaves the view as it is.
     */
    public void setFilter(GPUImageFilter filter) {
        if (filter == null) {
            gpuImageView.setImage(new File(editImage.getSourcePath()));
        } else {
            if (gpuImageView.getFilter() == null || gpuImageView.getFilter().getClass() != filter.getClass()) {
                gpuImageView.setFilter(filter);
            }
        }
    }

    /**
     * Decodes the full source file, shows it centered inside the view, and sizes the container to
     * it, which also restores the saved edits. The touch and click listeners are wired after that.
     */
    private void initView() {
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        Bitmap source = BitmapFactory.decodeFile(editImage.getSourcePath());
        gpuImageView.setImage(source);
        resizeContainer(source);

        fl_container.setOnTouchListener(this::onContainerTouch);

        tv_crop.setOnClickListener(this::onCropClick);

        sticker_view_sticker.setStickerTouchListener(this);
        sticker_view_theme.setStickerTouchListener(this);
    }

    /**
     * The current edits are first flattened by buildEditImage, without the watermark that only the
     * final picture gets, and the rendered file is what gets cropped. The output name follows
     * JPEG_yyyyMMdd_HHmmss.jpg, so two crops in the same second share a file. Nothing happens when
     * no edited path was produced. The tags are hidden meanwhile, as they come back as tags after it.
     */
    private void onCropClick(View view) {
        // setShotMode(true) also clears both sticker selections before buildEditImage captures the
        // view, and onActivityResult undoes it.
        setShotMode(true);
        // The flag is cleared only around buildEditImage and then put back. This way the cropped
        // source carries no watermark, watermarkBitmap is not recycled here, and the final save
        // still gets the watermark.
        boolean withWatermark = watermark;
        watermark = false;
        // From here on editImage describes the tags, theme and sticker matrices as they were at
        // crop time.
        editImage = buildEditImage();
        watermark = withWatermark;
        if (editImage.getEditedPath() != null) {
            File file = new File(editImage.getEditedPath());
            Uri sourceUri = Uri.fromFile(file);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String imageFileName = String.format("JPEG_%s", sdf.format(new Date()));

            Uri destinationUri = Uri.fromFile(new File(AppConfig.getImageDir(), imageFileName + ".jpg"));
            // UCrop reports back through onActivityResult with UCrop.REQUEST_CROP.
            startActivityForResult(UCrop.of(sourceUri, destinationUri)
                    .getIntent(requireActivity()), UCrop.REQUEST_CROP);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shot mode ends for any result, including a cancelled crop or another request, so the
        // tags and the crop button always come back.
        super.onActivityResult(requestCode, resultCode, data);
        setShotMode(false);
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri uri = UCrop.getOutput(data);
            if (uri != null) {
                // Tags are rebuilt from the description built before cropping. fl_tag and tagViews
                // are emptied only when that description has tags.
                if (editImage.getTags() != null && editImage.getTags().size() > 0) {
                    fl_tag.removeAllViews();
                    tagViews.clear();
                    for (FeedTag tag : editImage.getTags()) {
                        addTag(tag);
                    }
                }

                // The crop output becomes both source and edited path. The sticker layers,
                // stickerViews and the theme are emptied, as the crop has them drawn in, so that
                // stale overlays are not kept on the new image; the run stays for a theme to go on.
                editImage.setSourcePath(uri.getPath());
                editImage.setEditedPath(uri.getPath());

                sticker_view_sticker.removeAllStickers();
                sticker_view_theme.removeAllStickers();
                stickerViews.clear();
                themeSticker = null;
                themeView = null;
                themeType = 0;
                Bitmap cropped = BitmapFactory.decodeFile(uri.getPath());
                gpuImageView.setImage(cropped);
                // Sized as resizeContainer does, without restoring the edits that are back or drawn in.
                fl_container.setLayoutParams(new FrameLayout.LayoutParams(cropped.getWidth(), cropped.getHeight(), Gravity.CENTER));
                applyDefaultFilter(cropped);
            } else {
                showToast("裁剪失败，请重试");
            }
        }
    }

    /**
     * Does nothing unless the host is PictureEditActivity.
     */
    private void setToolbarVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PictureEditActivity) {
            if (visible) {
                ((PictureEditActivity) activity).showToolbar();
            } else {
                ((PictureEditActivity) activity).hideToolbar();
            }
        }
    }

    /**
     * Hides the toolbar on any container touch and returns false, so the container's own touch
     * handling still runs.
     */
    private boolean onContainerTouch(View view, MotionEvent event) {
        setToolbarVisible(false);
        return false;
    }

    /**
     * Sizes the container to the bitmap's pixel width and height, centered, before the edit items
     * are restored, so the restored overlays are placed in a container of the image's size.
     */
    private void resizeContainer(Bitmap bitmap) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.gravity = Gravity.CENTER;
        fl_container.setLayoutParams(params);
        restoreEditItems();
    }

    /**
     * 恢复编辑内容
     */
    private void restoreEditItems() {
        // 1.滤镜
        int filter = editImage.getFilter();
        // Replays the saved edits in the order filter, stickers, theme, tags. Stickers and the
        // theme load asynchronously, so the tags, which are added synchronously, are in place
        // before either of them appears.
        if (filter > 0) {
            new FilterBean().setFilter(filter);
        }

        // 2.贴图
        if (editImage.getStickers() != null && editImage.getStickers().size() > 0) {
            for (FeedSticker item : editImage.getStickers()) {
                // Each sticker goes through addStickerWithMatrix, so it is counted in stickerViews
                // and stops at the cap of 10.
                restoreSticker(item);
            }
        }

        // 3.主题
        if (editImage.getTheme() != null) {
            FeedTheme theme = editImage.getTheme();
            // The run record and the progress must be set before applyTheme, because
            // createThemeView returns null without a record and the rendered view is given
            // themeProgress.
            runRecord = theme.getRunRecord();
            themeProgress = theme.getThemeProgress();
            Matrix matrix = null;
            // A missing or empty matrix leaves matrix null, and applyTheme then places the sticker
            // with addSticker instead of a saved placement.
            if (theme.getMatrixValues() != null && theme.getMatrixValues().length > 0) {
                matrix = new Matrix();
                matrix.setValues(theme.getMatrixValues());
            }
            // With force false, a type that is already shown is not reloaded.
            applyTheme(theme.getThemeType(), matrix, false);
        }

        // 4.标签
        if (editImage.getTags() != null && editImage.getTags().size() > 0) {
            for (FeedTag tag : editImage.getTags()) {
                addTag(tag);
            }
        }
    }

    /**
     * 恢复编辑内容，贴图、主题和标签直接加到视图上
     */
    private void applyEditItems() {
        // Puts the saved edits straight onto the views. A return inside the sticker loop, on the
        // cap or on an item with neither a url nor a resource, ends the whole method, so the theme
        // and tags after it are skipped as well.
        if (editImage.getFilter() > 0) {
            new FilterBean().setFilter(editImage.getFilter());
        }

        if (editImage.getStickers() != null && editImage.getStickers().size() > 0) {
            for (FeedSticker item : editImage.getStickers()) {
                String url = item.getUrl();
                int resId = item.getResId();
                Matrix matrix = new Matrix();
                matrix.setValues(item.getMatrixValues());
                if (stickerViews.size() >= MAX_LAYER_COUNT) {
                    showToast(R.string.most_10_stickers);
                    return;
                }
                if (TextUtils.isEmpty(url) && resId == 0) {
                    return;
                }
                // Restored stickers go through addRestoredSticker, which does not add them to
                // stickerViews. The cap check above does not count them and buildEditImage leaves
                // them out, while onSaveInstanceState, which reads the sticker view, keeps them.
                loadDrawable(url, resId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(drawable -> addRestoredSticker(url, resId, item, matrix, drawable));
            }
        }

        if (editImage.getTheme() != null) {
            FeedTheme theme = editImage.getTheme();
            runRecord = theme.getRunRecord();
            themeProgress = theme.getThemeProgress();
            Matrix matrix = null;
            if (theme.getMatrixValues() != null && theme.getMatrixValues().length > 0) {
                matrix = new Matrix();
                matrix.setValues(theme.getMatrixValues());
            }
            int themeType = theme.getThemeType();
            Matrix themeMatrix = matrix;
            // Renders the same way as the subscriber in applyTheme, except that the theme sticker
            // is always placed with themeMatrix, which may be null.
            loadThemeView(themeType)
                    .subscribe(new SimpleSubscriber<RunDataThemeView>() {
                        @Override
                        public void onNext(RunDataThemeView view) {
                            if (getActivity() == null) {
                                return; // the page left before its theme came
                            }
                            // The requested type is stored even when createThemeView returned null
                            // for a missing record.
                            PictureEditFragment.this.themeType = themeType;
                            themeView = view;
                            if (themeView == null) {
                                return;
                            }

                            themeView.setProgress(themeProgress);
                            sticker_view_theme.removeAllStickers();
                            // UNSPECIFIED specs let the view take its natural size. It is laid out
                            // at that size and drawn into an ARGB_8888 bitmap of the same size,
                            // which becomes the theme sticker.
                            themeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            themeView.layout(0, 0, themeView.getMeasuredWidth(), themeView.getMeasuredHeight());
                            Bitmap drawingCache = Bitmap.createBitmap(themeView.getMeasuredWidth(),
                                    themeView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            drawingCache.setHasAlpha(true);
                            Canvas bitmapCanvas = new Canvas(drawingCache);
                            themeView.draw(bitmapCanvas);
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), drawingCache);
                            themeSticker = new ThemeSticker(drawable);
                            sticker_view_theme.addStickerWithMatrix(themeSticker, themeMatrix);

                            sticker_view_sticker.clearSelection();

                            ((PictureEditActivity) getActivity()).onThemeApplied();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getActivity() == null) {
                                return;
                            }
                            // Only RuntimeException messages, such as the crew check in
                            // fetchThemeAsset, are shown. The activity is told that the theme step
                            // ended either way.
                            if (e instanceof RuntimeException) {
                                showToast(e.getMessage());
                            }
                            ((PictureEditActivity) getActivity()).onThemeApplied();
                        }
                    });
        }

        if (editImage.getTags() != null && editImage.getTags().size() > 0) {
            for (FeedTag tag : editImage.getTags()) {
                // Tags made here go into fl_tag only, not tagViews. canAddTag therefore sees no
                // growth and buildEditImage does not list them, while onSaveInstanceState, which
                // reads fl_tag's children, does.
                PictureEditTagView tagView = new PictureEditTagView(getContext(), tag, this);
                if (!canAddTag()) {
                    return;
                }
                sticker_view_theme.clearSelection();
                sticker_view_sticker.clearSelection();
                fl_tag.addView(tagView);
            }
        }
    }

    /**
     * Wraps the loaded drawable with the saved paster id and name and places it by the saved
     * matrix. It is not recorded in stickerViews.
     */
    private void addRestoredSticker(String url, int resId, FeedSticker item, Matrix matrix, Drawable drawable) {
        PasterSticker sticker = new PasterSticker(drawable, url, resId, item.getPasterId(), item.getPasterName());
        sticker_view_sticker.addStickerWithMatrix(sticker, matrix);
        sticker_view_theme.clearSelection();
    }

    /**
     * Handles drags the same way as onMove: the crop button is hidden, the delete target is scaled
     * by position, and the toolbar is hidden past 10 px.
     */
    @Override
    public void onStickerMove(Sticker sticker, float x, float y) {
        tv_crop.setVisibility(View.GONE);
        setDeleteEnlarged(isInDeleteArea(x, y));

        if (distance(downX, downY, x, y) > 10) {
            setToolbarVisible(false);
        }
    }

    /**
     * A drop in the delete area removes the sticker from its view. Removing the theme also clears
     * the run record, view and type, so a new theme needs setRunRecord first, because
     * createThemeView returns null without a record.
     */
    @Override
    public void onStickerUp(Sticker sticker, float x, float y) {
        tv_crop.setVisibility(View.VISIBLE);

        if (isInDeleteArea(x, y)) {
            if (sticker instanceof ThemeSticker) {
                sticker_view_theme.remove(sticker);
                themeSticker = null;
                runRecord = null;
                themeView = null;
                themeType = 0;
            } else {
                sticker_view_sticker.remove(sticker);
                // Paster stickers also leave stickerViews, so the cap and buildEditImage stay in
                // step with the view.
                stickerViews.remove(sticker);
            }
            setDeleteVisible(false);
        } else {
            setDeleteVisible(false);
        }

        // A theme sticker released within 10 px of its down point counts as a tap and brings the
        // toolbar back.
        if (sticker instanceof ThemeSticker) {
            if (distance(downX, downY, x, y) < 10) {
                setToolbarVisible(true);
            }
        }
        downX = 0;
        downY = 0;
    }

    /**
     * A flip ends the gesture without a drop, so the delete target is hidden here.
     */
    @Override
    public void onStickerFlipped(Sticker sticker) {
        setDeleteVisible(false);
        setToolbarVisible(false);

    }

    /**
     * Touching a sticker in one view clears the selection in the other, so at most one of the
     * theme and paster layers shows a selection.
     */
    @Override
    public void onStickerDown(Sticker sticker, float x, float y) {
        tv_crop.setVisibility(View.GONE);
        downX = x;
        downY = y;
        if (sticker instanceof ThemeSticker) {
            sticker_view_sticker.clearSelection();
        } else if (sticker instanceof PasterSticker) {
            sticker_view_theme.clearSelection();
        }
        setDeleteVisible(true);
    }

    /**
     * 添加贴图，通过指定的贴图编号
     *
     * @param resId 通过资源文件加载的贴图
     */
    public void addStickerByResId(int resId) {
        // Loads a sticker from a drawable resource with no paster id or name, placed by the
        // sticker view's default.
        addSticker(null, resId, 0, null);
    }

    /**
     * 恢复贴图，通过指定的编辑图片
     */
    public void restoreSticker(FeedSticker editSticker) {
        // Copies the saved matrix values into a Matrix, so the sticker returns to its saved
        // position, scale and rotation.
        Matrix matrix = new Matrix();
        matrix.setValues(editSticker.getMatrixValues());
        addStickerWithMatrix(editSticker.getUrl(), editSticker.getResId(), matrix,
                editSticker.getPasterId(), editSticker.getPasterName());
    }

    /**
     * 添加贴图，通过指定的贴图下载地址
     *
     * @param url 贴图的下载地址
     */
    public void addStickerByUrl(String url, int pasterId, String pasterName) {
        addSticker(url, 0, pasterId, pasterName);
    }

    private void addSticker(String url, int resId, int pasterId, String pasterName) {
        addStickerWithMatrix(url, resId, null, pasterId, pasterName);
    }

    /**
     * Wraps the Glide load in an Observable with a buffering emitter. It emits the drawable but
     * never calls onCompleted.
     */
    private Observable<Drawable> loadDrawable(String url, int resId) {
        return Observable.create(emitter -> {
            loadGlideDrawable(url, resId, emitter);

        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * A non-empty url takes precedence over resId. Glide delivers into a CustomTarget, whose ready
     * callback forwards the drawable to the emitter.
     */
    private void loadGlideDrawable(String url, int resId, Emitter emitter) {
        if (getContext() == null) {
            emitter.onError(new Exception());
        }

        (!TextUtils.isEmpty(url) ? Glide.with(getContext()).load(url) :
                Glide.with(getContext()).load(resId)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                emitter.onNext(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Checks the cap, and that a url or a resource exists, before loading. The drawable is handed
     * to addStickerWithDrawable on the main thread.
     */
    private void addStickerWithMatrix(String url, int resId, Matrix matrix,
                                      int pasterId, String pasterName) {
        if (stickerViews.size() >= MAX_LAYER_COUNT) {
            showToast(R.string.most_10_stickers);
            return;
        }
        if (TextUtils.isEmpty(url) && resId == 0) {
            return;
        }

        loadDrawable(url, resId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> addStickerWithDrawable(url, resId, pasterId, pasterName, matrix, drawable));
    }

    /**
     * A given matrix restores a saved placement; without one, the sticker view's addSticker places
     * it with true. The sticker is recorded in stickerViews only after it is in the view.
     */
    private void addStickerWithDrawable(String url, int resId, int pasterId, String pasterName,
                                        Matrix matrix, Drawable drawable) {

        PasterSticker sticker = new PasterSticker(drawable,
                url, resId, pasterId,
                pasterName);

        if (matrix != null) {
            sticker_view_sticker.addStickerWithMatrix(sticker, matrix);
        } else {
            sticker_view_sticker.addSticker(sticker, true);
        }
        stickerViews.add(sticker);

        sticker_view_theme.clearSelection();
    }

    /**
     * Only tag layouts are tracked in tagViews. Any layout is detached from fl_tag, and the delete
     * target is hidden afterwards.
     */
    private void removeLayout(TouchableLayout view) {
        if (view instanceof PictureEditTagView) {
            tagViews.remove(view);
        }
        fl_tag.removeView(view);

        setDeleteVisible(false);
    }

    //---------------------- 标签相关 ----------------------
    public void addTag(FeedTag feedTag) {
        // Creates a tag view from a saved FeedTag and hands it to attachTag, which checks the cap
        // again and tracks the view.
        if (!canAddTag()) {
            return;
        }
        PictureEditTagView tagView = new PictureEditTagView(getContext(),
                feedTag,
                this);
        attachTag(tagView);
    }

    /**
     * Builds a tag from a raw id, name and type, then follows the same cap check and attach path
     * as addTag.
     */
    public void addTagFromData(String id, String name, String type) {
        if (!canAddTag()) {
            return;
        }

        PictureEditTagView tagView = new PictureEditTagView(
                getContext(), id, name, type, this);

        attachTag(tagView);
    }

    /**
     * Adds the view to fl_tag and tagViews together, keeping the two in step for canAddTag and
     * buildEditImage, then may show the one-time guide.
     */
    public void attachTag(PictureEditTagView tagView) {
        if (!canAddTag()) {
            return;
        }
        if (tagView == null) {
            return;
        }
        sticker_view_theme.clearSelection();
        sticker_view_sticker.clearSelection();
        fl_tag.addView(tagView);
        tagViews.add(tagView);

        showTagGuideOnce();
    }

    /**
     * A refusal also shows a toast, so every refused add tells the user why.
     */
    public boolean canAddTag() {
        if (tagViews.size() >= MAX_LAYER_COUNT) {
            showToast(R.string.most_10_tags);
            return false;
        }
        return true;
    }

    /**
     * 显示标签提示，只显示一次
     */
    public void showTagGuideOnce() {
        // The flag is written before the guide is posted, so later calls skip it even if this one
        // never shows. The post defers the guide until after layout, and getView() must be
        // non-null here.
        if (!PreferenceStore.getInstance().getBoolean(PictureEditFragment.class.getSimpleName() + "tag", false)) {
            PreferenceStore.getInstance().putBoolean(PictureEditFragment.class.getSimpleName() + "tag", true);
            getView().post(this::showGuidance);
        }
    }

    /**
     * The guidance is anchored to the fragment's root view, which also serves as its parent.
     */
    private void showGuidance() {
        new GuidanceIndicatorView.GuidanceBuilder()
                .setArrowType(6)
                .setText("点击圆点切换方向")
                .setCancelable(false)
                .setOffset(ScreenUtils.dpToPx(5.0F))
                .setTargetView(getView())
                .setParentView((ViewGroup) getView())
                .show(getContext());

    }

    //--------------------  主题相关 ----------------------
    public RunDataThemeView createThemeView(int themeType) {
        // Maps a theme type to a view built from the current run record. Without a record it
        // returns null, which the subscribers treat as no theme. Types not listed, including 0 and
        // 15, fall back to RunDataThemeView7.
        if (runRecord == null) {
            return null;
        }
        switch (themeType) {
            case 1:
                return new RunDataThemeView2(
                        getContext(), runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(), runRecord.getWeather());
            case 2:
                return new RunDataThemeView3(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 3://带地址
                // Types 3 and 10 show the record's province and city joined with a middle dot.
                // When that is empty they use the located text, which may still be null if no
                // location has arrived.
                String address = AddressFormatter.join(runRecord.province, runRecord.city, "·");
                if (TextUtils.isEmpty(address)) {
                    address = location;
                }
                return new RunDataThemeView4(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(),
                        address);
            case 4://封面
                // fetchThemeAsset set coverDrawable on the io thread just before it emitted this
                // type.
                return new RunDataThemeView5(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(),
                        coverDrawable);
            case 5://跑团
                // crew was set by fetchThemeAsset, which emits 5 only when a crew with a face url
                // was found.
                return new RunDataThemeView1(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(),
                        crewFaceDrawable,
                        crew.crewname);
            case 6:
                return new RunDataThemeView6(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 7:
                return new RunDataThemeView8(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 8:
                return new RunDataThemeView9(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 9:
                return new RunDataThemeView10(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());

            // 10 11 12 13 14 VIP主题
            case 10:
                String address2 = AddressFormatter.join(runRecord.province, runRecord.city, "·");
                if (TextUtils.isEmpty(address2)) {
                    address2 = location;
                }
                return new RunDataThemeViewVip1(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(),
                        runRecord.getWeather(),
                        address2);
            case 11:
                return new RunDataThemeViewVip2(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 12:
                return new RunDataThemeViewVip3(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 13:
                return new RunDataThemeViewVip4(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
            case 14:
                return new RunDataThemeViewVip5(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime(),
                        runRecord.getWeather());

            case 16:
                // Also reached when fetchThemeAsset turns type 4 into 16 for a record whose run
                // type is not 1.
                return new RunDataThemeView11(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());

            default:
                return new RunDataThemeView7(getContext(),
                        runRecord.getMeter(),
                        runRecord.getSecond(),
                        runRecord.getLasttime());
        }
    }

    /**
     * Does nothing before a theme is shown. Otherwise the progress is stored for buildEditImage,
     * and the existing view is redrawn at its earlier measured size, without a new measure, into a
     * new ThemeSticker that replaces the old one.
     */
    public void setThemeProgress(int progress) {
        if (themeView == null) {
            return;
        }
        themeProgress = progress;
        themeView.setProgress(progress);

        Bitmap drawingCache = Bitmap.createBitmap(themeView.getMeasuredWidth(),
                themeView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        drawingCache.setHasAlpha(true);
        Canvas bitmapCanvas = new Canvas(drawingCache);
        themeView.draw(bitmapCanvas);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), drawingCache);
        themeSticker = new ThemeSticker(drawable);
        sticker_view_theme.refresh();
        sticker_view_theme.replace(themeSticker);
    }

    /**
     * A null record is ignored. The first call finds themeType 0 and no themeView, so the default
     * RunDataThemeView7 is loaded. When a theme of the current type is already shown, applyTheme
     * returns without redrawing it with the new record.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setRunRecord(RunRecord record) {
        if (record == null) {
            return;
        }
        this.runRecord = record;
        applyThemeType(themeType);
    }

    /**
     * fetchThemeAsset runs on an io thread, where its blocking Glide loads can wait, and the
     * emitted type is mapped to a view on the main thread. The emitted type may differ from the
     * requested one.
     */
    public Observable<RunDataThemeView> loadThemeView(int themeType) {
        return Observable.<Integer>create(emitter -> fetchThemeAsset(themeType, emitter),
                Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createThemeView);
    }

    /**
     * Fetches what a theme type needs before it can be drawn, then emits the type to build. Type 4
     * with run type 1 loads the record's cover image, or draws a cover from its track points and
     * colors when there is none; other run types emit 16. Type 5 needs a current crew with a face
     * url, and otherwise emits a RuntimeException whose message becomes a toast.
     */
    public void fetchThemeAsset(int themeType, Emitter emitter) {
        if (runRecord == null) {
            emitter.onError(new NullPointerException("mRecord == null"));
        }

        if (themeType == 4) {
            if (runRecord.getRunType() == 1) {
                if (!TextUtils.isEmpty(runRecord.getCoverImg())) {
                    // submit().get() blocks this io thread until Glide finishes. A failed or
                    // interrupted load is only printed, and coverDrawable keeps its earlier value.
                    Future<Drawable> submit = Glide.with(this).load(runRecord.getCoverImg()).submit();
                    try {
                        coverDrawable = submit.get();
                        emitter.onNext(4);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    RunRecordWrapper stat = new RunRecordWrapper(runRecord);
                    List points = stat.getTracks();
                    List<Integer> colors = stat.getColors();
                    coverDrawable = new RecordCoverDrawable.Builder(points, colors).build();
                }
                emitter.onNext(4);
            } else {
                emitter.onNext(16); // 不是跑步跟独特视角的样式是一样的
            }
        } else if (themeType == 5) {
            CrewStateV2 stateV2 = new CrewStateCache().getCurrentState();
            CrewDbCache cache = new CrewDbCache();
            // The crew is looked up in the local crew cache by the crew id of the current state.
            crew = cache.findCrew(stateV2.crewid, 0);

            if (stateV2.ret == 0 && (crew != null && !TextUtils.isEmpty(crew.getFaceurl()))) {
                Future<Drawable> submit = (Glide
                        .with(this)
                        .load(ImageUrlUtils.appendThumbVersion(crew.getFaceurl(),
                                "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"))
                        .transform(new RoundedCorners(ScreenUtils.dpToPx(3.0F))))
                        .submit();
                Logger.log(ImageUrlUtils.appendThumbVersion(crew.getFaceurl(),
                        "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
                try {
                    crewFaceDrawable = submit.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                emitter.onNext(5);
            } else {
                emitter.onError(new RuntimeException("请先加入跑团或设置跑团头像"));
            }

        } else {
            emitter.onNext(themeType);
        }
    }

    /**
     * Applies a type with no saved matrix and without forcing, so the sticker gets the default
     * placement.
     */
    public void applyThemeType(int themeType) {
        applyTheme(themeType, null, false);
    }

    /**
     * Loads a theme type and renders it into the single theme sticker. The early return skips the
     * work when that type is already shown, unless force is true. Both onNext and onError cast the
     * host to PictureEditActivity to report completion, so this fragment must live in that
     * activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void applyTheme(int themeType, Matrix matrix, boolean force) {
        if (this.themeType == themeType && themeView != null && !force) {
            return;
        }

        loadThemeView(themeType)
                .subscribe(new SimpleSubscriber<RunDataThemeView>() {
                    @Override
                    public void onNext(RunDataThemeView view) {
                        if (getActivity() == null) {
                            return; // the page left before its theme came
                        }
                        // The stored type is the requested one, even when fetchThemeAsset swapped
                        // 4 for 16, so a later request for 4 is seen as already applied.
                        PictureEditFragment.this.themeType = themeType;
                        themeView = view;
                        if (themeView == null) {
                            return;
                        }

                        themeView.setProgress(themeProgress);
                        // Clearing first keeps at most one theme sticker in sticker_view_theme.
                        sticker_view_theme.removeAllStickers();
                        themeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        themeView.layout(0, 0, themeView.getMeasuredWidth(), themeView.getMeasuredHeight());
                        Bitmap drawingCache = Bitmap.createBitmap(themeView.getMeasuredWidth(),
                                themeView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        drawingCache.setHasAlpha(true);
                        Canvas bitmapCanvas = new Canvas(drawingCache);
                        themeView.draw(bitmapCanvas);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), drawingCache);
                        themeSticker = new ThemeSticker(drawable);
                        // A saved matrix restores the earlier placement of the theme. Without one,
                        // addSticker is called with false.
                        if (matrix != null) {
                            sticker_view_theme.addStickerWithMatrix(themeSticker, matrix);
                        } else {
                            sticker_view_theme.addSticker(themeSticker, false);
                        }

                        sticker_view_sticker.clearSelection();

                        ((PictureEditActivity) getActivity()).onThemeApplied();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getActivity() == null) {
                            return;
                        }
                        if (e instanceof RuntimeException) {
                            showToast(e.getMessage());
                        }
                        ((PictureEditActivity) getActivity()).onThemeApplied();
                    }
                });
    }

    public int getThemeType() {
        return themeType;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PictureEditFragment withItemId(int itemId) {
        this.itemId = itemId;
        return this;
    }

    public int getThemeProgress() {
        return themeProgress;
    }

    public RunRecord getRunRecord() {
        return runRecord;
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Starts a city lookup whose text fills location, the address fallback for themes 3 and
        // 10. The client is stopped when the stream completes or fails.
        locationClient = new CityLocator(requireContext());

        locationClient.observeLocation().subscribe(new Subscriber<CityLocator.LocationInfo>() {
            @Override
            public void onCompleted() {
                stopLocation();
            }

            @Override
            public void onError(Throwable e) {
                stopLocation();
            }

            @Override
            public void onNext(CityLocator.LocationInfo locationObject) {
                if (locationObject != null) {
                    String first = locationObject.getAddressFirst();
                    String secondAddress = locationObject.getAddressSecond();
                    String city;
                    // For the listed first-level names, the first part is also used as the city,
                    // so both join arguments carry the same name. For any other name, the second
                    // part is the city.
                    if ("北京".equals(first) || "上海".equals(first)
                            || "天津".equals(first) || "重庆".equals(first)
                            || "香港".equals(first) || "澳门".equals(first)) {
                        city = first; // 直辖市，取省份名
                    } else {
                        city = secondAddress;
                    }
                    location = AddressFormatter.join(first, city, "·");
                }
            }
        });
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Flattens the current view into a saved file and describes the tracked edits next to it: tags
     * from tagViews with z reset to 0, the theme with its progress, record and matrix, and
     * stickers from stickerViews. Returns null when there is no edit image; the edited path is
     * null when the capture was interrupted.
     */
    public FeedEditImage buildEditImage() {
        if (editImage == null) {
            return null;
        }
        String sourcePath = editImage.getSourcePath();
        String editImagePath = saveEditedImage();

        List<FeedTag> feedTags = new ArrayList<>();
        for (PictureEditTagView tagView : tagViews) {
            FeedTag feedTag = tagView.getFeedTag();
            feedTag.setZ(0);
            feedTags.add(feedTag);
        }

        FeedTheme runTheme = null;
        if (themeView != null) {
            runTheme = new FeedTheme(getThemeType(),
                    themeProgress,
                    runRecord,
                    themeSticker.getMatrixValues());
        }

        List<FeedSticker> stickers = new ArrayList<>();
        for (PasterSticker view : stickerViews) {
            FeedSticker sticker = new FeedSticker(view.getUrl(), view.getResId(), view.getPasterId(),
                    view.getPasterName(), view.getMatrixValues());
            stickers.add(sticker);
        }


        // A source path that contains "picture" and still exists is copied into the pictures
        // directory, and the path of the copy is recorded instead.
        if (sourcePath.contains("picture") && ImageUtilsV2.fileExists(sourcePath)) {
            sourcePath = ImageUtilsV2.copyToPicturesDir(sourcePath);
        }
        // The filter is always written as 0, scaleType is passed through, and the last argument is
        // always true here.
        FeedEditImage editImage = new FeedEditImage(sourcePath, editImagePath,
                feedTags, runTheme, stickers, 0, scaleType, true);
        return editImage;
    }

    /**
     * The bitmap is copied as mutable so the container overlays can be drawn onto it. Both bitmaps
     * are recycled after saving. The watermark bitmap is recycled and cleared once drawn in.
     * Returns null when interrupted.
     */
    private String saveEditedImage() {
        // The GL view is captured first, then fl_container with its overlays is drawn over it, so
        // the saved file holds the filtered image together with tags, stickers and theme. With the
        // watermark on, the result goes to the default file; otherwise it goes to the pictures
        // directory.
        Bitmap copy;
        try {
            Bitmap bitmap = gpuImageView.capture();
            copy = bitmap.copy(bitmap.getConfig(), true);
            Canvas canvas = new Canvas(copy);


            fl_container.draw(canvas);

            String path;
            if (watermark) {
                // addWatermark returns the bitmap that is then saved and recycled. watermarkBitmap
                // may still be null here if its creator has not delivered it yet.
                copy = ImageUtilsV2.addWatermark(copy, watermarkBitmap);
                path = ImageUtilsV2.saveToDefaultFile(copy);
            } else {
                path = ImageUtilsV2.saveToPicturesDir(copy);
            }

            copy.recycle();
            bitmap.recycle();

            if (watermark && watermarkBitmap != null) {
                watermarkBitmap.recycle();
                watermarkBitmap = null;
            }

            return path;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 显示拍摄模式，隐藏标签，裁剪，之类的
     */
    public void setShotMode(boolean shotMode) {
        // Entering hides every tag in tagViews and the crop button and clears both sticker
        // selections. Leaving shows them again but does not reselect anything. Only tags in
        // tagViews are affected, and the null checks let the method run before the views are
        // bound.
        if (shotMode) {
            for (PictureEditTagView tagView : tagViews) {
                tagView.setVisibility(View.GONE);
            }

            if (sticker_view_sticker != null) {
                sticker_view_sticker.clearSelection();
            }

            if (sticker_view_theme != null) {
                sticker_view_theme.clearSelection();
            }

            if (tv_crop != null) {
                tv_crop.setVisibility(View.GONE);
            }
        } else {
            for (PictureEditTagView tagView : tagViews) {
                tagView.setVisibility(View.VISIBLE);
            }
            if (tv_crop != null) {
                tv_crop.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getDefaultMode() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_edit, container, false);
        // The ButterKnife fields are bound here, so they are null before onCreateView runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, nothing is set up at all.
        if (bundle == null) {
            return;
        }

        String imageJson;
        // 优先使用保存的状态
        if (savedInstanceState != null) {
            // Saved state takes precedence over arguments, so a recreated fragment gets the edits
            // written by onSaveInstanceState rather than the original ones.
            imageJson = savedInstanceState.getString("editImage");
            watermark = savedInstanceState.getBoolean("isWatermark");
        } else {
            imageJson = bundle.getString("editImage");
            watermark = bundle.getBoolean("isWatermark");
        }

        // editImage must be parsed before initView, which decodes its source path and restores its
        // edits. startLocation follows, so the address fallback is fetched while the user edits.
        editImage = JSON.parseObject(imageJson, FeedEditImage.class);
        imageProcessor = ImageUtilsV2.readImageInfo(editImage.getEditedPath());
        if (editImage == null) {
            return;
        }
        scaleType = editImage.getScaleType();
        initView();
        startLocation();

        // The watermark is built only when requested, for the logged-in user, and is delivered on
        // the main thread into watermarkBitmap.
        if (watermark) {
            new SaveImageWatermarkCreater(
                    getContext(),
                    ProviderRegistry
                            .getUser()
                            .getUserById(LoginUserHolder.getInstance().getUid()))
                    .create()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            System.out.println("水印已生成");
                            watermarkBitmap = bitmap;
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the delete target, so it is not left showing when the fragment pauses in the middle of
     * a gesture.
     */
    @Override
    public void onPause() {
        super.onPause();
        setDeleteVisible(false);
    }
    
    /**
     * Writes the current edits back into editImage from the views themselves: every fl_tag child,
     * which must be a PictureEditTagView, the theme, and every PasterSticker in
     * sticker_view_sticker. No image is rendered here; only paths and overlay descriptions are
     * stored, and onViewCreated reads them back.
     */
    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        List<FeedTag> feedTags = new ArrayList<>();
        // Iterates fl_tag's children rather than tagViews, so tags attached without being tracked
        // are kept too.
        for (Iterator<View> iterator = ViewGroupKt.getChildren(fl_tag).iterator(); iterator.hasNext(); ) {
            PictureEditTagView tagView = (PictureEditTagView) iterator.next();
            FeedTag feedTag = tagView.getFeedTag();
            feedTag.setZ(0);
            feedTags.add(feedTag);
        }
        editImage.setTags(feedTags);

        FeedTheme runTheme = null;
        if (themeView != null) {
            runTheme = new FeedTheme(getThemeType(),
                    themeProgress,
                    runRecord,
                    themeSticker.getMatrixValues());
        }
        editImage.setTheme(runTheme);

        List<FeedSticker> stickers = new ArrayList<>();
        for (Sticker view : sticker_view_sticker.getStickers()) {
            if (view instanceof PasterSticker) {
                PasterSticker itemView = (PasterSticker) view;
                FeedSticker sticker = new FeedSticker(itemView.getUrl(), itemView.getResId(), itemView.getPasterId(),
                        itemView.getPasterName(), itemView.getMatrixValues());
                stickers.add(sticker);
            }
        }
        editImage.setStickers(stickers);

        outState.putString("editImage", JSON.toJSONString(editImage));
        outState.putBoolean("isWatermark", watermark);
    }
}
