/*
 * Drives the place picker as the post screen uses it. openThePickerFromThePost starts
 * PostFeedActivityV2 by route, taps its place row, checks the request for a result, and builds the
 * picker from that intent. Setup plants a last location fix in CityLocator's static field and
 * grants location for the feed function; the teardown clears both. Tests answer the picker's
 * FeedLocationViewModel by setting its LiveData directly with successful results, then tap rows.
 * handBack delivers the picker's result intent to the post screen so the post's place text can be
 * checked.
 */
package co.evterix.feed.activity.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import app.location.CityLocator;
import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.feed.R;
import co.evterix.feed.viewmodel.FeedLocationViewModel;
import co.evterix.map.bean.MapPoi;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The post's place picker, opened from the post screen's place row with the phone's last fix: a
 * nearby place or one found through a search tip goes back as the post's place; "不显示位置" hides it.
 * The places and tips are the AMap search's answers, given here as the screen's view model hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseFeedLocationActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * Kept from opening so handBack can deliver the result to it.
     */
    private PostFeedActivityV2 post;
    /**
     * The recorded start-for-result; its intent is reused when the result is handed back.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void aFixInHangzhouAndThePlaceAllowedForFeeds() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The picker reads its city and longitude from this fix, as the first test checks.
        CityLocator.LocationInfo fix = new CityLocator.LocationInfo();
        fix.setCountry("中国");
        fix.setAddressFirst("浙江省");
        fix.setAddressSecond("杭州市");
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        setLastFix(fix);
        // Granted before any screen opens and revoked again in dropTheFix.
        FuncPermissionHelper.setLocationGranted("func_feed", true);
    }

    @After
    public void dropTheFix() throws Exception {
        // The last fix is one for the process: a later test would take it for the user's place.
        setLastFix(null);
        FuncPermissionHelper.setLocationGranted("func_feed", false);
        server.shutdown();
    }

    private static void setLastFix(CityLocator.LocationInfo fix) throws Exception {
        Field last = CityLocator.class.getDeclaredField("lastLocation");
        last.setAccessible(true);
        // lastLocation is a private static field, so reflection sets it with null as the target
        // object.
        last.set(null, fix);
    }

    private ChooseFeedLocationActivityV2 openThePickerFromThePost() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://feed_post_v2");
        // Stored in the field so that handBack can reach it later.
        post = Robolectric.buildActivity(PostFeedActivityV2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        post.ll_location.performClick();
        request = shadowOf(post).getNextStartedActivityForResult();
        // The place row must ask for a result with REQUEST_LOCATION and aim the intent at the
        // picker.
        assertEquals(BasePostFeedActivity.REQUEST_LOCATION, request.requestCode);
        assertEquals(ChooseFeedLocationActivityV2.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the recorded intent, so it gets whatever extras the post screen
        // put in it.
        return Robolectric.buildActivity(ChooseFeedLocationActivityV2.class, request.intent).setup().get();
    }

    private static MapPoi place(String name) {
        MapPoi poi = new MapPoi();
        poi.setName(name);
        // Every place gets the same address, city and province; only the name differs.
        poi.setAddr("1 Lake Road");
        poi.setCity("杭州市");
        poi.setProvince("浙江省");
        return poi;
    }

    private static View row(ChooseFeedLocationActivityV2 picker, int position) {
        RecyclerView list = picker.recyclerView;
        // Laid out again on each call, so holders match the adapter the list holds now, which
        // changes between nearby places, tips and search results.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_feed_location_name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> void answer(androidx.lifecycle.LiveData<Result2<T>> data, T value) {
        ((MutableLiveData<Result2<T>>) data).setValue(new Result2.Success<>(value, RequestType.REFRESH));
    }

    private void handBack(ChooseFeedLocationActivityV2 picker) {
        // The picker must have set RESULT_OK and finished itself before the result is handed back.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult calls the post screen's onActivityResult with the original request and the
        // picker's result intent.
        shadowOf(post).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void aNearbyPlaceChosenBecomesThePostsPlace() {
        ChooseFeedLocationActivityV2 picker = openThePickerFromThePost();
        // The city and the longitude come from the planted fix.
        assertEquals("杭州市", picker.getCity());
        assertEquals(120.15, picker.getLongitude(), 1e-9);
        // ViewModelProvider on the picker returns the instance the picker already uses, because
        // both share its ViewModelStore.
        FeedLocationViewModel places = new ViewModelProvider(picker).get(FeedLocationViewModel.class);
        answer(places.getLocationListResult(), Arrays.asList(place("West Lake"), place("Gym")));
        assertEquals("Gym", name(row(picker, 1)));

        row(picker, 1).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        // The city extra joins the city and the place name with ·, so 杭州市 and Gym give 杭州市·Gym.
        assertEquals("杭州市·Gym", result.getStringExtra("city"));
        assertEquals("浙江省", result.getStringExtra("province"));
        handBack(picker);
        // The post screen shows the city extra exactly as it came back.
        assertEquals("杭州市·Gym", post.tv_location.getText().toString());
    }

    @Test
    public void aTypedPlaceIsFoundThroughItsTipAndNoPlaceHidesIt() {
        ChooseFeedLocationActivityV2 picker = openThePickerFromThePost();
        FeedLocationViewModel places = new ViewModelProvider(picker).get(FeedLocationViewModel.class);
        answer(places.getLocationListResult(), Collections.singletonList(place("West Lake")));
        // Kept so the test can check that the nearby adapter comes back once the search is
        // cleared.
        RecyclerView.Adapter<?> nearby = picker.recyclerView.getAdapter();
        EditText search = picker.findViewById(R.id.et_feed_location_search);

        // Typing a query switches the list to tips, which are answered just below.
        search.setText("stadium");
        Tip tip = new Tip();
        tip.setName("Olympic Stadium");
        tip.setDistrict("浙江省杭州市滨江区");
        tip.setPostion(new LatLonPoint(30.23, 120.23));
        answer(places.getTipListResult(), Collections.singletonList(tip));
        assertEquals("Olympic Stadium", name(row(picker, 0)));
        row(picker, 0).performClick();
        // The search answer puts places for the tip in the list in place of the tips.
        answer(places.getSearchPoiResult(), Arrays.asList(place("Olympic Stadium"), place("Stadium Gate 2")));
        assertEquals("Stadium Gate 2", name(row(picker, 1)));
        search.setText("");
        // Clearing the text brings back the very adapter that showed nearby places.
        assertSame(nearby, picker.recyclerView.getAdapter());

        picker.findViewById(R.id.tv_feed_location_private).performClick();

        // An empty city extra is what the post screen turns into 不显示位置.
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("city"));
        handBack(picker);
        assertEquals("不显示位置", post.tv_location.getText().toString());
    }
}
