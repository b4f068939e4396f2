package com.mivorio.dev649829.app636423;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/** MenuIconTinter tints the icon of a MenuItem if it is not null. */
public final class MenuIconTinter {

    /** Tints a MenuItem's icon. Does nothing if the MenuItem is null or
     * if the MenuItem's icon is null. */
    public static void tint(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                // The icon is wrapped and mutated so the tint does not change other users of the
                // same drawable.
                Drawable wrapped = android.support.v4.b.a.a.g(icon);
                android.support.v4.b.a.a.a(wrapped.mutate(), color);
                menuItem.setIcon(wrapped);
            }
        }
    }
}
