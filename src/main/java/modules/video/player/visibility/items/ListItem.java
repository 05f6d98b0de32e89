package modules.video.player.visibility.items;

import android.view.View;

/**
 * A row of a list whose video plays while it is the most visible one.
 */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View view, int newActiveViewPosition);

    void deactivate(View view, int position);
}
