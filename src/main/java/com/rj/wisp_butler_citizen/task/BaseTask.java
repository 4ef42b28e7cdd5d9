/*
 * Common parent of the request tasks, built on BackgroundStringTask with a Context.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

/**
 * 所有异步任务的抽象基类
 * */
public abstract class BaseTask extends BackgroundStringTask {
    public BaseTask(Context context, ResultCallback tag) {
        super(context);
    }
}
