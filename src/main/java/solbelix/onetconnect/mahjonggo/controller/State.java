/*
 * Base type for each screen that Manager holds. Every subclass supplies update, render and input
 * handling plus pause, resume and back-key reactions, and can switch screens through the protected
 * manager.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {
	//--------------------------------------------------------------------
	protected Manager manager;
	
	public State(Manager manager) {
		this.manager = manager;
	}
	
	//--------------------------------------------------------------------
	public abstract void update(float dt);
	public abstract void render(SpriteBatch sb);
	public abstract void handler();
	
	//--------------------------------------------------------------------
	public abstract void pause();
	public abstract void resume();
	/**
	 * Manager calls this once per press of back or Escape, not on every frame the key is held.
	 */
	public abstract void catchBackKey();
}
