/*
 * Level-select screen that lays every level out as a grid of map cells split into pages, shows one
 * page at a time and starts a Play state when an unlocked cell is tapped. The constructor reads
 * each level's unlock value from a Cookie, builds all cells and flags the page holding the highest
 * unlocked level. The btnpage flags drive the rest: handler moves the flag with the page buttons
 * and tests taps on the flagged page, update refreshes that page's values each frame, and render
 * draws only that page.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Button;
import com.eldalio.onetanimal.model.Cookie;
import com.eldalio.onetanimal.model.Map;

public class Maps extends State {
    /**
     * Unlock value per level, indexed from 0, while Cookie.getUnlock takes the 1-based level
     * number.
     */
    private int[] values;
    /**
     * Loop counters shared by the constructor, handler and update; they carry nothing from one
     * call to the next.
     */
    private int i, j;
    private TextureAtlas maps, menu, play;
    private TextureRegion background, frame;
    private Map[][] mappage;
    private Cookie cookie;
    /**
     * One flag per page; the constructor sets at most one and the page buttons only move it, so at
     * most one page is visible. If no level is unlocked none is set, and no cells are drawn or
     * tappable.
     */
    private boolean[] btnpage;
    private Button btnexit, btpagenext, btpageprev;
    private int total;
    public Maps(Manager manager) {
        super(manager);
        cookie = new Cookie();
        values = new int[Config.LEVEL];
        i = 0;
        while(i < total) {
            mappage[i] = new Map[Config.LVLPERPAGE];
            i++;
        }
        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class); menu = Asset.manager.get(Config.MENU, TextureAtlas.class); play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        background = new TextureRegion(menu.findRegion("background"));
        frame = new TextureRegion(maps.findRegion("frame"));
        btpageprev = new Button((Config.Woff() + 45), Config.Hoff() + 600,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageoff")));
        btpagenext = new Button((Config.Woff() + 650), Config.Hoff() + 600,110,110,new TextureRegion(play.findRegion("pageon")),new TextureRegion(play.findRegion("pageon")));
        btnexit = new Button((Config.Woff() + 650), Config.Hoff() + 1120,90,90,new TextureRegion(play.findRegion("btexit")),new TextureRegion(play.findRegion("btexit")));
        i = 0;
        while(i < Config.LEVEL) {
            this.values[i] = this.cookie.getUnlock(i + 1); i++;
        }
        total = 40;
        btnpage = new boolean[40];
        mappage = new Map[40][Config.LVLPERPAGE];
        i = 0;
        while(i < total) {
            j = 0;
            while(j < Config.LVLPERPAGE) {
                // Cells fill row-major: j % MAP_COLUMN picks the column and j / MAP_COLUMN the
                // row, counted downward from the top. For example j = MAP_COLUMN starts the second
                // row at x = 160 + Woff, one MAP_HEIGHT below j = 0.
                this.mappage[i][j] = new Map(Config.MAP_WIDTH * (j % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - (Config.MAP_HEIGHT * (j / Config.MAP_COLUMN) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, this.values[Config.LVLPERPAGE * i + j], Config.LVLPERPAGE * i + j + 1);
                j++;
            } this.btnpage[i] = false; i++;
        } i = 959;
        // Show the page holding the highest unlocked level
        while(i >= 0) {
            if (!mappage[i / Config.LVLPERPAGE][i % Config.LVLPERPAGE].isLocked()) {
                this.btnpage[i / Config.LVLPERPAGE] = true;
                break;
            }
            i--;
        }
    }
    @Override
    public void handler() {
        if (Gdx.input.justTouched()) {
            // Input y runs from the top of the screen, so it is flipped to the bottom-up
            // coordinates the buttons and cells test against.
            float x = Gdx.input.getX(), y = (Gdx.graphics.getHeight() - Gdx.input.getY());
            if (btnexit.contain(x, y)) {
                catchBackKey();
            } else {
                if (btpagenext.contain(x, y)) {
                    // Moves the flag one page forward, leaving it in place on the last page.
                    // Either way the method returns, so a page-button tap never reaches the level
                    // cells.
                    i = 0;
                    while(i < total) {
                        if (btnpage[i]) {
                            if (i < total - 1) {
                                btnpage[i+1] = true;
                                btnpage[i] = false;
                                return;
                            }
                        }
                        i++;
                    } return;
                } else if (btpageprev.contain(x, y)) {
                    i = 0;
                    while(i < total) {
                        if (btnpage[i]) {
                            if (i > 0) {
                                btnpage[i-1] = true;
                                btnpage[i] = false;
                                return;
                            }
                        }
                        i++;
                    } return;
                } i = 0;
                while(i < total) {
                    if (btnpage[i]) {
                        j = 0;
                        while(j < Config.LVLPERPAGE){
                            if (mappage[i][j].contain(x, y)) {
                                if (!mappage[i][j].isLocked()) {
                                    // Level numbers are 1-based across pages: page i = 1, cell j =
                                    // 0 gives LVLPERPAGE + 1, the first level of the second page.
                                    // Play is pushed above this screen, so Maps is back on top
                                    // once Play is removed.
                                    manager.add(new Play(manager, Config.LVLPERPAGE *i+j+1));
                                }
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
        // The cookie is read afresh every frame so levels unlocked during Play appear when this
        // screen returns; only the visible page's cells get new values, and other pages catch up
        // once they are flagged.
        this.cookie = new Cookie(); i = 0;
        while(i < Config.LEVEL) {
            values[i] = this.cookie.getUnlock(i + 1);
            i++;
        } i = 0;
        while(i < total) {
            if (btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    this.mappage[i][j].setValue(this.values[Config.LVLPERPAGE * i + j]);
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
        for(int i=0;i<total;i++){
            if (this.btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    mappage[i][j].render(sb);
                }
            }
        }
        btnexit.render(sb); btpageprev.render(sb); btpagenext.render(sb);
        sb.end();
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void catchBackKey() {
        // Manager.remove pops this screen, returning to the state beneath, and hides banner ads.
        manager.remove();
    }

}
