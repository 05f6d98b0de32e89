package crew.view;

import java.util.List;

import app.progress.LoadingDialogView;
import co.evterix.crew.bean.crew.event.EventMember;

/**
 * The runners signed up for a crew event: the stored list (fromServer false), then the server's.
 */
public interface MemberListView extends LoadingDialogView {

    void showMembers(boolean fromServer, List<EventMember> members);
}
