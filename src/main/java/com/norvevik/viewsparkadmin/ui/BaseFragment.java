/*
 * Helpers that let a fragment reach the host application's AppComponent and its host as a
 * BaseActivity. Both call getActivity(), so the fragment must be attached.
 */
package com.norvevik.viewsparkadmin.ui;

import android.support.v4.app.Fragment;

import com.norvevik.viewsparkadmin.AppComponent;
import com.norvevik.viewsparkadmin.MainApplication;

public abstract class BaseFragment extends Fragment {

    protected AppComponent getComponent() {
        MainApplication app = (MainApplication) getActivity().getApplication();
        return app.getComponent();
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
