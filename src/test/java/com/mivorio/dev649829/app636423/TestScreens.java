package com.mivorio.dev649829.app636423;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

final class TestScreens {

	/** Lets the bitmap loader's thread finish and its callbacks run, for at most five seconds. */
	static void waitForBitmaps(Activity activity) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about five seconds. It stops as soon as no checked image is
		// empty, and returns quietly when time runs out.
		for (int i = 0; i < 250 && hasEmptyImage(activity.getWindow().getDecorView()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static boolean hasEmptyImage(View view) {
		// Only visible image views with an id count, so a decorative image without an id never
		// holds up the wait.
		if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && view.getId() != View.NO_ID) {
			return ((ImageView) view).getDrawable() == null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasEmptyImage(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Draws the screen; the class needs GraphicsMode NATIVE. */
	static Bitmap draw(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		// Needs a laid-out window, because createBitmap throws when the width or height is zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The context menu that a long press on the view shows. */
	static ContextMenu contextMenu(View view) {
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		view.createContextMenu(menu);
		return menu;
	}

	/** Long-presses the view and picks the context menu item of this title, as a user would. */
	static void chooseContextItem(View view, String title) {
		view.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Expects the long press to have opened an AlertDialog whose list holds MenuItems;
		// otherwise the cast fails.
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (title.equals(((MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
				items.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no context menu item " + title);
	}

	static void save(Activity activity, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
