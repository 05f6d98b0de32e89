package co.evterix.app.activity.tools.media.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The album's list of catalogs (all pictures, then one a folder); the chosen one is marked. */
public class MediaCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> catalogs = new ArrayList<>();
    private String currentCatalog;
    private OnCatalogSelectListener listener;

    public void setOnCatalogSelectListener(OnCatalogSelectListener listener) {
        this.listener = listener;
    }

    /** Shows catalogs; the first is the chosen one until another is tapped. */
    public void setCatalogs(Collection<String> items) {
        catalogs.clear();
        catalogs.addAll(items);
        if (currentCatalog == null || !catalogs.contains(currentCatalog)) {
            currentCatalog = catalogs.isEmpty() ? null : catalogs.get(0);
        }
        notifyDataSetChanged();
    }

    public String getCurrentCatalog() {
        return currentCatalog;
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setBackgroundColor(Color.WHITE);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String catalog = catalogs.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(catalog);
        row.setTextColor(catalog.equals(currentCatalog) ? Color.parseColor("#3A7BD5") : Color.parseColor("#222222"));
        row.setOnClickListener(v -> {
            currentCatalog = catalog;
            if (listener != null) {
                listener.onCatalogSelected(catalog);
            }
        });
    }

    public interface OnCatalogSelectListener {
        void onCatalogSelected(String catalog);
    }
}
