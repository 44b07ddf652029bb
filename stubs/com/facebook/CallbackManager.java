/*
 * Stand-in for the Facebook SDK's CallbackManager, which needs an app id registered with Facebook,
 * Facebook's servers and the SDK's own start-up. Only what FacebookShare calls.
 */
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            // Returns an object with no behaviour, unlike the Facebook SDK, whose manager routes
            // onActivityResult to registered callbacks.
            return new CallbackManager() {
            };
        }
    }
}
