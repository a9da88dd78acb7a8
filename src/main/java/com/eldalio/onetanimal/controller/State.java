/*
 * Abstract screen that keeps the shared Manager and declares the hooks for input, per-frame
 * update, drawing, pause, resume and the back key.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {
	
	protected Manager manager;
	
	public State(Manager manager){
		this.manager = manager;
	}
	
	public abstract void handler();
	public abstract void update(float dt);
	public abstract void render(SpriteBatch sb);
	public abstract void pause();
	public abstract void resume();
	public abstract void catchBackKey();
}
