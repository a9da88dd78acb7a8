/*
 * Shows a full-screen logo on a solid colour while every atlas, font, music track and sound is
 * loaded into the shared asset manager. The constructor only queues the assets; update advances
 * the loading a step each frame and, once all are ready, switches to Menu and frees the logo. Play
 * reads several of these assets by the same keys, so this screen must finish first.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;

public class Splash extends State{

	private Color color;
	private Texture logo;
	
	public Splash(Manager manager) {
		super(manager);
		color = Color.valueOf(Config.BG_SPLASH);
		logo = new Texture(Gdx.files.internal(Config.LOGO));
		logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only queued here; the actual loading happens step by step in update.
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

	/**
	 * Input, pause, resume and the back key are all ignored while loading.
	 */
	@Override
	public void handler() {
		
	}

	@Override
	public void update(float dt) {
		// AssetManager.update loads a slice per call and returns true once every queued asset is
		// ready.
		if(Asset.manager.update()){
			manager.active(new Menu(manager));
			dispose();
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		sb.draw(logo, 0, 0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		sb.end();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	
	@Override
	public void catchBackKey(){
		
	}
	    
	/**
	 * The logo is a plain Texture created outside the asset manager, so this state frees it
	 * itself.
	 */
	public void dispose() {
		if(logo!=null)logo.dispose();
	}

}
