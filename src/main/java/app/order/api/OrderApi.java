package app.order.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.qiyukf.bean.QiyukfOrder;

import java.util.List;


import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests go to the ec host named by the PriradexHost annotation.
 */
@PriradexHost(PriradexHost.Host.ec)
public interface OrderApi {

    @GET("/ec_api/my-orders")
    Observable<List<QiyukfOrder>> getMyOrders(@Query("isAll") boolean needAll);//是否获取所有订单 true-获取

}
