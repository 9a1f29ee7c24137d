// Small working stand-in of RongCloud IMKit's LocalMedia for this app: one picked item (its content URI as path).
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
