package co.evterix.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import co.evterix.app.R;

/**
 * The member advert's pop-up: its picture, and a "join" button when the page offers joining
 * (the member centre itself shows the picture alone). The button closes the pop-up and hands the
 * click to the listener.
 */
public class JoinVipDialog extends Dialog {
    private final String imgUrl;
    private final boolean showJoin;
    private OnJoinClickListener onJoinClickListener;

    public interface OnJoinClickListener {
        void onJoinClick();
    }

    public JoinVipDialog(@NonNull Context context, String imgUrl, boolean showJoin) {
        super(context);
        this.imgUrl = imgUrl;
        this.showJoin = showJoin;
    }

    public void setOnClickListener(OnJoinClickListener listener) {
        this.onJoinClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_vip);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView picture = findViewById(R.id.iv_join_vip_picture);
        Glide.with(getContext()).load(imgUrl).into(picture);
        View join = findViewById(R.id.btn_join_vip);
        join.setVisibility(showJoin ? View.VISIBLE : View.GONE);
        join.setOnClickListener(v -> {
            dismiss();
            if (onJoinClickListener != null) {
                onJoinClickListener.onJoinClick();
            }
        });
        findViewById(R.id.iv_join_vip_close).setOnClickListener(v -> dismiss());
    }
}
