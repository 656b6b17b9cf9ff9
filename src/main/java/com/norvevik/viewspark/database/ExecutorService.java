/*
 * Runs queued database transactions as background jobs under Firebase JobDispatcher and serves as
 * their TransactionExecutor. onCreate requires the application to be a TransactionApplication and
 * keeps it, and database and storage references come from there. Each job rebuilds a transaction
 * from its extras bundle, runs it on the io scheduler and reports the outcome through jobFinished,
 * asking for a retry on error. Transactions can keep small string maps between runs as JSON files
 * in a tx folder in internal storage.
 */
package com.norvevik.viewspark.database;

import android.content.Context;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvevik.viewspark.database.tx.Transaction;
import com.norvevik.viewspark.database.tx.TransactionApplication;
import com.norvevik.viewspark.database.tx.TransactionExecutor;
import com.norvevik.viewspark.database.tx.Transactions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ExecutorService extends JobService implements TransactionExecutor {

    private static final String TX_FOLDER = "tx";

    private static final String LOG_TAG = "executor-service";
    private Gson gson = new GsonBuilder().create();

    private TransactionApplication application;

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // The check comes before the cast so that a wrong application class fails with a clear
        // message rather than a ClassCastException.
        if(!(this.getApplication() instanceof TransactionApplication)) {
            throw new RuntimeException("When using Viewspark database the application " +
                            "must extend TransactionApplication but was " +
                            this.getApplication().getClass().getName()
                    );
        }
        application = (TransactionApplication) this.getApplication();
        Log.i(LOG_TAG, "ExecutorService started.");
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Transaction tx = Transactions.fromBundle(jobParameters.getExtras());

        if(tx == null) {
            Log.w(LOG_TAG,"Transaction could not be parsed.");
            // Returning false tells the dispatcher no work is pending, so the job ends without a
            // retry.
            return false;
        }
        else {
            Log.e(LOG_TAG, "Will execute transaction " + jobParameters.getTag() + " of type " + tx.getClass());
            // The transaction gets this service as its executor and reaches the database, storage
            // and saved data through it.
            tx.runTransaction(this)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    dataSnapshot -> {
                        Log.e(LOG_TAG, "Transaction " + jobParameters.getTag() + " of type " + tx.getClass() + " succeeded.");

                        // false means the job is done and should not be rescheduled.
                        jobFinished(jobParameters, false);
                    },
                    throwable -> {
                        Log.e(LOG_TAG, "Error executing transaction " + jobParameters.getTag(), throwable);
                        // true asks the dispatcher to reschedule the job under its retry strategy.
                        jobFinished(jobParameters, true);
                    }
                );

            // true says work is still running in the background and jobFinished will be called
            // later from the subscriber.
            return true;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Ask for the job to be retried
        return true;
    }

    @Override
    public DatabaseReference getDatabase() {
        return application.getDatabase();
    }

    @Override
    public StorageReference getStorage() {
        return application.getStorage();
    }

    @Override
    public void saveData(String name, Map<String, String> data) {
        // Data for a name lives at getFilesDir()/tx/<name>, and mkdirs does nothing when the
        // folder already exists.
        File txFolder = new File(getContext().getFilesDir(), TX_FOLDER);
        txFolder.mkdirs();
        File dataFile = new File(txFolder, name);

        try {
            // Passing null deletes the saved data, so a later loadData for that name returns null.
            if (data == null)
                dataFile.delete();
            else {
                FileOutputStream outputStream = new FileOutputStream(dataFile);
                try {
                    OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                    // The map is stored as a JSON object; for example {a=1} is written as
                    // {"a":"1"}.
                    writer.write(gson.toJson(data));
                    writer.close();
                } finally {
                    outputStream.close();
                }
            }
        } catch (Exception ex) {
            // Write failures are only logged, and the caller gets no signal that nothing was
            // saved.
            Log.e(LOG_TAG, "Could not write data to file.", ex);
        }
    }

    @Override
    public Map<String, String> loadData(String name) {
        Map<String, String> stringStringMap = null;
        File txFolder = new File(getContext().getFilesDir(), TX_FOLDER);
        txFolder.mkdirs();
        File dataFile = new File(txFolder, name);

        try {
            FileInputStream inputStream = new FileInputStream(dataFile);
            try {
                Reader reader = new InputStreamReader(inputStream, "UTF-8");
                // TypeToken keeps the generic Map<String, String> type, which erasure would lose,
                // so Gson can build the right map.
                Type type = new TypeToken<Map<String, String>>() {}.getType();
                stringStringMap = gson.fromJson(reader, type);
                reader.close();
            } finally {
                inputStream.close();
            }

        } catch (FileNotFoundException e) {
            // No saved data for this name
            stringStringMap = null;
        } catch (Exception e) {
            // Read and parse failures also give null, the same as a missing file, so callers
            // cannot tell them apart.
            Log.e(LOG_TAG, "Could not read data from file.", e);
            stringStringMap = null;
        }

        return stringStringMap;
    }
}
