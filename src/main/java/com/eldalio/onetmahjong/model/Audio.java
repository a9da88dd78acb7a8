/*
 * Plays the looping music track and sound effects taken from the shared Asset.manager, and stores
 * the music and sound on/off choices through a Cookie. initialize must run before any other method
 * because every method reads the cookie, and the assets must already be loaded in Asset.manager
 * before either play method runs.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.eldalio.onetmahjong.Config;

public class Audio {
    public static Cookie cookie;
    public static Music music;
    public static Sound sound;

    public static void initialize() {
        cookie = new Cookie();
    }

    /**
     * Passing true starts the looping track and passing false stops it, and either way the choice
     * is saved, so hasMusic reflects the last call.
     */
    public static void playMusic(boolean val) {
        music = Asset.manager.get(Config.MUSIC, Music.class);
        music.setLooping(true);
        music.setVolume(1);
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
            // A sound only plays while the sound setting is on; the click effect plays at half
            // volume and all others at full.
            if(name == Config.CLICK){
                sound.play(0.5f);
            } else {
                sound.play(1f);
            }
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
