/*
 * Unregisters its owner from the activity's lifecycle callbacks, then dismisses the owner's dialog
 * only while it still has a window.
 */
package com.zc.crop;

class DismissTask implements Runnable {
  DismissTask(ProgressDialogTask owner) {
    this.owner = owner;
  }

  final ProgressDialogTask owner;

  @Override
  public void run() {
    owner.activity.removeLifeCycleListener(owner);
    if (owner.dialog.getWindow() != null) {
      owner.dialog.dismiss();
    }
  }
}
