/*
 * Main menu screen: draws the title art and a column of buttons and routes each tap to one action,
 * such as opening level selection, the settings panel, the help overlay or a platform service
 * through Connector. Two overlays block the menu: the Setting panel, which takes every touch while
 * visible, and the help overlay flagged by tutor1, during which touches are ignored. catchBackKey
 * closes these overlays one at a time before it exits the app.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.Connector;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Audio;
import com.eldalio.onetanimal.model.Button;
import com.eldalio.onetanimal.view.Setting;

public class Menu extends State{
    private TextureAtlas menu,play;
    private TextureRegion background, linkup;
    /**
     * Help overlay image, loaded straight from file rather than through Asset.manager, with linear
     * filtering so it scales smoothly to full screen.
     */
    private Texture tutor;
    private Connector connector;
    private Button btplay, btleader, btshare, btrate, btachieve;
    private Setting setting;
    private Button btsetting,bthelp;
    /**
     * Help overlay flag: 1 shows the overlay, 0 hides it, and render resets any other value to 0.
     */
    private int tutor1;
    public Menu(Manager manager) {
        super(manager);
        connector = manager.getConnector();
        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        background = new TextureRegion(menu.findRegion("background"));
        linkup = new TextureRegion(menu.findRegion("linkup"));
        tutor = new Texture(Gdx.files.internal(Config.TUTOR));
        tutor.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Button positions are in layout units shifted by Woff and Hoff, while render scales the
        // title art by Config.Ratio().
        btplay = new Button(Config.Woff() + 240, 660 + Config.Hoff(), 320, 120,new TextureRegion(menu.findRegion("btplay")), new TextureRegion(menu.findRegion("btplay")));
        btsetting = new Button(Config.Woff() + 240,540 + Config.Hoff(),320,120,new TextureRegion(menu.findRegion("btsetting")),new TextureRegion(menu.findRegion("btsetting")));
        btleader = new Button(Config.Woff() + 240,420 + Config.Hoff(),320,120,new TextureRegion(menu.findRegion("btleader")), new TextureRegion(menu.findRegion("btleader")));
        btachieve = new Button(Config.Woff() + 240,300 + Config.Hoff(),320,120,new TextureRegion(menu.findRegion("btachieve")), new TextureRegion(menu.findRegion("btachieve")));
        btshare = new Button(Config.Woff() + 50, Config.Hoff() + 50, 100, 100,new TextureRegion(menu.findRegion("btshare")), new TextureRegion(menu.findRegion("btshare")));
        btrate = new Button(Config.Woff() + 650, Config.Hoff() + 50, 100, 100,new TextureRegion(menu.findRegion("btrate")), new TextureRegion(menu.findRegion("btrate")));
        bthelp = new Button(Config.Woff() + 350, Config.Hoff() + 50, 100, 100,new TextureRegion(play.findRegion("bthint")), new TextureRegion(play.findRegion("bthint")));
        setting = new Setting(Config.Woff() + 75, Config.Hoff() + 500, 640, 495);
        // Music starts only when Audio.hasMusic() reports true.
        if (Audio.hasMusic()) {
            Audio.playMusic(true);
        }
        tutor1 = 0;
    }

    @Override
    public void handler() {
        // Taps are ignored entirely while the help overlay is up.
        if (Gdx.input.justTouched() && tutor1 == 0) {
            float x = Gdx.input.getX(), y = (Gdx.graphics.getHeight() - Gdx.input.getY());
            // While the settings panel is open the tap goes only to it, so menu buttons under the
            // panel cannot fire.
            if (setting.isVisible()) {
                setting.handler();
            } else if (btplay.contain(x, y)) {
                if (manager.getConnector() != null){
                    // The interstitial is requested before Maps is pushed; without a Connector the
                    // level screen still opens.
                    manager.getConnector().showOrLoadInterstitial();
                }
                manager.add(new Maps(manager));
            } else if (btshare.contain(x, y) && connector != null) {
                connector.sharing(Config.SHARE);
            } else if (btrate.contain(x, y) && connector != null) {
                connector.rating();
            }
            else if (btsetting.contain(x,y)){
                setting.setVisible(true);
            }
            else if (btleader.contain(x,y)){
                if (connector != null) {
                    connector.showScore();
                }
            }
            else if (btachieve.contain(x,y)){
                if (connector != null) {
                    connector.showAchievement();
                }
            }
            else if (bthelp.contain(x,y)){
                // The help overlay stays up until the back key clears it. Touches do not reach the
                // buttons underneath.
                tutor1 = 1;
            }
        }
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        if (setting.isVisible()) {
            // Half alpha dims the menu behind the settings panel; the batch keeps its tint for
            // later draws, so it is reset to opaque before the panel is drawn.
            sb.setColor(1,1,1,0.5f);
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Config.Ratio() * (150 + Config.Woff()), Config.Ratio() * (880 + Config.Hoff()), Config.Ratio() * 500, Config.Ratio() * 270);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);
            sb.setColor(1,1,1,1);
            setting.render(sb);
        } else {
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Config.Ratio() * (150 + Config.Woff()), Config.Ratio() * (880 + Config.Hoff()), Config.Ratio() * 500, Config.Ratio() * 270);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);
            // The overlay is drawn after the buttons so it covers all of them.
            if (tutor1 == 1){
                sb.draw(tutor,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            } else {
                tutor1 = 0;
            }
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
        // Back closes the settings panel first, then the help overlay, and exits the app only when
        // neither is open.
        if (setting.isVisible()) {
            setting.setVisible(false);
        } else if (tutor1 == 1 ){
            tutor1 = 0;
        } else {
            Gdx.app.exit();
        }
    }
}
