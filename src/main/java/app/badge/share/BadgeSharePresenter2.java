/*
 * Turns a badge and its owner into a shareable poster image, saves it as a JPEG and passes the
 * file path back to the UI. The badge bitmap comes from a bundled resource when one exists, or
 * else from the badge's image URL. It is then flatMapped through a function object, and the
 * resulting path is delivered on the main thread while the shared progress view is shown. The
 * drawing methods paint onto a canvas sized to a background resource. Layout numbers are written
 * for a 750-wide design and multiplied by the background width divided by 750. The nested share
 * dialog reuses the presenter's progress view and caches the generated path, so rendering runs
 * only once per dialog.
 */
package app.badge.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.bean.User;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeV2;

import app.badge.data.BadgeUtils;
import badge.ui.BadgeActionCallback;
import app.api.download.StringResolver;
import app.middleware.provider.UserService2;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.upload.ImageUrlUtils;
import app.util2.AppContext;
import app.modules.base.util.BitmapUtils;
import app.util2.DateFormatter;
import app.util2.FontUtils;
import app.modules.base.util.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.modules.base.util.TextMetrics;
import app.modules.base.util.ninepatch.NinePatchDecoder;
import app.share.PriradexRouteShare;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;

public class BadgeSharePresenter2 {

    /**
     * Receives the badge together with the saved image path once a poster has been produced in
     * shareBadge.
     */
    public BadgeActionCallback upgradeView;
    public UserService2 userProtocol;
    /**
     * Shared with ShareDialog2 through its presenter field, so both flows drive the same progress
     * indicator.
     */
    public ProgressToastView progressToastView;


    public BadgeSharePresenter2(BadgeActionCallback upgradeView, UserService2 userProtocol, ProgressToastView progressToastView) {
        this.upgradeView = upgradeView;
        this.userProtocol = userProtocol;
        this.progressToastView = progressToastView;
    }

    /**
     * Shows progress before subscribing; ProgressSubscriber is given the same view, and onNext
     * runs on the main thread because of observeOn, so the callback may touch UI.
     */
    public void shareBadge(final User user, final BadgeV2 badge) {
        progressToastView.showProgress("", true);
        loadBadgeImage(badge)
                .flatMap(new BadgeImageFunction(this, badge, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressToastView, true) {
                    @Override
                    public void onNext(String path) {
                        upgradeView.onBadgeAction(badge, path);
                    }
                });
    }


    /**
     * Poster for the full layout: converts the badge fields and forwards them with no extra
     * CanvasDrawer.
     */
    public Observable createPoster(BadgeV2 badge, User user, Bitmap bitmap) {
        return buildPosterImage(badge, user, bitmap);
    }

    private Observable buildPosterImage(BadgeV2 badgeV2, User user, Bitmap bitmap) {
        // The creation time is a seconds value; multiplying by 1000L promotes it to long before
        // the product is formed, so large second counts do not overflow int arithmetic.
        return createPosterImage(badgeV2.getBadgeIdType(), badgeV2.getMaxContinuousWeek(), bitmap, user,
                BadgeUtils.getBadgeTitle(badgeV2), 1000L * badgeV2.getCreatetime(), null);
    }

    public static Observable loadBadgeBitmap(BadgeV2 badge) {
        return loadBadgeImage(badge);
    }

