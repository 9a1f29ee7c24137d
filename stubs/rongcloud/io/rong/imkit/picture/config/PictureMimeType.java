// Small working stand-in of RongCloud IMKit's PictureMimeType for this app: what the gallery offers.
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
