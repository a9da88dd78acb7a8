/*
 * One-message dialog: it draws the play atlas "dialog" region with the text wrapped and centred
 * inside it, and closes on the next touch anywhere. The caller polls handler each frame while
 * isVisible is true and calls render inside an open SpriteBatch. Secret reuses it with a bonus
 * message.
 */
package solbelix.onetconnect.mahjonggo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Box;

/**
 * A dialog with one message, shown until the next touch.
 */
public class Toast extends Box {
	//--------------------------------------------------------------------
	private TextureRegion dialog;
	private BitmapFont font;
	private String text;
	private boolean visible;
	
	public Toast(float x, float y, float width, float height, String text) {
		super(x, y, width, height);
		this.text = text;
		this.dialog = new TextureRegion(Asset.manager.get(Config.PLAY, TextureAtlas.class).findRegion("dialog"));
		this.font = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// Starts visible because a toast exists only while it is meant to be shown.
		this.visible = true;
	}
	
	//--------------------------------------------------------------------
	// Any touch closes it.
	public void handler() {
		if(Gdx.input.justTouched()) visible = false;
	}
	
	public void render(SpriteBatch sb) {
		// The background is drawn 50 scaled units shorter than the box, as Pause does.
		sb.draw(dialog, x, y, width, height-50*Config.Ratio());
		font.setColor(Color.WHITE);
		// Scale is set on each draw since the font is shared.
		font.getData().setScale(1.4f*Config.Ratio());
		// The text block starts 50 units in and is 100 units narrower than the box, leaving
		// 50-unit margins on both sides. Wrapping is on, and the box's vertical middle is where
		// the text starts.
		font.draw(sb, text, x+50*Config.Ratio(), y+height/2, width-100*Config.Ratio(), Align.center, true);
	}
	
	public boolean isVisible() {
		return this.visible;
	}
}
