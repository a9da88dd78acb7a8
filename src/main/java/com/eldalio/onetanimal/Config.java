/*
 * Holds the constants every screen reads: asset paths, colour strings, message texts, the 800 x
 * 1280 design size, level and play numbers and achievement thresholds, plus the per-level UNLOCK
 * and SCORE tables. Ratio() is the one scale from design units to pixels, and Woff() and Hoff()
 * build on it, so all three change whenever the window size does. UNLOCK and SCORE are final
 * references to arrays whose entries can still be written.
 */
package com.eldalio.onetanimal;

import com.badlogic.gdx.Gdx;

/**
 * Game constants. Sizes are in design units on an 800 x 1280 portrait screen; Ratio() turns them
 * into screen pixels and Woff()/Hoff() centre the design area on the screen.
 */
public class Config {
	public static final String NAME = "com.eldalio.onetanimal";

	// assets
	public static final String LOGO = "data/logo.png";
	public static final String TUTOR = "data/tutor.png";
	public static final String MENU = "data/menu.atlas";
	public static final String MAPS = "data/maps.atlas";
	public static final String PLAY = "data/play.atlas";
	public static final String BARS = "data/bars.atlas";
	public static final String SET_A = "data/seta.atlas";
	public static final String SET_B = "data/setb.atlas";
	/**
	 * TEXT and TITLE name the same font file.
	 */
	public static final String TEXT = "com/badlogic/gdx/utils/lsans-15.fnt";
	public static final String TITLE = "com/badlogic/gdx/utils/lsans-15.fnt";
	public static final String MUSIC = "data/music.wav";
	public static final String BONUS = "data/bonus.wav";
	public static final String CLICK = "data/click.wav";
	public static final String COMPLETE = "data/complete.wav";
	public static final String MATCHED = "data/matched.wav";
	public static final String GAMEOVER = "data/gameover.wav";

	// colours
	public static final String BG_SPLASH = "ffffffff";
	/**
	 * Each colour is eight hex digits in red, green, blue, alpha order, the form Color.valueOf
	 * reads in Setting.
	 */
	public static final String TXT_MAP = "ffffffff";
	public static final String TXT_MAP1 = "c0c0c0ff";
	public static final String HD_DIALOG = "ffd700ff";

	// texts
	public static final String TOAST = "Link all pairs of animals within ";
	public static final String HINT = "No hint left!";
	public static final String HINT1 = "No item left!";
	public static final String SHARE = "Let's play Onet Animal, link all pairs of equal animals!";

	// screen
	public static final int WIDTH = 800;
	public static final int HEIGHT = 1280;

	// levels
	public static final int LEVEL = 960;
	/**
	 * LEVEL is a whole number of pages (960 = 40 x 24), and LVLPERPAGE fills whole rows of
	 * MAP_COLUMN (24 = 6 x 4).
	 */
	public static final int LVLPERPAGE = 24;
	public static final int MAP_COLUMN = 4;
	public static final int MAP_WIDTH = 120;
	public static final int MAP_HEIGHT = 150;
	/**
	 * Both arrays hold one entry per level, so level n sits at index n - 1 and index 0 is the open
	 * level 1; every SCORE entry starts at zero.
	 */
	public static final int[] UNLOCK = new int[LEVEL];
	public static final int[] SCORE = new int[LEVEL];

	static {
		// Level 1 is open, all others are locked.
		for(int i = 1; i < LEVEL; i++) {
			UNLOCK[i] = -1;
		}
	}

	// play
	public static final int RULE = 5;
	public static final int SGBAR = 10;
	public static final float CALC = 1.5f;
	public static final int LINE = 10;
	/**
	 * TIME is also the number of seconds named in Secret's time bonus text.
	 */
	public static final int TIME = 30;
	public static final int ADDTIME = 30;
	public static final int COOL = 3;

	// achievements: unlocked once the total score passes the score
	public static final String achievement01 = "achievement_01";
	public static final String achievement02 = "achievement_02";
	public static final String achievement03 = "achievement_03";
	public static final String achievement04 = "achievement_04";
	public static final String achievement05 = "achievement_05";
	public static final String achievement06 = "achievement_06";
	public static final String achievement07 = "achievement_07";
	public static final String achievement08 = "achievement_08";
	public static final String achievement09 = "achievement_09";
	public static final String achievement10 = "achievement_10";
	public static final String achievement11 = "achievement_11";
	public static final String achievement12 = "achievement_12";
	public static final String achievement13 = "achievement_13";
	public static final String achievement14 = "achievement_14";
	public static final String achievement15 = "achievement_15";
	public static final String achievement16 = "achievement_16";
	/**
	 * The thresholds rise strictly, so passing one means every lower one is passed too; an id and
	 * its threshold pair by their number.
	 */
	public static final int achievement01score = 50;
	public static final int achievement02score = 100;
	public static final int achievement03score = 250;
	public static final int achievement04score = 500;
	public static final int achievement05score = 1000;
	public static final int achievement06score = 2000;
	public static final int achievement07score = 3000;
	public static final int achievement08score = 5000;
	public static final int achievement09score = 7500;
	public static final int achievement10score = 10000;
	public static final int achievement11score = 15000;
	public static final int achievement12score = 20000;
	public static final int achievement13score = 30000;
	public static final int achievement14score = 40000;
	public static final int achievement15score = 50000;
	public static final int achievement16score = 75000;

	/**
	 * Takes the smaller of the two axis ratios, so the whole 800 x 1280 area fits on screen; on a
	 * 1080 x 1920 screen this is min(1.35, 1.5) = 1.35.
	 */
	public static float Ratio() {
		return Math.min(Gdx.graphics.getWidth() / (float) WIDTH, Gdx.graphics.getHeight() / (float) HEIGHT);
	}

	/**
	 * Turns the screen width into design units, subtracts 800 and halves the rest. Because Ratio()
	 * picks the smaller axis, at least one of Woff() and Hoff() is zero.
	 */
	public static float Woff() {
		return (Gdx.graphics.getWidth() / Ratio() - WIDTH) / 2;
	}

	/**
	 * On 1080 x 1920, 1920 / 1.35 = 1422.2, so (1422.2 - 1280) / 2 leaves about 71 design units of
	 * margin below and above.
	 */
	public static float Hoff() {
		return (Gdx.graphics.getHeight() / Ratio() - HEIGHT) / 2;
	}
}
