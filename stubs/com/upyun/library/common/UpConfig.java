// Stand-in for the UPYUN Android SDK's UpConfig (com.upyun.library.common), which no registry serves.
package com.upyun.library.common;

public class UpConfig {
    /** Seconds an upload policy stays valid. */
    public static final long EXPIRATION = 1800;
    /** Times a failed upload is tried again. */
    public static final int RETRY_TIME = 2;
    /** The form upload host; tests point it at a local server. */
    public static String FORM_HOST = "https://v0.api.upyun.com";
}
