/*
 * Sets up process-wide services at startup: it restores the saved charity id, falling back to a
 * sample one, builds the dependency component for that charity, and configures a shared Picasso
 * whose OkHttp client caches images on disk. The component supplies the database and storage
 * references this class hands out as a TransactionApplication, and initComponent rebuilds it after
 * shutting down the previous component's database. Responses are rewritten as cacheable and
 * requests accept stale copies, so images can load offline.
 */
package com.norvevik.viewsparkadmin;

import android.app.Application;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.norvevik.viewspark.database.tx.TransactionApplication;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.util.PreferenceHolder;
import com.squareup.picasso.Picasso;
import com.vimeo.networking.Configuration;
import com.vimeo.networking.VimeoClient;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.viewspark.admin.R;

public class MainApplication extends Application implements TransactionApplication {

    // Accepts cached responses up to two days stale
    private Interceptor offlineCacheInterceptor = chain -> chain.proceed(chain.request().newBuilder()
            .cacheControl(new CacheControl.Builder().maxStale(2, TimeUnit.DAYS).build())
            .build());

    // Makes every network response cacheable for one day
    private Interceptor networkCacheInterceptor = chain -> {
        // As a network interceptor this runs only on responses from the server, so the rewritten
        // headers are what the disk cache stores.
        Response response = chain.proceed(chain.request()).newBuilder()
                .header("cache-control", "max-age=86400")
                .removeHeader("Expires")
                .removeHeader("Pragma")
                .build();
        Log.d("app", "Headers are now:");
        for (String name : response.headers().names()) {
            Log.d("app", name + ": " + response.header(name));
        }
        return response;
    };

    private AppComponent component;

    public AppComponent getComponent() {
        return this.component;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        MultiDex.install(this);
        SessionStore store = new SessionStore(getApplicationContext());
        String charityId = store.getCharityId();

        if (charityId == null) {
            charityId = "sample-charity";
        }

        // Firebase requires persistence to be enabled before the database instance is used, so
        // this must come before initComponent.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        initComponent(charityId);

        File cacheDir = new File(getCacheDir(), "gcsCache");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The disk cache holds up to 100 * 1024 * 1024 = 104,857,600 bytes, and the offline
        // interceptor is an application interceptor, so it applies to every request, including
        // cache hits.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, 100 * 1024 * 1024))
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(offlineCacheInterceptor)
                .addNetworkInterceptor(networkCacheInterceptor)
                .build();

        Picasso picasso = new Picasso.Builder(this)
                .executor(Executors.newFixedThreadPool(10))
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
        Picasso.setSingletonInstance(picasso);

        net.danlew.android.joda.JodaTimeAndroid.init(this);

        PreferenceHolder.initialize(this);
        VimeoClient.initialize(createVimeoConfiguration().build());
    }

    @Override
    public DatabaseReference getDatabase() {
        // This works only after onCreate has called initComponent; before that the component is
        // null.
        return getComponent().databaseReference();
    }

    @Override
    public StorageReference getStorage() {
        return getComponent().storageReference();
    }

    /**
     * Synchronized so that shutting down the old component and assigning the new one cannot
     * interleave between callers, and the charity id is saved first so the next launch starts with
     * it.
     */
    public synchronized void initComponent(String charityId) {

        Log.d("app", "Setting main component");

        FirebaseDatabase instance = FirebaseDatabase.getInstance();
        SessionStore store = new SessionStore(getApplicationContext());
        store.setCharityId(charityId);

        if (component != null) {
            if (component.viewsparkDatabase() != null) {
                component.viewsparkDatabase().shutdown();
            }
        }

        component = AppComponentImpl.builder()
                .appModule(new AppModule(MainApplication.this, instance, "http://api.service.example", charityId, store))
                .build();

    }

    /**
     * Returns the unbuilt builder so callers can adjust settings; onCreate builds it as it is.
     */
    public Configuration.Builder createVimeoConfiguration() {
        String vimeoAccessToken = getString(R.string.vimeo_api_access_token);
        return new Configuration.Builder(vimeoAccessToken);
    }

}
