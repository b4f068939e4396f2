package com.bumptech.glide.f.a;

/**
 * Stand-in for the image loader's transition (c): no members are called.
 */
public interface c {
}
