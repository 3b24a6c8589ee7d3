/*
 * Controls the station bottom sheet. On each state change it records the sheet's window state as
 * either list or detail state, depending on which content is visible, cycles the peek height, and
 * keeps the report form screens expanded. It shares fragment flags with the camera listeners:
 * detailReady blocks dragging while the camera moves, and every collapse clears the remembered
 * target and camera position used by MoveCameraRunnable. Slides post MoveCameraRunnable and a hide
 * posts ExpandSheetRunnable through the fragment's handler.
 */
package app.water.station.detail;

import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velnebex.life.water.R;
import com.velnebex.life.water.view.LockableNestedScrollView;

import app.constant.WindowState;

public class StationSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final WaterStationMapFragment fragment;

    public StationSheetCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_DRAGGING:
                // While MapCameraCallback has marked the camera as moving to a station, a drag is
                // answered by snapping the sheet back to collapsed.
                if (WaterStationMapFragment.isDetailReady(fragment)) {
                    WaterStationMapFragment.getBottomSheet(fragment).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // The report form screens always stay fully expanded
                if (WaterStationMapFragment.getReportFormContents(fragment).getVisibility() == View.VISIBLE ||
                        WaterStationMapFragment.getReportFormCompleteContents(fragment).getVisibility() == View.VISIBLE) {
                    // This check runs after the collapse check, so a visible form screen wins even
                    // when detailReady is set.
                    WaterStationMapFragment.getBottomSheet(fragment).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;

            case BottomSheetBehavior.STATE_SETTLING :
                // Settling is only a transition, so state is recorded only once the sheet comes to
                // rest.
                break;

            case BottomSheetBehavior.STATE_EXPANDED:
                if (WaterStationMapFragment.getStationList(fragment) != null && WaterStationMapFragment.getStationList(fragment).getVisibility() == View.VISIBLE) {
                    // The list is checked first, so when both list and detail are visible only the
                    // list state is recorded.
                    WaterStationMapFragment.setBottomSheetState(fragment, WindowState.EXPANDED.getStatus());
                } else if (WaterStationMapFragment.getDetailContents(fragment) != null && WaterStationMapFragment.getDetailContents(fragment).getVisibility() == View.VISIBLE) {
                    // Detail scrolling is turned on only when the sheet is expanded; the collapsed
                    // case turns it off again.
                    WaterStationMapFragment.setFormSheetState(fragment, WindowState.EXPANDED.getStatus());
                    ((LockableNestedScrollView) WaterStationMapFragment.getDetailContents(fragment).findViewById(R.id.water_station_detail_contents_scroll)).setScrollingEnabled(true);
                }
                break;

            case BottomSheetBehavior.STATE_COLLAPSED:
                // Clearing both makes the next MoveCameraRunnable capture a fresh target and
                // camera position.
                WaterStationMapFragment.setLastTarget(fragment, null);
                WaterStationMapFragment.setLastCameraPosition(fragment, null);

                if (WaterStationMapFragment.getStationList(fragment) != null && WaterStationMapFragment.getStationList(fragment).getVisibility() == View.VISIBLE) {
                    // List peek cycle: when peek equals the current height, a collapse counts as
                    // MIN and raises peek to max. At max peek, sheetOpen false records MAX and
                    // sheetOpen true records MIN. For example, after the hidden case below leaves
                    // peek at max with sheetOpen true, MIN is recorded. Any other peek height
                    // records nothing.
                    if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightCurrent(fragment)) {
                        WaterStationMapFragment.setBottomSheetState(fragment, WindowState.MIN.getStatus());
                        WaterStationMapFragment.getBottomSheet(fragment).setPeekHeight(WaterStationMapFragment.getPeekHeightMax(fragment));
                    } else if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightMax(fragment) &&
                            !WaterStationMapFragment.isSheetOpen(fragment)) {
                        WaterStationMapFragment.setBottomSheetState(fragment, WindowState.MAX.getStatus());
                    } else if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightMax(fragment) &&
                            WaterStationMapFragment.isSheetOpen(fragment)) {
                        WaterStationMapFragment.setBottomSheetState(fragment, WindowState.MIN.getStatus());
                    }
                } else if (WaterStationMapFragment.getDetailContents(fragment) != null && WaterStationMapFragment.getDetailContents(fragment).getVisibility() == View.VISIBLE) {
                    // The detail branch uses the same peek cycle but records through
                    // setFormSheetState, then locks scrolling.
                    if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightCurrent(fragment)) {
                        WaterStationMapFragment.setFormSheetState(fragment, WindowState.MIN.getStatus());
                        WaterStationMapFragment.getBottomSheet(fragment).setPeekHeight(WaterStationMapFragment.getPeekHeightMax(fragment));
                    } else if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightMax(fragment) &&
                            !WaterStationMapFragment.isSheetOpen(fragment)) {
                        WaterStationMapFragment.setFormSheetState(fragment, WindowState.MAX.getStatus());
                    } else if (WaterStationMapFragment.getBottomSheet(fragment).getPeekHeight() == WaterStationMapFragment.getPeekHeightMax(fragment) &&
                            WaterStationMapFragment.isSheetOpen(fragment)) {
                        WaterStationMapFragment.setFormSheetState(fragment, WindowState.MIN.getStatus());
                    }
                    ((LockableNestedScrollView) WaterStationMapFragment.getDetailContents(fragment).findViewById(R.id.water_station_detail_contents_scroll)).setScrollingEnabled(false);
                }
                break;

            case BottomSheetBehavior.STATE_HIDDEN:
                if (WaterStationMapFragment.getDetailContents(fragment) != null && WaterStationMapFragment.getDetailContents(fragment).getVisibility() == View.VISIBLE) {
                    // Detail contents use their own minimum peek height; otherwise the general
                    // minimum is used.
                    WaterStationMapFragment.setPeekHeightCurrent(fragment, WaterStationMapFragment.getPeekHeightDetailMin(fragment));

                    Handler handler = WaterStationMapFragment.getHandler(fragment);
                    // Even with a zero delay, setTextSingleLine(true) runs only after this
                    // callback has returned and the peek and state calls below have run.
                    handler.postDelayed(new ExpandSheetRunnable(this), 0);
                } else {
                    WaterStationMapFragment.setPeekHeightCurrent(fragment, WaterStationMapFragment.getPeekHeightMin(fragment));
                }
                // Peek is set to the current minimum before collapsing so the sheet comes back at
                // that height, then raised to max so that later collapses fall into the max-peek
                // branches above.
                WaterStationMapFragment.getBottomSheet(fragment).setPeekHeight(WaterStationMapFragment.getPeekHeightCurrent(fragment));
                WaterStationMapFragment.getBottomSheet(fragment).setState(BottomSheetBehavior.STATE_COLLAPSED);
                WaterStationMapFragment.getBottomSheet(fragment).setPeekHeight(WaterStationMapFragment.getPeekHeightMax(fragment));
                // With sheetOpen true, a later collapse at max peek counts as MIN, not MAX.
                WaterStationMapFragment.setSheetOpen(fragment, true);

                // Only the list records a state on a hide; the detail state is left as it was.
                if (WaterStationMapFragment.getStationList(fragment) != null && WaterStationMapFragment.getStationList(fragment).getVisibility() == View.VISIBLE) {
                    WaterStationMapFragment.setBottomSheetState(fragment, WindowState.MIN.getStatus());
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Called for every slide update, so one MoveCameraRunnable is queued each time;
        // slideOffset itself is not used.
        WaterStationMapFragment.getHandler(fragment).post(new MoveCameraRunnable(this));
    }
}
