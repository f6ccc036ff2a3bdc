/*
 * Shows one status item full screen from a StatusModel read out of the arguments that newInstance
 * sets, so it must be created through newInstance. Type 1 loads the file into the image view
 * through Glide without its disk cache. Any other type only reveals the video view, which gets its
 * source from prepareVideo and starts playing once the player reports ready. onStop pauses a
 * playing video and sets resumeAfterPause, and onResume restarts it and clears the flag. The next
 * and previous buttons call into the host activity, which must be an sp_StatusDetails.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.sp_StatusDetails;

import java.io.File;

public class StatusDetailFragment extends CompatShim implements VideoControllable {

    public static String MODEL_KEY = "model";
    private StatusModel model;
    private ImageView imageView;
    private VideoView videoView;
    private boolean resumeAfterPause = false;
    private View nextButton;
    private View previousButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_status_details, container, false);
        model = (StatusModel) getArguments().getSerializable(MODEL_KEY);

        imageView = root.findViewById(R.id.status_image);
        videoView = root.findViewById(R.id.status_video);
        nextButton = root.findViewById(R.id.btn_next);
        previousButton = root.findViewById(R.id.btn_previous);

        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        // Both views start hidden just above, so exactly one of them ends up visible depending on
        // the type.
        if(model.fileType == 1) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(Uri.fromFile(new File(model.filePath)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
        else {
            videoView.setVisibility(View.VISIBLE);

        }

        previousButton.setOnClickListener(new PreviousClickListener());
        nextButton.setOnClickListener(new NextClickListener());
        return root;
    }

    @Override
    public void prepareVideo(){
        // Skips the work before the views exist or when the item is an image, so callers may
        // invoke it on any page.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.setVideoURI(Uri.fromFile(new File(model.filePath)));
            videoView.setOnPreparedListener(new VideoPreparedListener());
        }
    }

    @Override
    public void pauseVideo() {
        // Checks isPlaying so that a paused or unprepared video is left alone.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {

        if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
            resumeAfterPause = true;
        }

        super.onStop();
    }

    @Override
    public void onResume() {

        // Restarts only when onStop paused a video that was actually playing, then clears the flag
        // so a later resume does not start it again.
        if (videoView.getVisibility() == View.VISIBLE && resumeAfterPause) {
            videoView.start();

            resumeAfterPause = false;
        }

        super.onResume();
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starts playback as soon as the source set in prepareVideo is ready.
            videoView.start();

        }
    }
    public static StatusDetailFragment newInstance(StatusModel model) {
        Bundle b = new Bundle();
        b.putSerializable(MODEL_KEY, model);
        StatusDetailFragment f = new StatusDetailFragment();
        f.setArguments(b);
        return f;
    }

    class NextClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ((sp_StatusDetails) getActivity()).showNextStatus();
        }
    }

    class PreviousClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ((sp_StatusDetails) getActivity()).showPreviousStatus();
        }
    }

}
