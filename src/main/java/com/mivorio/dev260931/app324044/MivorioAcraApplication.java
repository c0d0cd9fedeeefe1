package com.mivorio.dev260931.app324044;

import android.app.Application;

/**
 * The app's Application; it keeps itself reachable for code without a Context.
 */
public class MivorioAcraApplication extends Application
{
    private static MivorioAcraApplication instance;

    public static MivorioAcraApplication getInstance()
    {
        // Null until onCreate has run in this process.
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }
}
