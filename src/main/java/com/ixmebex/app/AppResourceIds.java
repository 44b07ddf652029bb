package com.ixmebex.app;

/**
 * Resource ids that the views read by name, taken from the generated R.
 */
public class AppResourceIds {
    public static class Styleable {
        public static final int[] StatusBarView = R.styleable.StatusBarView;
    }
}
