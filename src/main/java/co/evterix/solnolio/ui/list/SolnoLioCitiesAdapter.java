/*
 * Keeps the full city list sorted by section key and rebuilds two parallel lists from it on each
 * data or search change: shown, the rows, and sections, each row's key. Binding compares a row's
 * key with the previous row's to decide whether the section header shows, and a section's first
 * row is found by the first matching key. The located city takes the empty key, which the header
 * turns into the current-city label.
 */
package co.evterix.solnolio.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.SectionKeyUtils;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioCityBean;

/**
 * A city picker's list: the located city first (when there is one), then the cities by the
 * letter of their pinyin, each letter's first city under its letter. A search shows only the
 * cities whose name holds the words, or whose letter is the word.
 */
public class SolnoLioCitiesAdapter extends RecyclerView.Adapter<SolnoLioCitiesAdapter.CityVH> {

    public interface OnCityClickListener {
        void onCityClick(int position);
    }

    private final List<SolnoLioCityBean> cities = new ArrayList<>();
    private final List<SolnoLioCityBean> shown = new ArrayList<>();
    private final List<String> sections = new ArrayList<>();
    private SolnoLioCityBean location;
    private String searchText;
    private OnCityClickListener listener;

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SolnoLioCityBean> data, SolnoLioCityBean currentLocation) {
        cities.clear();
        cities.addAll(data);
        // Sorted by the section key string; the sort is stable, so cities with the same key keep
        // their given order.
        Collections.sort(cities, (a, b) -> SectionKeyUtils.toSectionKey(a.getCityName()).compareTo(SectionKeyUtils.toSectionKey(b.getCityName())));
        location = currentLocation;
        refresh();
    }

    public void search(String text) {
        // Searching starts even for blank text: "  " trims to "", which every name contains, so
        // all cities show, without the located city.
        searchText = text.trim();
        refresh();
    }

    public void clearSearch() {
        searchText = null;
        refresh();
    }

    public boolean isSearching() {
        return searchText != null;
    }

    public SolnoLioCityBean getItem(int position) {
        return shown.get(position);
    }

    /** The first position under the section, or -1 when no city is under it. */
    public int getPositionForSection(String sectionKey) {
        return sections.indexOf(sectionKey);
    }

    private void refresh() {
        shown.clear();
        sections.clear();
        // The located city is left out while searching; its empty key gives it the current-city
        // header.
        if (location != null && !isSearching()) {
            shown.add(location);
            sections.add("");
        }
        for (SolnoLioCityBean city : cities) {
            String section = SectionKeyUtils.toSectionKey(city.getCityName());
            // The name test is case-sensitive, the key test is not: "b" matches every city keyed
            // "B", while a name must contain the text as typed.
            if (isSearching() && !city.getCityName().contains(searchText) && !section.equalsIgnoreCase(searchText)) {
                continue;
            }
            shown.add(city);
            sections.add(section);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public CityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solnolio_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final CityVH holder, int position) {
        String section = sections.get(position);
        // With keys ["", "A", "A", "B"], headers show at rows 0, 1 and 3.
        boolean first = position == 0 || !section.equals(sections.get(position - 1));
        holder.tv_section.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tv_section.setText(section.isEmpty() ? holder.itemView.getContext().getString(R.string.solnolio_current_city) : section);
        holder.tv_city.setText(shown.get(position).getCityName());
        holder.tv_city.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, since the row may have moved since binding.
                listener.onCityClick(holder.getAdapterPosition());
            }
        });
    }

    static class CityVH extends RecyclerView.ViewHolder {
        final TextView tv_section;
        final TextView tv_city;

        CityVH(View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }
}
