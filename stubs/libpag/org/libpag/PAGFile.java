// Stand-in for org.libpag.PAGFile (Tencent libpag, native, not served here): a small working replacement for this app
// that checks the asset exists and keeps the images put into named layers, but decodes no animation; called members only.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class PAGFile {
    final Map<String, PAGImage> images = new LinkedHashMap<>();

    /** Returns null when the asset cannot be opened, as the library does for a missing file. */
    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null) {
            return null;
        }
        try (InputStream ignored = manager.open(fileName)) {
            return new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }

    public void replaceImageByName(String layerName, PAGImage image) {
        images.put(layerName, image);
    }
}
