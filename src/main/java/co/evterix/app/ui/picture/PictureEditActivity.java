package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.feed.FeedEditImage;

import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;

import app.feed.tags.PictureEditEmitterConsumer;
import app.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Written host (no file held it): the picture editor that the picker opens (route
 * "PictureEditActivity", extras "imageJson", the picked FeedEditImages as JSON, and
 * "isWatermark"). One PictureEditFragment a picture in a pager; "next" hands the edited pictures
 * back as "image_list", as the post screen and the record page read it. Its theme, filter, sticker
 * and tag menus (PictureEditActivity_ViewBinding) are not here.
 */
public class PictureEditActivity extends AppCompactBaseActivity {
    private List<FeedEditImage> images = new ArrayList<>();
    private boolean watermark;
    private View toolbar;
    private ViewPager2 viewPager;

    public static void launch(Activity activity, List<FeedEditImage> images, boolean watermark, int requestCode, boolean isEdit) {
        GActivityCenter.PictureEditActivity()
                .imageJson(JSON.toJSONString(images))
                .isWatermark(watermark)
                .startForResult(activity, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_edit);
        setTitle(R.string.picture_edit_title);
        String json = getIntent().getStringExtra("imageJson");
        if (json != null) {
            images = JSON.parseArray(json, FeedEditImage.class);
        }
        watermark = getIntent().getBooleanExtra("isWatermark", false);

        toolbar = findViewById(R.id.toolbar);
        findViewById(R.id.tv_pic_next).setOnClickListener(v -> onNextClick());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(Math.max(1, images.size()));
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return PictureEditFragment.newInstance(images.get(position), watermark).withItemId(position);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    /** The page of the picture at position, once the pager has made it. */
    public PictureEditFragment getPage(int position) {
        return (PictureEditFragment) getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /** A page has put its run theme on its picture (or failed to): this host has no theme menu to update. */
    public void onThemeApplied() {
    }

    /** Each page's picture with its edits drawn in; a picture whose page was never made, as it came. */
    public void buildEditImages(Emitter<List<FeedEditImage>> emitter) {
        List<FeedEditImage> edited = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PictureEditFragment page = getPage(i);
            FeedEditImage image = page == null ? null : page.buildEditImage();
            edited.add(image == null ? images.get(i) : image);
        }
        emitter.onNext(edited);
    }

    @SuppressWarnings("unchecked")
    private void onNextClick() {
        showProgressDialog();
        Observable.<List<FeedEditImage>>create(new PictureEditEmitterConsumer(this), Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<FeedEditImage>>() {
                    @Override
                    public void onNext(List<FeedEditImage> edited) {
                        dismissProgressDialog();
                        setResult(RESULT_OK, new Intent().putExtra("image_list", JSON.toJSONString(edited)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast("图片生成失败");
                    }
                });
    }
}
