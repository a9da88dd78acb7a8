/*
 * Shows the level-select screen, with maps laid out in 40 pages of Config.LVLPERPAGE tiles; only
 * the page whose btnpage flag is true is drawn and takes taps. The constructor reads each level's
 * unlock value from a Cookie, builds every tile with its value and level number, and opens the
 * page of the last unlocked map it finds. update rereads the Cookie every frame, so values saved
 * while another state was on top show once this screen is back on top. Tapping an unlocked tile
 * pushes a Play state for its level, and the exit button and back key pop this screen.
 */
package com.eldalio.onetmahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Button;
import com.eldalio.onetmahjong.model.Cookie;
import com.eldalio.onetmahjong.model.Map;

public class Maps extends State {
    private Cookie cookie;

    /**
     * Unlock value per level, indexed by level number minus one; Config.LEVEL must be at least 40
     * * LVLPERPAGE, because the tiles index it up to that bound.
     */
    private int[] values;
    /**
     * Loop counters kept as fields and shared by the constructor, handler and update; render uses
     * its own locals instead.
     */
    private int i;

    private TextureAtlas maps;
    private TextureAtlas menu;
    private TextureAtlas play;

    private TextureRegion background;
    private TextureRegion frame;

    private Button btnexit;

    private Button btpageprev;
    private Button btpagenext;

    private int total;
    /**
     * Page-visibility flags, one per page; the page buttons move the first true flag, so one page
     * is shown at a time.
     */
    private boolean[] btnpage;
    private Map[][] mappage;
    private int j;


    public Maps(Manager manager) {
        super(manager);
        cookie = new Cookie();


        values = new int[Config.LEVEL];

        i = 0;
        while (i < total) {
            mappage[i] = new Map[Config.LVLPERPAGE];
            i++;
        }

        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        background = new TextureRegion(menu.findRegion("background"));
        frame = new TextureRegion(maps.findRegion("frame"));
        btpageprev = new Button(Config.Woff() + 45f, Config.Hoff() + 600f, 110f, 110f, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageoff")));
        btpagenext = new Button(Config.Woff() + 650f, Config.Hoff() + 600f, 110f, 110f, new TextureRegion(play.findRegion("pageon")), new TextureRegion(play.findRegion("pageon")));
        btnexit = new Button(Config.Woff() + 650f, Config.Hoff() + 1120f, 90f, 90f, new TextureRegion(play.findRegion("btexit")), new TextureRegion(play.findRegion("btexit")));

        i = 0;
        while (i < Config.LEVEL) {
            values[i] = cookie.getUnlock(i + 1);
            i++;
        }

        total = 40;
        btnpage = new boolean[total];
        mappage = new Map[total][Config.LVLPERPAGE];

        i = 0;
        while (i < total) {
            j = 0;
            while (j < Config.LVLPERPAGE) {
                // Tile j sits in column j % MAP_COLUMN and row j / MAP_COLUMN, with rows stepping
                // down from 310 below the top. For example, j = 5 is on row 1, one MAP_HEIGHT lower
                // than j = 0. Its level is LVLPERPAGE * i + j + 1, so page 1, tile 0 is level
                // LVLPERPAGE + 1.
                mappage[i][j] = new Map(Config.MAP_WIDTH * (j % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - (
                        Config.MAP_HEIGHT * (j / Config.MAP_COLUMN) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT,
                        values[Config.LVLPERPAGE * i + j], Config.LVLPERPAGE * i + j + 1);
                j++;
            }
            btnpage[i] = false;
            i++;
        }

        // Show the page holding the highest unlocked level
        i = 959;
        // Scanning down from index 959, the first map that is not locked marks its page, found as
        // index / LVLPERPAGE; if every map is locked, no flag is set and no page is drawn.
        while (i >= 0) {
            if (!mappage[i / Config.LVLPERPAGE][i % Config.LVLPERPAGE].isLocked()) {
                btnpage[i / Config.LVLPERPAGE] = true;
                break;
            }
            i--;
        }
    }

    @Override
    public void handler() {
        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch y counts down from the top of the window, while buttons and maps are laid out
            // with y counting up, so it is flipped.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
           if (btnexit.contain(x, y)) {
               catchBackKey();
            }
            else if (btpagenext.contain(x, y)) {
                // Moves the shown-page flag one page forward; on the last page the i < total - 1
                // test fails and nothing changes.
                i = 0;
                while (i < total) {
                    if (btnpage[i] && i < total - 1) {
                        btnpage[i + 1] = true;
                        btnpage[i] = false;
                        break;
                    }
                    i++;
                }
            }
            else if (btpageprev.contain(x, y)) {
                // Same as the next button but backward; on page 0 the flag stays put.
                i = 0;
                while (i < total) {
                    if (btnpage[i] && i > 0) {
                        btnpage[i - 1] = true;
                        btnpage[i] = false;
                        break;
                    }
                    i++;
                }
            }
            else {
                // Only the shown page's tiles are tested, and a locked tile ignores the tap; tile
                // 3 on page 2 opens level 2 * LVLPERPAGE + 4.
                i = 0;
                while (i < total) {
                    if (btnpage[i]) {
                        j = 0;
                        while (j < Config.LVLPERPAGE) {
                            if (mappage[i][j].contain(x, y) && !mappage[i][j].isLocked()) {
                                manager.add(new Play(manager, Config.LVLPERPAGE * i + j + 1));
                            }
                            j++;
                        }
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        // A fresh Cookie is read on every frame, so new unlocks appear without rebuilding this
        // screen.
        cookie = new Cookie();

        i = 0;
        while (i < Config.LEVEL) {
            values[i] = cookie.getUnlock(i + 1);
            i++;
        }

        i = 0;
        while (i < total) {
            // Only the shown page's tiles get new values; the other pages catch up once they are
            // shown, since this runs every frame.
            if (btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    mappage[i][j].setValue(values[Config.LVLPERPAGE * i + j]);
                }
            }
            i++;
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.begin();
        sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.draw(frame, Config.Ratio() * (80 + Config.Woff()), Config.Ratio() * (100 + Config.Hoff()), Config.Ratio() * 650, Config.Ratio() * 1150);

        for (int i = 0; i < total; i++) {
            if (btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    mappage[i][j].render(sb);
                }
            }
        }

        btnexit.render(sb);
        btpageprev.render(sb);
        btpagenext.render(sb);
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
        // Pops this screen, and Manager.remove also hides banner ads.
        manager.remove();
    }
}
