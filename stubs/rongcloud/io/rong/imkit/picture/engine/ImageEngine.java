// Small working stand-in of RongCloud IMKit's image engine for this app: loads an image into a view.
package io.rong.imkit.picture.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, Uri uri, ImageView view);
}
