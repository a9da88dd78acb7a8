/*
 * Starts visible on construction, and handler hides it on the next touch. render draws regardless
 * of that, so the owner checks isVisible.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Box;

/**
 * A dialog with one message, shown until the next touch.
 */
public class Toast extends Box {
	private boolean visible;
	private TextureRegion dialog;
	private BitmapFont text;
	private String message;

	public Toast(float x, float y, float w, float h, String message) {
		super(x, y, w, h);
		this.message = message;
		dialog = new TextureRegion(Asset.manager.get(Config.PLAY, TextureAtlas.class).findRegion("dialog"));
		text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		visible = true;
	}

	/**
	 * Any touch closes it.
	 */
	public void handler() {
		if(Gdx.input.justTouched()) {
			visible = false;
		}
	}

	public void render(SpriteBatch sb) {
		// The dialog image is drawn 50 units shorter than the box, leaving its top part empty.
		sb.draw(dialog, x, y, width, height - 50 * Config.Ratio());
		// The font is shared through Asset.manager, so colour and scale are set again before each
		// draw.
		text.setColor(Color.WHITE);
		text.getData().setScale(1.4f * Config.Ratio());
		// Text wraps inside a width 100 units narrower than the box, 50 on each side, with its
		// first line's top at the box's vertical middle.
		text.draw(sb, message, x + 50 * Config.Ratio(), y + height / 2, width - 100 * Config.Ratio(), Align.center, true);
	}

	public boolean isVisible() {
		return visible;
	}
}
