/*
 * Shows the user's points, a check-in button and the list of missions, and lets the user collect
 * the points of a finished mission. The points come from MissionViewModel through LiveData. The
 * missions come from MissionService into the missions field, which the inline adapter draws.
 * refresh reloads both. Check-in and collecting points each call the service and then call
 * refresh, so the points and the list are redrawn after every change. The banner's item loader and
 * click handler are set in onCreate; bindBanner and onBannerClick show and open a PublicAdvert.
 */
package co.evterix.middleware.activity.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;
import com.grouter.RouterActivity;
import com.priradex.banner.PriradexBanner;

import java.util.ArrayList;
import java.util.List;

import app.api.misc.ApiFactory;
import app.middleware.ui.mission.MissionBannerFunction;
import app.middleware.ui.mission.MissionCenterBannerFunction;
import app.network.service.MissionService;
import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.mission.Mission;
import co.evterix.middleware.bean.mission.MissionGetPoint;
import co.evterix.middleware.bean.mission.MissionSign;
import co.evterix.middleware.viewmodel.MissionViewModel;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The mission centre: the points the user has (MissionViewModel), the day's check-in and the
 * missions (MissionService); a tap on a done mission receives its points. Its banner shows
 * adverts, of which no file names the kind, so it stays hidden.
 */
@RouterActivity("MissionCenterActivity")
public class MissionCenterActivity extends AppCompactBaseActivity {
    /**
     * One service instance serves all three calls: the mission list, collecting points and
     * check-in.
     */
    private final MissionService missionService = ApiFactory.create(MissionService.class);
    /**
     * Owned by this activity and read by the adapter. It changes only on the main thread, in
     * refresh's onNext, right before notifyDataSetChanged.
     */
    private final List<Mission> missions = new ArrayList<>();
    private MissionViewModel viewModel;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_center);
        PriradexBanner banner = findViewById(R.id.banner_mission);
        banner.setBannerLoadAdapter(MissionBannerFunction.instance);
        banner.setOnBannerItemClickListener(new MissionCenterBannerFunction(this));

        TextView tvPoints = findViewById(R.id.tv_points);
        viewModel = new ViewModelProvider(this).get(MissionViewModel.class);
        // Bound to this activity's lifecycle, so the points text follows every value that
        // loadJpoints posts.
        viewModel.jpointsLiveData.observe(this, points -> tvPoints.setText(String.valueOf(points)));
        findViewById(R.id.tv_sign).setOnClickListener(v -> sign());

        RecyclerView rvMissions = findViewById(R.id.rv_missions);
        rvMissions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_mission, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Status 1 shows the collect label, 2 the collected label, and any other value the
                // to-do label.
                Mission mission = missions.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(mission.title);
                ((TextView) holder.itemView.findViewById(R.id.tv_point)).setText("+" + mission.point);
                ((TextView) holder.itemView.findViewById(R.id.tv_status)).setText(
                        mission.status == 1 ? "领取" : mission.status == 2 ? "已领取" : "去完成");
                // Only a status-1 mission acts on a tap; the others do nothing.
                holder.itemView.setOnClickListener(v -> {
                    if (mission.status == 1) {
                        receivePoint(mission);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return missions.size();
            }
        };
        rvMissions.setAdapter(adapter);
        // Runs after the adapter is attached, so the first answer has an adapter to notify.
        refresh();
    }

    /**
     * Reloads the points and the mission list together. The list is replaced as a whole, with no
     * merging, once the answer arrives on the main thread.
     */
    private void refresh() {
        viewModel.loadJpoints();
        missionService.getMissionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Mission>>() {
                    @Override
                    public void onNext(List<Mission> list) {
                        missions.clear();
                        missions.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void receivePoint(Mission mission) {
        // After the points are collected, refresh fetches both the new total and the mission
        // statuses from the server; nothing is changed locally.
        missionService.receivePoint(mission.missionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MissionGetPoint>() {
                    @Override
                    public void onNext(MissionGetPoint result) {
                        refresh();
                    }
                });
    }

    /**
     * The toast shows the points from the check-in answer, then refresh reloads the total and the
     * list.
     */
    private void sign() {
        missionService.sign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MissionSign>() {
                    @Override
                    public void onNext(MissionSign result) {
                        Toast.makeText(MissionCenterActivity.this, "签到成功 +" + result.point, Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                });
    }

    /** Shows an advert's picture on its banner page. */
    public static void bindBanner(PriradexBanner banner, Object item, View view, Integer position) {
        // The item must be a PublicAdvert and the page view an ImageView, or the casts throw.
        ImageLoader.loadImage(((PublicAdvert) item).getImgUrl(), (ImageView) view);
    }

    /** Opens the tapped advert's page. */
    public void onBannerClick(PriradexBanner banner, Object item, View view, Integer position) {
        // Opens the advert's jump URL in WebViewActivity, started from this activity.
        GActivityCenter.WebViewActivity().url(((PublicAdvert) item).getJumpUrl()).start(this);
    }
}
