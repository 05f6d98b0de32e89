/*
 * Shows one user's photo wall. The screen is reached through the router key "feed_photo_wall": it
 * sets its layout and title, lets GRouter.inject fill uid from the "uid" route parameter, then
 * creates a PhotoWallFragment for that uid and adds it into R.id.container.
 */
package co.evterix.feed.activity.photo;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.feed.R;
import co.evterix.feed.fragment.PhotoWallFragment;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

/**
 * 照片墙
 */
@RouterActivity("feed_photo_wall")
public class PhotoWallActivity extends AppCompactBaseActivity {
    @RouterField("uid")
    private int uid;
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        setTitle(R.string.feed_photo_album);
        // Must come before the fragment is built below, because uid keeps its default 0 until
        // injection fills it.
        GRouter.inject(this);
        PhotoWallFragment photoWallFragment = new PhotoWallFragment().setUid(uid);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, photoWallFragment)
                .commit();

    }
}
