/*
 * Keeps one static libGDX AssetManager; initialize must run before any lookup, and dispose
 * releases it.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.assets.AssetManager;

public class Asset {
    public static AssetManager manager;

    public static void initialize() {
        manager = new AssetManager();
    }

    public static void dispose() {
        manager.dispose();
    }
}
