/*
 * Starts hidden; its owner shows it through setVisible, and its close button hides it again.
 * handler toggles sound or music in Audio, then reads the state back to set each button's flip, so
 * a button always mirrors Audio. render draws whether the panel is visible or not, so the owner
 * checks isVisible before calling it or handler.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Audio;
import com.eldalio.onetanimal.model.Box;
import com.eldalio.onetanimal.model.Button;

/**
 * Settings panel with sound and music toggles; a toggle shows its back region when off.
 */
public class Setting extends Box {
	private boolean visible;
	private TextureAtlas menu;
	private TextureAtlas play;
	private TextureRegion dialog;
	private BitmapFont font;
	private Button btsound;
	private Button btmusic;
	private Button btclose;

	public Setting(float x, float y, float w, float h) {
		super(x, y, w, h);
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(menu.findRegion("dialog"));
		// Button positions are design-unit offsets from the panel's own design origin x, y.
		btsound = new Button(120 + x, 140 + y, 160, 160, menu.findRegion("sound"), menu.findRegion("soundoff"));
		btmusic = new Button(360 + x, 140 + y, 160, 160, menu.findRegion("music"), menu.findRegion("musicoff"));
		btclose = new Button(540 + x, 385 + y, 90, 90, play.findRegion("btexit"), play.findRegion("btexit"));
		// Starting flips come from Audio, so the panel opens showing the current settings.
		btsound.setFlipped(!Audio.hasSound());
		btmusic.setFlipped(!Audio.hasMusic());
		font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		visible = false;
	}

	public void handler() {
		if(Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX();
			// Input y counts from the top of the screen and drawing y from the bottom, so it is
			// flipped.
			float touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			// The else-if chain lets one touch act on only one button.
			if(btsound.contain(touchX, touchY)) {
				Audio.setSound(!Audio.hasSound());
				btsound.setFlipped(!Audio.hasSound());
			} else if(btmusic.contain(touchX, touchY)) {
				// Music goes through playMusic, with the new on or off state as its argument.
				Audio.playMusic(!Audio.hasMusic());
				btmusic.setFlipped(!Audio.hasMusic());
			} else if(btclose.contain(touchX, touchY)) {
				visible = false;
			}
		}
	}

	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height);
		// The font is shared through Asset.manager, so colour and scale are set again before each
		// draw.
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(1.5f * Config.Ratio());
		// x and y are already pixels, so only the text offsets are scaled by Ratio().
		font.draw(sb, "Settings", x + 230 * Config.Ratio(), y + 440 * Config.Ratio());
		font.setColor(Color.WHITE);
		font.getData().setScale(1.2f * Config.Ratio());
		font.draw(sb, "Sound", x + 150 * Config.Ratio(), y + 110 * Config.Ratio());
		font.draw(sb, "Music", x + 395 * Config.Ratio(), y + 110 * Config.Ratio());
		btsound.render(sb);
		btmusic.render(sb);
		btclose.render(sb);
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
}
