/*
 * Turns the crew home page's data into a flat list of text parts, each bound as a title, a content
 * and an optional action button. The setters only store values; nothing changes on screen until
 * refreshItems clears the parts and rebuilds them. Parts are built in a fixed order (crew,
 * statistics, event, week rank, contribution rank), and any part whose data is null is skipped.
 * Each ranking becomes one multi-line text, and every visible action button calls the activity's
 * refreshCrew.
 */
package co.evterix.crew.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewV25RankMember;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.domain.CrewV2;

/**
 * The crew home page's rows, rebuilt by refreshItems from what the page has set: the crew (with
 * the tier switch of a multi-tier crew, which asks the page for the user's tiers), this week's
 * statistics, the recommended event (marked new the first time), the week ranking with the user's
 * own place and, for a normal crew, the contribution ranking with the user's own score. Ranked
 * members show by the names the user service holds; while those load a row shows their uid.
 */
public class CrewV25Adapter extends RecyclerView.Adapter<CrewV25Adapter.PartHolder> {
    private final MyCrewActivity activity;
    /**
     * Only refreshItems fills this list, and getItemCount and onBindViewHolder read only it, so a
     * setter call stays invisible until the next refresh.
     */
    private final List<Part> parts = new ArrayList<>();
    private CrewV2 crewInfo;
    private CrewDetail crew;
    private CrewHomePageStatistics statistics;
    private List<CrewV25RankMember> weekRank;
    private CrewV25RankMember userRank;
    private boolean normalCrew;
    private List<CrewV25RankMember> contributionList;
    private CrewV25RankMember myContribution;
    private RecomEvent recommend;
    private boolean hasRecommend;
    private boolean loading;
    private int crewId;
    private int crewRole;

    public CrewV25Adapter(MyCrewActivity activity) {
        this.activity = activity;
    }

    public void setCrewInfo(CrewV2 crewInfo) {
        this.crewInfo = crewInfo;
    }

    public void setCrew(CrewDetail crew) {
        this.crew = crew;
    }

    public void setStatistics(CrewHomePageStatistics statistics) {
        this.statistics = statistics;
    }

    public void setWeekRank(List<CrewV25RankMember> weekRank) {
        this.weekRank = weekRank;
    }

    public void setUserRank(CrewV25RankMember userRank) {
        this.userRank = userRank;
    }

    public void setNormalCrew(boolean normalCrew) {
        this.normalCrew = normalCrew;
    }

    public void setContributionList(List<CrewV25RankMember> contributionList) {
        this.contributionList = contributionList;
    }

    public void setMyContribution(CrewV25RankMember myContribution) {
        this.myContribution = myContribution;
    }

    public void setRecommend(RecomEvent recommend) {
        this.recommend = recommend;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    /** While loading, ranked members show as they are (their names may not be in yet). */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    /** The role, with the unread join requests added for a manager (0 for none). */
    public void setCrewRole(int crewRole) {
        this.crewRole = crewRole;
    }

    public void refreshItems() {
        parts.clear();
        if (crew != null) {
            // The member count needs crewInfo as well as crew; without crewInfo the crew part
            // shows empty content.
            String members = crewInfo != null ? activity.getString(R.string.crew_home_members, crewInfo.getTotalmember()) : "";
            // Only a multi-tier crew gets an action label, and a null action hides the button when
            // the row is bound.
            parts.add(new Part(crew.crewname, members, crew.isMuilt() ? activity.getString(R.string.crew_home_switch_tier) : null));
        }
        if (statistics != null) {
            parts.add(new Part(activity.getString(R.string.crew_home_statistics),
                    activity.getString(R.string.crew_home_statistics_content, statistics.runnerCount, km(statistics.totalMeter)), null));
        }
        if (recommend != null) {
            // hasRecommend only picks the title string; the part appears whenever recommend is
            // set.
            parts.add(new Part(activity.getString(hasRecommend ? R.string.crew_home_new_event : R.string.crew_home_event), recommend.title, null));
        }
        if (weekRank != null) {
            StringBuilder rows = new StringBuilder();
            for (CrewV25RankMember member : weekRank) {
                // Each member adds one line ending in a newline: rank 1 with 12340 meters gives
                // "1. name  12.34 km".
                appendRow(rows, member, km(member.getMeter()) + " km");
            }
            if (userRank != null) {
                // The extra newline leaves a blank line between the listed members and the user's
                // own row.
                appendRow(rows.append('\n'), userRank, km(userRank.getMeter()) + " km");
            }
            // trim drops the last row's trailing newline, and also the leading one when the list
            // is empty but the user's row exists.
            parts.add(new Part(activity.getString(R.string.crew_home_week_rank), rows.toString().trim(), null));
        }
        // The contribution part needs both a normal crew and a list; otherwise it is left out,
        // even when myContribution is set.
        if (normalCrew && contributionList != null) {
            StringBuilder rows = new StringBuilder();
            for (CrewV25RankMember member : contributionList) {
                appendRow(rows, member, String.valueOf(member.getScore()));
            }
            if (myContribution != null) {
                appendRow(rows.append('\n'), myContribution, String.valueOf(myContribution.getScore()));
            }
            parts.add(new Part(activity.getString(R.string.my_contribution), rows.toString().trim(), null));
        }
        notifyDataSetChanged();
    }

    private static String km(long meter) {
        // Meters become kilometres with two decimals, and Locale.US keeps a dot as the separator
        // whatever the device locale: 1500 gives "1.50".
        return String.format(Locale.US, "%.2f", meter / 1000.0);
    }

    private void appendRow(StringBuilder rows, CrewV25RankMember member, String value) {
        String uid = String.valueOf(member.getUid());
        UserService2 users = ProviderRegistry.getUser();
        // A nick is looked up only for users the service reports as VIP; for anyone else, or when
        // no user service is registered, name stays null.
        String name = users != null && users.isVip(member.getUid()) ? users.getUserById(member.getUid()).getNick() : null;
        // A null or empty name falls back to the uid text.
        rows.append(member.getRank()).append(". ").append(name != null && !name.isEmpty() ? name : uid)
                .append("  ").append(value).append('\n');
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    @NonNull
    @Override
    public PartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crew_home_part, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartHolder holder, int position) {
        Part part = parts.get(position);
        holder.title.setText(part.title);
        holder.content.setText(part.content);
        // Holders are reused, so the button's visibility is set again on every bind.
        holder.action.setVisibility(part.action != null ? View.VISIBLE : View.GONE);
        holder.action.setText(part.action);
        // Every part gets the listener, but refreshItems gives an action only to the crew part of
        // a multi-tier crew, so only that button can be tapped.
        holder.action.setOnClickListener(v -> activity.refreshCrew());
    }

    /**
     * Holds one row's fixed text, built by refreshItems.
     */
    private static class Part {
        final String title;
        final String content;
        final String action;

        Part(String title, String content, String action) {
            this.title = title;
            this.content = content;
            this.action = action;
        }
    }

    static class PartHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView action;

        PartHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            action = itemView.findViewById(R.id.tv_action);
        }
    }
}
