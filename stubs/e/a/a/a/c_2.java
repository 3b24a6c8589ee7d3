// Stand-in for Blurry's BlurTask runnable (obfuscated e.a.a.a.c_2): runs the task's blur.
package e.a.a.a;

public class c_2 implements Runnable {
    private final d_2 task;

    public c_2(d_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.blur();
    }
}
