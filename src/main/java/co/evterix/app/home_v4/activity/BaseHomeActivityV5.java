/*
 * Base activity for the home screen that hooks it into the background data updates and supplies
 * tab styling. On create it queues the preset-property upload if it has not yet succeeded, and it
 * publishes three launcher shortcuts. Each resume asks DataUpdateServiceV4 whether a throttled
 * refresh is due. For the tab bar it builds a selected/unselected text color list and, off the
 * main thread, a list of state drawables taken from cached server icons or from bundled resources.
 * It also shows request errors as toasts and can run the app-update check on a background
 * executor.
 */
package co.evterix.app.home_v4.activity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.component.tinker.AppUpdateHandler;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.home_v4.DataUpdateServiceV4;
import co.evterix.app.running.activity.StartRunningActivity;
import co.evterix.app.ui.tool.QRCodeActivity;

import app.util2.BackgroundExecutor;
import app.util2.ImageLoader;
import app.middleware.ui.ToastView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @des 首页v4基类
 */
public abstract class BaseHomeActivityV5 extends AppCompactBaseActivity implements ToastView {

    //Tab颜色状态选择器
    public ColorStateList createTabColorStateList(int defColor, int selectColor) {
        // Rows are matched in order. The first row (not selected) yields defColor and the second
        // (selected) yields selectColor, so every state maps to one of the two colors.
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_selected},
                        new int[]{android.R.attr.state_selected}
                },
                new int[]{
                        defColor,
                        selectColor
                }
        );
    }

    //加载Tab的Drawable状态选择器图片
    public Observable<List<Drawable>> loadTabDrawables(final boolean isChMain) {
        //进行主题切换ICON变化
        return Observable.just(1)
                .map(new Func1<Integer, List<Drawable>>() {
                    // Order matters because StateListDrawable uses the first set that matches.
                    // Selected, pressed or focused all show selectDraw. The empty set matches
                    // every state, so it is added last as the fallback to defDraw.
                    private StateListDrawable createStateDrawable(Drawable defDraw, Drawable selectDraw) {
                        StateListDrawable stateDraw = new StateListDrawable();
                        stateDraw.addState(new int[]{android.R.attr.state_selected}, selectDraw);
                        stateDraw.addState(new int[]{android.R.attr.state_pressed}, selectDraw);
                        stateDraw.addState(new int[]{android.R.attr.state_focused}, selectDraw);
                        stateDraw.addState(new int[]{}, defDraw);
                        return stateDraw;
                    }

                    // call runs on the io scheduler set at the end of the chain, so the file reads
                    // and image decoding stay off the main thread. The thread that receives the
                    // list is left to the subscriber.
                    @Override
                    public List<Drawable> call(Integer integer) {
                        // isChMain picks both the server icon list and the bundled set that stands
                        // in for it.
                        List<NotifyParams.HomeBottomIcon> icons = isChMain ? NotifyParams.getInstance().getHomeEqBottomIcons() :
                                NotifyParams.getInstance().getHomeBottomIcons();

                        List<Drawable> drawables = new ArrayList<>();
                        // Anything other than exactly four server icons falls back to the four
                        // bundled drawables, in the order equipment, community, discover, me. With
                        // three server icons, for example, none of them is used.
                        if (icons == null || icons.size() != 4) {
                            //采用本地默认的图像
                            drawables.add(ContextCompat.getDrawable(BaseHomeActivityV5.getEquipmentTabActivity(BaseHomeActivityV5.this), isChMain ? R.drawable.sl_tab_equipment : R.drawable.sl_tabbar_home));
                            drawables.add(ContextCompat.getDrawable(BaseHomeActivityV5.getCommunityTabActivity(BaseHomeActivityV5.this), isChMain ? R.drawable.sl_tab_community : R.drawable.sl_tabbar_community));
                            drawables.add(ContextCompat.getDrawable(BaseHomeActivityV5.getDiscoverTabActivity(BaseHomeActivityV5.this), isChMain ? R.drawable.sl_tab_discover : R.drawable.sl_tabbar_discover));
                            drawables.add(ContextCompat.getDrawable(BaseHomeActivityV5.getMeTabActivity(BaseHomeActivityV5.this), isChMain ? R.drawable.sl_tab_me : R.drawable.sl_tabbar_me));
                        } else {
                            for (int i = 0; i < icons.size(); i++) {
                                NotifyParams.HomeBottomIcon icon = icons.get(i);
                                // Each server icon becomes one state drawable, built from
                                // ImageLoader's cached files for its normal and press entries.
                                File defFile = ImageLoader.getCachedFile(icon.normal);
                                File selectFile = ImageLoader.getCachedFile(icon.press);

                                Drawable defDraw = Drawable.createFromPath(defFile.getAbsolutePath());
                                Drawable selectDraw = Drawable.createFromPath(selectFile.getAbsolutePath());
                                drawables.add(createStateDrawable(defDraw, selectDraw));
                            }
                        }
                        return drawables;
                    }
                }) //当主题切换时的适配（加载主题的图片）
                .subscribeOn(Schedulers.io());
    }

    /**
     * All four helpers return the same getContext() value of the given activity. Above, they only
     * supply the context for ContextCompat.getDrawable.
     */
    public static AppCompatActivity getEquipmentTabActivity(BaseHomeActivityV5 baseHomeActivityV5) {
        return baseHomeActivityV5.getContext();
    }
    public static AppCompatActivity getCommunityTabActivity(BaseHomeActivityV5 baseHomeActivityV5) {
        return baseHomeActivityV5.getContext();
    }
    public static AppCompatActivity getDiscoverTabActivity(BaseHomeActivityV5 baseHomeActivityV5) {
        return baseHomeActivityV5.getContext();
    }
    public static AppCompatActivity getMeTabActivity(BaseHomeActivityV5 baseHomeActivityV5) {
        return baseHomeActivityV5.getContext();
    }

    public void scheduleAppUpdateCheck() {
        // The update check runs on BackgroundExecutor rather than on the calling thread.
        BackgroundExecutor.getInstance().execute(() -> checkAppUpdate());
    }

    /**
     * 检查App更新
     */
    private void checkAppUpdate() {
        AppUpdateHandler.checkUpdate(false, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Right after super.onCreate, the preset upload is queued unless an earlier one already
        // succeeded in this process.
        super.onCreate(savedInstanceState);
        /**
         * 访问预制属性
         */
        DataUpdateServiceV4.requestPresetPropertiesIfNeeded(this);

        // A failure while building shortcuts is printed and swallowed, so onCreate still
        // completes.
        try {
            createAppShortcuts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 创建App快捷菜单
     */
    private void createAppShortcuts() {
        // Dynamic shortcuts need API 25 (N_MR1); older devices get none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> list = new ArrayList<>();
        // This intent comes first in each shortcut's array. The launched screen therefore opens
        // with the home activity beneath it in the back stack.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, HomeActivityV5.class);

        //户外跑步
        Intent startOutdoorRunIntent = new Intent(this, StartRunningActivity.class);
        startOutdoorRunIntent.setAction(Intent.ACTION_VIEW);
        // Both run shortcuts open StartRunningActivity and differ only in isOutdoorRun.
        // from_shortcuts marks the launch source for that activity.
        startOutdoorRunIntent.putExtra("isOutdoorRun", true);
        startOutdoorRunIntent.putExtra("from_shortcuts", true);
        // The shortcut id is read from a string resource. Ids only need to differ within this
        // list, because the list is set as a whole.
        ShortcutInfo outdoorRun = new ShortcutInfo.Builder(this, getResources().getString(R.string.shortcuts_outdoor_run_long_disable_msg))
                .setShortLabel(getResources().getString(R.string.shortcuts_outdoor_run_short_name))
                .setLongLabel(getResources().getString(R.string.shortcuts_outdoor_run_long_name))
                .setIcon(Icon.createWithResource(this, R.drawable.ico_shortcut_outdoor))
                .setIntents(new Intent[]{homeIntent, startOutdoorRunIntent})
                .setRank(0)
                .build();
        // Ranks 0, 1 and 2 order the three shortcuts in the launcher menu.
        list.add(outdoorRun);

        //室内跑步
        Intent startIndoorRunIntent = new Intent(this, StartRunningActivity.class);
        startIndoorRunIntent.setAction(Intent.ACTION_VIEW);
        startIndoorRunIntent.putExtra("isOutdoorRun", false);
        startIndoorRunIntent.putExtra("from_shortcuts", true);
        ShortcutInfo indoorRun = new ShortcutInfo.Builder(this, getResources().getString(R.string.shortcuts_indoor_run_disable_msg))
                .setShortLabel(getResources().getString(R.string.shortcuts_indoor_run_short_name))
                .setLongLabel(getResources().getString(R.string.shortcuts_indoor_run_long_name))
                .setIcon(Icon.createWithResource(this, R.drawable.ico_shortcut_indoor))
                .setIntents(new Intent[]{homeIntent, startIndoorRunIntent})
                .setRank(1)
                .build();
        list.add(indoorRun);

        //二维码
        Intent qrCodeIntent = new Intent(this, QRCodeActivity.class);
        qrCodeIntent.setAction(Intent.ACTION_VIEW);
        // The QR shortcut ends with the intent pair home then QRCodeActivity, like the run
        // shortcuts.
        ShortcutInfo scanQrCode = new ShortcutInfo.Builder(this, getResources().getString(R.string.shortcuts_qrcord_disable_msg))
                .setShortLabel(getResources().getString(R.string.shortcuts_qrcord_short_name))
                .setLongLabel(getResources().getString(R.string.shortcuts_qrcord_long_name))
                .setIcon(Icon.createWithResource(this, R.drawable.ico_shortcut_scan))
                .setIntent(qrCodeIntent)
                .setIntents(new Intent[]{homeIntent, qrCodeIntent})
                .setRank(2)
                .build();
        // setDynamicShortcuts replaces any earlier dynamic set with these three, so repeated
        // onCreate calls don't pile up entries.
        list.add(scanQrCode);

        //设置到桌面
        mShortcutManager.setDynamicShortcuts(list);
    }



    /**
     * 首页在resume后才进行更新的同步哟
     */
    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume. The service applies its own 5- and 60-minute thresholds, so a
        // resume within five minutes of the last run queues nothing.
        DataUpdateServiceV4.updateIfNeeded(this);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** A failed request's message, shown as a toast. */
    @Override
    public void showError(String errorMessage, int errorCode) {
        // errorCode is not used; only the message is shown.
        showToast(errorMessage);
    }
}
