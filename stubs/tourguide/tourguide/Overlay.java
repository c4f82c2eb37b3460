// Stand-in for the tourguide library's Overlay (the library is not served by any registry):
// the dimming colour over the screen and the shape of the hole left over the target.
package tourguide.tourguide;

import android.graphics.Color;

public class Overlay {
    public enum Style { Circle, Rectangle, NoHole }

    int backgroundColor = Color.argb(160, 0, 0, 0);
    Style style = Style.Rectangle;

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }
}
