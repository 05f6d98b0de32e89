package com.unity3d.player;

import android.os.Bundle;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.unity3d.player.bean.PeriodNode;

/**
 * A plain stand-in for the screen that edits a replay's moment (no file holds it): it shows where
 * the moment stands and answers nothing, so the replay keeps its moments as they were.
 */
public class PeriodNodeActivity extends AppCompactBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        PeriodNode node = (PeriodNode) getIntent().getSerializableExtra("periodNode");
        text.setText(node == null ? "" : node.getKmNode() + "km");
        setContentView(text);
    }
}
