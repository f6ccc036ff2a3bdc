package unnamed;

import android.support.v4.app.Fragment;

/**
 * Empty subclass: everything comes from the support Fragment.
 */
public class CompatShim extends Fragment {
}
