package com.taltarex.recam;

/**
 * Holds no members.
 */
public final class Constants {
}
