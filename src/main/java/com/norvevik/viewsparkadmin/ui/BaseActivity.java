/*
 * Base for activities that take their dependencies from the application's AppComponent. onCreate
 * calls inject right after super.onCreate, so injected fields are set before subclass setup
 * continues.
 */
package com.norvevik.viewsparkadmin.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norvevik.viewsparkadmin.AppComponent;
import com.norvevik.viewsparkadmin.MainApplication;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication app = (MainApplication) getApplication();
        inject(app.getComponent());
    }

    protected abstract void inject(AppComponent appComponent);
}
