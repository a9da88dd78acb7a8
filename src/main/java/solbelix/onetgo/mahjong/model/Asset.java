/*
 * Holds one static AssetManager that the model classes load from; call initialize before any
 * lookup and dispose when shutting down.
 */
package solbelix.onetgo.mahjong.model;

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
