/*
 * Base for the screens the Manager switches between: each keeps the Manager and implements input,
 * per-frame update, drawing, pause/resume and back-key hooks.
 */
package com.eldalio.onetmahjong.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {

	protected Manager manager;

	public State(Manager manager) {
		this.manager = manager;
	}

	public abstract void handler();

	public abstract void update(float dt);

	public abstract void render(SpriteBatch sb);

	public abstract void pause();

	public abstract void resume();

	public abstract void catchBackKey();
}
