/*
 * Shows the pause dialog with resume, replay and menu buttons. render draws it, and handler maps a
 * touch to a code the caller acts on. The dialog hides itself on any button hit, and setVisible
 * lets the caller show it again.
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

public class Pause extends Box {

	private TextureAtlas play;
	private TextureRegion dialog;
	private Button btreplay;
	private Button btresume;
	private Button btmenu;
	private BitmapFont text;
	private boolean visible;

	public Pause(float x, float y, float w, float h) {
		super(x, y, w, h);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(play.findRegion("dialog"));
		// Buttons stack from the bottom: menu at y + 30, replay at y + 140 and resume at y + 250,
		// each 100 high, so they do not overlap.
		btmenu = new Button(x + 150, 30 + y, 300, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
		btresume = new Button(x + 150, 250 + y, 300, 100, play.findRegion("btresume"), play.findRegion("btresume"));
		btreplay = new Button(x + 150, 140 + y, 300, 100, play.findRegion("btreset"), play.findRegion("btreset"));
		text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		visible = true;
	}

	/**
	 * Returns 0 when no button was hit, 1 for menu, 2 for resume and 3 for replay.
	 */
	public int handler() {
		int value = 0;
		if(Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX();
			// Flips y because touch input counts from the top of the screen and drawing counts
			// from the bottom.
			float touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btmenu.contain(touchX, touchY)) {
				visible = false;
				value = 1;
			} else if(btresume.contain(touchX, touchY)) {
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
		text.setColor(Color.WHITE);
		// Colour and scale are set on each call because they are state of the font object held by
		// the asset manager.
		text.getData().setScale(1.4f * Config.Ratio());
		text.draw(sb, "Game paused!", x + 150 * Config.Ratio(), y + 480 * Config.Ratio());
		btreplay.render(sb);
		btresume.render(sb);
		btmenu.render(sb);
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
}
