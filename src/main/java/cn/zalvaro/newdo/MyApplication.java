/*
 * Sets the static instance on creation, then tracks activities through its own lifecycle
 * callbacks: created ones are added to a list and destroyed ones removed. Requests are tagged and
 * added to a lazily built queue, and cancelAll drops those with a given tag.
 */
package cn.zalvaro.newdo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import utils.CrashHandler;

/**
 * The application: owns the one Volley request queue and keeps the open activities so that
 * finishAll can close the app.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs; getInstance returns it as is.
     */
    public static MyApplication instance;

    private RequestQueue requestQueue;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // Installed for every thread that lacks its own handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use, so even a cancelAll on a fresh app creates it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public void addToRequestQueue(Request<?> request, Object tag) {
        // The tag is set before queuing so a later cancelAll(tag) can match it.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }

    /**
     * Finishes every activity that is still open.
     */
    public void finishAll() {
        // Loops over a copy, so a removal from activities during the loop cannot throw
        // ConcurrentModificationException. finish only requests closing, and each activity leaves
        // the list when it is destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
