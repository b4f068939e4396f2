/*
 * Preference fragment adding nothing to the support library's PreferenceFragmentCompat.
 */
package com.mivorio.dev649829.app636423;

import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

}
