/*
 * When run, sends an empty message with code 1 to the held MapHolder.MapHandler.
 */
package app.map.marker;

public class DelayedMessageRunnable implements Runnable {

    public final MapHolder.MapHandler handler;

    public DelayedMessageRunnable(MapHolder.MapHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }
}
