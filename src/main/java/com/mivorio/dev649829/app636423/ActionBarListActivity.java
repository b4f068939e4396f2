package com.mivorio.dev649829.app636423;

import android.widget.AdapterView;

/**
 * Base for list screens that handle item clicks and share the MivorioActivity behaviour.
 */
public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
