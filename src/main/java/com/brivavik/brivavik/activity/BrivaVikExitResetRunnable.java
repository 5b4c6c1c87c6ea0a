/*
 * Sets BrivaVikActivity's exit flag back to false when run; whoever schedules it decides when.
 */
package com.brivavik.brivavik.activity;

class BrivaVikExitResetRunnable implements Runnable {
    final BrivaVikActivity activity;
    BrivaVikExitResetRunnable(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exit = false;
    }
}
