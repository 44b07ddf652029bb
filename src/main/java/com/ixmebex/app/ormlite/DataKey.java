package com.ixmebex.app.ormlite;

/**
 * This class defines data's key.
 */

public class DataKey {
    /**
     * Preference keys for the splash url and md5 saved by ConfigLoader.
     */
    public static final String APP_CONFIG_URL = "app_config_url";
    public static final String APP_CONFIG_MD5 = "app_config_md5";
}
