/*
 * Keeps one process-wide list of live activities, guarded by the instance lock, so the app can
 * close them all and check whether an activity is still usable.
 */
package com.jalrovan.fujiparking.utils;

import android.app.Activity;
import android.os.Process;

import com.jalrovan.fujiparking.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity（BaseActivity 在 onCreate 加入、onDestroy 移除）
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager mInstance = new ActivityTaskManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityTaskManager getInstance() {
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 可在任意线程调用，在主线程关闭
     */
    public void finishActivity(Activity activity) {
        // runOnUiThread runs finish at once when called on the main thread, and queues it
        // otherwise.
        activity.runOnUiThread(activity::finish);
    }

    /**
     * 关闭所有Activity并结束进程
     */
    public void appExit() {
        List<Activity> activities;
        synchronized (this) {
            // The list is copied under the lock and the activities are finished outside it, so
            // removals from onDestroy never change the list being iterated.
            activities = new ArrayList<>(mActivities);
        }
        for (Activity activity : activities) {
            finishActivity(activity);
        }
        Process.killProcess(Process.myPid());
    }

    public synchronized boolean isAttachView(BaseActivity activity) {
        // True only for a non-null activity that is still registered and not finishing.
        return activity != null && mActivities.contains(activity) && !activity.isFinishing();
    }
}
