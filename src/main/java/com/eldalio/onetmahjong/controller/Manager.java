/*
 * Keeps a stack of screen states and forwards each frame's update, render, touch handling, pause
 * and resume to the state on top, which is the only one that runs. Every forwarding call peeks the
 * stack, so a state must be added before the first one, because peek on an empty Stack throws
 * EmptyStackException.
 */
package com.eldalio.onetmahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.eldalio.onetmahjong.Connector;

import java.util.Stack;

public class Manager {
    /**
     * Whether BACK or ESCAPE was down at the previous update; it is compared with the current
     * reading to find the press edge.
     */
    private boolean previous;

    private Connector connector;
    private Stack<State> states;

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

    /**
     * Replaces the top state instead of stacking on it, so a later remove does not return to the
     * replaced state.
     */
    public void active(State state) {
        states.pop();
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);

        // React to the back key only on the press edge, not while held
        boolean current = Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE);
        if (current && ! previous) {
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
        return this.connector;
    }
}
