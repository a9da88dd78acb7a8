/*
 * Shows the pause dialog with Resume, Replay and Menu buttons stacked from top to bottom and
 * reports which one is touched. The caller reads the returned code and decides what to do.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Box;
import com.eldalio.onetmahjong.model.Button;

public class Pause extends Box
{
	private boolean visible;
	private Button btmenu, btresume, btreplay;
	private TextureAtlas play;
	private TextureRegion dialog;
	private BitmapFont text;
	
	public Pause(float x, float y, float width, float height)
	{
		super(x, y, width, height);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(play.findRegion("dialog"));
		btmenu = new Button(x+150, y+30, 300, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
		btresume = new Button(x+150, y+250, 300, 100, play.findRegion("btresume"), play.findRegion("btresume"));
		btreplay = new Button(x+150, y+140, 300, 100, play.findRegion("btreset"), play.findRegion("btreset"));
		text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		visible = true;
	}
	
	/**
	 * Returns 0 for no touch or a miss, 1 for Menu, 2 for Resume and 3 for Replay, testing the
	 * buttons in that order. A hit also hides the dialog.
	 */
	public int handler()
	{
		int flag = 0;
		if(Gdx.input.justTouched())
		{
			float x = Gdx.input.getX();
			// Screen input y runs down from the top, so it is flipped to bottom-up coordinates
			// before hit testing.
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btmenu.contain(x, y))
			{
				visible = false;
				flag = 1;
			}
			else if(btresume.contain(x, y))
			{
				visible = false;
				flag = 2;
			}
			else if(btreplay.contain(x, y))
			{
				visible = false;
				flag = 3;
			}
		}
		return flag;
	}
	
	public void render(SpriteBatch batch)
	{
		// The dialog is drawn 50 ratio-scaled units shorter than the box height.
		batch.draw(dialog, x, y, width, height-50*Config.Ratio());
		text.setColor(Color.WHITE);
		// The scale follows Config.Ratio() and is reset before every draw, so the text size always
		// matches the current ratio.
		text.getData().setScale(1.4f * Config.Ratio());
		text.draw(batch, "Game paused!", x+150*Config.Ratio(), y+480*Config.Ratio());
		btreplay.render(batch);
		btresume.render(batch);
		btmenu.render(batch);
	}
	
	public void setVisible(boolean val)
	{
		visible = val;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
}
