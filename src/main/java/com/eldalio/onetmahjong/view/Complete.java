/*
 * Shows the end-of-level dialog with a star image, a title, result text and Replay, Menu and, when
 * allowed, Next buttons. The constructor fixes every string from the finished flag and the stored
 * high score. render draws them, and handler turns one touch into an action code.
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
import com.eldalio.onetmahjong.model.Cookie;

public class Complete extends Box
{
	private boolean visible, finished;
	private Button btmenu, btnext, btreplay;
	private TextureAtlas menu, play;
	private TextureRegion dialog, stars;
	private BitmapFont font, txtfont;
	private int highscore, currscore, value, level;
	private Cookie cookie;
	private String title, text, scoretext, totalscore;
	
	public Complete(float x, float y, float width, float height, int value, int level, boolean finished, int currscore)
	{
		super(x, y, width, height);
		this.value = value;
		this.level = level;
		this.finished = finished;
		this.currscore = currscore;
		cookie = new Cookie();
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		dialog = new TextureRegion(menu.findRegion("dialog"));
		// The star image is the "star" region at index value, so value picks which variant is
		// shown.
		stars = new TextureRegion(play.findRegion("star", this.value));
		font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		btmenu = new Button(x+390, y+40, 240, 80, play.findRegion("btmenu"), play.findRegion("btmenu"));
		btnext = new Button(x+280, y+30, 100, 100, play.findRegion("btnext"), play.findRegion("btnext"));
		btreplay = new Button(x+30, y+40, 240, 80, play.findRegion("btreset"), play.findRegion("btreset"));

		// The high score is read once here, so the total shown does not follow later changes to
		// the stored score.
		highscore = cookie.getHighscore();
		// scoretext and totalscore are set only for a finished level, and render reads them only
		// in its finished branch.
		if(finished)
		{
			text = "Level "+String.valueOf(this.level)+" completed!";
			scoretext = "Level score = "+String.valueOf(currscore);
			totalscore = "Total score = "+String.valueOf(highscore);
			title = "Completed";
			if(level >= Config.LEVEL)
			{
				btreplay.setXY(x+30, y+40);
				btmenu.setXY(x+390, y+40);
			}
		}
		else
		{
			text = "Level "+String.valueOf(this.level)+" failed!";
			title = "Failed";
			btreplay.setXY(x+30, y+40);
			btmenu.setXY(x+390, y+40);
		}
		visible = true;
	}
	
	/**
	 * Returns 0 with no touch or a touch outside the buttons, 1 for Menu, 2 for Next and 3 for
	 * Replay. Any nonzero result also hides the dialog.
	 */
	public int handler()
	{
		int flag = 0;
		if(Gdx.input.justTouched())
		{
			float x = Gdx.input.getX();
			// Touch y counts down from the top of the screen while drawing counts up from the
			// bottom, so it is flipped before the hit tests.
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btmenu.contain(x, y))
			{
				visible = false;
				flag = 1;
			}
			else if(btnext.contain(x, y) && finished && level < Config.LEVEL)
			{
				// Next reacts only when the level was finished and is below Config.LEVEL, the same
				// rule render uses to show the button.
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
		batch.draw(dialog, x, y, width, height-50*Config.Ratio());
		batch.draw(stars, x + 180*Config.Ratio(), y + 292*Config.Ratio(), 290*Config.Ratio(), 88*Config.Ratio());
		txtfont.setColor(Color.WHITE);
		// Scales and colours are set before each draw and follow Config.Ratio(), so the text size
		// tracks the current ratio.
		txtfont.getData().setScale(1.3f * Config.Ratio());
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(1.5f * Config.Ratio());
		if(finished)
		{
			font.draw(batch, title, x+230*Config.Ratio(), y+450*Config.Ratio());
			txtfont.draw(batch, text, x+150*Config.Ratio(), y+265*Config.Ratio());
			txtfont.draw(batch, scoretext, x+205*Config.Ratio(), y+215*Config.Ratio());
			txtfont.draw(batch, totalscore, x+160*Config.Ratio(), y+165*Config.Ratio());
		}
		else
		{
			font.draw(batch, title, x+275*Config.Ratio(), y+450*Config.Ratio());
			txtfont.draw(batch, text, x+194*Config.Ratio(), y+180*Config.Ratio());
		}
		btreplay.render(batch);
		if(finished && level < Config.LEVEL)
		{
			btnext.render(batch);
		}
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
