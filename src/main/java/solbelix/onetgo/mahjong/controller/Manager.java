/*
 * Keeps a stack of game screens and sends each frame's update, render, touch handling, pause and
 * resume to whichever screen is on top. add pushes a new screen over the current one, remove pops
 * back to the one below, and active swaps the top screen in place. Every forwarding call peeks, so
 * at least one state must have been added first.
 */
package solbelix.onetgo.mahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import solbelix.onetgo.mahjong.Connector;

import java.util.Stack;

public class Manager {
    private Stack<State> states;
    private Connector connector;
    /**
     * Back or Escape state from the last update, used to detect the moment the key goes down.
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
        }//end hide banner ads
    }

    /**
     * Replaces the top screen without growing the stack, so back returns to the screen that was
     * under the replaced one.
     */
    public void active(State state) {
        states.pop();
        states.push(state);
    }

    public void update(float dt) {
        // The top state updates before the back key is checked, so a state that catchBackKey pops
        // has already run this frame.
        states.peek().update(dt);

        boolean current = Gdx.input.isKeyPressed(Input.Keys.BACK)
                || Gdx.input.isKeyPressed(Input.Keys.ESCAPE);

        //only react on the press, not while the key is held
        if (current && !previous) {
            states.peek().catchBackKey();
        }//key back pressed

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
