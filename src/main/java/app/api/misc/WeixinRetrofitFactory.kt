/*
 * Builds Retrofit services for the WeChat API host with a bare OkHttpClient and a Gson converter
 * from GsonFactory.
 */
package app.api.misc

import app.gson.GsonFactory
import app.net.api.factory.ApiFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

class WeixinRetrofitFactory : ApiFactory() {
    /**
     * Each call builds a new client and Retrofit instance, so the services it returns share
     * nothing.
     */
    public override fun <T : Any> createService(clazz: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl("https://api.weixin.qq.com")
            .client(OkHttpClient.Builder()
                .build())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
            .build()
            .create(clazz)
    }
}
