package android.support.v7.preference;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the support library's PreferenceFragmentCompat: a fragment, with no members that
 * the app calls.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
}
