package co.evterix.other.ui.search.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the search results list.
 */
public class SearchBaseVH extends RecyclerView.ViewHolder {

    public SearchBaseVH(@NonNull View itemView) {
        super(itemView);
    }
}
