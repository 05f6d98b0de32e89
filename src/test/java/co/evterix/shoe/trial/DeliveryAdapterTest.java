/*
 * Binds three delivery steps, parsed with Gson, to DeliveryAdapter inside a RecyclerView on a
 * plain activity. It forces a 720-pixel-wide layout so each row has a view holder, then reads each
 * row's state text, its colour and the state icon.
 */
package co.evterix.shoe.trial;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import co.evterix.shoe.R;
import co.evterix.shoe.trial.adapter.DeliveryAdapter;
import co.evterix.shoe.trial.bean.Info;

/** A trial shoe's delivery steps, newest first: the newest in the theme's colour, each state's word (none for an unknown code). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAdapterTest {

    private static Info step(int state, String words) {
        // Every step sets showStateIcon, which the test expects to leave the first row's state
        // icon visible.
        return new Gson().fromJson("{\"state\":" + state + ",\"context\":\"" + words + "\",\"time\":\"2024-05-01 10:00\",\"showStateIcon\":true}", Info.class);
    }

    private static TextView state(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_state);
    }

    @Test
    public void theNewestStepStandsOutAndEachStateHasItsWord() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        DeliveryAdapter adapter = new DeliveryAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        // Positions follow the list order, so position 0 is the first step given, state 3. State 9
        // has no word and is expected to show empty text.
        adapter.setNewData(new ArrayList<>(Arrays.asList(step(3, "Signed"), step(0, "On the way"), step(9, "Sorted"))));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());

        assertEquals("已签收", state(list, 0).getText().toString());
        assertEquals("运输中", state(list, 1).getText().toString());
        assertEquals("", state(list, 2).getText().toString());
        // Row 0 is expected in the accent colour and row 1 in grey, each compared as a parsed hex
        // value.
        assertEquals(Color.parseColor("#E53935"), state(list, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#9E9E9E"), state(list, 1).getCurrentTextColor());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_state).getVisibility());
    }
}
