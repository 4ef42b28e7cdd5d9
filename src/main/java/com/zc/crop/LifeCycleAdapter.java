package com.zc.crop;

/**
 * MonitoredActivity.LifeCycleListener doing nothing; subclasses override what they need.
 */
class LifeCycleAdapter implements MonitoredActivity.LifeCycleListener {

  @Override
  public void onActivityDestroyed(MonitoredActivity activity) {
  }

  @Override
  public void onActivityStarted(MonitoredActivity activity) {
  }

  @Override
  public void onActivityStopped(MonitoredActivity activity) {
  }
}
