/*
 * Keeps the game's screens on a stack and forwards each frame call (update, render, input
 * handling, pause, resume) to the top one only. Back and Escape are edge-detected across frames,
 * so the top state's catchBackKey runs once per press. Every forwarding call uses peek, so a state
 * must be added first; java.util.Stack throws EmptyStackException when empty.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.eldalio.onetanimal.Connector;

import java.util.Stack;

public class Manager {
    private Stack<State> states;
    private Connector connector;
    /**
     * Key state from the previous update; a held key stays true here and so fires nothing more.
     */
    private boolean previous;
    public Manager(Connector connector) {
         this.connector = connector;
        states = new Stack<State>();
    }
    public void add(State state) {
        states.push(state);
    }
    public void remove() {
        states.pop();
        if (connector != null) {
            connector.hideBannerAds();
        }
    }
    public void active(State state) {
        states.pop();
        states.push(state);
    }
    public void update(float dt) {
        states.peek().update(dt);
        boolean current = false;
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)){
            current = true;
        }
        if (current && !previous) {
            states.peek().catchBackKey();
        }
        previous = current;
    }
    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
    public void handler() {
        states.peek().handler();
    }
    public void pause() {
        states.peek().pause();
    }
    public void resume() {
        states.peek().resume();
    }
    public Connector getConnector() {
        return connector;
    }
}
