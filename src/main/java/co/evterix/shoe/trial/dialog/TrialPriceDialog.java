package co.evterix.shoe.trial.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import co.evterix.shoe.R;

/**
 * Tells the user that a shoe trial was won: the shoe's picture and name, the message and its
 * reminder.
 */
public class TrialPriceDialog extends AlertDialog {

    public TrialPriceDialog(Context context, int activityId, String goodsImg, String goodsName,
                            String popUpContent, String remindContent) {
        super(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        Glide.with(context).load(goodsImg).into(image);
        setView(image);
        setTitle(goodsName);
        setMessage(remindContent == null || remindContent.isEmpty()
                ? popUpContent : popUpContent + "\n" + remindContent);
        setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> dismiss());
    }
}
