/*
 * Lets the user filter, square-crop and save one photo given by file path. onCreate injects the
 * route field, decodes the file into a GPU image view, sizes a placeholder view to the bitmap and
 * fills a horizontal filter strip. Picking a filter applies it to the preview. Cropping first
 * renders the current preview, filter included, to a JPEG and hands it to a crop screen; on return
 * it resets to the first filter and shows the cropped bitmap. Saving renders the preview to a
 * file, registers it with the media selection, moves the selection from the original path to the
 * new one, and posts both paths on the event bus.
 */
package co.evterix.feed.activity.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.media.PhotoEditEvent;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.MediaHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.bean.ImageFilterBean;
import co.evterix.feed.ui.adapter.PhotoEditFilterAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.yalantis.ucrop.UCrop;

import app.core.base.module.media.select.MediaSelectManager;
import app.middleware.provider.ProviderRegistry;
import app.util2.AppConfig;
import app.util2.Logger;
import app.lib.feed.filter.FilterFactory;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("photo_edit")
public class PhotoEditActivity extends AppCompactBaseActivity {

    @BindView(R2.id.gpuimage)
    public GPUImageView gpuImageView;

    /**
     * Filled from the route by GRouter.inject in onCreate. After a crop it still names the
     * original file, which saveEditedPhoto uses to find the old selection.
     */
    @RouterField("image_path")
    public String imagePath;

    @BindView(R2.id.tv_crop)
    public TextView tv_crop;

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R2.id.crop_position)
    public View view;

    @BindView(R2.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Tracks the selected filter position. A returned crop resets it to 0.
     */
    private PhotoEditFilterAdapter filterAdapter;

    /**
     * 保存当前图片
     */
    private String exportCurrentImage() {
        // Falls back to the original file if capture is interrupted, so the crop then starts from
        // the unfiltered source.
        String path = imagePath;
        try {
            // capture renders the view's current image through the active filter, so the exported
            // JPEG includes the selected filter.
            path = ImageUtilsV2.saveAsJpeg(gpuImageView.capture());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 初始化滤镜列表
     */
    private void initFilterList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterAdapter = new PhotoEditFilterAdapter();
        recyclerView.setAdapter(filterAdapter);
        List<ImageFilterBean> data = FilterFactory.getFilters();
        filterAdapter.setNewData(data);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFilterSelected(adapter, view, position);
        });
    }

    /**
     * 滤镜选中
     */
    private void onFilterSelected(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected filter again does nothing.
        if (filterAdapter.getSelectedPosition() != position) {
            GPUImageFilter filter = FilterFactory.createFilter(position);
            filterAdapter.setSelectedPosition(position);
            // The filter is left as it is when the view already holds a filter of the same class.
            if (gpuImageView.getFilter() == null || gpuImageView.getFilter().getClass() != filter.getClass()) {
                gpuImageView.setFilter(filter);
            }
        }
    }

    /**
     * Same sizing as onImageLoaded but without showing the crop button. It is used after a crop,
     * when the button is already visible.
     */
    private void resizeViewTo(Bitmap b) {
        progressBar.setVisibility(View.GONE);
        // The params must be ConstraintLayout params, so the placeholder must sit directly in a
        // ConstraintLayout. Sizes are in bitmap pixels: a 1080 by 1080 crop sets the view to 1080
        // by 1080 px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = b.getWidth();
        layoutParams.height = b.getHeight();
        view.setLayoutParams(layoutParams);
    }

    private void onImageLoaded(Bitmap b) {
        tv_crop.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = b.getWidth();
        layoutParams.height = b.getHeight();
        view.setLayoutParams(layoutParams);
    }

    private void saveEditedPhoto(String path) {
        MediaSelectManager manager = MediaSelectManager.getInstance();

        MediaHelper helper = manager.getMediaHelper();
        if (helper != null) {
            helper.addPhoto(path);
            // Only a photo selected under its original path is moved to the new path. Otherwise
            // the new file is added without being selected.
            if (manager.isSelected(imagePath)) {
                manager.unselect(imagePath);
                manager.select(path);
            }
        }

        // Posted even when there is no media helper, so listeners get the old and new paths either
        // way.
        EventBus.getDefault().post(new PhotoEditEvent(imagePath, path));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled crops and any other request code.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                // The cropped bitmap starts unfiltered: both the strip's selection and the view's
                // filter go back to position 0.
                filterAdapter.setSelectedPosition(0);
                gpuImageView.setFilter(FilterFactory.createFilter(0));
                // resizeViewTo hides the bar again right after the bitmap is set.
                progressBar.setVisibility(View.VISIBLE);
                Bitmap cropped = BitmapFactory.decodeFile(resultUri.getPath());
                gpuImageView.setImage(cropped);
                resizeViewTo(cropped);
            } else {
                Logger.show("裁剪失败");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_photo_edit);
        ButterKnife.bind(this);
        // Must come before decodeFile, which reads imagePath.
        GRouter.inject(this);
        // CENTER_INSIDE keeps the whole photo visible inside the view.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImageView.setBackgroundColor(PriradexExtention.getAttrColor(this, R.attr.BackgroundPrimary));
        Bitmap photo = BitmapFactory.decodeFile(imagePath);
        gpuImageView.setImage(photo);
        onImageLoaded(photo);
        initFilterList();
    }

    @OnClick(R2.id.tv_crop)
    public void onCrop() {
        final String path = AppConfig.getDirPath("edit_tmp");
        // The millisecond timestamp gives each crop output its own file name in the edit_tmp
        // directory.
        String outFile = path + System.currentTimeMillis() + ".jpg";
        // Both URIs use the file scheme. withAspectRatio(1, 1) forces a square crop, and the
        // result comes back through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(Uri.parse("file://" + exportCurrentImage()), Uri.parse("file://" + outFile))
                .withAspectRatio(1, 1)
                .start(PhotoEditActivity.this);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @OnClick(R2.id.toolbar_subTitle)
    @Override
    public void onTopBarRightClick() {
        // When not logged in, this returns without saving and without closing the screen.
        if (!ProviderRegistry.getUser().checkLogin(this)) {
            return;
        }
        try {
            // Any exception during capture or save shows a failure message, and the screen then
            // closes either way.
            saveEditedPhoto(ImageUtilsV2.saveToDefaultFile(gpuImageView.capture()));
        } catch (Exception e) {
            Logger.show("保存失败");
        }
        finish();
    }
}
