/*
 * Holds the Firebase database, paths, application and session store, and builds every dependency
 * from them. The provider factories call its methods. The URL-based clients form a lazy chain:
 * APIUrls emits a base URL, a RetrofitMapper builds Retrofit from it with createHttpClient, and an
 * ApiMapper creates the service interface. Nothing touches the network until the final Single is
 * subscribed. Each create method returns a new object on every call.
 */
package com.norvevik.viewsparkadmin;

import android.app.Application;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.APIUrls;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.ApiClient;
import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.api.SearchApi;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;

/**
 * Provides the Firebase, Gson, HTTP client and API dependencies of the app.
 */
public class AppModule {

    private Application application;
    /**
     * Stored but never read by any method shown here.
     */
    private String baseName;
    /**
     * One child path serves both the database reference and the storage reference.
     */
    private String databasePath;
    private FirebaseDatabase database;
    private SessionStore settings;

    public AppModule(Application application, FirebaseDatabase database, String baseName, String databasePath, SessionStore settings) {
        this.application = application;
        this.baseName = baseName;
        this.databasePath = databasePath;
        this.database = database;
        this.settings = settings;
    }

    /**
     * Scoped to databasePath, so readers see only that subtree and not the root.
     */
    DatabaseReference getDatabaseReference() {
        return database.getReference(databasePath);
    }

    /**
     * Uses the default FirebaseStorage instance, not the injected database, but under the same
     * databasePath.
     */
    StorageReference getStorageReference(){
        return FirebaseStorage.getInstance().getReference(databasePath);
    }

    ViewsparkDatabase createViewsparkDatabase(DatabaseReference reference) {
        return new ViewsparkDatabase(reference, application);
    }

    /**
     * Uses the root reference rather than databasePath, so the URLs are read from outside the
     * app's subtree.
     */
    APIUrls createApiUrls(){
        DatabaseReference baseReference = database.getReference();
        return new APIUrls(baseReference);
    }

    /**
     * Gets a fresh HTTP client with the same timeouts and interceptors as the Retrofit clients.
     */
    ApiClient createApi(ViewsparkDatabase viewsparkDatabase){
        return new ApiClient(createHttpClient(),
                viewsparkDatabase,
                application,
                settings);
    }

    /**
     * Returns the same SessionStore passed to the constructor on every call.
     */
    SessionStore getSettings(){
        return settings;
    }

    /**
     * The DateTime adapter lets Joda DateTime fields be serialized and deserialized through
     * DateTimeJsonAdapter instead of by reflection.
     */
    Gson createGson(){
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeJsonAdapter())
                .create();
    }

    /**
     * Application interceptors run in the order they are added. The logging interceptor therefore
     * sees each request before AuthInterceptor appends the token, and logged URLs lack it.
     * Connects time out after 5 s and reads after 30 s.
     */
    final OkHttpClient createHttpClient(){
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(AuthInterceptor.getInstance())
                .build();
    }

    /**
     * The base URL comes from a Single, so the Retrofit is built per subscription, after the URL
     * is emitted.
     */
    Single<Retrofit> createSearchRetrofit(final Gson gson, APIUrls endpoints) {
        return endpoints.getSearchUrl()
                .map(SearchRetrofitMapper.create(this, gson));
    }

    Single<Retrofit> createAdminRetrofit(final Gson gson, APIUrls endpoints) {
        return endpoints.getAdminUrl()
                .map(AdminRetrofitMapper.create(this, gson));
    }

    Single<Retrofit> createNotificationRetrofit(final Gson gson, APIUrls endpoints) {
        return endpoints.getNotificationUrl()
                .map(NotificationRetrofitMapper.create(this, gson));
    }

    /**
     * All three API builders map without side effects: subscribing twice builds two Retrofit
     * instances and two proxies.
     */
    Single<SearchApi> createSearchApi(Single<Retrofit> retrofit) {
        return retrofit.map(SearchApiMapper.getInstance());
    }

    Single<AdminApi> createAdminApi(Single<Retrofit> retrofit) {
        return retrofit.map(AdminApiMapper.getInstance());
    }

    Single<NotificationApi> createNotificationApi(Single<Retrofit> retrofit) {
        return retrofit.map(NotificationApiMapper.getInstance());
    }
}
