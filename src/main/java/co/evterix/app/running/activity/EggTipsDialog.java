package co.evterix.app.running.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;

import com.bumptech.glide.Glide;

/**
 * A treasure (egg) on the running map: its icon, title and, while it is still locked, where it
 * lies. A tap closes it.
 */
public class EggTipsDialog extends Dialog {

    public EggTipsDialog(Context context, String iconUrl, String title, String address) {
        super(context);
        setContentView(R.layout.dialog_egg_tips);
        ImageView icon = findViewById(R.id.iv_egg_icon);
        Glide.with(context).load(iconUrl).into(icon);
        ((TextView) findViewById(R.id.tv_egg_title)).setText(title);
        TextView addressView = findViewById(R.id.tv_egg_address);
        addressView.setText(address);
        addressView.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_egg_tips).setOnClickListener(v -> dismiss());
    }
}
