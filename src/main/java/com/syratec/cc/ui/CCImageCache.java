package com.syratec.cc.ui;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

/** Classpath icons, each loaded once and cached by path. */
public final class CCImageCache {
    private static final CCImageCache SINGLETON = new CCImageCache();

    private final Map<String, ImageIcon> icons = new ConcurrentHashMap<>();

    private CCImageCache() {
    }

    public static CCImageCache getSingleton() {
        return SINGLETON;
    }

    /** Null when no resource has the path. */
    public ImageIcon getIcon(String path) {
        return icons.computeIfAbsent(path, p -> {
            URL url = CCImageCache.class.getClassLoader().getResource(p);
            return url == null ? null : new ImageIcon(url);
        });
    }
}
