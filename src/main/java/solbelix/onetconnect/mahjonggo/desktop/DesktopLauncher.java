/*
 * Desktop entry point that opens a titled 960 by 600 LWJGL3 window and runs the game's Main, given
 * a ConsoleConnector, inside it.
 */
package solbelix.onetconnect.mahjonggo.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import connector.ConsoleConnector;
import solbelix.onetconnect.mahjonggo.Main;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Onet Connect Mahjong");
		config.setWindowedMode(960, 600);
		new Lwjgl3Application(new Main(new ConsoleConnector()), config);
	}
}
