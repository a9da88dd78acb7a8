/*
 * Splash screen that draws a centered logo on a solid background while it queues each atlas, font,
 * music and sound the game uses into the shared asset manager. Each update moves the loading on by
 * one step. Once update reports that all assets are loaded, the state replaces itself with Menu
 * through the manager and frees its logo. The other callbacks do nothing, so the back key, pause
 * and resume are ignored while loading.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;

public class Splash extends State {
	//--------------------------------------------------------------------
	
	private Texture logo;
	private Color color;
	
	public Splash(Manager manager) {
		super(manager);
		
		this.color = Color.valueOf(Config.BG_SPLASH);
		this.logo = new Texture(Gdx.files.internal(Config.LOGO));
		
		// Linear filtering keeps the logo smooth when it is scaled by Config.Ratio.
		this.logo.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		// These calls only queue files; they are read step by step in update, so nothing can be
		// fetched with get until update has returned true.
		Asset.manager.load(Config.MENU,TextureAtlas.class);
		Asset.manager.load(Config.MAPS,TextureAtlas.class);
		Asset.manager.load(Config.PLAY,TextureAtlas.class);
		Asset.manager.load(Config.BARS,TextureAtlas.class);
		
		Asset.manager.load(Config.SET_A,TextureAtlas.class);
		Asset.manager.load(Config.SET_B,TextureAtlas.class);
	
		Asset.manager.load(Config.TEXT,BitmapFont.class);
		Asset.manager.load(Config.TITLE,BitmapFont.class);
		
		Asset.manager.load(Config.MUSIC,Music.class);
		
		Asset.manager.load(Config.BONUS,Sound.class);
		Asset.manager.load(Config.CLICK,Sound.class);
		Asset.manager.load(Config.COMPLETE,Sound.class);
		Asset.manager.load(Config.MATCHED,Sound.class);
		Asset.manager.load(Config.GAMEOVER,Sound.class);
	}

	//--------------------------------------------------------------------
	@Override
	public void update(float dt) {
		if(Asset.manager.update()){
			this.manager.active(new Menu(this.manager));
			// Runs after active has swapped in Menu. The logo was made here and not through the
			// asset manager, so this state must free it itself.
			this.dispose();
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		Gdx.gl.glClearColor(color.r,color.g,color.b,color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
        sb.begin();
		// The logo is 512 by 256 units scaled by Ratio and is moved back by half of each, which
		// puts its center at the screen center. For example, Ratio 1 on a 1080x1920 screen puts
		// the lower-left corner at (284, 832).
		sb.draw(logo,Gdx.graphics.getWidth()/2-(Config.Ratio()*256),Gdx.graphics.getHeight()/2-(128*Config.Ratio()),Config.Ratio()*512,256*Config.Ratio());
		sb.end();
	}

	@Override
	public void handler() {		
	}
	
	@Override
	public void pause() {}

	@Override
	public void resume() {}
	
	@Override
	public void catchBackKey() {}
	
	public void dispose() {
		if (logo != null)
			logo.dispose();
		
	}
}
