// Small working stand-in of RongCloud IMKit's FeatureConfig for this app: the image engine (Glide).
package io.rong.imkit.config;

import io.rong.imkit.picture.engine.ImageEngine;

public class FeatureConfig {
    private final ImageEngine engine = (context, uri, view) -> com.bumptech.glide.Glide.with(context).load(uri).into(view);

    public ImageEngine getKitImageEngine() {
        return engine;
    }
}
