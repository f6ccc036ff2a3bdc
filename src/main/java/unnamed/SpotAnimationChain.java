/*
 * Replays a group of animators together in an endless loop until cancelled. Each pass wraps them
 * in a new AnimatorSet with this object as listener, and the end of that set starts the next pass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class SpotAnimationChain extends AnimatorListenerAdapter{

    private Animator[] animators;
    private boolean cancelled = false;

    public SpotAnimationChain(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) return;
        startAnimators();
    }

    public void start() {
        startAnimators();
    }

    public void cancel() {
        // Only stops the next restart; the pass already running plays to its end.
        cancelled = true;
    }

    private void startAnimators() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }
}
