/*
 * Modal loading dialog that shows an optional message and a row of spots sliding across a
 * ProgressLayout. onCreate inflates the layout, applies the message given to the constructor and
 * adds one ProgressSpot for each spot the layout reports. onStart then builds one animator per
 * spot and loops them through a SpotAnimationChain, which onStop cancels. The spots array must
 * exist before onStart, and the dialog lifecycle ensures this by running onCreate first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obteria.videostatus.watsapstatusdownloader.custom.ProgressLayout;

public class LoadingDialog extends AlertDialog {
    private CharSequence message;

    private ProgressSpot[] spots;
    private SpotAnimationChain chain;

    private int spotCount;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(Context context, CharSequence message) {
        this(context);
        // The message is stored rather than applied, because the text view does not exist until
        // onCreate sets the content view.
        this.message = message;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);

        applyMessage();
        setupSpots();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Animator[] animators = createSpotAnimators();

        chain = new SpotAnimationChain(animators);
        chain.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        chain.cancel();
    }

    /**
     * Looks the text view up directly and leaves the stored message field untouched.
     */
    @Override
    public void setMessage(CharSequence message) {
        ((TextView)findViewById(R.id.dialog_msg)).setText(message);
    }

    private void applyMessage() {
        if (message != null && message.length() > 0) {
            ((TextView)findViewById(R.id.dialog_msg)).setText(message);
        }
    }

    private void setupSpots() {
        ProgressLayout pl = findViewById(R.id.progress_layout);
        spotCount = pl.getSpotsCount();
        spots = new ProgressSpot[spotCount];
        int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int spotPos = getContext().getResources().getDimensionPixelSize(R.dimen.spot_travel);
        for (int i = 0; i < spots.length; i++) {
            ProgressSpot spot = new ProgressSpot(getContext());
            spot.setBackgroundResource(R.drawable.spot);
            // The position must be set before setXFactor, which multiplies it; a factor of -1
            // parks the spot one travel distance to the left of its start until the animation
            // runs.
            spot.setPosition(spotPos);
            spot.setXFactor(-1);
            pl.addView(spot, spotSize,spotSize);

            spots[i] = spot;
        }
    }

    private Animator[] createSpotAnimators() {
        Animator[] animators = new Animator[spotCount];
        for (int i = 0; i < spots.length; i++) {

            // ObjectAnimator drives the "xFactor" property through ProgressSpot.setXFactor, moving
            // x from 0 to the travel distance.
            Animator spotAnim = ObjectAnimator.ofFloat(spots[i], "xFactor", 0,1);
            spotAnim.setDuration(1500);
            spotAnim.setInterpolator(new CircularInterpolator());
            // Starts are staggered: spot i waits i*150 ms, so with four spots the last one starts
            // at 450 ms and ends at 1950 ms.
            spotAnim.setStartDelay(i*150);

            animators[i] = spotAnim;
        }

        return animators;
    }
}
