package shared.core.app.widget.recycler;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The look shared by the plain lists: a divider between the rows.
 */
public class RecyclerViewDecorator {

    public static void decorate(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }
}
