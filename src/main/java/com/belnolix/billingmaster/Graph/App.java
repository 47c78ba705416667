/*
 * Application subclass whose onCreate only runs the framework default.
 */
package com.belnolix.billingmaster.Graph;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
