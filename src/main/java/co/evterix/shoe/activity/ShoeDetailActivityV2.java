package co.evterix.shoe.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.shoe.api.ShoeApi;
import co.evterix.shoe.bean.ShoeDetail;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** A shoe of the shoe store (the "shoe_id" extra), titled with its brand and name. */
public class ShoeDetailActivityV2 extends BaseShoeActivity {
    private Subscription request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = ApiFactory.create(ShoeApi.class).getBrandShoeDetail(getIntent().getIntExtra("shoe_id", 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ShoeDetail>() {
                    @Override
                    public void onNext(ShoeDetail shoe) {
                        setTitle(TextUtils.isEmpty(shoe.brandName) ? shoe.shoeName : shoe.brandName + " " + shoe.shoeName);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        request.unsubscribe();
    }
}
