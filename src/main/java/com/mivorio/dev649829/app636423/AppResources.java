package com.mivorio.dev649829.app636423;

/**
 * The same attribute arrays as ViewAttrs, under the name that some views use.
 */
final class AppResources extends ViewAttrs {
}
