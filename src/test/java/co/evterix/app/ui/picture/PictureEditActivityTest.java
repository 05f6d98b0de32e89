package co.evterix.app.ui.picture;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.feed.FeedTag;
import co.evterix.app.bean.feed.FeedTheme;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.picture.PictureEditTagView;

import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import lib.common.app.widget.sticker.ThemeSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PictureEditActivityTest {

    /** The editor as the picker opens it for a run's picture. */
    private static PictureEditActivity openEditor(boolean watermark) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        File photo = new File(app.getCacheDir(), "run.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RunRecord run = new RunRecord();
        run.setMeter(5000);
        run.setSecond(1800);
        run.setLasttime(1700000000L);
        List<FeedEditImage> images = List.of(new FeedEditImage(photo.getPath(), 0, true, new FeedTheme(0, 50, run, null)));

        Activity picker = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GActivityCenter.PictureEditActivity().imageJson(JSON.toJSONString(images)).isWatermark(watermark).startForResult(picker, 66);
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PictureEditActivity.class.getName(), started.getComponent().getClassName());

        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, started).setup().get();
        waitFor(() -> editor.getPage(0) != null && editor.getPage(0).getView() != null);
        return editor;
    }

    /** The page's picture as the renderer hands it over, a green 40 by 30 (GL draws nothing here). */
    private static void renderPlainly(PictureEditFragment page) {
        page.gpuImageView = new GPUImageView(page.requireContext()) {
            @Override
            public Bitmap capture() {
                Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                shot.eraseColor(Color.GREEN);
                return shot;
            }
        };
    }

    /** Taps crop and hands back, as the cropper does, the picture cut to 20 by 30. */
    private static void crop(PictureEditActivity editor, PictureEditFragment page) throws Exception {
        tap(page.tv_crop);
        Intent cropper = shadowOf(editor).getNextStartedActivityForResult().intent;
        File cropped = new File(editor.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(cropper, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opened as the picker opens it for a run's pictures, the editor shows each picture on its own
     * page, its overlay sized to the picture, with the run's data laid over it as a theme.
     */
    @Test
    public void aRunsPictureOpensWithTheRunsThemeLaidOverIt() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        assertEquals(40, page.fl_container.getLayoutParams().width);
        assertEquals(30, page.fl_container.getLayoutParams().height);

        waitFor(() -> !page.sticker_view_theme.getStickers().isEmpty());
        assertTrue(page.sticker_view_theme.getStickers().get(0) instanceof ThemeSticker);
        assertEquals(5000, page.getRunRecord().getMeter());
    }

    /** The tag menu opens the tag search, and the tag it hands back is pinned on the shown picture. */
    @Test
    public void theTagMenuPinsTheSearchedTagOnThePicture() throws Exception {
        PictureEditActivity editor = openEditor(false);
        tap(editor.ll_pic_tag);
        Intent search = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SearchFeedTagActivity.class.getName(), search.getComponent().getClassName());

        shadowOf(editor).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("tag_id", "77").putExtra("tag_name", "Pegasus").putExtra("tag_type", "shoe"));
        PictureEditFragment page = editor.getPage(0);
        assertEquals(1, page.fl_tag.getChildCount());
        FeedTag tag = ((PictureEditTagView) page.fl_tag.getChildAt(0)).getFeedTag();
        assertEquals("Pegasus", tag.getTagName());
    }

    /** A tag dragged onto the delete area and let go there leaves the picture. */
    @Test
    public void aTagDroppedOnTheDeleteAreaLeavesThePicture() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        page.addTagFromData("77", "Pegasus", "shoe");
        PictureEditTagView tag = (PictureEditTagView) page.fl_tag.getChildAt(0);
        page.onDown(tag, 10, 10);
        page.onUp(tag, 5000, 5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, page.fl_tag.getChildCount());
    }

    /** A picture cropped with the watermark on keeps the watermark for the picture handed on. */
    @Test
    public void aCroppedPictureKeepsItsWatermarkForThePictureHandedOn() throws Exception {
        PictureEditActivity editor = openEditor(true);
        PictureEditFragment page = editor.getPage(0);
        waitFor(() -> ReflectionHelpers.getField(page, "watermarkBitmap") != null);
        renderPlainly(page);
        crop(editor, page);

        Bitmap watermark = ReflectionHelpers.getField(page, "watermarkBitmap");
        assertNotNull(watermark);
        assertFalse(watermark.isRecycled());
    }

    /** A crop draws the run's theme into the picture: it is not handed on apart, and can be laid on again. */
    @Test
    public void aCroppedPictureTakesTheRunsThemeAgain() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        waitFor(() -> !page.sticker_view_theme.getStickers().isEmpty());
        renderPlainly(page);
        crop(editor, page);
        assertNull(page.buildEditImage().getTheme());

        page.applyThemeType(0);
        waitFor(() -> !page.sticker_view_theme.getStickers().isEmpty());
    }

    /** After a crop the overlay takes the cropped picture's size. */
    @Test
    public void theOverlayTakesTheCroppedPicturesSize() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        renderPlainly(page);
        crop(editor, page);
        assertEquals(20, page.fl_container.getLayoutParams().width);
        assertEquals(30, page.fl_container.getLayoutParams().height);
    }

    /** The picture sent to the cropper is rendered without the tags, which are back as tags after the crop. */
    @Test
    public void theTagsAreLeftOutOfThePictureSentToTheCropper() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        page.addTagFromData("77", "Pegasus", "shoe");
        View tag = page.fl_tag.getChildAt(0);
        List<Integer> shown = new ArrayList<>();
        page.gpuImageView = new GPUImageView(page.requireContext()) {
            @Override
            public Bitmap capture() {
                shown.add(tag.getVisibility());
                return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            }
        };
        crop(editor, page);
        assertEquals(List.of(View.GONE), shown);
        assertEquals(1, page.fl_tag.getChildCount());
        assertEquals(View.VISIBLE, page.fl_tag.getChildAt(0).getVisibility());
    }

    /** A theme that comes after its page was taken away is dropped without a crash. */
    @Test
    public void aThemeArrivingAfterItsPageLeftIsDropped() throws Exception {
        PictureEditActivity editor = openEditor(false);
        PictureEditFragment page = editor.getPage(0);
        page.applyThemeType(1);
        editor.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
