package co.evterix.training.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.training.adapter.TrainCategoriesAdapter;
import co.evterix.training.bean.TrainCategory;

import app.api.misc.ApiFactory;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import training.api.TrainingService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The training plans' categories, as the training host lists them (getPlanCategoriesV2).
 */
public class TrainCategoriesActivity extends AppCompactBaseActivity {
    public TrainCategoriesAdapter adapter = new TrainCategoriesAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        DialogMessenger messenger = new DialogMessenger(this);
        messenger.showProgress("", true);
        ApiFactory.create(TrainingService.class).getPlanCategoriesV2()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<TrainCategory>>(messenger) {
                    @Override
                    public void onNext(List<TrainCategory> categories) {
                        adapter.setCategories(categories);
                    }
                });
    }
}
