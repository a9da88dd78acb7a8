/*
 * Pause dialog that draws a background, a title and three stacked buttons, and turns a touch into
 * a numbered choice. Each frame the caller runs handler and acts on its result, and calls render
 * inside an open SpriteBatch. render draws whatever the visible flag says, so the caller decides
 * from isVisible whether to draw it at all.
 */
package solbelix.onetconnect.mahjonggo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Box;
import solbelix.onetconnect.mahjonggo.model.Button;

/**
 * Pause dialog that offers resume, replay and back to menu.
 */
public class Pause extends Box {
	
	private TextureAtlas play;
	private TextureRegion dialog;
	
	private Button btmenu, btresume, btreplay;
	private BitmapFont text;
	
	private boolean visible;
	
	public Pause(float x, float y, float width, float height) {
		super(x, y, width, height);
		
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.dialog = new TextureRegion(play.findRegion("dialog"));
		
		// Stacked 110 apart: resume at the top, replay in the middle, menu at the bottom.
		this.btmenu = new Button(x+150f, y+30f, 300f, 100f, 
				play.findRegion("btmenu"), play.findRegion("btmenu"));
		this.btresume = new Button(x+150f, y+250f, 300f, 100f, 
				play.findRegion("btresume"), play.findRegion("btresume"));
		this.btreplay = new Button(x+150f, y+140f, 300f, 100f, 
				play.findRegion("btreset"), play.findRegion("btreset"));
		this.text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// Shared font; this filter affects every other user of Config.TEXT.
		this.text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Starts visible because the dialog is only built when the game is paused.
		this.visible = true;
	}
	
	/**
	 * Returns 1 for menu, 2 for resume, 3 for replay and 0 otherwise, and hides the dialog on any
	 * choice. Touch y is flipped to the bottom-left drawing origin.
	 */
	public int handler() {
		if(Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// Buttons are tested in this order. A touch outside all three returns 0 and leaves
			// visible unchanged.
			if(btmenu.contain(x, y)) {
				visible = false;
				return 1;
			}else if(btresume.contain(x, y)) {
				visible = false;
				return 2;
			}else if(btreplay.contain(x, y)) {
				visible = false;
				return 3;
			}
		}
		return 0;
	}
	
	public void render(SpriteBatch sb) {
		// The background is 50 units shorter than the box, scaled by Config.Ratio() like the other
		// offsets, so the top strip of the box stays uncovered.
		sb.draw(dialog, x, y, width, height - 50f*Config.Ratio());
		text.setColor(Color.WHITE);
		// Scale and colour are set on every render because Complete changes the same font.
		text.getData().setScale(Config.Ratio()*1.4f);
		// The title sits 480 units above the box bottom, above the resume button at 250 plus its
		// 100 height.
		text.draw(sb, "Game paused!", x+150f*Config.Ratio(), y+480f*Config.Ratio());
		
		// Buttons are drawn after the background and title so they appear on top.
		btreplay.render(sb);
		btresume.render(sb);
		btmenu.render(sb);
	}
	
	public void setVisible(boolean val) {
		this.visible = val;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
}
