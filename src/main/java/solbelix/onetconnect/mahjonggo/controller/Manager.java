/*
 * Keeps a stack of screen states and passes every per-frame and lifecycle call (update, render,
 * handler, pause, resume) to the state on top. update also turns the back or Escape key into one
 * catchBackKey call per press, by comparing the key with its state in the previous frame. Each
 * forwarding method peeks the stack, so a state must be pushed with add before the loop starts; an
 * empty stack throws EmptyStackException.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import solbelix.onetconnect.mahjonggo.Connector;

import java.util.Stack;

public class Manager {
	//--------------------------------------------------------------------
	private Stack<State> states;
	/**
	 * True if back or Escape was held during the previous update, so catchBackKey fires only on
	 * the frame the key goes down and not on every held frame.
	 */
	private boolean previous;
	
	private Connector connector;
	
	//--------------------------------------------------------------------
	public Manager (Connector connector) {
		this.connector = connector;
		states = new Stack<State>();
	}
	
	//--------------------------------------------------------------------
	// method update & render per state di main loop
	public void update (float dt) {
		states.peek().update(dt);
		
		// back key or Escape
		boolean pressed = Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.ESCAPE);
		
		if (pressed && !this.previous) {
			states.peek().catchBackKey();
		}
		
		this.previous = pressed;
	}
	
	public void render (SpriteBatch sb) {
		states.peek().render(sb);
	}
	
	public void handler () {
		states.peek().handler();
	}
	
	//--------------------------------------------------------------------
	public void add (State st) {
		states.push(st);
	}
	
	public void remove () {
		states.pop();
		// The connector may be null, and banner ads are hidden only when one is present.
		if (connector != null){
			connector.hideBannerAds();
		}
	}
	
	/**
	 * Swaps the top state instead of stacking, so the stack depth stays the same; it throws if the
	 * stack is empty.
	 */
	public void active (State st) {
		states.pop(); // remove current controller
		states.push(st); // activate new controller
	}
	
	//--------------------------------------------------------------------
	public void pause () {
		states.peek().pause();
	}
	
	public void resume () {
		states.peek().resume();
	}
	
	public Connector getConnector (){
		return connector;
	}
}
