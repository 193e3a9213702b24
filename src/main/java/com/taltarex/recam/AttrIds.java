package com.taltarex.recam;

/**
 * Attribute arrays of the app's custom views.
 */
public final class AttrIds {
    /**
     * Index 0 is the shadow colour, 1 the button colour.
     */
    public static final int[] CircularButton = R.styleable.CircularButton;

    private AttrIds() {
    }
}
