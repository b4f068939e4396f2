package com.squareup.a;

/**
 * Stand-in for the one class of a Square library that the application touches: its shared
 * instance a, which it keeps and does not call.
 */
public final class a {
	public static final a a = new a();
}
