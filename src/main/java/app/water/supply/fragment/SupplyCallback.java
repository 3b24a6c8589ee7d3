/*
 * Marker type with no members, handed to the bottle pager adapter.
 */
package app.water.supply.fragment;

public interface SupplyCallback {
}
