/*
 * Persists settings and per-level progress in libGDX Preferences under Config.NAME. The
 * constructor first extends an old save, then writes defaults for any missing key: highscore 0,
 * sound and music on, unlock and score arrays copied from Config, and hint, time and shuffle
 * counters of 5. Arrays are stored as a name_size entry plus name_0, name_1 and so on, and the
 * level accessors map level lvl to index lvl-1. Every setter flushes, but plain puts made after
 * the constructor's last save call stay in memory until some later flush.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import solbelix.onetgo.mahjong.Config;

public class Cookie {

    private Preferences pref;

    public Cookie() {

        pref = Gdx.app.getPreferences(Config.NAME);
        // Preferences returns 0 for a missing integer, so on a fresh install score_size reads 0
        // and this call changes nothing.
        cekInstalanLama();

        if (!pref.contains("highscore")) {
            pref.putInteger("highscore", 0);
        }

        if (!pref.contains("sound")) {
            pref.putBoolean("sound", true);
        }

        if (!pref.contains("music")) {
            pref.putBoolean("music", true);
        }

        // The presence of index 0 stands for the whole array; when it is missing, the full Config
        // array is written, at Config's length.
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
     * Writes the length alongside the entries so that load knows how many indexed keys to read;
     * for example {0,-1} under "unlock" gives unlock_size=2, unlock_0=0 and unlock_1=-1.
     */
    private void save(int[] array, String name) {

        pref.putInteger(name + "_size", array.length);
        for(int i=0;i<array.length; i++) {
            pref.putInteger(name + "_" + String.valueOf(i), array[i]);
        }
        pref.flush();

    }

    public int[] load(String name) {

        int[] temp;
        int size;

        // A missing size reads as 0, which yields an empty array.
        size = pref.getInteger(name + "_size");
        temp = new int[size];

        for(int i=0;i<size;i++) {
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
     * Levels are 1-based, so level 1 is stored at unlock_0 and level 480 at unlock_479.
     */
    public void setUnlock(int lvl, int val) {

        pref.putInteger("unlock_" + String.valueOf(lvl-1), val);
        pref.flush();

    }

    public int getUnlock(int lvl) {

        return pref.getInteger("unlock_" + String.valueOf(lvl-1));

    }

    public void setScore(int lvl, int val) {

        pref.putInteger("score_" + String.valueOf(lvl-1), val);
        pref.flush();

    }

    public int getScore(int lvl) {

        return pref.getInteger("score_" + String.valueOf(lvl-1));

    }

    /**
     * Runs only when Config.LEVEL exceeds 480 and the save still holds 480 levels (score_size is
     * 480), so an old save is extended once. unlock_479 holds level 480. If that level is still
     * -1, every level from 481 up is locked. If it is 0 or more, level 481 keeps its stored value
     * and only 482 onward are locked. In either case the stored sizes are then raised to
     * Config.LEVEL. A fresh install has no score_size, so nothing runs and the default arrays are
     * saved afterwards.
     */
    public void cekInstalanLama() {

        if (Config.LEVEL > 480 && pref.getInteger("score_size") == 480) {

            // The two branches exclude each other, because this loop writes only unlock_480 and
            // above and leaves unlock_479 at -1, so the second check fails after it runs.
            if (pref.getInteger("unlock_479") == -1) {
                for(int i = 481; i <= Config.LEVEL; i++)  {
                    setUnlock(i, -1);
                    setScore(i, 0);
                }

                // Each setUnlock and setScore in the loop has already flushed its own entry; only
                // the sizes remain to be raised here.
                if (pref.getInteger("score_size") == 480) {
                    pref.putInteger("score_size", Config.LEVEL);
                    pref.putInteger("unlock_size", Config.LEVEL);
                    pref.flush();
                }
            }

            if (pref.getInteger("unlock_479") >= 0) {
                // Starts at 482, so level 481 (unlock_480 and score_480) keeps whatever is already
                // stored.
                for(int i = 482; i <= Config.LEVEL; i++)  {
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
