package com.mivorio.dev649829.app636423;

/**
 * Common type of the ad handlers.
 */
public interface BaseHandler {
}
