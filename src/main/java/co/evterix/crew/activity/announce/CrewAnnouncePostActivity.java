/*
 * Composes a rich-text announcement of at most 500 characters and 3 images, and posts it to one or
 * more crew nodes. Inserted images are compressed into local JPEG files first. On post, the
 * presenter uploads the images, each upload swaps the local URL for the remote one in both the
 * editor and html, and onImagesUploaded then posts html with the comma-joined selectedNodeIds. For
 * multi-layer crews a range row is shown, filled from the default node and replaced by the result
 * of the layer selection screen.
 */
package co.evterix.crew.activity.announce;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.widget.RichEditorView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import app.core.LoginUserHolder;
import co.evterix.app.richtext.html.HtmlParser;
import app.rx.media.MediaPathSubscriber;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import app.util2.AppConfig;
import co.evterix.app.util2.ninepatch.ImageCompressor;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;
import crew.cache.CrewStateCache;
import crew.cache.CrewDbCache;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.presenter.crew.CrewLayerPresenter;
import co.evterix.crew.presenter.crew.CrewLayerSelectPresenter;
import co.evterix.crew.presenter.crew.announce.CrewAnnouncePostPresenter;
import co.evterix.crew.presenter.crew.announce.CrewAnnouncePostPresenterImpl;
import co.evterix.crew.ui.crew.CrewLayerView;
import co.evterix.crew.ui.crew.announce.CrewAnnouncePostView;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class CrewAnnouncePostActivity extends AppCompactBaseActivity implements
        CrewAnnouncePostView, CrewLayerView {

    public CrewAnnouncePostPresenter presenter;

    public CrewLayerPresenter rangePresenter;
    @BindView(R.id.sv_content)
    public NestedScrollView sv_content;
    @BindView(R.id.rich_editor_view)
    public RichEditorView rich_editor_view;
    @BindView(R.id.tv_select_range)
    public TextView tv_select_range;
    @BindView(R.id.tv_input_count)
    public TextView tv_input_count;
    @BindView(R.id.view_arrow)
    public View view_arrow;
    /**
     * Identifies the layer selection screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_RANGE = 999;

    private int nodeId = 0;
    private int crewId;
    /**
     * Starts as the single intent node, then is replaced by showDefaultNode or the selection
     * result, and is joined with commas when posting.
     */
    private int[] selectedNodeIds;
    /**
     * Captured in onPostClick and rewritten by each onImageUploaded, so it holds remote image URLs
     * by the time onImagesUploaded posts it.
     */
    private String html;//最后得到的HTML
    private int maxTextLength = 500;
    private int maxImageWidth;
    private PhotoSelectBuilder imagePicker = new PhotoSelectBuilder(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_announce_post);
        ButterKnife.bind(this);

        // Two thirds of screen height, divided first: 2000 px gives 666 * 2 = 1332. It serves as a
        // scroll offset and threshold, not as an image limit.
        maxImageWidth = ScreenUtils.getScreenHeight(this) / 3 * 2;
        crewId = getIntent().getIntExtra("crew_id", 0);
        nodeId = getIntent().getIntExtra("node_id", 0);
        selectedNodeIds = new int[]{nodeId};
        if (crewId == 0) {
            // With no crew id in the intent, the latest cached crew is used.
            crewId = new CrewStateCache().getLatestCrewId();
        }

        int lastCrewId = new CrewStateCache().getLatestCrewId();
        presenter = new CrewAnnouncePostPresenterImpl(this, LoginUserHolder.getInstance().getUid());
        // The layer presenter's repository always uses the latest cached crew id, even when the
        // intent supplied a different crewId.
        rangePresenter = new CrewLayerSelectPresenter(this,
                new CrewRepository(LoginUserHolder.getInstance().getUid(), lastCrewId));

        initListener();

        loadSelectRange();
    }

    @Override
    public void onPostSuccess(CrewAnnounceV2 msgBoard) {
        showToast(R.string.crew_po_success);
        finish();
    }

    @Override
    public void onImageUploaded(String url, String upUrl) {
        rich_editor_view.replaceImage(url, upUrl);
        // Replaces every occurrence of the local URL, so the posted html matches what the editor
        // shows.
        html = html.replace(url, upUrl);
    }

    @OnClick(R.id.ll_insert_image)
    public void onInsertImage() {
        String html = rich_editor_view.getHtml();
        // The existing images are counted in the current editor html; with 3 already present the
        // picker is not opened.
        List imgTags = Collections.synchronizedList(HtmlParser.findImages(html));
        if (imgTags.size() >= 3) {
            Toast.makeText(this, "最多插入3张图片哦", Toast.LENGTH_SHORT).show();
            return;
        }

        imagePicker.selectMedia("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaPathSubscriber() {

                    @Override
                    public void onSinglePath(String path) {
                        // The picked image is compressed into a cache file named with the current
                        // time; the result is null when the JPEG could not be written.
                        Uri result = compressImage(path,
                                AppConfig.getCacheDir() + "event_img_cache_" + System.currentTimeMillis() + ".jpg");
                        rich_editor_view.insertImage(result);

                        // After 250 ms the view scrolls to the bottom of the last text block plus
                        // maxImageWidth, or to the very bottom when there is no such block, and
                        // then that block gets focus.
                        sv_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rich_editor_view != null && rich_editor_view.getLastEditText() != null) {
                                    sv_content.scrollTo(0, rich_editor_view.getLastEditText().getBottom() + maxImageWidth);
                                } else {
                                    sv_content.fullScroll(View.FOCUS_DOWN);
                                }
                                rich_editor_view.focusLastEditText();
                            }
                        }, 250);
                    }
                });
    }

    @OnClick(R.id.tv_post)
    public void onPostClick(View view) {
        //提交
        html = rich_editor_view.getHtml();
        // An empty editor can produce an empty string or a lone empty paragraph, and both count as
        // no content.
        if (TextUtils.isEmpty(html) || "<p></p>".equals(html)) {
            new MaterialDialog.Builder(getContext())
                    .content("请输入公告内容")
                    .positiveText(R.string.ok)
                    .show();
            return;
        }

        // Posting waits on the uploads; the presenter continues through onImageUploaded and then
        // onImagesUploaded.
        presenter.uploadImages(html);
    }

    private void initListener() {
        // Resets to the top 100 ms after setup.
        sv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                sv_content.scrollTo(0, 0);
            }
        }, 100);

        rich_editor_view.setTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count covers the whole editor, not just s. At 503 characters against 500,
                // the counter shows 500 in the hint colour, a toast warns, and the last text block
                // is cut by 3 characters from its end with the cursor placed after the kept text.
                final int length = rich_editor_view.getTextCount();
                tv_input_count.setTextColor(getResources().getColor(
                        length < maxTextLength ? R.color.OtherTag : R.color.add_crew_notice_input_hint));
                tv_input_count.setText(String.valueOf(length < maxTextLength ? length : maxTextLength));
                if (length > maxTextLength) {
                    Toast.makeText(CrewAnnouncePostActivity.this, "内容不得大于" + maxTextLength + "字", Toast.LENGTH_SHORT).show();
                    CharSequence s1 = s.subSequence(0, s.length() - (length - maxTextLength));
                    rich_editor_view.getLastEditText().setText(s1);
                    rich_editor_view.getLastEditText().setSelection(s1.length());
                }
                // Once the last text block's bottom passes maxImageWidth, scrolls to keep it in
                // view while typing.
                if (rich_editor_view.getLastEditText().getBottom() > maxImageWidth) {
                    sv_content.scrollTo(0, rich_editor_view.getLastEditText().getBottom());
                }
            }
        });
    }

    /**
     * @param oldPath 原来的图片路径
     * @param newPath 新图片的保存路径
     */
    public static Uri compressImage(String oldPath, String newPath) {
        // The image is scaled to at most 1080 and saved as JPEG at quality 75; a file Uri for
        // newPath is returned only when saveJpeg gives a non-empty result, otherwise null.
        String process = ImageUtilsV2.saveJpeg(new ImageCompressor.ImageLoader()
                .maxSize(1080)
                .build()
                .compress(new File(oldPath)), newPath, 75);
        if (!TextUtils.isEmpty(process)) {
            return Uri.parse("file://" + newPath);
        }
        return null;
    }

    private void loadSelectRange() {
        CrewDbCache cache = new CrewDbCache();
        CrewV2 crew = cache.findCrew(crewId, nodeId);
        // A single-layer crew hides the range row and skips loading the default node and layers.
        if (!crew.isMuilt()) {
            findViewById(R.id.layout_select_range).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.layout_select_range).setVisibility(View.VISIBLE);

        presenter.loadDefaultNode(crewId);
        // Layers are requested from parent 0, and showCrewLayer enables or disables the range row
        // from the answer.
        rangePresenter.loadCrewLayer(crewId, 0, LoginUserHolder.getInstance().getUid());
    }

    @OnClick(R.id.layout_select_range)
    public void onSelectRange() {
        String params = new UrlParamsBuilder()
                .put("crew_id", crewId)
                .put("node_id", nodeId)
                .put("release_nodeIds", selectedNodeIds)
                .build();
        // The current node and selected ids travel as URL parameters, and the chosen layers come
        // back in onActivityResult under REQUEST_CODE_SELECT_RANGE.
        GRouter.getInstance().startActivityForResult(this, "priradex://crew_layer?" + params, REQUEST_CODE_SELECT_RANGE);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showDefaultNode(int nodeId, String nodeName) {
        // The default node replaces any earlier selection with just itself.
        selectedNodeIds = new int[]{nodeId};
        tv_select_range.setText(nodeName);
    }

    @Override
    public void onImagesUploaded() {
        StringBuilder builder = new StringBuilder();
        // Joins ids with commas and no trailing one: [3, 7] becomes "3,7".
        for (int id : selectedNodeIds) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id + "");
        }
        // The intent's nodeId is sent with the joined target ids and the html rewritten with
        // uploaded URLs.
        presenter.postAnnounce(crewId, nodeId, builder.toString(), html);
    }

    @Override
    public void showCrewLayer(boolean hasNext, CrewLayer crewLayer) {
        // When the crew layer has no children there is nothing to choose, so the row is disabled
        // and its arrow hidden.
        if (crewLayer.getChildList() == null
                || crewLayer.getChildList().size() == 0) {
            findViewById(R.id.layout_select_range).setEnabled(false);
            findViewById(R.id.layout_select_range).setClickable(false);
            view_arrow.setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_select_range).setEnabled(true);
            findViewById(R.id.layout_select_range).setClickable(true);
            view_arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_RANGE) {
            int[] ids = data.getIntArrayExtra("result_id");
            String[] names = data.getStringArrayExtra("result_name");
            // An empty or absent id list falls back to the intent's node alone.
            if (ids != null && ids.length >= 1) {
                selectedNodeIds = ids;
            } else {
                selectedNodeIds = new int[]{nodeId};
            }
            // Names are joined with commas for the label; when no names come back the label keeps
            // its earlier text.
            if (names != null) {
                StringBuilder builder = new StringBuilder();
                int length = names.length;
                for (int i = 0; i < length; i++) {
                    builder.append(names[i]);
                    if (i < length - 1) {
                        builder.append(",");
                    }
                }
                tv_select_range.setText(builder.toString());
            }

        }
        // The base class sees every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
