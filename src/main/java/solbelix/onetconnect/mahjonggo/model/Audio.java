/*
 * Static audio helper that fetches music and sounds already loaded into Asset.manager and keeps
 * the on/off choices in a saved Cookie. initialize must run before any other method, and loading
 * must be finished before playMusic or playSound.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import solbelix.onetconnect.mahjonggo.Config;

public class Audio {
	//--------------------------------------------------------------------
	public static Music music;
	public static Sound sound;
	public static Cookie cookie;
	
	//--------------------------------------------------------------------
	public static void initialize(){
		cookie = new Cookie();
	}
	
	//--------------------------------------------------------------------
	public static void playMusic(boolean val) {
		music = Asset.manager.get(Config.MUSIC,Music.class);
		music.setLooping(true);
		music.setVolume(1f);
		if(val) {
			music.play(); 
			// Starting or stopping the music also saves the choice, so it holds across restarts.
			cookie.setMusic(true);
		} else { 
			music.stop(); 
			cookie.setMusic(false);
		}
	}
	
	public static void playSound(String name){
		sound = Asset.manager.get(name,Sound.class);
		if (Audio.cookie.hasSound()){
			// This compares references and not contents, so the click plays at half volume only
			// when the caller passes the Config.CLICK constant itself.
			if (name == Config.CLICK) sound.play(0.5f);
			else sound.play(1f);
		}
	}
	
	public static boolean hasMusic(){
		return cookie.hasMusic();
	}
	
	public static boolean hasSound(){
		return cookie.hasSound();
	}
	
	public static void setSound(boolean val){
		cookie.setSound(val);
	}
}
