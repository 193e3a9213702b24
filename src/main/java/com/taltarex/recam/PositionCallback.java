package com.taltarex.recam;

/**
 * Receives the index of the item the user selected.
 */
public interface PositionCallback {
    void onIndexSelected(int position);
}