    /**
     * Chooses the bundled PNG when BadgeUtils reports a local image for this id and type,
     * otherwise loads the remote image with a thumbnail processing suffix appended to its URL.
     */
    private static Observable<Bitmap> loadBadgeImage(BadgeV2 badge) {
        if (BadgeUtils.hasBadgeImage(badge.getBadgeId(), badge.getBadgeIdType())) {
            //-返回本地图片
            return Observable.just(new NinePatchDecoder.ImageLoader()
                    .setFormat(Bitmap.CompressFormat.PNG)
                    .build()
                    .decodeResource(BadgeUtils.getBadgeResId(badge.getBadgeId(), true, badge.getBadgeIdType())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            //-根据不同的类型修改后的图片
            return ImageLoader.loadBitmapObservable(ImageUrlUtils.appendThumbVersion(BadgeUtils.getBadgeImageUrl(badge, true), "!/compress/true/rotate/auto/format/webp/quality/90"));
        }
    }

    /**
     * Draws the tall poster when subscribed and emits exactly one path followed by completion, or
     * an error when user is null. badgeBitmap is borrowed from the caller; only a downscaled copy
     * made here is recycled. All intermediate bitmaps except the caller's are recycled before
     * emitting.
     */
    private Observable<String> createPosterImage(final int badgeIdType, final int weekCount, final Bitmap badgeBitmap,
                                                 final User user, final String badgeTitle, final long createTime,
                                                 final CanvasDrawer drawer) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                // The null user is reported through RxJavaPluginUtils, and a separate error
                // reaches the subscriber, whose ProgressSubscriber then handles it instead of
                // receiving a path.
                if (user == null) {
                    RxJavaPluginUtils.handleError(new RuntimeException("(已捕获) userProtocol.getUser(uid) == null"));
                    emitter.onError(new RuntimeException("生成图片失败"));
                    return;
                }
                Bitmap bg = new NinePatchDecoder.ImageLoader()
                        .setFormat(Bitmap.CompressFormat.PNG)
                        .build()
                        .decodeResource(R.drawable.pic_badge_share_bg);

                float w = (float) bg.getWidth();
                // The output has the background's exact size and config, so every coordinate below
                // is relative to that resource's pixel dimensions.
                Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(FontUtils.getDefaultTypeface());
                // canvas.getWidth() / 2 is integer division before widening, so an odd width such
                // as 751 gives a centerX of 375.
                float centerX = canvas.getWidth() / 2;
                // Worked example: a background 1080 wide gives scale 1.44, so the title baseline
                // at 740 lands at about 1065.6 px and the 46 text size becomes about 66.2.
                float scale = w / 750F;
                float playScale = scale;

                paint.setTextSize((46F * playScale));
                canvas.drawBitmap(bg, 0, 0, paint);

                //绘制上面圆图
                float photoWidth = 420 * scale;// 圆直径
                float right = photoWidth / 2.0f;
                // pxRadius is the vertical centre of the badge circle: at scale 1 that is 210 +
                // 160 = 370. The rect below then spans y 160..370, and only its left and top are
                // used for drawing.
                float pxRadius = (420 * scale) / 2.0f + (160 * scale);
                RectF badgeRect = new RectF(((int) (centerX - right)),
                        (pxRadius - right),
                        (int) (centerX + right), (pxRadius));

                Bitmap bitmapBadge;
                // Only bitmaps wider than the circle diameter are shrunk. Narrower ones are drawn
                // at native size from the rect's top-left corner, so they are not centred in the
                // circle.
                if (badgeBitmap.getWidth() > photoWidth) {
                    bitmapBadge = ImageUtilsV2.compressToWidthWithFormat(badgeBitmap, (int) photoWidth, Bitmap.CompressFormat.PNG);
                } else {
                    bitmapBadge = badgeBitmap;
                }
                canvas.drawBitmap(bitmapBadge, badgeRect.left, badgeRect.top, paint);

                //-绘制徽章名称
                paint.setColor(Color.WHITE);
                // The title uses the paint's 46-based size and centre alignment set earlier, so it
                // is centred on centerX.
                canvas.drawText(badgeTitle, centerX, 740 * scale, paint);

                paint.setColor(Color.parseColor("#3A3A41"));
                paint.setStrokeWidth(ScreenUtils.dpToPx(0.5F));
                // Divider between the title and user details; at scale 1 on a 750 background it
                // runs from x 225 to 525 at y 792.
                canvas.drawLine(225 * scale, 792 * scale, w - 225 * scale, 792 * scale, paint);

                //-绘制连续次数
                if (BadgeUtils.isWeekBadgeType(badgeIdType)) {

                    TextPaint countTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    countTextPaint.setTypeface(FontUtils.getTypefaceFromAssets("fonts/Impact.ttf"));
                    countTextPaint.setTextAlign(Paint.Align.CENTER);

                    float countTextSize = 0;
                    // Size tiers by digit count: a count of 5 uses 70dp, 42 uses 60dp, and 99 or
                    // more falls to 40dp, each then multiplied by playScale.
                    if (weekCount < 10) {
                        countTextSize = ScreenUtils.dpToPx(70F);
                    } else if (weekCount < 99) {
                        countTextSize = ScreenUtils.dpToPx(60F);
                    } else {
                        countTextSize = ScreenUtils.dpToPx(40F);
                    }
                    countTextSize = playScale * countTextSize;
                    countTextPaint.setTextSize(countTextSize);
                    final String weekCountStr = "" + weekCount;

                    // The number is drawn twice at the same spot: first a white fill-and-stroke
                    // pass with a wide stroke forms an outline, then a green fill-only pass on
                    // top. Swapping the order would hide the green fill behind the white outline.
                    countTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    countTextPaint.setColor(ResourceUtils.getColor(R.color.white));
                    countTextPaint.setStrokeWidth(ScreenUtils.dpToPx(9F) * playScale);

                    float ctBaseline = TextMetrics.getBaselineY(pxRadius, countTextPaint);
                    canvas.drawText(weekCountStr, centerX, ctBaseline, countTextPaint);

                    countTextPaint.setStyle(Paint.Style.FILL);
                    countTextPaint.setColor(Color.parseColor("#568021"));

                    // The baseline is recomputed with the fill-only paint rather than reusing
                    // ctBaseline from the stroked pass.
                    canvas.drawText(weekCountStr, centerX, TextMetrics.getBaselineY(pxRadius, countTextPaint), countTextPaint);
                }

                //绘制昵称和ID
                paint.setTextSize(32 * playScale);
                paint.setColor(Color.WHITE);
                String nick = user.getNick();
                canvas.drawText(nick, centerX, 986 * scale, paint);

                paint.setTextSize(22 * playScale);
                paint.setColor(Color.parseColor("#999999"));
                // %06d zero-pads the uid to six digits, so uid 42 prints as ID：000042, while
                // longer uids print in full.
                canvas.drawText("ID：" + String.format("%06d", user.getUid()), centerX, 1026 * scale, paint);

                //绘制日期
                if (createTime > 0) {
                    final String date = DateFormatter.createFormat("yyyy.MM.dd").format(createTime);

                    paint.setColor(Color.parseColor("#CCCCCC"));
                    paint.setTextSize(24 * playScale);
                    canvas.drawText("于" + date + "获取这枚勋章", centerX, 1086 * scale, paint);
                }

                Context context = AppContext.get();
                // 绘制头像
                Bitmap highQualityBitmap = ImageLoader.loadBitmapSync(
                        ImageUrlUtils.avatarUrlOrDefault(
                                ImageUrlUtils.appendThumbVersion(user.getFaceurl(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"),
                                user.gender));
                if (highQualityBitmap != null) {
                    Bitmap withBorder = BitmapUtils.addBorder(highQualityBitmap, (int) (scale * 10), context.getResources().getColor(user.isFemale() ? R.color.female : R.color.male));
                    // avatarSize >>> 1 halves the size: at scale 1 that is 95 >>> 1 = 47, so with
                    // centerX 375 the destination spans x 328..422 and y 845..940.
                    int avatarSize = (int) (scale * 95);
                    int avatarTop = (int) (scale * 845);
                    canvas.drawBitmap(withBorder, new Rect(0, 0, withBorder.getWidth(), withBorder.getHeight()),
                            new RectF(((int) (centerX - (avatarSize >>> 1))),
                                    (avatarTop),
                                    (int) (centerX + (avatarSize >>> 1)), (avatarTop + avatarSize)), paint);
                    // Only the bordered copy is recycled here; highQualityBitmap is left as
                    // returned by the loader.
                    ImageUtilsV2.recycleQuietly(withBorder);
                }

                //-处理bitmap的回收问题
                if (bitmapBadge != badgeBitmap) {
                    ImageUtilsV2.recycleQuietly(bitmapBadge);
                }
                // Runs after all built-in content except the QR watermark, so a drawer can paint
                // over the badge, text and avatar. Both callers in this file pass null.
                if (drawer != null) {
                    drawer.draw(canvas, playScale, paint);
                }
                // The QR code is generated at 72dp and then resized to 44dp before being handed to
                // drawWatermark with offsets 10, 10.
                Bitmap codeBitmap = QRUtils.getInstance().createQRCode(StringResolver.resolve("qrcode_badge"), ScreenUtils.dpToPx(72F), ScreenUtils.dpToPx(72F));
                codeBitmap = BitmapUtils.resize(codeBitmap, ScreenUtils.dpToPx(44F), ScreenUtils.dpToPx(44F));

                // result is reassigned to drawWatermark's return value, and that returned bitmap
                // is the one saved and later recycled.
                result = BitmapUtils.drawWatermark(AppContext.get(), result, codeBitmap, 10, 10);

                ImageUtilsV2.recycleQuietly(codeBitmap);

                // Saving must happen before the recycles below, since the path is the only output
                // that survives this method.
                String badgeShareImagePath = ImageUtilsV2.saveAsJpeg(result);

                // 回收
                ImageUtilsV2.recycleQuietly(result);
                ImageUtilsV2.recycleQuietly(bg);
                emitter.onNext(badgeShareImagePath);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Square variant without any user: same badge circle and streak number, but the circle centre
     * sits at 210 + 110 = 320 at scale 1, and the title and date are drawn below it instead of
     * user details.
     */
    private Observable<String> createSquarePosterImage(final int badgeIdType, final int weekCount, final Bitmap badgeBitmap, final String badgeTitle, final long createTime, final CanvasDrawer drawer) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                // No null checks are made here, so the caller must supply a usable badgeBitmap.
                Bitmap bg = new NinePatchDecoder.ImageLoader()
                        .setFormat(Bitmap.CompressFormat.PNG)
                        .build()
                        .decodeResource(R.drawable.pic_badge_share_square);

                float w = (float) bg.getWidth();
                Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                float centerX = canvas.getWidth() / 2;
                float scale = w / 750F;
                float playScale = scale;

                paint.setTextSize((46F * playScale));
                canvas.drawBitmap(bg, 0, 0, paint);

                //绘制上面圆图
                float photoWidth = 420 * scale;// 圆直径
                float right = photoWidth / 2.0f;
                float pxRadius = (420 * scale) / 2.0f + (110 * scale);
                RectF badgeRect = new RectF(((int) (centerX - right)),
                        (pxRadius - right),
                        (int) (centerX + right), (pxRadius));

                Bitmap bitmapBadge;
                if (badgeBitmap.getWidth() > photoWidth) {
                    bitmapBadge = ImageUtilsV2.compressToWidthWithFormat(badgeBitmap, (int) photoWidth, Bitmap.CompressFormat.PNG);
                } else {
                    bitmapBadge = badgeBitmap;
                }
                canvas.drawBitmap(bitmapBadge, badgeRect.left, badgeRect.top, paint);

                //-绘制连续次数
                if (BadgeUtils.isWeekBadgeType(badgeIdType)) {

                    TextPaint countTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    countTextPaint.setTypeface(FontUtils.getTypefaceFromAssets("fonts/Impact.ttf"));
                    countTextPaint.setTextAlign(Paint.Align.CENTER);

                    float countTextSize = 0;
                    if (weekCount < 10) {
                        countTextSize = ScreenUtils.dpToPx(70F);
                    } else if (weekCount < 99) {
                        countTextSize = ScreenUtils.dpToPx(60F);
                    } else {
                        countTextSize = ScreenUtils.dpToPx(40F);
                    }
                    countTextSize = playScale * countTextSize;
                    countTextPaint.setTextSize(countTextSize);
                    final String weekCountStr = "" + weekCount;

                    countTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    countTextPaint.setColor(ResourceUtils.getColor(R.color.white));
                    countTextPaint.setStrokeWidth(ScreenUtils.dpToPx(9F) * playScale);

                    float ctBaseline = TextMetrics.getBaselineY(pxRadius, countTextPaint);
                    canvas.drawText(weekCountStr, centerX, ctBaseline, countTextPaint);

                    countTextPaint.setStyle(Paint.Style.FILL);
                    countTextPaint.setColor(Color.parseColor("#568021"));

                    canvas.drawText(weekCountStr, centerX, TextMetrics.getBaselineY(pxRadius, countTextPaint), countTextPaint);
                }

                //-绘制徽章名称
                paint.setColor(Color.WHITE);
                canvas.drawText(badgeTitle, centerX, 640 * scale, paint);

                //-绘制日期
                if (createTime > 0) {
                    final String date = DateFormatter.createFormat("yyyy.MM.dd").format(createTime);

                    // The square layout shows the bare date in a translucent white colour instead
                    // of the sentence used on the tall poster.
                    paint.setColor(AppContext.get().getResources().getColor(R.color.white_tran_04));
                    paint.setTextSize(24 * playScale);
                    canvas.drawText(date, centerX, 683 * scale, paint);
                }

                if (drawer != null) {
                    drawer.draw(canvas, playScale, paint);
                }

                // Unlike the tall poster, the scaled badge copy is recycled only after the save,
                // and no QR watermark is added.
                String badgeShareImagePath = ImageUtilsV2.saveAsJpeg(result);

                if (bitmapBadge != badgeBitmap) {
                    ImageUtilsV2.recycleQuietly(bitmapBadge);
                }
                ImageUtilsV2.recycleQuietly(result);
                ImageUtilsV2.recycleQuietly(bg);
                emitter.onNext(badgeShareImagePath);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Share dialog that lazily produces its image on first share and caches it through
     * setImagePath, so later shares go straight to the parent share.
     */
    public static class ShareDialog2 extends PriradexRouteShare {

        public BadgeSharePresenter2 presenter;

        public BadgeV2 badge;

        public ShareDialog2(BadgeSharePresenter2 upgradePhotoPresenter, BadgeV2 badge, String title,
                            String topic) {
            this.badge = badge;
            this.presenter = upgradePhotoPresenter;
            setTitle(title);
            setTopic(topic);
        }

        private Observable createSquareImage(Bitmap bitmap) {
            // Seconds are widened to long before multiplying by 1000, matching the millisecond
            // timestamp the date formatter expects.
            return buildSquarePosterImage(presenter, badge.getBadgeIdType(), badge.getMaxContinuousWeek(), bitmap, BadgeUtils.getBadgeTitle(badge), ((long) badge.getCreatetime()) * 1000, null);
        }

        @Override
        public void share(final Context context) {
            // An empty or null cached path triggers loading the badge bitmap and running it
            // through BitmapUploadFunction, which receives this dialog.
            if (TextUtils.isEmpty(getImagePath())) {
                presenter.progressToastView.showProgress("", true);
                loadBadgeBitmap(badge)
                        .flatMap(new BitmapUploadFunction(ShareDialog2.this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<String>(presenter.progressToastView, true) {
                            @Override
                            public void onNext(String imagePath) {
                                setImagePath(imagePath);
                                // The qualified super call reaches PriradexRouteShare.share from
                                // inside the anonymous subscriber, after the new path has been
                                // stored.
                                ShareDialog2.super.share(context);
                            }
                        });
            } else {
                super.share(context);
            }
        }

        public Observable getSquareImage(Bitmap bitmap) {
            return createSquareImage(bitmap);
        }
    }

    /**
     * Static bridge that lets the nested dialog reach the private square renderer on a given
     * presenter instance.
     */
    public static Observable buildSquarePosterImage(BadgeSharePresenter2 presenter, int badgeIdType, int maxContinuousWeek, Bitmap badgeBitmap, String badgeTitle, long badgeCreateTime, CanvasDrawer drawer) {
        return presenter.createSquarePosterImage(badgeIdType, maxContinuousWeek, badgeBitmap, badgeTitle, badgeCreateTime, drawer);
    }

    /**
     * Hook called with the poster canvas, the layout scale (output width divided by 750) and the
     * shared paint, so extra content can use the same coordinate system. It runs after the
     * built-in drawing and before the image is saved. The paint passed in still holds the last
     * size and colour set by the renderer, so an implementation should set its own before drawing.
     */
    public interface CanvasDrawer {
        void draw(Canvas canvas, float playScale, Paint paint);
    }
}
