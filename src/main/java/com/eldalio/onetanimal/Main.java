/*
 * Builds the shared assets, audio and screen manager once and starts on the splash screen. After
 * that it forwards each frame and each lifecycle event to the manager.
 */
package com.eldalio.onetanimal;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.eldalio.onetanimal.controller.Manager;
import com.eldalio.onetanimal.controller.Splash;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Audio;

public class Main extends ApplicationAdapter {
	private Connector connector;
	private SpriteBatch batch;
	private Manager manager;

	public Main(Connector connector) {
		this.connector = connector;
	}

	@Override
	public void create() {
		// Asset and Audio come first because views such as Toast and Setting read Asset.manager in
		// their constructors.
		Asset.initialize();
		Audio.initialize();
		batch = new SpriteBatch();
		manager = new Manager(connector);
		manager.add(new Splash(manager));
	}

	@Override
	public void render() {
		// Input is handled before update and render, so a touch takes effect in the same frame.
		manager.handler();
		manager.update(Gdx.graphics.getDeltaTime());
		manager.render(batch);
	}

	@Override
	public void pause() {
		manager.pause();
	}

	@Override
	public void resume() {
		manager.resume();
	}

	@Override
	public void dispose() {
		batch.dispose();
		Asset.dispose();
	}
}
