/*
 * Stores game settings and progress in libGDX Preferences under Config.NAME: the high score, sound
 * and music switches, three counters named hint, time and shuffle values, and one unlock value and
 * one score for each level. The constructor first extends old saves, then writes defaults only for
 * keys that are missing. Each array is kept as a name_size key plus one key per index. Setters
 * flush at once, and level numbers start at 1 while keys start at index 0.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.eldalio.onetmahjong.Config;

public class Cookie {
    private Preferences pref;

    public Cookie() {
        pref = Gdx.app.getPreferences(Config.NAME);
        // Runs before the defaults so an older save is extended in place before any key is checked
        // for absence.
        cekInstalanLama();

        // Defaults are put only when a key is absent, so values already saved are never reset.
        // These puts are not flushed here; they reach storage when save or a later setter flushes.
        if (!pref.contains("highscore")) {
            pref.putInteger("highscore", 0);
        }
        if (!pref.contains("sound")) {
            pref.putBoolean("sound", true);
        }
        if (!pref.contains("music")) {
            pref.putBoolean("music", true);
        }
        // A missing first entry means the array was never written, so the whole default array from
        // Config is saved with its size.
        if (!pref.contains("unlock_0")) {
            save(Config.UNLOCK, "unlock");
        }
        if (!pref.contains("score_0")) {
            save(Config.SCORE, "score");
        }
        if (!pref.contains("hintvalue")) {
            pref.putInteger("hintvalue", 5);
        }
        if (!pref.contains("timevalue")) {
            pref.putInteger("timevalue", 5);
        }
        if (!pref.contains("shufflevalue")) {
            pref.putInteger("shufflevalue", 5);
        }
    }

    /**
     * Writes the length under name_size and each element under name_i, then flushes. For example,
     * an array of 3 for "score" writes score_size, score_0, score_1 and score_2.
     */
    private void save(int[] array, String name) {
        pref.putInteger(name + "_size", array.length);
        for (int i = 0; i < array.length; i++) {
            pref.putInteger(name + "_" + String.valueOf(i), array[i]);
        }
        pref.flush();
    }

    /**
     * The size read from name_size decides how many entries come back; libGDX returns 0 for a
     * missing int key, so a missing size gives an empty array.
     */
    public int[] load(String name) {
        int size = pref.getInteger(name + "_size");

        int[] temp = new int[size];
        for (int i = 0; i < size; i++) {
            temp[i] = pref.getInteger(name + "_" + String.valueOf(i));
        }

        return temp;
    }

    public void setHighscore(int score) {
        pref.putInteger("highscore", score);
        pref.flush();
    }

    public int getHighscore() {
        return pref.getInteger("highscore");
    }

    public void setHintvalue(int hintvalue) {
        pref.putInteger("hintvalue", hintvalue);
        pref.flush();
    }

    public int getHintvalue() {
        return pref.getInteger("hintvalue");
    }

    public void setTimevalue(int timevalue) {
        pref.putInteger("timevalue", timevalue);
        pref.flush();
    }

    public int getTimevalue() {
        return pref.getInteger("timevalue");
    }

    public void setShufflevalue(int shufflevalue) {
        pref.putInteger("shufflevalue", shufflevalue);
        pref.flush();
    }

    public int getShufflevalue() {
        return pref.getInteger("shufflevalue");
    }

    public void setSound(boolean val) {
        pref.putBoolean("sound", val);
        pref.flush();
    }

    public boolean hasSound() {
        return pref.getBoolean("sound");
    }

    public void setMusic(boolean val) {
        pref.putBoolean("music", val);
        pref.flush();
    }

    public boolean hasMusic() {
        return pref.getBoolean("music");
    }

    /**
     * Level numbers map to index lvl - 1, so level 1 uses unlock_0 and level 481 uses unlock_480.
     */
    public void setUnlock(int lvl, int val) {
        pref.putInteger("unlock_" + String.valueOf(lvl - 1), val);
        pref.flush();
    }

    public int getUnlock(int lvl) {
        return pref.getInteger("unlock_" + String.valueOf(lvl - 1));
    }

    public void setScore(int lvl, int val) {
        pref.putInteger("score_" + String.valueOf(lvl - 1), val);
        pref.flush();
    }

    public int getScore(int lvl) {
        return pref.getInteger("score_" + String.valueOf(lvl - 1));
    }

    // Extends saved progress from an older install that only stored 480 levels, once: it runs
    // only while the save still holds 480 levels
    public void cekInstalanLama() {
        if (Config.LEVEL > 480 && pref.getInteger("score_size") == 480) {
            if (pref.getInteger("unlock_479") == -1) {
                for (int i = 481; i <= Config.LEVEL; i++) {
                    setUnlock(i, -1);
                    setScore(i, 0);
                }
                // The sizes grow to Config.LEVEL so load returns the new entries, and only when
                // the old size was 480.
                if (pref.getInteger("score_size") == 480) {
                    pref.putInteger("score_size", Config.LEVEL);
                    pref.putInteger("unlock_size", Config.LEVEL);
                    pref.flush();
                }
            }
            // When level 480 is open or cleared (0 or more), level 481 is left unwritten, so it
            // reads as 0 (open).
            if (pref.getInteger("unlock_479") >= 0) {
                for (int i = 482; i <= Config.LEVEL; i++) {
                    setUnlock(i, -1);
                    setScore(i, 0);
                }
                if (pref.getInteger("score_size") == 480) {
                    pref.putInteger("score_size", Config.LEVEL);
                    pref.putInteger("unlock_size", Config.LEVEL);
                    pref.flush();
                }
            }
        }
    }

}
