/*
 * Shows a full-screen logo on a configured color while the shared Asset.manager loads every atlas,
 * font, music and sound used later. Each update advances loading, and once all are loaded it
 * switches to Menu and frees the logo texture. Input and lifecycle hooks do nothing here.
 */
package solbelix.onetgo.mahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;

public class Splash extends State {
    private Color color;
    private Texture logo;

    public Splash(Manager manager) {
        super(manager);
        this.color = Color.valueOf(Config.BG_SPLASH);
        // The logo is loaded directly rather than through Asset.manager, so it can be shown before
        // the queue finishes and is freed by dispose.
        this.logo = new Texture(Gdx.files.internal(Config.LOGO));
        this.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // queue assets for loading
        Asset.manager.load(Config.MENU, TextureAtlas.class);
        Asset.manager.load(Config.MAPS, TextureAtlas.class);
        Asset.manager.load(Config.PLAY, TextureAtlas.class);
        Asset.manager.load(Config.BARS, TextureAtlas.class);
        Asset.manager.load(Config.SET_A, TextureAtlas.class);
        Asset.manager.load(Config.SET_B, TextureAtlas.class);
        Asset.manager.load(Config.TEXT, BitmapFont.class);
        Asset.manager.load(Config.TITLE, BitmapFont.class);
        Asset.manager.load(Config.MUSIC, Music.class);
        Asset.manager.load(Config.BONUS, Sound.class);
        Asset.manager.load(Config.CLICK, Sound.class);
        Asset.manager.load(Config.COMPLETE, Sound.class);
        Asset.manager.load(Config.MATCHED, Sound.class);
        Asset.manager.load(Config.GAMEOVER, Sound.class);
    }

    @Override
    public void handler() {
        // nothing
    }

    @Override
    public void update(float dt) {
        // AssetManager.update loads a step of the queue and returns true only once everything
        // queued is loaded; until then the splash stays on screen.
        if (Asset.manager.update()) {
            manager.active(new Menu(manager));
            // The state switch happens before dispose, so the logo is freed only after Menu is
            // active and this state won't render again.
            dispose();
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClearColor(this.color.r, this.color.g, this.color.b, this.color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        sb.draw(this.logo, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.end();
    }

    @Override
    public void pause() {
        // nothing
    }

    @Override
    public void resume() {
        // nothing
    }

    @Override
    public void catchBackKey() {
        // nothing
    }

    public void dispose() {
        // The null check keeps dispose from failing if the texture was never created.
        if (this.logo != null) this.logo.dispose();
    }
}
