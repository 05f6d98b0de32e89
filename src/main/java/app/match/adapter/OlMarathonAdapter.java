/*
 * Shows online marathon entries in a list and delegates each row's rendering to an
 * OlMarathonHolder cached on the row view. addMarathons appends pages, unsorted, to one
 * accumulated list and passes it to setItems. setShowOperation decides whether rows show the
 * marathon status section, and that flag is read at bind time. sortMarathons is a standalone
 * helper that orders a list into unfinished entries, then finished ones.
 */
package app.match.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseListAdapter;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.im.R;
import co.evterix.marathon.ui.OlMarathonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OlMarathonAdapter extends BaseListAdapter<OLMarathonV2> {

    private static final int TAG_KEY = -1001;
    private List<OLMarathonV2> marathons;
    private boolean showOperation = false;

    public OlMarathonAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {

        // The holder is stored under TAG_KEY on the row, so a recycled view reuses it instead of
        // building a new one; a tag of any other type triggers a fresh holder.
        Object tag = view.getTag(TAG_KEY);
        OlMarathonHolder olMarathonHolder;
        if (tag == null || !(tag instanceof OlMarathonHolder)) {
            olMarathonHolder = new OlMarathonHolder(view);
        } else {
            olMarathonHolder = (OlMarathonHolder) tag;
        }
        final OLMarathonV2 marathon = getItem(position);

        olMarathonHolder.setMarathonStatusVisible(showOperation);//我的活动特有的东西 别的地方不显示
        // The apply status is hidden for every row, whatever showOperation is.
        olMarathonHolder.setApplyStatusVisible(false);

        olMarathonHolder.bind(marathon, position, "我的活动-线上马列表-线上马");
        view.setTag(TAG_KEY, olMarathonHolder);
        return view;
    }

    public void addMarathons(List<OLMarathonV2> marathons) {
        if (this.marathons == null) {
            this.marathons = new ArrayList<>();
        }

        // Incoming pages are appended exactly as given; no sorting happens here.
        this.marathons.addAll(marathons);

        setItems(this.marathons);
        notifyDataSetChanged();
    }

    public void clearMarathons() {
        if (marathons != null) {
            marathons.clear();
        }
    }

    @Override
    public Long getKey(OLMarathonV2 event) {
        // marathonId is widened to long to serve as the base adapter's key.
        return (long) event.marathonId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_olmarathon_list_v2;
    }

    /**
     * The new value only shows when rows are bound again, since no refresh is triggered here.
     */
    public void setShowOperation(boolean show) {

        this.showOperation = show;

    }

    /**
     * 按马拉松开始时间从晚到早进行排序
     * 结束的马拉松显示在未结束的之后
     */
    public List<OLMarathonV2> sortMarathons(List<OLMarathonV2> marathonList) {
        // Returns a new list and leaves marathonList unchanged. Finished entries go last, and each
        // group is ordered by raceStartTime, latest first, so start times 50 and 80 yield 80, 50.
        List<OLMarathonV2> resultList = new ArrayList<OLMarathonV2>();
        List<OLMarathonV2> notEndList = new ArrayList<OLMarathonV2>();
        List<OLMarathonV2> endList = new ArrayList<OLMarathonV2>();
        for (OLMarathonV2 marathon : marathonList) {
            if (marathon.isFinish()) {
                endList.add(marathon);
            } else {
                notEndList.add(marathon);
            }
        }

        Collections.sort(notEndList, new Comparator<OLMarathonV2>() {
            @Override
            public int compare(OLMarathonV2 event, OLMarathonV2 t1) {
                return (int) -(event.raceStartTime - t1.raceStartTime);
            }
        });
        Collections.sort(endList, new Comparator<OLMarathonV2>() {
            @Override
            public int compare(OLMarathonV2 event, OLMarathonV2 t1) {
                return (int) -(event.raceStartTime - t1.raceStartTime);
            }
        });

        resultList.clear();
        resultList.addAll(notEndList);
        resultList.addAll(endList);
        return resultList;
    }
}
