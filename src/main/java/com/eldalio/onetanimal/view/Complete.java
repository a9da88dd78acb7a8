/*
 * Shows the end-of-level dialog. The constructor fixes the texts, star image and three buttons
 * from the result it is given, render draws them each frame, and handler turns a touch into a
 * choice code for the caller. A finished level shows its score and the stored high score, while a
 * failed one shows only the failure text. The next-level button is drawn and accepted only for a
 * finished level below Config.LEVEL.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Box;
import com.eldalio.onetanimal.model.Button;
import com.eldalio.onetanimal.model.Cookie;

public class Complete extends Box {
	private boolean visible;  // visible if true
	private boolean finished;

	/**
	 * Index passed to findRegion to pick the star image.
	 */
	private int value;
	private int level;
	/**
	 * Read from the cookie and shown as the total score.
	 */
	private int highscore;
	private int currscore;

	private String text;
	private String title;
	private String scoretext;
	private String totalscore;

	private TextureAtlas menu;
	private TextureAtlas play;
	private TextureRegion dialog;
	private TextureRegion stars;
	private BitmapFont font;
	private BitmapFont txtfont;
	private Button btnext;
	private Button btmenu;
	private Button btreplay;

	private Cookie cookie;

	// constructor
	public Complete(float x, float y, float w, float h, int value, int level, boolean finished, int currscore) {
		super(x, y, w, h);

		// init all data values
		this.value = value;
		this.level = level;
		this.finished = finished;
		this.currscore = currscore;

		// init all game asset
		cookie = new Cookie();
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(menu.findRegion("dialog"));
		// findRegion with an index selects the numbered variant of the "star" region, so value
		// chooses which star image appears.
		stars = new TextureRegion(play.findRegion("star", this.value));

		// init all text data
		font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		// Linear filtering smooths the glyph texture when render scales the font by
		// Config.Ratio().
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// init all button
		btmenu = new Button(390 + x, 40 + y, 240, 80, play.findRegion("btmenu"), play.findRegion("btmenu"));
		btnext = new Button(280 + x, 30 + y, 100, 100, play.findRegion("btnext"), play.findRegion("btnext"));
		btreplay = new Button(30 + x, 40 + y, 240, 80, play.findRegion("btreset"), play.findRegion("btreset"));

		highscore = cookie.getHighscore();

		if(finished) {
			text = "Level " + String.valueOf(this.level) + " completed!";
			// scoretext and totalscore are set only here, and render reads them only in its
			// finished branch, so they are never drawn while null.
			scoretext = "Level score = " + String.valueOf(currscore);
			totalscore =  "Total score = " + String.valueOf(highscore);
			title = "Completed";
			if(level >= Config.LEVEL) {
				btreplay.setXY(30 + x, 40 + y);
				btmenu.setXY(390 + x, 40 + y);
			}
		} else {
			text = "Level " + String.valueOf(this.level) + " failed!";
			title = "Failed";
			btreplay.setXY(30 + x,  40 + y);
			btmenu.setXY(390 + x, 40 + y);
		}
		visible = true;
	}

	/**
	 * Returns 0 when nothing was hit, 1 for menu, 2 for next and 3 for replay, and hides the
	 * dialog on any hit; menu is tested first, so it wins where buttons overlap.
	 */
	public int handler() {
		int value = 0;
		if(Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX();
			// Touch input counts y from the top of the screen while drawing counts it from the
			// bottom, so y is flipped before hit-testing.
			float touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btmenu.contain(touchX, touchY)) {
				visible = false;
				value = 1;
			} else if(btnext.contain(touchX, touchY) && finished && level < Config.LEVEL) {
				visible = false;
				value = 2;
			} else if(btreplay.contain(touchX, touchY)) {
				visible = false;
				value = 3;
			}
		}
		return value;
	}

	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height - 50 * Config.Ratio());
		sb.draw(stars, x + Config.Ratio() * 180, y + Config.Ratio() * 292, Config.Ratio() * 290, Config.Ratio() * 88);
		// Colour and scale are state of the font objects held by the asset manager, so they are
		// set again on every draw.
		txtfont.setColor(Color.WHITE);
		txtfont.getData().setScale(1.3f * Config.Ratio());
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(1.5f * Config.Ratio());
		if(finished) {
			font.draw(sb, title, x + 230 * Config.Ratio(), y + 450 * Config.Ratio());
			txtfont.draw(sb, text, x + 150 * Config.Ratio(), y + 265 * Config.Ratio());
			txtfont.draw(sb, scoretext, x + 205 * Config.Ratio(), y + 215 * Config.Ratio());
			txtfont.draw(sb, totalscore, x + 160 * Config.Ratio(), y + 165 * Config.Ratio());
		} else {
			font.draw(sb, title, x + 275 * Config.Ratio(), y + 450 * Config.Ratio());
			txtfont.draw(sb, text, x + 194 * Config.Ratio(), y + 180 * Config.Ratio());
		}

		btreplay.render(sb);
		if(finished && level < Config.LEVEL) btnext.render(sb);
		btmenu.render(sb);
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
}
