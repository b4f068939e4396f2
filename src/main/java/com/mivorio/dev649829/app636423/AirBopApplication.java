package com.mivorio.dev649829.app636423;

import android.app.Application;

/**
 * Stand-in for the base application of the push-message service: the app registers nothing
 * with it here.
 */
public class AirBopApplication extends Application {
}
