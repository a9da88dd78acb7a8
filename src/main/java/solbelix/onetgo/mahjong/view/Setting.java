/*
 * Settings dialog that toggles the sound and music flags held by Audio and offers a close button.
 * Each toggle's flipped state mirrors its Audio flag: it is set when built and read again after
 * every toggle. The caller opens it with setVisible(true), polls handler each frame while
 * isVisible is true, and calls render inside an open SpriteBatch. Closing only clears visible.
 */
package solbelix.onetgo.mahjong.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Audio;
import solbelix.onetgo.mahjong.model.Box;
import solbelix.onetgo.mahjong.model.Button;

/**
 * Settings panel with sound and music toggles; a toggle shows its back region when off.
 */
public class Setting extends Box {
	
	// graphic
	private TextureAtlas menu;
	private TextureAtlas play;
	
	private TextureRegion dialog;
	private BitmapFont font;
	
	private Button btsound, btmusic, btclose;
	
	private boolean visible;
	
	public Setting(float x, float y, float width, float height) {
		super(x, y, width, height);
		
		this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		
		this.dialog = new TextureRegion(menu.findRegion("dialog"));
		// Config.TITLE and Config.TEXT name the same file, so this is the same BitmapFont object
		// that Toast and Pause scale and colour.
		this.font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		
		// assign buttons
		this.btsound = new Button(x+120f, y+140f, 160f, 160f, 
				menu.findRegion("sound"), menu.findRegion("soundoff"));
		this.btmusic = new Button(x+360f, y+140f, 160f, 160f, 
				menu.findRegion("music"), menu.findRegion("musicoff"));
		// The close button uses the same region for both states, so flipping it would show no
		// change.
		this.btclose = new Button(x+540f, y+385f, 90f, 90f, 
				play.findRegion("btexit"), play.findRegion("btexit"));
		this.btsound.setFlipped(!Audio.hasSound());
		this.btmusic.setFlipped(!Audio.hasMusic());
		
		// Starts hidden until the caller opens it.
		this.visible = false;
	}
	
	public void handler() {
		// Touch y is flipped to the bottom-left drawing origin.
		if(Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			if(btsound.contain(x, y)) {
				Audio.setSound(!Audio.hasSound());
				// Reading Audio again keeps the icon in step with the stored flag.
				btsound.setFlipped(!Audio.hasSound());
			}else if(btmusic.contain(x, y)) {
				// Music is toggled through playMusic, which is passed the new on/off state.
				Audio.playMusic(!Audio.hasMusic());
				btmusic.setFlipped(!Audio.hasMusic());
			}else if(btclose.contain(x, y)) {
				visible = false;
			}
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height);
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		// Scale and colour are set on every render because the font is shared.
		font.getData().setScale(Config.Ratio()*1.5f);
		font.draw(sb, "Settings", x+230f*Config.Ratio(), y+440f*Config.Ratio());
		font.setColor(Color.WHITE);
		// A second, smaller scale for the two labels, after the 1.5 heading.
		font.getData().setScale(Config.Ratio()*1.2f);
		font.draw(sb, "Sound", x+150f*Config.Ratio(), y+110f*Config.Ratio());
		font.draw(sb, "Music", x+395f*Config.Ratio(), y+110f*Config.Ratio());
		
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
