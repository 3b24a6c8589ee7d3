/*
 * Data for one clustered map marker: its position, icon bitmap, a count, horizontal and vertical
 * icon scale factors, and a visibility flag.
 */
package app.map.marker;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MarkerItem implements ClusterItem {
    public LatLng position;
    public String title;
    public String snippet;
    public Bitmap icon;

    public int count;

    // Scale Icon
    public float scaleX;
    public float scaleY;

    public boolean visible;

    public MarkerItem(double latitude, double longitude,
                      Bitmap icon, int count,
                      float scaleX, float scaleY, boolean visible) {
        position = new LatLng(latitude, longitude);
        this.icon = icon;
        this.count = count;

        // A scale of 0 is replaced by 1, so an unset scale leaves that axis at natural size. For
        // example, scaleX 0 and scaleY 2 become 1 and 2. The constructor leaves title and snippet
        // null.
        this.scaleX = scaleX;
        if (this.scaleX == 0)
            this.scaleX = 1;
        this.scaleY = scaleY;
        if (this.scaleY == 0)
            this.scaleY = 1;

        this.visible = visible;
    }
}
