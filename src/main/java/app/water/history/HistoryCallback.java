/*
 * Marker interface with no methods, implemented by HistoryCallbackImpl.
 */
package app.water.history;

public interface HistoryCallback {
}
