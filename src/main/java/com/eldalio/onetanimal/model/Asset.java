/*
 * Keeps one static libGDX AssetManager that initialize creates and dispose releases.
 */
package com.eldalio.onetanimal.model;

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
