package app.network.di2;

import app.catalog.xml.XmlNamespace;

import api.retrofit.SchedulerCallAdapterFactory;

import api.selection.ContentService;
import api.selection.PlaybackService;

import app.network.xml.XmlConverterFactory;

import o.OkHttpClient;

import r.Retrofit;
import r.p.a.RxJava2CallAdapterFactory;

public class ServiceModule {

    public static ContentService createService(Retrofit retrofit) {
        return retrofit.create(ContentService.class);
    }

    public static Retrofit createRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(new SchedulerCallAdapterFactory());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.b());
        builder.addConverterFactory(XmlConverterFactory.createDefault());
        builder.client(okHttpClient);
        builder.baseUrl(XmlNamespace.getNamespace());
        return builder.build();
    }

    public static PlaybackService createGatewayService(Retrofit retrofit) {
        return retrofit.create(PlaybackService.class);
    }

    public static Retrofit createGatewayRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(new SchedulerCallAdapterFactory());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.b());
        builder.addConverterFactory(XmlConverterFactory.createDefault());
        builder.client(okHttpClient);
        builder.baseUrl("http://gateway.example/");
        return builder.build();
    }
}
