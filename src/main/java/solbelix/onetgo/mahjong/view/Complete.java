/*
 * Shows the end-of-level result dialog. The constructor picks a star image, messages and button
 * set from the values passed in, and render draws them scaled by Config.Ratio. handler turns a
 * touch on a button into a code and hides the dialog.
 */
package solbelix.onetgo.mahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Box;
import solbelix.onetgo.mahjong.model.Button;
import solbelix.onetgo.mahjong.model.Cookie;

public class Complete extends Box {
	
	/**
	 * Index of the "star" region in the play atlas, chosen by the caller.
	 */
	private int value;
	private int level;
	/**
	 * Chooses between the completed layout with scores and a next button, and the failed layout.
	 */
	private boolean finished;
	private int currscore;
	private Cookie cookie;
	
	// graphic
	private TextureAtlas menu;
	private TextureAtlas play;
	
	private TextureRegion dialog;
	private TextureRegion stars;
	
	private BitmapFont font;
	private BitmapFont txtfont;
	
	private Button btmenu, btnext, btreplay;
	
	private int highscore;
	private String text;
	private String scoretext;
	private String totalscore;
	private String title;
	private boolean visible;
	
	public Complete(float x, float y, float width, float height, int val, int lvl, boolean complete, int score) {
		super(x, y, width, height);
		
		this.value = val;
		this.level = lvl;
		this.finished = complete;
		this.currscore = score;
		this.cookie = new Cookie();
		
		this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		
		this.dialog = new TextureRegion(menu.findRegion("dialog"));
		// findRegion(name, index) selects the star image numbered by val.
		this.stars = new TextureRegion(play.findRegion("star", value));

		this.font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		// Linear filtering keeps glyphs smooth when render scales the font. The asset manager
		// hands out the same loaded font, so the filter also applies to every other user of it.
		this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		this.txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		this.txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// assign buttons
		this.btmenu = new Button(x+390f, y+40f, 240f, 80f, 
				play.findRegion("btmenu"), play.findRegion("btmenu"));
		this.btnext = new Button(x+280f, y+30f, 100f, 100f, 
				play.findRegion("btnext"), play.findRegion("btnext"));
		this.btreplay = new Button(x+30f, y+40f, 240f, 80f, 
				play.findRegion("btreset"), play.findRegion("btreset"));
		
		// Read once at construction and shown as the total score.
		this.highscore = cookie.getHighscore();
		if(finished) {
			this.text = "Level "+String.valueOf(this.level)+" completed!";
			this.scoretext = "Level score = $"+String.valueOf(currscore);
			this.totalscore = "Total score = $"+String.valueOf(highscore);
			this.title = "Completed";
			if(level >= Config.LEVEL) {
				btreplay.setXY(x+30f, y+40f);
				btmenu.setXY(x+390f, y+40f);
			}
		}else {
			// On failure scoretext and totalscore stay null; the failed branch of render never
			// draws them.
			this.text = "Level "+String.valueOf(this.level)+" failed!";
			this.title = "Failed";
			btreplay.setXY(x+30f, y+40f);
			btmenu.setXY(x+390f, y+40f);
		}
		
		this.visible = true;
	}
	
	/**
	 * Returns 1 for menu, 2 for next, 3 for replay and 0 otherwise. Touch y counts from the top,
	 * so it is flipped to match button coordinates. Next counts only under the same finished and
	 * level < Config.LEVEL condition that render uses to draw it.
	 */
	public int handler() {
		if(Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			if(btmenu.contain(x, y)) {
				visible = false;
				return 1;
			}else if(btnext.contain(x, y) && finished && level < Config.LEVEL) {
				visible = false;
				return 2;
			}else if(btreplay.contain(x, y)) {
				visible = false;
				return 3;
			}
		}
		return 0;
	}
	
	/**
	 * The dialog is drawn 50 * Ratio shorter than height, and text offsets are scaled by Ratio,
	 * but button positions were fixed in the constructor and are not scaled.
	 */
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height-50f*Config.Ratio());
		sb.draw(stars, x+180f*Config.Ratio(), y+292f*Config.Ratio(), 290f*Config.Ratio(), 88f*Config.Ratio());
		txtfont.setColor(Color.WHITE);
		txtfont.getData().setScale(Config.Ratio()*1.3f);
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(Config.Ratio()*1.5f);
		if(finished) {
			font.draw(sb, title, x+230f*Config.Ratio(), y+450f*Config.Ratio());
			txtfont.draw(sb, text, x+150f*Config.Ratio(), y+265f*Config.Ratio());
			txtfont.draw(sb, scoretext, x+205f*Config.Ratio(), y+215f*Config.Ratio());
			txtfont.draw(sb, totalscore, x+160f*Config.Ratio(), y+165f*Config.Ratio());
		}else {
			font.draw(sb, title, x+275f*Config.Ratio(), y+450f*Config.Ratio());
			txtfont.draw(sb, text, x+194f*Config.Ratio(), y+180f*Config.Ratio());
		}
		
		btreplay.render(sb);
		if(finished) {
			if(level < Config.LEVEL) btnext.render(sb);
		}
		btmenu.render(sb);
	}
	
	public void setVisible(boolean val) {
		this.visible = val;
	}
	
	/**
	 * Changed only by handler and setVisible; render does not consult it, so the caller decides
	 * whether to draw.
	 */
	public boolean isVisible() {
		return this.visible;
	}
}
