/*
 * Shows a paged list of event entries with a single view type. setSignUpRaces replaces the whole
 * list, and each row holder gets its position, its entry and the shared delete listener at bind
 * time. The signUp flag from the constructor and a label string chosen from the hosting activity
 * are passed to each holder when it is created.
 */
package co.evterix.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ActivityUtils;
import co.evterix.app.view.adapter.vh.EventSignUpVh;
import co.evterix.app.view.event.ui.RaceSignUpActivity;
import co.evterix.talk.bean.GlobalEventEntity;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventSignUpAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder,FooterView>{

    private List<GlobalEventEntity> signUpRaces = new ArrayList<>();

    private DeleteClickListener deleteClickListener;
    private boolean signUp;

    public EventSignUpAdapter(Context context, boolean isSignUp){
        super(context);
        this.signUp = isSignUp;
    }

    public GlobalEventEntity getSignUpRace(int loc){
        return signUpRaces.get(loc);
    }

    @Override
    public int getListCount() {
        return signUpRaces.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up here.
     */
    public synchronized void setSignUpRaces(List<GlobalEventEntity> signUpRaces) {
        this.signUpRaces.clear();
        this.signUpRaces.addAll(signUpRaces);

        notifyDataSetChanged();
    }

    /**
     * The listener is passed to holders in onBindViewContentHolder, so it takes effect for rows
     * bound after this call.
     */
    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onBindViewContentHolder(BaseViewHolder holder, int position) {
        ((EventSignUpVh) holder).bindData(position,getSignUpRace(position),deleteClickListener,0);
    }

    @Override
    public BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {
        // The label stays empty unless the list sits inside a RaceSignUpActivity.
        String s ="";
        if(ActivityUtils.getActivity(parent.getContext()) instanceof RaceSignUpActivity){
            s = "赛事-报名中赛事-查看更多-赛事详情";
        }
        return new EventSignUpVh(parent,signUp, s);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    public interface DeleteClickListener {
        void onDeleteClick(View view, int position);
    }
}
