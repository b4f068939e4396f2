/*
 * Abstract dashboard activity that also receives list item clicks, adding no members.
 */
package com.mivorio.dev649829.app636423;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity
        implements AdapterView.OnItemClickListener {
}
