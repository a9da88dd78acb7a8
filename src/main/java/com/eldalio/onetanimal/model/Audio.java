/*
 * Plays the looping music track and one-shot sounds from the shared AssetManager, and stores the
 * music and sound switches through a Cookie. initialize must run before any other method, because
 * each method reads or writes cookie. The assets must already be loaded in Asset.manager.
 * playMusic both starts or stops the track and saves that choice, so the stored music flag follows
 * the last call.
 */
package com.eldalio.onetanimal.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.eldalio.onetanimal.Config;

public class Audio {
	public static Cookie cookie;
	public static Music music;
	public static Sound sound;

	public static void initialize() {
		cookie = new Cookie();
	}

	public static void playMusic(boolean val) {
		music = Asset.manager.get(Config.MUSIC, Music.class);
		music.setLooping(true);
		music.setVolume(1.0f);
		if (val) {
			music.play();
			cookie.setMusic(true);
		} else {
			music.stop();
			cookie.setMusic(false);
		}
	}

	public static void playSound(String name) {
		sound = Asset.manager.get(name, Sound.class);
		if (cookie.hasSound()) {
			// This is an identity comparison with Config.CLICK, and a match plays at half volume.
			// Nothing plays while the stored sound flag is false.
			if (name == Config.CLICK)
				sound.play(0.5f);
			else
				sound.play(1.0f);
		}
	}

	public static boolean hasMusic() {
		return cookie.hasMusic();
	}

	public static boolean hasSound() {
		return cookie.hasSound();
	}

	public static void setSound(boolean val) {
		cookie.setSound(val);
	}
}
