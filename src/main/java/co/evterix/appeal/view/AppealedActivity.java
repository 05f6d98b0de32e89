/*
 * Screen for filing an appeal on a run record: the user picks a run record through a child screen,
 * writes a reason, attaches up to three images and submits through AppealedViewModel. Button taps
 * arrive as throttled click streams. Their handlers either change local state (imagePaths, postId,
 * runDistance) and then call updateViewState, or ask the view model for work whose outcome comes
 * back through the LiveData observers set up in observeViewModel. updateViewState is the one place
 * that derives the add-image and submit button states, so each path that changes that state calls
 * it afterwards. Images in the horizontal list are decoded off the main thread by loadImage and
 * shown by the inner ImageItem binder.
 */
package co.evterix.appeal.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;
import co.evterix.appeal.R;
import co.evterix.appeal.R2;
import co.evterix.appeal.viewmodel.AppealedViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jakewharton.rxbinding.view.RxView;

import app.core.lib.text.SimpleTextWatcher;
import app.middleware.provider.ProviderRegistry;
import app.rx.media.MediaItemSubscriber;
import app.progress.DialogMessenger;
import app.core.lib.util2.ImagePreviewUtils;
import app.util2.ResourceUtils;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import app.lib.core.widget.adapter.item.BaseItemAdapter;
import app.rx.SimpleSubscriber;

@RouterActivity("appealed")
public class AppealedActivity extends AppCompactBaseActivity {

    /**
     * Cap on attached images: updateViewState hides the add button at this count, and
     * onAddImageClicked limits the picker to the remaining slots.
     */
    private static final int maxImageCount = 3;

    /**
     * Binds one String path per row of the image list; as an inner class it edits the activity's
     * imagePaths and adapter directly and reuses its loadImage.
     */
    public class ImageItem extends BaseItemAdapter<ImageItem.ImageViewHolder, String> {

