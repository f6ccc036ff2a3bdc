package unnamed;

/**
 * A detail page that plays a video when it is shown and pauses it when it is left.
 */
public interface VideoControllable {
    void prepareVideo();

    void pauseVideo();
}
