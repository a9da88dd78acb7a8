/*
 * Main menu screen: it builds its buttons from the menu and play atlases and turns a touch into a
 * move to the level map, a share, rate, leaderboard or achievements call, the settings panel or a
 * full-screen tutorial image. The settings panel and the tutorial act as overlays. While either is
 * shown, touches do not reach the menu buttons, and the back key closes them one at a time before
 * it exits the app.
 */
package solbelix.onetgo.mahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.Connector;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Audio;
import solbelix.onetgo.mahjong.model.Button;
import solbelix.onetgo.mahjong.view.Setting;

public class Menu extends State {
    private Connector connector;
    private TextureAtlas menu;
    private TextureAtlas play;
    private TextureRegion background;
    private TextureRegion linkup;
    private Button btplay;
    private Button btsetting;
    private Button btleader;
    private Button btachieve;
    private Button btshare;
    private Button btrate;
    private Button bthelp;
    private Setting setting;
    private Texture tutor;
    /**
     * 0 while the menu takes touches, 1 while the tutorial image covers the screen; handler
     * ignores every touch at 1, so only the back key clears it.
     */
    private int tutor1;


    public Menu(Manager manager) {
        super(manager);
        connector = manager.getConnector();
        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        background = new TextureRegion(menu.findRegion("background"));
        linkup = new TextureRegion(menu.findRegion("linkup"));
        // Linear filtering smooths the tutorial image, which is stretched to the full screen size
        // when drawn.
        tutor = new Texture(Gdx.files.internal(Config.TUTOR));
        tutor.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Positions are in design units shifted by Config.Woff and Config.Hoff; each main button
        // is 120 tall and sits 120 below the previous one (660, 540, 420, 300), so the column
        // stacks with no gap.
        btplay = new Button(240 + Config.Woff(), 660 + Config.Hoff(), 320, 120,
                new TextureRegion(menu.findRegion("btplay")),
                new TextureRegion(menu.findRegion("btplay")));
        btsetting = new Button(240 + Config.Woff(), 540 + Config.Hoff(), 320, 120,
                new TextureRegion(menu.findRegion("btsetting")),
                new TextureRegion(menu.findRegion("btsetting")));
        btleader = new Button(240 + Config.Woff(), 420 + Config.Hoff(), 320, 120,
                new TextureRegion(menu.findRegion("btleader")),
                new TextureRegion(menu.findRegion("btleader")));
        btachieve = new Button(240 + Config.Woff(), 300 + Config.Hoff(), 320, 120,
                new TextureRegion(menu.findRegion("btachieve")),
                new TextureRegion(menu.findRegion("btachieve")));
        // Bottom row: share, help and rate at x 50, 350 and 650, all 100 square at y 50.
        btshare = new Button(50 + Config.Woff(), 50 + Config.Hoff(), 100, 100,
                new TextureRegion(menu.findRegion("btshare")),
                new TextureRegion(menu.findRegion("btshare")));
        btrate = new Button(650 + Config.Woff(), 50 + Config.Hoff(), 100, 100,
                new TextureRegion(menu.findRegion("btrate")),
                new TextureRegion(menu.findRegion("btrate")));
        bthelp = new Button(350 + Config.Woff(), 50 + Config.Hoff(), 100, 100,
                new TextureRegion(play.findRegion("bthint")),
                new TextureRegion(play.findRegion("bthint")));
        setting = new Setting(75 + Config.Woff(), 500 + Config.Hoff(), 640, 495);

        if (Audio.hasMusic()) {
            Audio.playMusic(true);
        }//end if
        tutor1 = 0;
    }

    @Override
    public void handler() {
        if (Gdx.input.justTouched() && tutor1 == 0) {
            float x = Gdx.input.getX();
            // Touch input counts y from the top while buttons use a bottom-up y, so it is flipped:
            // on a 1280-high screen a touch at getY 100 becomes y 1180.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            // An open settings panel takes every touch, so the buttons drawn beneath it cannot be
            // pressed.
            if (setting.isVisible()) {
                setting.handler();
            } else {
                if (btplay.contain(x, y)) {
                    //chuyển sang game
                    manager.add(new Maps(manager));
                }// end if btplay
                else if (btshare.contain(x, y) && connector != null) {
                    // Buttons that need the platform connector do nothing when it is null, for
                    // example where no connector was supplied to the manager.
                    connector.sharing(Config.SHARE);
                }// end if chia sẻ game
                else if (btrate.contain(x, y) && connector != null) {
                    connector.rating();
                }// end if đánh giá game
                else if (btsetting.contain(x, y)) {
                    //setting
                    setting.setVisible(true);
                }// end if xet visible cho setting
                else if (btleader.contain(x, y) && connector != null) {
                    //leaderboard
                    connector.showScore();
                }// end if hien thi bang xep hang nguoi choi
                else if (btachieve.contain(x, y) && connector != null) {
                    //achievements
                    connector.showAchievement();
                }// achievement
                else if (bthelp.contain(x, y)) {
                    tutor1 = 1;
                }//end if
            }// end if
        }// end if touched
    }

    @Override
    public void catchBackKey() {
        // Back closes the innermost overlay first: settings, then the tutorial, and only from the
        // bare menu does it exit.
        if (setting.isVisible()) {
            setting.setVisible(false);
        } else if (tutor1 == 1) {
            tutor1 = 0;
        } else {
            Gdx.app.exit();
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
            // Half alpha dims the menu behind the settings panel.
            sb.setColor(1f, 1f, 1f, 0.5f);
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, (150 + Config.Woff()) * Config.Ratio(), (880 + Config.Hoff()) * Config.Ratio(),
                    500 * Config.Ratio(), 270 * Config.Ratio());
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);
            // The tint is reset before the panel so the panel draws opaque; the batch keeps its
            // color, so leaving 0.5 would also fade later frames.
            sb.setColor(1f, 1f, 1f, 1f);
            setting.render(sb);
        }// end if
        else {
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, (150 + Config.Woff()) * Config.Ratio(), (880 + Config.Hoff()) * Config.Ratio(),
                    500 * Config.Ratio(), 270 * Config.Ratio());
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            bthelp.render(sb);
            if (tutor1 == 1) {
                // Drawn after the buttons so the tutorial covers the whole menu.
                sb.draw(tutor, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            } else {
                tutor1 = 0;
            }
        }// end else
        sb.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
