/*
 * Settings dialog that toggles the sound and music flags held by Audio and offers a close button.
 * Each toggle's flipped state mirrors its Audio flag: it is set from Audio when built and read
 * again after every toggle, so the icon follows the stored flag rather than a local copy. The
 * caller shows the dialog with setVisible(true), polls handler each frame while isVisible is true,
 * and calls render inside an open SpriteBatch. Closing only clears visible.
 */
package solbelix.onetconnect.mahjonggo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Audio;
import solbelix.onetconnect.mahjonggo.model.Box;
import solbelix.onetconnect.mahjonggo.model.Button;

/**
 * Settings panel with sound and music toggles; a toggle shows its back region when off.
 */
public class Setting extends Box {
	//--------------------------------------------------------------------
	private TextureAtlas menu, play;
	private TextureRegion dialog;
	private BitmapFont font;
	private Button btsound, btmusic, btclose;
	private boolean visible;
	
	public Setting(float x, float y, float width, float height) {
		super(x, y, width, height);
		this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.dialog = new TextureRegion(menu.findRegion("dialog"));
		this.btsound = new Button(x+120, y+140, 160, 160, menu.findRegion("sound"), menu.findRegion("soundoff"));
		this.btmusic = new Button(x+360, y+140, 160, 160, menu.findRegion("music"), menu.findRegion("musicoff"));
		// The close button uses the same region for both states, so flipping it would show no
		// change.
		this.btclose = new Button(x+540, y+385, 90, 90, play.findRegion("btexit"), play.findRegion("btexit"));
		this.btsound.setFlipped(!Audio.hasSound());
		this.btmusic.setFlipped(!Audio.hasMusic());
		this.font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		// Starts hidden, unlike Pause and Toast, until the caller opens it.
		this.visible = false;
	}
	
	//--------------------------------------------------------------------
	public void handler() {
		if(Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			if(btsound.contain(x, y)) {
				Audio.setSound(!Audio.hasSound());
				// Reading Audio again keeps the icon in step with the stored flag after the
				// toggle.
				btsound.setFlipped(!Audio.hasSound());
			} else if(btmusic.contain(x, y)) {
				// Music is toggled through playMusic, which is passed the new on/off state.
				Audio.playMusic(!Audio.hasMusic());
				btmusic.setFlipped(!Audio.hasMusic());
			} else if(btclose.contain(x, y)) {
				visible = false;
			}
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height);
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		// The font scale is set twice per render: 1.5 for the heading and 1.2 for the two labels
		// drawn after it.
		font.getData().setScale(1.5f*Config.Ratio());
		font.draw(sb, "Settings", x+230*Config.Ratio(), y+440*Config.Ratio());
		font.setColor(Color.WHITE);
		font.getData().setScale(1.2f*Config.Ratio());
		font.draw(sb, "Sound", x+150*Config.Ratio(), y+110*Config.Ratio());
		font.draw(sb, "Music", x+395*Config.Ratio(), y+110*Config.Ratio());
		btsound.render(sb);
		btmusic.render(sb);
		btclose.render(sb);
	}
	
	public void setVisible(boolean val) {
		this.visible = val;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
}
