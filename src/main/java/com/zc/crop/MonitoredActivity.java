/*
 * An activity that passes its start, stop and destroy callbacks on to registered
 * LifeCycleListeners, each one notified after the superclass method has run. Registration skips a
 * listener already in the list, so each listener hears each event once. Notification walks a
 * snapshot of the list.
 */
package com.zc.crop;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An activity that tells its listeners when it starts, stops and is destroyed.
 */
public class MonitoredActivity extends Activity {

  private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

  public interface LifeCycleListener {
    void onActivityDestroyed(MonitoredActivity activity);

    void onActivityStarted(MonitoredActivity activity);

    void onActivityStopped(MonitoredActivity activity);
  }

  public void addLifeCycleListener(LifeCycleListener listener) {
    // contains compares with equals, so a listener equal to one already registered is also
    // skipped.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeLifeCycleListener(LifeCycleListener listener) {
    // Removing a listener that was never added changes nothing.
    listeners.remove(listener);
  }

  // Copies are iterated, since a listener may remove itself while being notified.
  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
      listener.onActivityDestroyed(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
      listener.onActivityStarted(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
      listener.onActivityStopped(this);
    }
  }
}
