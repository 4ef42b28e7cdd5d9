/*
 * Base AsyncTask that yields a String. A subclass supplies computeResult, which runs on the worker
 * thread at display priority, and onResult, which gets that value on the UI thread after
 * onPostExecute.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

/**
 * 功能：异步执行
 */
public abstract class BackgroundStringTask extends AsyncTask<Void, Void, String> {

    private Context context;

    public BackgroundStringTask(Context context) {
        this.context = context;
    }

    protected abstract String computeResult();

    protected String runInBackground(Void... params)
    {
        // Display priority sets the worker above the default AsyncTask background level.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
        return computeResult();
    }


    protected abstract void onResult(String result);

    protected void dispatchResult(String result)
    {

        super.onPostExecute(result);
        onResult(result);
    }

    @Override
    protected String doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        dispatchResult(result);
    }
}
