/*
 * Adds nothing to BaseHandler; it only gives that contract its own type.
 */
package com.mivorio.dev649829.app636423;

public interface ItemHandler extends BaseHandler {
}
