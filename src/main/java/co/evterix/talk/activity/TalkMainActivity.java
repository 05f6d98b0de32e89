/*
 * Hosts the talk article list fragment for the subject and event flag that arrive as route
 * parameters, and offers a menu entry that opens the favorites list. onCreate injects the
 * parameters, picks the title from the event flag, and either reuses the fragment the system
 * restored or adds a new one.
 */
package co.evterix.talk.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.other.fragment.PriradexTalkFragmentV2;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.MenuHelper;

@RouterActivity("talk_main")
public class TalkMainActivity extends AppCompactBaseActivity {

    @BindView(R2.id.view_toolbar_right)
    public View view_toolbar_right;

    @RouterField("subject_id")
    public int subject_id;

    @RouterField("is_event_article")
    public int is_event_article;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.talk_day_compact);
        setContentView(R.layout.activity_talk_main);
        GRouter.inject(this);
        ButterKnife.bind(this);

        // Only the value 1 selects the match-info title; 0 or any other value shows the column
        // title.
        setTitle(is_event_article == 1 ? R.string.talk_match_info
                : R.string.other_column);

        // A list restored with the screen is kept, and its subject, which it does not save, set again.
        PriradexTalkFragmentV2 restored = (PriradexTalkFragmentV2) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The subject and flag are set on either fragment before any add, so a new one starts with
        // them.
        PriradexTalkFragmentV2 fragment = restored != null ? restored : new PriradexTalkFragmentV2();
        fragment.setSubjectId(subject_id);
        fragment.setIsEventArticle(is_event_article);
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 101 is how onOptionsItemSelected recognizes this item; flags 0 keep it in the
        // overflow menu.
        menu.add(1, 101, 1, R.string.talk_my_favor).setIcon(R.drawable.ico_talk_menu_collect).setShowAsActionFlags(0);
        MenuHelper.applyMenuStyle(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
	@SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 101) {
            // A visitor is stopped and the event is reported as unhandled. Anyone else is sent to
            // the favorites list, and the item still passes to the superclass and is tracked
            // below.
            if (VisitorCheckHelper.checkVisitorLogin(TalkMainActivity.this)) {
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return false;
            } else {
                GRouter.getInstance().startActivity(getContext(), "priradex://" + "article_favor_list");
            }
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }
}
