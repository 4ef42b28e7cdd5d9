/*
 * Runs a wrapped task while a progress dialog follows the activity's lifecycle: it is shown on
 * start and hidden on stop. The constructor registers the object as a lifecycle listener. When the
 * task returns or throws, a DismissTask is posted to the handler to unregister and dismiss. If the
 * activity is destroyed first, dismissal runs at once.
 */
package com.zc.crop;

import android.app.ProgressDialog;
import android.os.Handler;

class ProgressDialogTask extends LifeCycleAdapter implements Runnable {
  final ProgressDialog dialog;
  final MonitoredActivity activity;
  private final Handler handler;
  private final Runnable task;
  private final Runnable dismissTask = new DismissTask(this);

  public ProgressDialogTask(MonitoredActivity activity, Runnable task,
      ProgressDialog dialog, Handler handler) {
    this.activity = activity;
    this.dialog = dialog;
    this.task = task;
    activity.addLifeCycleListener(this);
    this.handler = handler;
  }

  @Override
  public void onActivityDestroyed(MonitoredActivity activity) {
    dismissTask.run();
    // The pending dismissal is dropped because the dismissal has already run.
    handler.removeCallbacks(dismissTask);
  }

  @Override
  public void onActivityStarted(MonitoredActivity activity) {
    dialog.show();
  }

  @Override
  public void onActivityStopped(MonitoredActivity activity) {
    dialog.hide();
  }

  @Override
  public void run() {
    try {
      task.run();
    } finally {
      // The post sits in finally, so the dialog is cleared even when the task throws.
      handler.post(dismissTask);
    }
  }
}
