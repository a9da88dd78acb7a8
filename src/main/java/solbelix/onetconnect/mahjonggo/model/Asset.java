/*
 * Holds one global libGDX AssetManager; initialize must run before any load or get, and dispose
 * frees everything it loaded.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.assets.AssetManager;

public class Asset {
	public static AssetManager manager;
	
	public static void initialize(){
		manager = new AssetManager();
	}
	
	public static void dispose (){
		manager.dispose();
	}
}
