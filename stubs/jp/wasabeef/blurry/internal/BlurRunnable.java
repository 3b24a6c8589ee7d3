// Stand-in for Blurry's BlurTask runnable (an implied type): runs the task's blur.
package jp.wasabeef.blurry.internal;

public class BlurRunnable implements Runnable {
    private final BlurTask task;

    public BlurRunnable(BlurTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.blur();
    }
}
