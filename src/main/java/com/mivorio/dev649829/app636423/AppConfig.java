package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class AppConfig {

	static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
		return ActivityUtil.handleOptionsItem(activity, item);
	}

	static int getCategoryId(Context context) {
		return ActivityUtil.getActivityIndex(context);
	}
}
