/*
 * A settings dialog drawn over the menu. handler() reads a touch and either toggles sound or music
 * through Audio or hides the panel. render() draws the dialog, its titles and the three buttons.
 * The visible flag is only stored here and is not checked by handler(), so the owner decides when
 * to call it.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Audio;
import com.eldalio.onetmahjong.model.Box;
import com.eldalio.onetmahjong.model.Button;

/**
 * Settings panel with sound and music toggles; a toggle shows its back region when off.
 */
public class Setting extends Box
{
	private boolean visible;
	private Button btsound, btmusic, btclose;
	private TextureAtlas menu, play;
	private TextureRegion dialog;
	private BitmapFont font;
	
	public Setting(float x, float y, float width, float height)
	{
		super(x, y, width, height);
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(menu.findRegion("dialog"));
		// Buttons take the constructor's design-unit x and y plus offsets, because the fields x
		// and y already hold pixels and Box would scale them a second time.
		btsound = new Button(x+120, y+140, 160, 160, menu.findRegion("sound"), menu.findRegion("soundoff"));
		btmusic = new Button(x+360, y+140, 160, 160, menu.findRegion("music"), menu.findRegion("musicoff"));
		btclose = new Button(x+540, y+385, 90, 90, play.findRegion("btexit"), play.findRegion("btexit"));
		// The back region shows while a setting is off, so the flip is the negated state.
		btsound.setFlipped(!Audio.hasSound());
		btmusic.setFlipped(!Audio.hasMusic());
		font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		visible = false;
	}
	
	public void handler()
	{
		if(Gdx.input.justTouched())
		{
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btsound.contain(x, y))
			{
				Audio.setSound(!Audio.hasSound());
				// Each flip is read back from Audio after the toggle, so the button shows whatever
				// state Audio reports.
				btsound.setFlipped(!Audio.hasSound());
			}
			else if(btmusic.contain(x, y))
			{
				Audio.playMusic(!Audio.hasMusic());
				btmusic.setFlipped(!Audio.hasMusic());
			}
			else if(btclose.contain(x, y))
			{
				visible = false;
			}
		}
	}
	
	public void render(SpriteBatch batch)
	{
		// This uses the pixel fields, so the text offsets below are scaled by Ratio() by hand.
		batch.draw(dialog, x, y, width, height);
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(1.5f * Config.Ratio());
		font.draw(batch, "Settings", x+230*Config.Ratio(), y+440*Config.Ratio());
		font.setColor(Color.WHITE);
		font.getData().setScale(1.2f * Config.Ratio());
		font.draw(batch, "Sound", x+150*Config.Ratio(), y+110*Config.Ratio());
		font.draw(batch, "Music", x+395*Config.Ratio(), y+110*Config.Ratio());
		btsound.render(batch);
		btmusic.render(batch);
		btclose.render(batch);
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
