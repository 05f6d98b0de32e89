/*
 * Keeps its own copy of the races passed to setData. It binds each race to a view_marathon_race
 * row showing the name from getCnName, the formatted race date and a place line. A tap on the row
 * opens that race's page by its id.
 */
package co.evterix.app.ui.marathon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.talk.util.RaceWebLauncher;
import app.util2.DateFormatter;
import co.evterix.app.R;
import co.evterix.talk.bean.GlobalEventEntity;

/**
 * The races a search found: name, date and place a row; a tapped race opens its page.
 */
public class MatchAdappter extends RecyclerView.Adapter<MatchAdappter.RaceHolder> {
    private final Context context;
    private List<GlobalEventEntity> races = new ArrayList<>();

    public MatchAdappter(Context context) {
        this.context = context;
    }

    public void setData(List<GlobalEventEntity> races) {
        // Copying means later changes to the caller's list do not reach the rows until setData is
        // called again.
        this.races = new ArrayList<>(races);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return races.size();
    }

    @NonNull
    @Override
    public RaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RaceHolder(LayoutInflater.from(context).inflate(R.layout.view_marathon_race, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RaceHolder holder, int position) {
        GlobalEventEntity race = races.get(position);
        holder.title.setText(race.getCnName());
        holder.date.setText(DateFormatter.formatRaceDate(race.getRaceDate()));
        // Country and city are joined, and an empty part is dropped. For example, country "Kenya"
        // with city "Nairobi" gives "Kenya Nairobi", while an empty city gives "Kenya " with its
        // trailing space.
        holder.location.setText((TextUtils.isEmpty(race.getCountryName()) ? "" : race.getCountryName() + " ")
                + (TextUtils.isEmpty(race.getCityName()) ? "" : race.getCityName()));
        // The listener is set again on every bind, so a reused row always opens the race it
        // currently shows.
        holder.itemView.setOnClickListener(v -> RaceWebLauncher.openRaceWebView(v.getContext(), race.getId()));
    }

    public static class RaceHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView location;

        /**
         * The three views are looked up once per holder and reused each time it is bound again.
         */
        RaceHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            location = itemView.findViewById(R.id.tv_location);
        }
    }
}
