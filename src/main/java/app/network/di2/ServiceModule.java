/*
 * Builds two Retrofit instances and the service interfaces generated from them. Both share the
 * same call adapters, Simple XML converter and OkHttpClient. They differ only in base address:
 * XmlNamespace.getNamespace() for ContentService and gatewayBaseUrl for PlaybackService.
 */
package app.network.di2;

import app.catalog.xml.XmlNamespace;

import api.retrofit.SchedulerCallAdapterFactory;

import api.selection.ContentService;
import api.selection.PlaybackService;

import app.network.xml.XmlConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceModule {

    /** Base address of the XML play gateway; a setting, pointed at the stand-in in runs and tests. */
    public static String gatewayBaseUrl = "http://gateway.example/";

    public static ContentService createService(Retrofit retrofit) {
        return retrofit.create(ContentService.class);
    }

    public static Retrofit createRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit asks call adapter factories in the order they were added.
        // SchedulerCallAdapterFactory therefore gets the first chance at each return type, and
        // RxJava2CallAdapterFactory handles whatever it declines.
        builder.addCallAdapterFactory(new SchedulerCallAdapterFactory());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(XmlConverterFactory.createDefault());
        builder.client(okHttpClient);
        // Retrofit's builder rejects a base address whose path does not end in a slash, so the
        // namespace value must end with one.
        builder.baseUrl(XmlNamespace.getNamespace());
        return builder.build();
    }

    public static PlaybackService createGatewayService(Retrofit retrofit) {
        return retrofit.create(PlaybackService.class);
    }

    public static Retrofit createGatewayRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(new SchedulerCallAdapterFactory());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(XmlConverterFactory.createDefault());
        builder.client(okHttpClient);
        // gatewayBaseUrl is read only when this runs. Changing the static field later does not
        // affect a Retrofit already built.
        builder.baseUrl(gatewayBaseUrl);
        return builder.build();
    }
}
