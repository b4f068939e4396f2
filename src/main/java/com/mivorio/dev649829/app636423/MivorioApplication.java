/*
 * Application that installs MultiDex as its base context attaches, then in onCreate stores
 * resources and the application context in static fields for app-wide getters and touches
 * CoreManager, AdManager and ServiceManager so they are set up at startup.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication extends AirBopApplication {
    /**
     * Null until onCreate runs, so the getters return null before then.
     */
    private static Resources appResources;
    private static Context appContext;
    private com.squareup.a.a squareInstance;

    public static Resources getAppResources() {
        return appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        squareInstance = com.squareup.a.a.a;
        appResources = getResources();
        appContext = getApplicationContext();

        // Make sure the singleton gets initialized as well as any other required
        // singletons
        CoreManager coreManager = CoreManager.Holder.INSTANCE;
        AdManager.initialize();
        ServiceManager serviceManager = ServiceManager.Holder.INSTANCE;
    }
}
