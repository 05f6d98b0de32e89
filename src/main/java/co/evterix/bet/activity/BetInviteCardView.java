/*
 * A fixed card layout filled in by three setters: the QR code from an image file, the headmaster's
 * avatar from a bitmap, and the class's cover, title, stake line and run dates from a BetClass. No
 * setter reads what another wrote, so they may be called in any order once the view is built.
 */
package co.evterix.bet.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.bet.R;
import co.evterix.bet.bean.BetClass;

import app.util2.AmountFormatter;
import app.util2.DateFormatter;

/**
 * 跑班邀请卡: the class's cover, title, stake and dates, its headmaster's avatar and the QR code of
 * its share link; the class detail draws it into the picture that the invite shares.
 */
public class BetInviteCardView extends LinearLayout {

    public BetInviteCardView(Context context) {
        this(context, null);
    }

    public BetInviteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the setters find their children with findViewById.
        inflate(context, R.layout.view_bet_invite_card, this);
    }

    /**
     * BitmapFactory.decodeFile gives null for a path it cannot decode, which leaves the QR image
     * empty.
     */
    public void setQrCode(String imagePath) {
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    public void setHeadmasterVatar(Bitmap avatar) {
        ((ImageView) findViewById(R.id.iv_headmaster)).setImageBitmap(avatar);
    }

    public void bindInviteCard(BetClass betClass, Bitmap cover) {
        ((ImageView) findViewById(R.id.iv_invite_cover)).setImageBitmap(cover);
        ((TextView) findViewById(R.id.tv_invite_title)).setText(betClass.getTitle());
        ((TextView) findViewById(R.id.tv_invite_info)).setText(getContext().getString(R.string.bet_pay_class_info,
                AmountFormatter.format(betClass.getSingleAmount()), String.valueOf(betClass.getRunNum())));
        // The class times are seconds. Multiplying by 1000L turns them into milliseconds in long
        // arithmetic, so 86400 becomes 86,400,000 with no int overflow.
        String pattern = "yyyy.MM.dd";
        ((TextView) findViewById(R.id.tv_invite_time)).setText(
                DateFormatter.getDateFormat(pattern).format(betClass.getStartRunTime() * 1000L) + " - "
                        + DateFormatter.getDateFormat(pattern).format(betClass.getEndRunTime() * 1000L));
    }
}
