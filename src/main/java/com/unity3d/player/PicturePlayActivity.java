package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * A plain stand-in for the screen that shows a moment's pictures during a replay (no file holds it):
 * it shows the moment's text and the pictures' addresses, and hands back OK so the replay goes on.
 */
public class PicturePlayActivity extends AppCompactBaseActivity {
    public static void show(Activity activity, int x, int y, String imgs, String testimonials, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PicturePlayActivity.class)
                .putExtra("media", imgs).putExtra("testimonials", testimonials), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("testimonials") + "\n" + getIntent().getStringExtra("media"));
        setContentView(text);
        setResult(RESULT_OK);
    }
}
