/*
 * Plays looping music and one-shot sounds taken from the shared Asset.manager, with the music and
 * sound on/off flags kept in a Cookie. Call initialize before any other method, and only after the
 * audio assets are loaded, because every method reads cookie or Asset.manager.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import solbelix.onetgo.mahjong.Config;

public class Audio {

    public static Cookie cookie;
    public static Music music;
    public static Sound sound;

    public static void initialize() {

        cookie = new Cookie();

    }

    /**
     * Fetches and configures the music on each call, then starts or stops it and saves that
     * choice, so the choice persists across runs.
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
            // This compares references, not string contents, so only a name passed as the
            // Config.CLICK constant itself plays at half volume.
            if (name == Config.CLICK) {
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
