/*
 * View positioned as a fraction of a stored travel distance: a position of 200 with factor 0.25
 * sets x to 50.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class ProgressSpot extends View {
    private int position;

    public ProgressSpot(Context context) {
        super(context);
    }

    public void setXFactor(float factor) {
        float x = position*factor;
        setX(x);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
