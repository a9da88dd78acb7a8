package solbelix.onetgo.mahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Button;
import solbelix.onetgo.mahjong.model.Cookie;
import solbelix.onetgo.mahjong.model.Map;

/**
 * Level selection screen. Levels are split into pages, and only pages flagged in btnpage are
 * drawn, refreshed and clickable.
 */
public class Maps extends State {
    private TextureAtlas maps;
    private TextureAtlas menu;
    private TextureAtlas play;
    private TextureRegion background;
    private TextureRegion frame;
    private Map[][] mappage;
    private Cookie cookie = new Cookie();
    private int[] values = new int[Config.LEVEL];
    private Button btpagenext;
    private Button btpageprev;
    private Button btnexit;
    private int i = 0;
    private int j;
    private boolean[] btnpage;
    private int total;


    public Maps(Manager manager) {
        super(manager);
        while (i < total) {
            mappage[i] = new Map[Config.LVLPERPAGE];
            i++;
        }//end while
        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        background = new TextureRegion(menu.findRegion("background"));
        frame = new TextureRegion(maps.findRegion("frame"));
        btpageprev = new Button(Config.Woff() + 45, Config.Hoff() + 600, 110, 110,
                new TextureRegion(play.findRegion("pageoff")),
                new TextureRegion(play.findRegion("pageoff")));
        btpagenext = new Button(Config.Woff() + 650, Config.Hoff() + 600, 110, 110,
                new TextureRegion(play.findRegion("pageon")),
                new TextureRegion(play.findRegion("pageon")));
        btnexit = new Button(Config.Woff() + 650, Config.Hoff() + 1120, 90, 90,
                new TextureRegion(play.findRegion("btexit")),
                new TextureRegion(play.findRegion("btexit")));
        i = 0;
        while (i < Config.LEVEL) {
            // Unlock state for levels 1 to Config.LEVEL; index 0 holds level 1.
            values[i] = cookie.getUnlock(i + 1);
            i++;
        }//end while
        total = 40;
        btnpage = new boolean[total];
        //Khoi tao mang
        mappage = new Map[total][Config.LVLPERPAGE];
        i = 0;
        while (i < total) {
            j = 0;
            while (j < Config.LVLPERPAGE) {
                // Each cell's values index is Config.LVLPERPAGE * i + j, so total *
                // Config.LVLPERPAGE must not exceed Config.LEVEL. The column comes from j %
                // Config.MAP_COLUMN and the row from j / Config.MAP_COLUMN, so j = 5 sits in row 1,
                // and rows stack downward from the top.
                mappage[i][j] = new Map((Config.MAP_WIDTH) * (j % Config.MAP_COLUMN) + 160 + Config.Woff(),
                        (Config.HEIGHT - (Config.MAP_HEIGHT * (j / Config.MAP_COLUMN) + 310)) + Config.Hoff(),
                        Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * i + j],
                        (Config.LVLPERPAGE * i + j + 1));
                j++;
            }//end while
            btnpage[i] = false;
            i++;
        }//end while
        //show the page holding the last unlocked level
        i = 959;
        // Scans down from the highest index. The first unlocked map found makes its page the only
        // visible one, and if none is unlocked no page is shown.
        while (i >= 0) {
            if (!mappage[i / Config.LVLPERPAGE][i % Config.LVLPERPAGE].isLocked()) {
                btnpage[i / Config.LVLPERPAGE] = true;
                break;
            }//end if
            i--;
        }//end while

    }

    @Override
    public void catchBackKey() {
        manager.remove();
    }

    @Override
    public void handler() {
        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch Y counts from the top of the screen, so it is flipped to match the bottom-up
            // button coordinates.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            if (btnexit.contain(x, y)) {
                catchBackKey();
            }//end if
            else if (btpagenext.contain(x, y)) {
                i = 0;
                while (i < total) {
                    // The break moves the flag by one page only. On the last page nothing changes.
                    if (btnpage[i] && i < total - 1) {
                        btnpage[i + 1] = true;
                        btnpage[i] = false;
                        break;
                    }//end if next page
                    i++;
                }//end while ubound of mappage
            }//end if handler pagenext
            else if (btpageprev.contain(x, y)) {
                i = 0;
                while (i < total) {
                    // Same as next page in reverse. On the first page nothing changes.
                    if (btnpage[i] && i > 0) {
                        btnpage[i - 1] = true;
                        btnpage[i] = false;
                        break;
                    }//end if prev page
                    i++;
                }//end while ubound of mappage
            }//end if btnpageprev.contain

            else {
                i = 0;
                while (i < total) {
                    if (btnpage[i]) {
                        j = 0;
                        while (j < Config.LVLPERPAGE) {
                            //if mappage[i][j] contain position x,y
                            if (mappage[i][j].contain(x, y) && !mappage[i][j].isLocked()) {
                                //go to level play
                                manager.add(new Play(manager, Config.LVLPERPAGE * i + j + 1));
                            }//end if
                            j++;
                        }//end while
                    }// end if contatin button page
                    i++;
                }//end while i
            }//end check contain button
        }//end if justtouched
    }

    @Override
    public void update(float dt) {
        // Rereads the cookie every frame so levels unlocked while playing show when this screen is
        // back on top. Only the visible page is refreshed.
        cookie = new Cookie();
        i = 0;
        while (i < Config.LEVEL) {
            values[i] = cookie.getUnlock(i + 1);
            i++;
        }//end while
        //cap nhat
        i = 0;
        while (i < total) {
            if (btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    mappage[i][j].setValue(values[Config.LVLPERPAGE * i + j]);
                }//end for
            }//end if
            i++;
        }//end while
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Position and size are in design units scaled by Config.Ratio().
        sb.draw(frame, (80 + Config.Woff()) * Config.Ratio(),
                (100 + Config.Hoff()) * Config.Ratio(),
                650 * Config.Ratio(), 1150 * Config.Ratio());
        for (int i = 0; i < total; i++) {
            if (btnpage[i]) {
                for (int j = 0; j < Config.LVLPERPAGE; j++) {
                    mappage[i][j].render(sb);
                }//end for
            }//end if
        }//end for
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

}
