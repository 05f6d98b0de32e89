package crew.view;

import java.util.List;

import app.progress.LoadingDialogView;
import co.evterix.crew.bean.crew.CrewEventV2;

/**
 * A crew's event list: the stored events first, then the server's.
 */
public interface EventListView extends LoadingDialogView {

    void showLocalEvents(List<CrewEventV2> events);

    void showEvents(List<CrewEventV2> events);

    void showError(String message);
}
