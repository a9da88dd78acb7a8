/*
 * A message dialog that is visible from construction. handler() hides it on a touch, and render()
 * draws the dialog with the text wrapped inside it.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Box;

/**
 * A dialog with one message, shown until the next touch.
 */
public class Toast extends Box
{
	private boolean visible;
	private TextureRegion dialog;
	private BitmapFont font;
	private String text;
	
	public Toast(float x, float y, float width, float height, String text)
	{
		super(x, y, width, height);
		this.text = text;
		dialog = new TextureRegion(Asset.manager.get(Config.PLAY, TextureAtlas.class).findRegion("dialog"));
		font = Asset.manager.get(Config.TEXT, BitmapFont.class);
		visible = true;
	}
	
	/**
	 * Any touch closes it.
	 */
	public void handler()
	{
		if(Gdx.input.justTouched())
		{
			visible = false;
		}
	}
	
	public void render(SpriteBatch batch)
	{
		// The dialog is drawn 50 units shorter than the box, upward from its bottom edge.
		batch.draw(dialog, x, y, width, height-50*Config.Ratio());
		font.setColor(Color.WHITE);
		// Scale is set on each draw since the font is shared.
		font.getData().setScale(1.4f * Config.Ratio());
		// The text wraps inside a 50-unit margin on each side and is centred line by line, with
		// its first line at the box's vertical middle.
		font.draw(batch, text, x+50*Config.Ratio(), y+height/2, width-100*Config.Ratio(), Align.center, true);
	}
	
	public boolean isVisible()
	{
		return visible;
	}
}
