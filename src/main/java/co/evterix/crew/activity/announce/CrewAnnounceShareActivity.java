/*
 * Shows one crew announcement in a CrewAnnounceDetailView and adds a menu action that is always
 * visible. Choosing the action renders the view to a bitmap and saves it as a JPEG. It then opens
 * ShareDialogV2 with that image and with share content built from the announcement detail title
 * and the publisher's name.
 */
package co.evterix.crew.activity.announce;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.share.ShareContent;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.crew.R;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

/**
 * Sharing a crew announcement as a picture: the announcement is laid out as its detail view, and
 * "share to runners" hands a picture of it to the share dialog.
 */
public class CrewAnnounceShareActivity extends AppCompactBaseActivity {
    private CrewAnnounceDetailView announceView;
    private CrewAnnounceV2 announce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announceView = new CrewAnnounceDetailView(this);
        setContentView(announceView);
        setTitle(R.string.share_notice);
        // The announcement must arrive as a Serializable under "crew_msg_board" inside the
        // "content" bundle extra. Without that bundle, the chained call fails here.
        announce = (CrewAnnounceV2) getIntent().getBundleExtra("content").getSerializable("crew_msg_board");
        announceView.setAnnounce(this, announce);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.crew_share_announce).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // The item was added without an id, so it is matched by its title.
        if (title.equals(getString(R.string.crew_share_announce))) {
            // The same saved path feeds both the dialog's image and the share content.
            String imagePath = ImageUtilsV2.saveAsJpeg(announceView.getBitmapByView());
            new ShareDialogV2.Builder2()
                    .setImagePath(imagePath)
                    .setContentShare(new ShareContent(getString(R.string.crew_announce_detail_title), announce.getPublishName(), imagePath, null))
                    .build(this)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(title);
    }
}
