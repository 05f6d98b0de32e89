/*
 * Shows a crew's profile card: creation date, region, display id, name, member count, total
 * distance in kilometres, briefing text, and a QR code of the crew URL. crewid and nodeid come
 * from intent extras, and the crew is read from the local cache in onCreate and again in each
 * onResume. QR drawing and share capture both run as messages on the main-thread handler, each
 * posted from a short worker thread. Long-pressing the QR asks whether to save it to the album.
 * The share icon renders the whole scroll content with a logo, compresses it and saves it as a
 * JPEG, and then opens a share dialog with that file. The edit icon is shown only to admins and
 * opens the settings screen.
 */
package co.evterix.crew.ui.detaiInfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.ui.guide.GuideActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.util2.DateFormatter;
import app.modules.core.utils.share.InAppRouteShare;
import app.share.ShareContent;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;
import app.lib.crew.guide.CrewGuideRecorder;
import app.modules.crew.utils.CrewRoleChecker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 跑团详细信息展示
 */
public class CrewDetailActivity extends AppCompactBaseActivity
        implements View.OnClickListener {
    /**
     * saveQrcode compares its type with these. Only qrcodeType also copies the saved file to the
     * album.
     */
    private final String qrcodeType = "crewQrcode";
    private final String detailType = "crewDetail";
    private CrewDbCache crewService;
    private CrewStateCache stateService;
    private CrewV2 crew;
    private CrewStateV2 crewState;
    /**
     * Read from intent extras "crewid" and "nodeid", with 0 as the default. They are passed on
     * unchanged to the settings screen.
     */
    private int crewId;
    private int nodeId;
    private MaterialDialog progressDialog;

    private ImageView qrCodeView;
    private TextView tvCrewName;
    private TextView tvTotalNumber;
    private TextView tvTotalDistance;
    private TextView tvTotalDistanceUnit;
    private TextView tvNoDistance;
    private LinearLayout llBriefing;
    private TextView tvBriefing;
    private ImageView ivShare;
    private ScrollView scrollView;
    private ImageView ivEdit;
    private TextView tvCrewId;
    /**
     * Path of the last JPEG written by saveQrcode. The share step reads it right after saving.
     */
    private String qrcodePath;

    /**
     * creattime is multiplied by 1000 and formatted as milliseconds with the pattern yyyy.MM.dd. A
     * distance of 12345.6 shows as 12, because it is divided by 1000 and truncated. Zero or
     * negative distance hides the number and its unit and shows the no-distance text. A null or
     * empty remark shows the placeholder text.
     */
    private void initData() {
        tvCrewId.setText("成立时间：" + DateFormatter.getDateFormat("yyyy.MM.dd").format(crew.getCreattime() * 1000L)
                + "  |  " + crew.getProvince() + " " + crew.getCity()
                + "  |  跑团号：" + crew.getDisplayid());


        tvCrewName.setText(crew.getCrewname());
        tvTotalNumber.setText(crew.getTotalmember() + "");

        double totalDistance = crew.getTotaldistance();
        if (totalDistance > 0) {
            tvTotalDistance.setText((int) (totalDistance / 1000) + "");

            tvTotalDistance.setVisibility(View.VISIBLE);
            tvTotalDistanceUnit.setVisibility(View.VISIBLE);

            tvNoDistance.setVisibility(View.INVISIBLE);
        } else {

            tvTotalDistance.setVisibility(View.INVISIBLE);
            tvTotalDistanceUnit.setVisibility(View.INVISIBLE);
            tvNoDistance.setVisibility(View.VISIBLE);
        }

        if (crew.getRemark() != null && !crew.getRemark().equals("")) {
            tvBriefing.setText(crew.getRemark());
        } else {
            tvBriefing.setText("这团长很懒，什么都没有留下");
        }

    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        qrCodeView = (ImageView) findViewById(R.id.iv_crew_code);
        tvCrewName = (TextView) findViewById(R.id.tv_crew_name);
        tvTotalNumber = (TextView) findViewById(R.id.tv_crew_number_toatl);
        tvTotalDistance = (TextView) findViewById(R.id.tv_crew_distance_total);
        tvTotalDistanceUnit = (TextView) findViewById(R.id.tv_crew_distance_total_unit);
        tvNoDistance = (TextView) findViewById(R.id.tv_crew_no_distance);
        llBriefing = (LinearLayout) findViewById(R.id.ll_crew_briefing);
        tvBriefing = (TextView) findViewById(R.id.tv_briefing_detail);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        tvCrewId = (TextView) findViewById(R.id.tv_crew_id);


        // The drawing cache lets the save dialog read the shown QR image back as a bitmap through
        // getDrawingCache.
        qrCodeView.setDrawingCacheEnabled(true);

        qrCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog(qrCodeView);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        qrCodeView.getDrawingCache();

        // Edit access depends on the crew's node type, the role in the cached state and this node
        // id. That is why crew and crewState must be loaded before initView runs.
        boolean isAdmin = CrewRoleChecker.isAdmin(crew.nodeType, crewState.role, nodeId);
        if (isAdmin) {
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.GONE);
        }


    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case it uses RGB_565. Bitmap.createBitmap needs
     * both intrinsic sizes to be positive.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);   // 取drawable的颜色格式
        Canvas canvas = new Canvas(bitmap);     // 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * 保存图片，二维码类型时同时存入相册
     *
     * @param bitmap
     */
    private void saveQrcode(Bitmap bitmap, String type) {
        // Every call writes a JPEG and overwrites qrcodePath. Only the QR type copies the file to
        // the album and shows the toast.
        qrcodePath = ImageUtilsV2.saveAsJpeg(bitmap);

        if (type.equals(qrcodeType)) {
            ImageUtilsV2.copyToDefaultFile(qrcodePath);
            showToast(R.string.save2album);
        }
    }

    /**
     * Builds a confirm dialog from dialog_confirm. Cancel only dismisses it. OK saves the image
     * view's drawing cache to the album. Any exception while building the dialog is caught, and
     * then no dialog appears.
     */
    public void showSaveDialog(final ImageView imageView) {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_confirm, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
            Button btnLeft = (Button) layout.findViewById(R.id.btnLeft);
            Button btnRight = (Button) layout.findViewById(R.id.btnRight);

            final AlertDialog alertDialog = new AlertDialog.Builder(CrewDetailActivity.this).create();
            alertDialog.setView(layout);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            tvTitle.setText(R.string.save);
            tvContent.setText(R.string.save2album);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                // The instance initializer stores the dialog in the listener's own field, which
                // onClick then dismisses.
                public AlertDialog dialog;

                {
                    this.dialog = alertDialog;
                }

                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }

                }
            });
            btnLeft.setText(R.string.cancel);

            btnRight.setOnClickListener(new View.OnClickListener() {
                public AlertDialog dialog;

                {
                    this.dialog = alertDialog;
                }

                public void onClick(View view) {
                    // When checkLogin returns false, nothing is saved and the dialog stays open.
                    if(!ProviderRegistry.getUser().checkLogin(view.getContext())){
                        return;
                    }
                    Bitmap bitmap = imageView.getDrawingCache();
                    saveQrcode(bitmap, qrcodeType);


                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }

                }
            });
            btnRight.setText(R.string.ok);
            alertDialog.show();
        } catch (Exception e) {
        }
    }


    public void dismissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Created on first use and reused afterwards. It is an indeterminate spinner that the user can
     * cancel.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getContext())
                    .content("准备数据中...").progress(true, 0)
                    .cancelable(true).show();
        } else {
            progressDialog.show();
        }

    }


    /**
     * Returns a new bitmap decoded from the final JPEG bytes, so the result has no alpha and
     * carries the JPEG quality loss.
     */
    public Bitmap compressBitmap(Bitmap bp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Keeps compressing while the JPEG is over 200 KB, down to quality 0. Integer division lets up to 200 KB plus
        // 1023 bytes through. The first retry is again at quality 100, then 90, 80, and so on.
        while (baos.toByteArray().length / 1024 > 200 && options >= 0) {    //循环判断如果压缩后图片是否大于200kb,大于200kb继续压缩
            baos.reset();//重置baos即清空baos
            bp.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // Decodes whatever the last pass produced, even if it is still over 200 KB after the
        // quality-0 pass.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }


    /**
     * Height is the sum of the children's heights, so the bitmap covers the full content and not
     * just the visible part. The logo is centred horizontally and its top sits at h minus twice
     * its height: with h = 2000 and a logo 100 high, it covers 1800 to 1900.
     */
    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        Bitmap logoBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.icon_crew_share_logo));
        Paint paint = new Paint();
        canvas.drawBitmap(logoBitmap, (scrollView.getWidth() -
                logoBitmap.getWidth()) / 2, h - logoBitmap.getHeight() * 2, paint);

        return bitmap;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_detail);
        // The guide for page position 3 opens over this screen when CrewGuideRecorder says this
        // uid should see it. The rest of onCreate still runs.
        if (CrewGuideRecorder.getInstance().shouldShowGuide(LoginUserHolder.getInstance().getUid(), 3)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("page_position", 3);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        crewService = new CrewDbCache();
        stateService = new CrewStateCache();
        crewId = getIntent().getIntExtra("crewid", 0);
        nodeId = getIntent().getIntExtra("nodeid", 0);
        // Must be loaded before initView and initData, which both read crew.
        crew = crewService.findCrew(crewId, nodeId);
        crewState = stateService.getCurrentState();

        initView();
        initData();

        ivShare.setOnClickListener(this);
        ivEdit.setOnClickListener(this);

        // The worker thread only posts to the main-thread handler. QR generation therefore runs on
        // the UI thread after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 0x10086;
                        handler.sendMessage(msg);
                    }
                });
            }
        }).start();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the cache so that changes made on the settings screen show up when
        // returning. The QR code is not redrawn here.
        crew = crewService.findCrew(crewId, nodeId);
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_share) {
            // The progress dialog is shown first. The capture then runs through the handler on the
            // UI thread, in the same way as the QR message.
            showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 0x12580;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }).start();

        } else if (id == R.id.iv_edit) {
            Intent intent = new Intent(this, CrewInfoSettingActivity.class);
            intent.putExtra("crewid", crewId);
            intent.putExtra("nodeid", nodeId);
            startActivity(intent);
        }
    }

    /**
     * Created in a field initializer without a Looper argument, so it is tied to the looper of the
     * thread that builds the activity, normally the main thread.
     */
    public final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x10086: //生成二维码
                    // With an empty crew URL the QR image is left as the layout sets it.
                    if (!TextUtils.isEmpty(crew.getCrewUrl())) {
                        qrCodeView.setImageBitmap(QRUtils.getQRCodeBitmap(crew.getCrewUrl()));
                    }
                    break;
                case 0x12580: // 生成多张截图的bitmap
                    // Capture, compression and saving all run on the UI thread. The detail type is
                    // used, so no album copy is made, and the same saved file is passed to both
                    // share contents.
                    Bitmap bitmap = captureScrollView(scrollView);
                    bitmap = compressBitmap(bitmap);
                    saveQrcode(bitmap, detailType);
                    dismissDialog();
                    InAppRouteShare inAppShare = new InAppRouteShare("", "", qrcodePath, "");
                    ShareContent share = new ShareContent("", "", qrcodePath, "");
                    new ShareDialogV2.Builder2().setContentShare(share).setInAppShare(inAppShare).build(CrewDetailActivity.this).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };




}
