/*
 * Runnable posted after a night mode switch: it clears the fragment's isModeSwitching flag,
 * reapplies night mode styling and enables the checkbox again.
 */
package com.bradavia.android.weixin.ui.frg;

class NightModeRestoreTask implements Runnable {
    final NightModeSwitchListener owner;
    NightModeRestoreTask(NightModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.isModeSwitching = false;
        owner.fragment.applyNightMode();
        owner.box.setEnabled(true);
    }
}
