/*
 * Wraps the libGDX Preferences store named by Config.NAME to save the high score, the sound and
 * music switches, counters for hints, time and shuffles, and the unlock state and score of each
 * level. The constructor first runs cekInstalanLama to widen older saved level data, then fills
 * each missing key with a default, so every getter finds a value. Arrays are stored flat: a
 * name_size key holds the length, and name_0, name_1 and so on hold the elements, which load reads
 * back. Level methods take a 1-based level and map it to a 0-based key. Each setter flushes at
 * once, so its change is written to storage.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import solbelix.onetconnect.mahjonggo.Config;

public class Cookie {
	//--------------------------------------------------------------------
	private Preferences pref;
	
	//--------------------------------------------------------------------
	public Cookie() {
		pref = Gdx.app.getPreferences(Config.NAME);
		cekInstalanLama();
		
		// These puts stay in memory until the next flush, which save or any setter performs.
		if(!pref.contains("highscore")) pref.putInteger("highscore",0);
		if(!pref.contains("sound")) pref.putBoolean("sound", true);
		if(!pref.contains("music")) pref.putBoolean("music", true);
		
		// If element 0 exists, the whole array is taken as saved. A fresh install copies the
		// Config.UNLOCK and Config.SCORE arrays here.
		if(!pref.contains("unlock_0")) save(Config.UNLOCK,"unlock");
		if(!pref.contains("score_0")) save(Config.SCORE,"score");
		
		//-----------------------------------
		if(!pref.contains("hintvalue")) pref.putInteger("hintvalue", 5);
		if(!pref.contains("timevalue")) pref.putInteger("timevalue", 5);
		if(!pref.contains("shufflevalue")) pref.putInteger("shufflevalue", 5);
		
	}


	//--------------------------------------------------------------------
	private void save(int[] array, String name){
		// Example: saving {-1, 0} under "unlock" writes unlock_size=2, unlock_0=-1 and unlock_1=0.
		pref.putInteger(name+"_size",array.length);
		for(int i=0;i<array.length;i++)
			pref.putInteger(name+"_"+String.valueOf(i),array[i]);
        pref.flush();
	}
	
	public int[] load(String name){
		// A missing size key reads as 0 and gives an empty array.
		int size = pref.getInteger(name+"_size");
		int[] temp = new int[size];
		for(int i=0;i<size;i++) temp[i] = pref.getInteger(name+"_"+String.valueOf(i));
		return temp;
	}
	
	public void setHighscore(int score){
		pref.putInteger("highscore",score);
		pref.flush();
	}
	
	public int getHighscore(){
		return pref.getInteger("highscore");
	}
	
	//--------------------------------------------------------------------
	public void setHintvalue(int hintvalue){
		pref.putInteger("hintvalue",hintvalue);
		pref.flush();
	}
	
	public int getHintvalue(){
		return pref.getInteger("hintvalue");
	}
	//--------------------------------------------------------------------
	public void setTimevalue(int timevalue){
		pref.putInteger("timevalue",timevalue);
		pref.flush();
	}
	
	public int getTimevalue(){
		return pref.getInteger("timevalue");
	}
	//--------------------------------------------------------------------
	public void setShufflevalue(int shufflevalue){
		pref.putInteger("shufflevalue",shufflevalue);
		pref.flush();
	}
	
	public int getShufflevalue(){
		return pref.getInteger("shufflevalue");
	}
	
	//--------------------------------------------------------------------
	public void setSound(boolean val){
		pref.putBoolean("sound",val);
		pref.flush();
	}
	
	public boolean hasSound(){
		return pref.getBoolean("sound");
	}
	//--------------------------------------------------------------------
	public void setMusic(boolean val){
		pref.putBoolean("music",val);
		pref.flush();
	}
	
	public boolean hasMusic(){
		return pref.getBoolean("music");
	}
	//--------------------------------------------------------------------
	public void setUnlock(int lvl, int val){
		// Level 1 maps to the key unlock_0, so lvl must be at least 1.
		pref.putInteger("unlock_"+String.valueOf(lvl-1),val);
		pref.flush();
	}
	
	public int getUnlock(int lvl){
		return pref.getInteger("unlock_"+String.valueOf(lvl-1));
	}
	//--------------------------------------------------------------------
	public void setScore(int lvl, int val){
		pref.putInteger("score_"+String.valueOf(lvl-1),val);
		pref.flush();
	}
	
	public int getScore(int lvl){
		return pref.getInteger("score_"+String.valueOf(lvl-1));
	}
	//--------------------------------------------------------------------
	//--------------------------------------------------------------------
	public void cekInstalanLama(){
		// Runs only when more than 480 levels are set up and level 480 (key unlock_479) is saved
		// as locked (-1). Levels 480 through Config.LEVEL are then set locked with score 0, and a
		// saved size of exactly 480 is raised so load returns the longer arrays. On a fresh
		// install the key is absent and reads 0, so nothing happens.
		if(Config.LEVEL>480&&pref.getInteger("unlock_479")==-1){
			for (int i=480;i<=Config.LEVEL;i++) {
				setUnlock(i,-1);
				setScore(i,0);
			}
			if(pref.getInteger("score_size")==480){
				pref.putInteger("score_size",Config.LEVEL);
				pref.putInteger("unlock_size",Config.LEVEL);
				pref.flush();
			}
		}
	}
}
