/*
 * Shows one message in a dialog from the play atlas, with the shared text font drawn over it. It
 * is visible from construction until handler sees a touch. A caller polls handler and isVisible
 * each frame to decide whether to keep drawing it; render itself draws whether or not it is
 * visible.
 */
package solbelix.onetgo.mahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Box;

/**
 * A dialog with one message, shown until the next touch.
 */
public class Toast extends Box {
	
	private TextureAtlas play;
	private TextureRegion dialog;
	private BitmapFont text;
	private String message;
	
	private boolean visible;
	
	public Toast(float x, float y, float width, float height, String message) {
		super(x, y, width, height);
		
		this.message = message;
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.dialog = new TextureRegion(play.findRegion("dialog"));
		this.text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		
		this.visible = true;
	}
	
	/**
	 * Any touch closes it.
	 */
	public void handler() {
		// justTouched is true only on the frame a touch begins, so handler must run every frame to
		// catch it.
		if(Gdx.input.justTouched()) {
			visible = false;
		}
	}
	
	public void render(SpriteBatch sb) {
		// The dialog is drawn 50 * Config.Ratio() shorter than the box, which leaves a strip at
		// the top of the box empty.
		sb.draw(dialog, x, y, width, height - 50f*Config.Ratio());
		text.setColor(Color.WHITE);
		// Scale and colour are set on every render because the font is shared.
		text.getData().setScale(Config.Ratio()*1.4f);
		// The text wraps to the box width less 50 * Config.Ratio() on each side and is centred in
		// that span, starting at the box's vertical middle.
		text.draw(sb, message, x+50f*Config.Ratio(), y+height/2, width-100f*Config.Ratio(), Align.center, true);
	}
	
	public boolean isVisible() {
		return this.visible;
	}
}
