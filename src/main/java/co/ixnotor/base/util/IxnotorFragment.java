package co.ixnotor.base.util;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's fragments.
 */
public class IxnotorFragment extends Fragment {
}
