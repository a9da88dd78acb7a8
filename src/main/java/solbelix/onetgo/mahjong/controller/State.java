/*
 * Base for each screen: holds the shared Manager and declares the per-frame input, update and
 * render calls plus pause, resume and back-key hooks.
 */
package solbelix.onetgo.mahjong.controller;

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
