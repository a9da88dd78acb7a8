/*
 * Runs the main menu: it draws the title and buttons, routes taps to them, and can overlay a
 * settings panel or a full-screen tutorial image. While the settings panel is visible, taps go to
 * it and the buttons are drawn dimmed; while the tutorial is shown, taps are ignored and only the
 * back key closes it. Play pushes a Maps state onto the manager, and the share, rate, leaderboard
 * and achievement buttons call the Connector, skipping the call when it is null. The back key
 * closes the settings panel first, then the tutorial, and otherwise exits the app.
 */
package com.eldalio.onetmahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.Connector;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Audio;
import com.eldalio.onetmahjong.model.Button;
import com.eldalio.onetmahjong.view.Setting;

public class Menu extends State {

    /**
     * Taken from the manager once; it may be null, so every use is guarded.
     */
    private Connector connector;

    private TextureAtlas menu;
    private TextureAtlas play;

    private TextureRegion background;
    private TextureRegion linkup;
    /**
     * Loaded straight from a file rather than through Asset.manager, with linear filtering so it
     * stays smooth when stretched over the whole screen.
     */
    private Texture tutor;

    private Button btplay;
    private Button btsetting;
    private Button btleader;
    private Button btachieve;
    private Button btshare;
    private Button btrate;
    private Button bthelp;

    private Setting setting;

    /**
     * Tutorial flag: 1 while the tutorial image covers the screen, 0 otherwise; handler sets it
     * and catchBackKey clears it.
     */
    private int tutor1;

    public Menu(Manager manager) {
        super(manager);

        this.connector = manager.getConnector();

        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        background = new TextureRegion(menu.findRegion("background"));
        linkup = new TextureRegion(menu.findRegion("linkup"));
        tutor = new Texture(Gdx.files.internal(Config.TUTOR));
        tutor.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        btplay = new Button(240f + Config.Woff(), 660f + Config.Hoff(), 320f, 120f, new TextureRegion(menu.findRegion("btplay")), new TextureRegion(menu.findRegion("btplay")));
        btsetting = new Button(240f + Config.Woff(), 540f + Config.Hoff(), 320f, 120f, new TextureRegion(menu.findRegion("btsetting")), new TextureRegion(menu.findRegion("btsetting")));
        btleader = new Button(240f + Config.Woff(), 420f + Config.Hoff(), 320f, 120f, new TextureRegion(menu.findRegion("btleader")), new TextureRegion(menu.findRegion("btleader")));
        btachieve = new Button(240f + Config.Woff(), 300f + Config.Hoff(), 320f, 120f, new TextureRegion(menu.findRegion("btachieve")), new TextureRegion(menu.findRegion("btachieve")));

        btshare = new Button(50 + Config.Woff(), 50 + Config.Hoff(), 100f, 100f, new TextureRegion(menu.findRegion("btshare")), new TextureRegion(menu.findRegion("btshare")));
        btrate = new Button(650 + Config.Woff(), 50 + Config.Hoff(), 100f, 100f, new TextureRegion(menu.findRegion("btrate")), new TextureRegion(menu.findRegion("btrate")));
        bthelp = new Button(350 + Config.Woff(), 50 + Config.Hoff(), 100f, 100f, new TextureRegion(play.findRegion("bthint")), new TextureRegion(play.findRegion("bthint")));

        setting = new Setting(75 + Config.Woff(), 500 + Config.Hoff(), 640f, 495f);


        // Music starts with the menu only when Audio.hasMusic() is true.
        if(Audio.hasMusic()) {
            Audio.playMusic(true);
        }

        tutor1 = 0;
    }

    @Override
    public void handler() {
        // With tutor1 at 1 every tap is dropped, so the tutorial can only be closed by the back
        // key.
        if (Gdx.input.justTouched() && tutor1 == 0) {
            float x = Gdx.input.getX();
            // Touch y counts from the top of the window; flipping it matches the bottom-up layout
            // of the buttons.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // An open settings panel takes the tap itself, so the buttons under it can't be hit.
            if (setting.isVisible()) {
                setting.handler();
            }
            else {
                if (btplay.contain(x, y)) {
                    if (manager.getConnector() != null) {
                        // The interstitial is requested before Maps is pushed, and Maps becomes
                        // the top state for the next manager call.
                        manager.getConnector().showOrLoadInterstitial();
                    }
                    manager.add(new Maps(manager));
                }
                else if (btshare.contain(x, y) && connector != null) {
                    connector.sharing(Config.SHARE);
                }
                else if (btrate.contain(x, y) && connector != null) {
                    connector.rating();
                }
                else if (btsetting.contain(x,y)) {
                    setting.setVisible(true);
                }
                else if (btleader.contain(x, y)) {
                    if (connector != null) {
                        connector.showScore();
                    }
                }
                else if (btachieve.contain(x, y)) {
                    if (connector != null) {
                        connector.showAchievement();
                    }
                }
                else if (bthelp.contain(x, y)) {
                    tutor1 = 1;
                }
            }
        }
    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        sb.begin();
        if (setting.isVisible()) {
            // Half alpha dims the background and buttons behind the panel; the color is reset to
            // opaque before the panel is drawn, otherwise the panel and every later draw with this
            // batch would stay translucent.
            sb.setColor(1f, 1f, 1f, 0.5f);
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Config.Ratio() * (150f + Config.Woff()), Config.Ratio() * (880f + Config.Hoff()), Config.Ratio() * 500f, Config.Ratio() * 270f);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);

            sb.setColor(1f, 1f, 1f, 1f);
            setting.render(sb);
        }
        else {
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Config.Ratio() * (150f + Config.Woff()), Config.Ratio() * (880f + Config.Hoff()), Config.Ratio() * 500f, Config.Ratio() * 270f);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);
            if (tutor1 == 1) {
                // Drawn last and full screen, so the tutorial covers everything else.
                sb.draw(tutor, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            }
            else tutor1 = 0;
        }

        sb.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void catchBackKey() {
        // Each back press closes one layer, first the settings panel and then the tutorial, and
        // only then quits the app.
        if (setting.isVisible()) {
            setting.setVisible(false);
        } else {
            if (tutor1 == 1) {
                tutor1 = 0;
            } else {
                Gdx.app.exit();
            }

        }
    }
}
