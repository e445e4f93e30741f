/*
 * Names the app's asset fonts and loads them as Typefaces. Each asset path is read from assets at
 * most once per process, and later calls are served from a static cache.
 */
package com.prireto.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts in assets. A FontType's toString() is its asset path, so it can be handed to
 * Calligraphy as a font path as well as to getTypeface.
 */
public class FontUtil {

    public enum FontType {
        SOURCE_SANS_PRO_REGULAR("fonts/SourceSansPro-Regular.ttf"),
        SOURCE_SANS_PRO_BOLD("fonts/SourceSansPro-Bold.ttf");

        private final String path;

        FontType(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return path;
        }
    }

    /**
     * Keyed by asset path. It holds each loaded Typeface for the life of the process and is
     * touched only under the class lock.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Loads a typeface from assets once and keeps it for later calls.
     */
    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        // A path not yet cached is loaded from assets. If the asset does not exist,
        // createFromAsset throws and nothing is cached.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
