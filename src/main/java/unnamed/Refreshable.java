package unnamed;

/**
 * A tab page whose list can be loaded again.
 */
public interface Refreshable {
    void refresh();
}