        @Override
        public void onBindViewHolder(ImageViewHolder viewHolder, final String path, int position) {
            // Passing true rotates the thumbnail to match its EXIF orientation.
            loadImage(path, true, viewHolder.image);
            // Listeners are set again on every bind, so a recycled holder acts on the path it now
            // shows rather than the one it showed before.
            viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first entry equal to this path, so if the same
                    // path was picked twice the earliest copy goes. Button states are recomputed
                    // because a count below the cap brings the add button back.
                    imagePaths.remove(path);
                    adapter.notifyDataSetChanged();
                    updateViewState();
                }
            });
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewUtils.preview((Activity) v.getContext(), path);
                }
            });
        }

        @Override
        public ImageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(view);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            // 布局文件 item_image.xml
            @BindView(R2.id.image)
            public ImageView image;
            @BindView(R2.id.btn_del)
            public ImageView btnDel;

            public ImageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 布局文件 activity_appeal.xml
    @BindView(R2.id.tv_run_record)
    public TextView tvRunRecord;
    @BindView(R2.id.ed_reason)
    public EditText edReason;
    @BindView(R2.id.tv_ed_num)
    public TextView tv_ed_num;
    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R2.id.btn_add_img)
    public ImageView btnAddImg;
    @BindView(R2.id.btn_submit)
    public TextView btnSubmit;
    @BindView(R2.id.ll_run_record)
    public LinearLayout llRunRecord;
    @BindView(R2.id.btn_customer_service)
    public TextView btnCustomerService;

    private CompositeSubscription subscriptions;
    private AppealedViewModel viewModel;
    private MultiTypeAdapter adapter;

    private PhotoSelectBuilder imagePicker;

    /**
     * Set from the post_id router field when GRouter.inject runs, then replaced by the run record
     * returned for request 101; 0 means none is chosen and keeps submit disabled.
     */
    @RouterField("post_id")
    private int postId;
    /**
     * Paths of the attached images in display order; this list is handed to the adapter in
     * setupRecyclerView and sent with the appeal on submit.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Label text for tvRunRecord once a run record is chosen; null or empty leaves the label as it
     * is.
     */
    private String runDistance;

    /**
     * 打开客服
     */
    private void openCustomerService(Void v) {
        // The Void parameter, like that of the other click handlers, only matches the click
        // stream's element type.
        new AnalyticsManager.Builder().buildTrack("跑步记录-客服链接");
        // RongService names the customer-service entry disconnectRong (RongImBridge opens Qiyu there)
        ProviderRegistry.getRong().disconnectRong(this);
    }

    /**
     * 跳转到跑步记录
     */
    private void onRunRecordClicked(Void v) {
        // Only requests the current appeal count; whether the run-record list opens is decided
        // when the count arrives in the appealCountData observer.
        viewModel.loadAppealCount();
    }

    private void observeViewModel() {
        // Observers are tied to this activity's lifecycle, so they deliver only while it is active
        // and are removed when it is destroyed.
        viewModel.appealCountData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer num) {
                // Fewer than 10 appeals lets the user choose a run record: 9 opens
                // IssueListActivity, while 10 shows the limit toast. Request code 101 is what
                // onActivityResult checks for.
                if( num < 10) {
                    startActivityForResult(new Intent(getContext(), IssueListActivity.class), 101);
                } else {
                    Toast.makeText(AppealedActivity.this, R.string.appeal_bar_number_limits, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Every emitted message counts as success: the text is not read, the event is tracked,
        // RESULT_OK goes back to the caller and the screen closes.
        viewModel.submitResultData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                new AnalyticsManager.Builder().property("提交状态", "成功").buildTrack("跑步记录-提交申请");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void updateViewState(){
        if (!TextUtils.isEmpty(runDistance)) {
            tvRunRecord.setText(runDistance);
        }
        // With maxImageCount at 3, the add button shows for 0 to 2 images and is hidden at 3 or
        // more.
        if (imagePaths != null && imagePaths.size() >= maxImageCount) {
            btnAddImg.setVisibility(View.GONE);
        } else {
            btnAddImg.setVisibility(View.VISIBLE);
        }
        // Submit needs at least one image, a reason of 20 or more characters and a chosen run
        // record. For example, 2 images and a 25-character reason with postId 0 stay disabled
        // until a positive postId comes back.
        if (imagePaths != null && imagePaths.size() > 0 && edReason.getText().length() >= 20 && postId > 0) {
            btnSubmit.setTextColor(ResourceUtils.getColor(R.color.white));
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setTextColor(ResourceUtils.getColor(R.color.gray_hight));
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 选择图片
     */
    private void onAddImageClicked(Void v) {
        // Remaining slots, clamped at 0: with 1 image attached the picker allows 2, and with 3 or
        // more it gets 0.
        int maxSelectCount = Math.max(0, maxImageCount - imagePaths.size());
        imagePicker.setMaxCount(maxSelectCount);
        imagePicker.selectMedia("选择").subscribe(new MediaItemSubscriber() {
            @Override
            public void onImagePaths(List<String> strings) {
                // A null result leaves the list and the buttons unchanged.
                if (strings == null) {
                    return;
                }
                // Picked paths are appended after the existing ones, and the adapter is given the
                // list again before redrawing.
                imagePaths.addAll(strings);
                adapter.setItems(imagePaths);
                adapter.notifyDataSetChanged();
                updateViewState();
            }

            // Only image paths are used; a picked video is ignored.
            @Override
            public void onVideoPicked(VideoItem videoItem) {
            }
        });
    }

    /**
     * 提交
     */
    private void onSubmitClicked(Void v) {
        // Sends the current postId, reason text and image paths; the outcome arrives through
        // submitResultData.
        viewModel.submitAppeal(postId, edReason.getText().toString(), imagePaths);
    }

    /**
     * Decodes the file at path on the io scheduler and sets it on imageView on the main thread;
     * with fixOrientation the bitmap is first turned to match its EXIF orientation tag.
     */
    public void loadImage(String path, boolean fixOrientation, final ImageView imageView) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                Bitmap bmp;
                if (!fixOrientation) {
                    bmp = BitmapFactory.decodeFile(path);
                } else {
                    bmp = BitmapFactory.decodeFile(path);
                    // If the EXIF data cannot be read, ei stays null and orientation stays 0, so
                    // the bitmap is shown unrotated.
                    ExifInterface ei = null;
                    try {
                        ei = new ExifInterface(path);
                    } catch (IOException ignore) {
                    }
                    int orientation = 0;
                    if (ei != null) {
                        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        // Only the three pure rotations map to degrees, e.g. ORIENTATION_ROTATE_90
                        // becomes 90; undefined, normal and mirrored tags all become 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                orientation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                orientation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                orientation = 270;
                                break;
                            default:
                                orientation = 0;
                        }
                    }
                    if (orientation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        // Builds a new filtered bitmap of the source turned by the matrix; a 90 or
                        // 270 turn swaps width and height.
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    }
                }
                emitter.onNext(bmp);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Bitmap>() {

            @Override
            public void onNext(Bitmap bitmap) {
                // A null bitmap is skipped, leaving whatever the view showed before.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void setupRecyclerView(RecyclerView recyclerView, List<String> list) {
        // Images scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new MultiTypeAdapter(list);
        adapter.register(String.class, new ImageItem());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick keeps the previous run record.
        if (resultCode == RESULT_OK) {
            // A missing postId extra yields 0, which keeps submit disabled.
            if (requestCode == 101 && data != null) {
                postId = data.getIntExtra("postId", 0);
                runDistance = data.getStringExtra("runDistance");
            }
            // Runs for any OK result, not only 101, so labels and buttons match the new state.
            updateViewState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        setContentView(R.layout.activity_appeal);
        setTitle(ResourceUtils.getString(R.string.appeal));
        ButterKnife.bind(this);
        // Fills the @RouterField postId before updateViewState runs at the end of onCreate.
        GRouter.inject(this);

        subscriptions = new CompositeSubscription();
        // ViewModel
        viewModel = (AppealedViewModel) ViewModelProviders.of(this).get(AppealedViewModel.class).attach(this, new DialogMessenger(this));
        // 图片选择控件
        imagePicker = new PhotoSelectBuilder(this);
        // Starting cap; onAddImageClicked lowers it to the free slots before each pick.
        imagePicker.setMaxCount(maxImageCount);
        // ViewModel回调
        observeViewModel();

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap cannot start two picks or two submissions.
        RxView.clicks(btnAddImg).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> onAddImageClicked(v));
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> onSubmitClicked(v));
        RxView.clicks(btnCustomerService).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> openCustomerService(v));
        RxView.clicks(llRunRecord).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> onRunRecordClicked(v));

        // Each edit recomputes the submit state and refreshes the character counter.
        edReason.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateViewState();
                tv_ed_num.setText(String.valueOf(s.length()));
                // The counter switches to the primary text color at 20 characters, the same
                // minimum updateViewState requires for submit.
                if( s.length() >= 20) {
                    tv_ed_num.setTextColor(ContextCompat.getColor(AppealedActivity.this.getContext(), R.color.TextPrimary)) ;
                } else {
                    tv_ed_num.setTextColor(ContextCompat.getColor(AppealedActivity.this.getContext(), R.color.TextSecondary));
                }
            }
        });
        // 图片列表
        setupRecyclerView(recyclerview, imagePaths);

        // 设置客服下划线
        btnCustomerService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 更新控件状态
        updateViewState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one always-visible action with no item id, so onOptionsItemSelected recognises it
        // by its title.
        menu.add(ResourceUtils.getString(R.string.appeal_list)).setTitle(ResourceUtils.getString(R.string.appeal_list)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence newTitle) {
        // Matches the selected title against the appeal_list string; any other title goes to the
        // base class.
        if (ResourceUtils.getString(R.string.appeal_list).equals(newTitle)) {
            new AnalyticsManager.Builder().buildTrack("跑步记录-申诉列表");
            startActivity(new Intent(this, AppealedListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(newTitle);
    }
}
