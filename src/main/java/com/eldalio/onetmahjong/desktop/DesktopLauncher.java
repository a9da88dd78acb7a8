/*
 * Starts the game in a desktop window and gives Main a console connector in place of the platform
 * services.
 */
package com.eldalio.onetmahjong.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.eldalio.onetmahjong.Main;

import connector.ConsoleConnector;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Onet Mahjong");
        // Portrait size, in pixels.
        config.setWindowedMode(450, 720);
        new Lwjgl3Application(new Main(new ConsoleConnector()), config);
    }
}
