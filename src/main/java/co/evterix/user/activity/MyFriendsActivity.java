package co.evterix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.ArrayList;
import java.util.List;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.user.adapter.FriendAdapter;
import co.evterix.user.api.FollowApi;
import co.evterix.user.bean.FriendV3;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's friends (route my_friends, builder MyFriendsActivity): the follow list of qryType type
 * (1 follows, 2 fans, as the "me" page opens it). In selection mode (isSelectedMode, the post
 * screen's "@") a tap hands the friend's nick back; with selectType TAB_LIKE only friends whose
 * follow status is 1 are listed, as in the friend search. Otherwise a tap opens the user's page.
 */
@RouterActivity({"my_friends", "MyFriendsActivity"})
public class MyFriendsActivity extends AppCompactBaseActivity implements FriendAdapter.FriendItemListener {

    @RouterField("type")
    public int type = 1;

    @RouterField("isSelectedMode")
    public boolean selectMode;

    @RouterField("selectType")
    public int selectType;

    public RecyclerView recyclerView;
    private FriendAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendAdapter(this, 0L, 0L, type, true);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        addRxTask(ApiFactory.create(FollowApi.class).getFollowListByType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<FriendV3>>() {
                    @Override
                    public void onNext(List<FriendV3> friends) {
                        List<FriendV3> list = new ArrayList<>();
                        for (FriendV3 friend : friends) {
                            if (selectType != ScreenFriendsActivity.TAB_LIKE || friend.getFollowStatus() == 1) {
                                list.add(friend);
                            }
                        }
                        adapter.setFriends(list);
                    }
                }));
    }

    @Override
    public void onItemClick(View view, FriendV3 item) {
        if (selectMode) {
            setResult(RESULT_OK, new Intent().putExtra("nick", item.getNick()));
            finish();
        } else {
            new UserOnClickListener(item.getFollowUid()).onClick(view);
        }
    }

    @Override
    public void onItemLongClick(View view, FriendV3 item) {
    }
}
