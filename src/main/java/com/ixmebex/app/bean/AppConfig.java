/*
 * Holds the parsed app_config answer as nested objects; Gson leaves a level null when its JSON key
 * is missing, so callers must check getConfig() and getSplash() before reading url or md5.
 */
package com.ixmebex.app.bean;

/**
 * The data of the app_config answer, read by Gson: {"config":{"splash":{"url":...,"md5":...}}}.
 */
public class AppConfig {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private Splash splash;

        public Splash getSplash() {
            return splash;
        }
    }

    /**
     * The splash banner to show at the next start, and the md5 of its file.
     */
    public static class Splash {
        private String url;
        private String md5;

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
