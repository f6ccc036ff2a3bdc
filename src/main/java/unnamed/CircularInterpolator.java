/*
 * Interpolator made of two mirrored square-root curves, steep at both ends and flat near the
 * middle: inputs 0.125, 0.5 and 0.875 give 0.25, 0.5 and 0.75.
 */
package unnamed;

import android.view.animation.Interpolator;

class CircularInterpolator implements Interpolator {

    private static double exponent = 0.5;

    @Override
    public float getInterpolation(float p) {
        if (p < 0.5) {
            return 0.5f*(float)Math.pow(2*p,exponent);
        }
        else {
            return 0.5f*-1*(float) Math.pow(2*(1-p),exponent)+1;
        }
    }
}
