/*
 * Stand-in for the support library's MultiDexApplication (multidex is not on Maven Central).
 * The JVM that hosts the app needs no secondary dex files, so this is a plain Application.
 */
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library's class, this one never calls MultiDex.install when its base context
 * is attached.
 */
public class MultiDexApplication extends Application {
}
