/*
 * Starts the game in a desktop window with a console-backed Connector. 450 x 720 is 0.5625 of 800
 * x 1280 on both axes, so Woff() and Hoff() are both zero.
 */
package com.eldalio.onetanimal.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.eldalio.onetanimal.Main;

import connector.ConsoleConnector;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Onet Animal");
		config.setWindowedMode(450, 720);
		new Lwjgl3Application(new Main(new ConsoleConnector()), config);
	}
}
