// Stand-in for Diooto (net.moyokoo.diooto.config.DiootoConfig), which no registry serves.
package net.moyokoo.diooto.config;

public final class DiootoConfig {

    /** The viewer shows pictures. */
    public static final int PHOTO = 1;

    private DiootoConfig() {
    }
}
