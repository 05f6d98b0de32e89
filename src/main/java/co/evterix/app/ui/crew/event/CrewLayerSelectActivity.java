/*
 * Reads crew_id and node_id from the route and builds the presenter with a CrewRepository for the
 * logged-in uid and that crew. It then puts up a bare ListView and asks the presenter to load the
 * node's tiers. The presenter answers through showCrewLayer, which rebuilds both the layers list
 * and the row names from the node's children. A tap returns that tier and closes the screen.
 */
package co.evterix.app.ui.crew.event;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginUserHolder;
import app.crew.layer.inject.CrewLayerSelectInjector;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.presenter.crew.CrewLayerSelectPresenter;
import co.evterix.crew.ui.crew.CrewLayerView;

/**
 * Who sees a crew announcement ("crew_layer", which the announcement's post screen opens for a
 * result): the tiers under the crew's node_id, as selectPresenter loads them; the tapped tier goes
 * back as result_id[] and result_name[].
 */
@RouterActivity("crew_layer")
public class CrewLayerSelectActivity extends AppCompactBaseActivity implements CrewLayerView {
    public CrewLayerSelectPresenter selectPresenter;
    @RouterField("crew_id")
    int crewId;
    @RouterField("node_id")
    int nodeId;
    public ListView listView;
    private final List<CrewLayer> layers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before crewId and nodeId are used below; until then both hold the default 0.
        GRouter.inject(this);
        int uid = LoginUserHolder.getInstance().getUid();
        // This fills selectPresenter, so it has to run before the load call at the end of
        // onCreate.
        CrewLayerSelectInjector.create(() -> new CrewLayerSelectPresenter(this, new CrewRepository(uid, crewId)))
                .injectMembers(this);
        setTitle(R.string.crew_announce_range);
        listView = new ListView(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes layers directly, which works because the list has no header
            // rows and the adapter's names follow the order of layers.
            CrewLayer layer = layers.get(position);
            setResult(RESULT_OK, new Intent()
                    .putExtra("result_id", new int[]{layer.getNodeId()})
                    .putExtra("result_name", new String[]{layer.getNodeName()}));
            finish();
        });
        setContentView(listView);
        selectPresenter.loadCrewLayer(crewId, nodeId, uid);
    }

    @Override
    public void showCrewLayer(boolean hasNext, CrewLayer crewLayer) {
        // When hasNext is false the list is left empty, so the screen shows no rows.
        layers.clear();
        if (hasNext) {
            layers.addAll(crewLayer.getChildList());
        }
        List<String> names = new ArrayList<>();
        for (CrewLayer layer : layers) {
            names.add(layer.getNodeName());
        }
        // Each answer gets a new adapter built from the names just collected.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
