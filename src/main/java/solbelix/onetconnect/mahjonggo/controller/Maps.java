/*
 * Shows a paged level picker. The constructor reads each level's unlock value from a Cookie,
 * builds one Map cell per level spread over 20 pages, and marks page 1 as current by flipping its
 * button. The current page is held only in the page buttons' flipped flags. handler() changes it
 * when a page button is touched; otherwise it tests the current page's cells and adds a Play state
 * to the manager for an unlocked one. render() draws only that page, and update() refreshes every
 * cell's unlock value from a new Cookie each frame. The exit button and catchBackKey() both remove
 * this state from the manager.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Button;
import solbelix.onetconnect.mahjonggo.model.Cookie;
import solbelix.onetconnect.mahjonggo.model.Map;

/**
 * Level-select screen. It shows 20 pages of Config.LVLPERPAGE level cells, with one page button
 * per page and an exit button. Page k (counting from 0) holds levels k * LVLPERPAGE + 1 to (k + 1)
 * * LVLPERPAGE. So every array indexed below needs Config.LEVEL to be at least 20 *
 * Config.LVLPERPAGE.
 */
public class Maps extends State {

    /**
     * Replaced on every update() so the unlock values are re-read each frame.
     */
    private Cookie cookie = new Cookie();
    /**
     * Unlock value per level, indexed from 0. Slot n holds cookie.getUnlock(n + 1), because the
     * cookie numbers levels from 1. Page k reads slots k * LVLPERPAGE up to k * LVLPERPAGE +
     * LVLPERPAGE - 1, so the page-20 loops index past the end if Config.LEVEL is smaller than 20 *
     * LVLPERPAGE.
     */
    private int values[] = new int[Config.LEVEL];
    /**
     * One cell array per page. The arrays are filled in the constructor, and handler(), update()
     * and render() dereference every slot, so none may be left null.
     */
    private Map mappage1[] = new Map[Config.LVLPERPAGE];
    /**
     * Page 2 cells hold levels LVLPERPAGE + 1 to 2 * LVLPERPAGE, reading values indices LVLPERPAGE
     * to 2 * LVLPERPAGE - 1.
     */
    private Map mappage2[] = new Map[Config.LVLPERPAGE];
    private Map mappage3[] = new Map[Config.LVLPERPAGE];
    private Map mappage4[] = new Map[Config.LVLPERPAGE];
    private Map mappage5[] = new Map[Config.LVLPERPAGE];
    private Map mappage6[] = new Map[Config.LVLPERPAGE];
    private Map mappage7[] = new Map[Config.LVLPERPAGE];
    private Map mappage8[] = new Map[Config.LVLPERPAGE];
    private Map mappage9[] = new Map[Config.LVLPERPAGE];
    private Map mappage10[] = new Map[Config.LVLPERPAGE];
    /**
     * Page 10 is the last page whose button is in the upper row. Its cells end at level 10 *
     * LVLPERPAGE, halfway through the 20 pages.
     */
    private Map mappage11[] = new Map[Config.LVLPERPAGE];
    /**
     * Page 11 opens the lower button row. Its cells start at level 10 * LVLPERPAGE + 1. On screen
     * they use the same grid as every other page, because only one page is drawn at a time.
     */
    private Map mappage12[] = new Map[Config.LVLPERPAGE];
    private Map mappage13[] = new Map[Config.LVLPERPAGE];
    private Map mappage14[] = new Map[Config.LVLPERPAGE];
    private Map mappage15[] = new Map[Config.LVLPERPAGE];
    private Map mappage16[] = new Map[Config.LVLPERPAGE];
    private Map mappage17[] = new Map[Config.LVLPERPAGE];
    private Map mappage18[] = new Map[Config.LVLPERPAGE];
    private Map mappage19[] = new Map[Config.LVLPERPAGE];
    /**
     * Page 20 holds the highest-numbered cells, levels 19 * LVLPERPAGE + 1 to 20 * LVLPERPAGE. It
     * is the page whose loops read the top of values.
     */
    private Map mappage20[] = new Map[Config.LVLPERPAGE];

    /**
     * Field initialisers run top to bottom before the constructor body. The atlases therefore have
     * to stay declared above the regions and buttons that read from them, or those initialisers
     * would see null. All three atlases must already be loaded in Asset.manager when Maps is
     * constructed.
     */
    private TextureAtlas maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
    /**
     * The menu atlas supplies only the background region. The level screen's other art comes from
     * the maps and play atlases.
     */
    private TextureAtlas menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
    /**
     * The play atlas supplies the exit region and both page-button regions. Each of the 20 page
     * buttons wraps the same two atlas regions in its own new pair of TextureRegion objects, and
     * the exit button gets two separate objects over one region.
     */
    private TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

    /**
     * Drawn stretched to the full window in render(), so its own size does not matter.
     */
    private TextureRegion background = new TextureRegion(menu.findRegion("background"));
    /**
     * The frame region comes from the maps atlas. Unlike the background, render() draws it at a
     * fixed layout size scaled by Config.Ratio().
     */
    private TextureRegion frame = new TextureRegion(maps.findRegion("frame"));

    /**
     * Both button states use the same region, so the exit button looks the same whether flipped or
     * not.
     */
    private Button btnexit = new Button(Config.Woff() + 1120, Config.Hoff() + 630, 90, 90, new TextureRegion(play.findRegion("btexit")), new TextureRegion(play.findRegion("btexit")));
    /**
     * Page buttons sit in two rows of ten. Pages 1-10 are at y = Hoff + 80 and pages 11-20 at y =
     * Hoff + 10, with x stepping by 75 from Woff + 262. Each button is 110 square, which is wider
     * than the 75 step and taller than the 70 row gap, so neighbouring rectangles overlap. In
     * handler() the else-if chain tests buttons in page order, so a touch inside two rectangles
     * selects the lower-numbered page.
     */
    private Button btnpage1 = new Button(Config.Woff() + 262, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Page 2 sits 75 to the right of page 1. In the upper row, page n is at x = Woff + 262 + 75 *
     * (n - 1), so page 2 gets 262 + 75 = 337.
     */
    private Button btnpage2 = new Button(Config.Woff() + 337, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage3 = new Button(Config.Woff() + 412, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage4 = new Button(Config.Woff() + 487, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage5 = new Button(Config.Woff() + 562, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Page 6 follows the same step: 262 + 5 * 75 = 637.
     */
    private Button btnpage6 = new Button(Config.Woff() + 637, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage7 = new Button(Config.Woff() + 712, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage8 = new Button(Config.Woff() + 787, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage9 = new Button(Config.Woff() + 862, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Page 10 is the rightmost upper button, at 262 + 9 * 75 = 937. The exit button at Woff + 1120
     * lies further right, at a much higher y of Hoff + 630.
     */
    private Button btnpage10 = new Button(Config.Woff() + 937, Config.Hoff() + 80, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Second row, for pages 11-20. Its x positions repeat those of the first row.
     */
    private Button btnpage11 = new Button(Config.Woff() + 262, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * In the lower row, page n is at x = Woff + 262 + 75 * (n - 11), so page 12 gets 337, the same
     * x as page 2 and 70 lower.
     */
    private Button btnpage12 = new Button(Config.Woff() + 337, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage13 = new Button(Config.Woff() + 412, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage14 = new Button(Config.Woff() + 487, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage15 = new Button(Config.Woff() + 562, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Page 16 sits directly below page 6, at x = Woff + 637 and y = Hoff + 10.
     */
    private Button btnpage16 = new Button(Config.Woff() + 637, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage17 = new Button(Config.Woff() + 712, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage18 = new Button(Config.Woff() + 787, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage19 = new Button(Config.Woff() + 862, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    /**
     * Page 20 sits directly below page 10, at 262 + 9 * 75 = 937. Pages n and n + 10 always share
     * an x.
     */
    private Button btnpage20 = new Button(Config.Woff() + 937, Config.Hoff() + 10, 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));

    /**
     * Shared loop counter used by the constructor, handler(), update() and render(). Every loop
     * sets it back to 0 before use, and any new loop over it must do the same, because it keeps
     * whatever value the last loop left.
     */
    private int i = 0;

    /**
     * Reads every level's unlock value, builds the cells for all 20 pages and selects page 1. The
     * cells are built once. Later changes only reach them through setValue() in update().
     */
    public Maps(Manager manager) {
        // Passes the manager up to State. handler() and catchBackKey() later reach it through
        // this.manager to add Play states and to remove this one.
        super(manager);

        // values must be filled before the cell loops below, since each Map receives its unlock
        // value at construction.
        while (i < Config.LEVEL) {
            // i is still 0 from its field initialiser at this point, so this first loop needs no
            // reset. getUnlock is asked for levels 1 through Config.LEVEL in order.
            values[i] = cookie.getUnlock(i + 1);
            // When the loop ends, i equals Config.LEVEL. The reset that follows is what lets the
            // page 1 loop start at slot 0.
            i++;
        }

        // Without this reset, i would enter the page 1 loop at Config.LEVEL. That is at least
        // LVLPERPAGE, so the loop body would never run, and mappage1 would stay all null until
        // handler(), update() or render() dereferenced it.
        i = 0;
        // Cell layout, the same on every page. The column is i % MAP_COLUMN and the row is i /
        // MAP_COLUMN. x = MAP_WIDTH * column + 160 + Woff. y = HEIGHT - (MAP_HEIGHT * row + 310) +
        // Hoff, so rows go down the screen as i grows. For example, i = 10 is row 1, so its y is
        // one MAP_HEIGHT below the cells at i = 0 to 7. The last Map argument is the 1-based level
        // number.
        while (i < Config.LVLPERPAGE) {
            // Cells in the same row share one y, because the row term uses integer division. Cells
            // in the same column share one x, because the column term is a remainder. Slot 0 is
            // therefore the top-left cell, at x = 160 + Woff and y = HEIGHT - 310 + Hoff. The y
            // uses Config.HEIGHT, not the live window height that render() uses for the
            // background.
            mappage1[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[i], i + 1);
            // Each increment moves one column right. Every MAP_COLUMN slots the column wraps to 0
            // and the row grows by one, which moves the next cell one MAP_HEIGHT down.
            i++;
        }
        // Every later page loop begins with the same reset, because the loop before it leaves i at
        // LVLPERPAGE. A reset left out would leave that page's whole array null.
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 2 starts at values index LVLPERPAGE and at level LVLPERPAGE + 1. Each later
            // page adds another LVLPERPAGE to both the index and the level number.
            mappage2[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE + i], Config.LVLPERPAGE + i + 1);
            i++;
        }
        // Page 3 reads values indices 2 * LVLPERPAGE to 3 * LVLPERPAGE - 1. Its last slot, i =
        // LVLPERPAGE - 1, is level 3 * LVLPERPAGE.
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage3[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 2 + i], Config.LVLPERPAGE * 2 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // The factor on LVLPERPAGE is the page number minus one, here 3. It appears twice,
            // once in the values index and once in the level number, and the two must stay equal
            // or a cell would show one level's lock state while starting another.
            mappage4[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 3 + i], Config.LVLPERPAGE * 3 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage5[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 4 + i], Config.LVLPERPAGE * 4 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 6 uses factor 5. Slot 0 reads values[5 * LVLPERPAGE] and is level 5 *
            // LVLPERPAGE + 1.
            mappage6[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 5 + i], Config.LVLPERPAGE * 5 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage7[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 6 + i], Config.LVLPERPAGE * 6 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage8[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 7 + i], Config.LVLPERPAGE * 7 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage9[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 8 + i], Config.LVLPERPAGE * 8 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 10 uses factor 9. Its last slot reads values[10 * LVLPERPAGE - 1] and is level
            // 10 * LVLPERPAGE.
            mappage10[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 9 + i], Config.LVLPERPAGE * 9 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 11 uses factor 10, even though its button starts the second row. The level
            // numbering goes straight on from page 10.
            mappage11[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 10 + i], Config.LVLPERPAGE * 10 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage12[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 11 + i], Config.LVLPERPAGE * 11 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage13[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 12 + i], Config.LVLPERPAGE * 12 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage14[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 13 + i], Config.LVLPERPAGE * 13 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 15 uses factor 14, covering levels 14 * LVLPERPAGE + 1 to 15 * LVLPERPAGE.
            mappage15[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 14 + i], Config.LVLPERPAGE * 14 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage16[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 15 + i], Config.LVLPERPAGE * 15 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage17[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 16 + i], Config.LVLPERPAGE * 16 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage18[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 17 + i], Config.LVLPERPAGE * 17 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 19 uses factor 18. It is the second-to-last block of values, ending at index 19
            // * LVLPERPAGE - 1.
            mappage19[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 18 + i], Config.LVLPERPAGE * 18 + i + 1);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Last page. It reads values up to index 20 * LVLPERPAGE - 1.
            mappage20[i] = new Map(Config.MAP_WIDTH * (i % Config.MAP_COLUMN) + 160 + Config.Woff(), Config.HEIGHT - ((Config.MAP_HEIGHT * (i / Config.MAP_COLUMN)) + 310) + Config.Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE * 19 + i], Config.LVLPERPAGE * 19 + i + 1);
            i++;
        }

        // Exactly one page button is flipped at any time, and the flipped button marks the current
        // page. handler() and render() act on the first flipped button they find in page order, so
        // starting on page 1 needs every other page button cleared.
        btnpage1.setFlipped(true);
        // The 19 false calls from here cover every page except page 1. A page button added later
        // would need a false call here and in every handler() branch, or two flags could end up
        // set at once.
        btnpage2.setFlipped(false);
        btnpage3.setFlipped(false);
        btnpage4.setFlipped(false);
        btnpage5.setFlipped(false);
        btnpage6.setFlipped(false);
        btnpage7.setFlipped(false);
        btnpage8.setFlipped(false);
        btnpage9.setFlipped(false);
        btnpage10.setFlipped(false);
        btnpage11.setFlipped(false);
        btnpage12.setFlipped(false);
        btnpage13.setFlipped(false);
        btnpage14.setFlipped(false);
        btnpage15.setFlipped(false);
        btnpage16.setFlipped(false);
        btnpage17.setFlipped(false);
        btnpage18.setFlipped(false);
        btnpage19.setFlipped(false);
        // After this call, only page 1's flag is true, so the first render() draws page 1 and the
        // first touch below the buttons is tested against page 1's cells.
        btnpage20.setFlipped(false);
    }

    /**
     * Handles at most one touch per frame, on the frame the touch starts. The exit button and the
     * page buttons are tested before any level cell. A touch that hits one of them is used up
     * there and never reaches the cells below it.
     */
    @Override
    public void handler() {
        // justTouched() is true for one frame only, so holding a finger down does not repeat a
        // page switch or start a level again on later frames.
        if (Gdx.input.justTouched()) {
            // x needs no conversion, because both the input and the drawing coordinates measure x
            // from the left edge of the window. Neither x nor y is scaled by Config.Ratio() here.
            float x = Gdx.input.getX();
            // Gdx input reports y from the top of the window, but the buttons and cells are
            // positioned from the bottom. Flipping the axis puts the touch in the same space, so a
            // touch at getY() = 0 becomes y = window height.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // Exit is tested first, so it wins over any page button or cell under it. It takes the
            // same path as the back key.
            if (btnexit.contain(x, y)) {
                // Because this branch ends the else-if chain, a touch on exit never reaches a page
                // button or a cell on the same frame.
                this.catchBackKey();
            } else if (btnpage1.contain(x, y)) {
                // Selecting a page sets its button and clears all others, which keeps the
                // one-flipped-button rule. Each of the 20 branches below does the same for its own
                // page.
                btnpage1.setFlipped(true);
                // The branch ends with page 1 as the only true flag, whatever page was current
                // before. Touching the current page's button again leaves the state unchanged.
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage2.contain(x, y)) {
                // Page 2's branch clears page 1 first and then sets its own flag. The calls run in
                // page order, and once the branch finishes, only page 2 is left true.
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(true);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage3.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(true);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage4.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(true);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage5.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(true);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage6.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(true);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage7.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(true);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage8.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(true);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage9.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(true);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage10.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(true);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage11.contain(x, y)) {
                // Page 11's branch is reached only when no upper-row button and no earlier button
                // contains the point, since those are tested first.
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(true);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage12.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(true);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage13.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(true);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage14.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(true);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage15.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(true);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage16.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(true);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage17.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(true);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage18.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(true);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(false);
            } else if (btnpage19.contain(x, y)) {
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(true);
                btnpage20.setFlipped(false);
            } else if (btnpage20.contain(x, y)) {
                // Page 20 is the last button tested. After this branch, the chain moves on to the
                // cell tests, which run only when no button was hit.
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
                btnpage6.setFlipped(false);
                btnpage7.setFlipped(false);
                btnpage8.setFlipped(false);
                btnpage9.setFlipped(false);
                btnpage10.setFlipped(false);
                btnpage11.setFlipped(false);
                btnpage12.setFlipped(false);
                btnpage13.setFlipped(false);
                btnpage14.setFlipped(false);
                btnpage15.setFlipped(false);
                btnpage16.setFlipped(false);
                btnpage17.setFlipped(false);
                btnpage18.setFlipped(false);
                btnpage19.setFlipped(false);
                btnpage20.setFlipped(true);
            } else if (btnpage1.isFlipped()) {
                // Reached only when no button was hit. Only the cells of the page whose button is
                // flipped are tested.
                i = 0;
                // The cells are tested with the same x and y as the buttons, so cell and button
                // rectangles share one coordinate space: pixels measured from the bottom-left of
                // the window.
                while (i < Config.LVLPERPAGE) {
                    // The loop does not stop at a match. Every cell on this page that contains the
                    // point and is unlocked pushes its own Play state.
                    if (mappage1[i].contain(x, y)) {
                        // The lock test happens at touch time, against the value the cell last
                        // received. That is either the constructor value or the one update()
                        // pushed on the latest frame.
                        if (!mappage1[i].isLocked()) {
                            // Locked cells ignore the touch. Slot i on page 1 starts level i + 1.
                            // On page k (counting from 0) the level is k * LVLPERPAGE + i + 1, so
                            // slot 0 on page 3 starts level 2 * LVLPERPAGE + 1.
                            this.manager.add(new Play(this.manager, i + 1));
                        }
                    }
                    // The loop ends with i at LVLPERPAGE. Every later loop over the shared counter
                    // resets it again.
                    i++;
                }
            } else if (btnpage2.isFlipped()) {
                // i is reset here as well, because update() and render() run their own loops over
                // the same counter between touches, and its value on entry is whatever they left.
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage2[i].contain(x, y)) {
                        if (!mappage2[i].isLocked()) {
                            // The level number here must match the one given to the Map for the
                            // same slot in the constructor.
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage3.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage3[i].contain(x, y)) {
                        if (!mappage3[i].isLocked()) {
                            // The last slot of page 3, i = LVLPERPAGE - 1, starts level 3 *
                            // LVLPERPAGE, the same number the constructor gave mappage3[LVLPERPAGE
                            // - 1].
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 2 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage4.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage4[i].contain(x, y)) {
                        if (!mappage4[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 3 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage5.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage5[i].contain(x, y)) {
                        if (!mappage5[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 4 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage6.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage6[i].contain(x, y)) {
                        if (!mappage6[i].isLocked()) {
                            // Page 6's factor of 5 matches the one used for mappage6 in both the
                            // constructor and update().
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 5 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage7.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage7[i].contain(x, y)) {
                        if (!mappage7[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 6 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage8.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage8[i].contain(x, y)) {
                        if (!mappage8[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 7 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage9.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage9[i].contain(x, y)) {
                        if (!mappage9[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 8 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage10.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage10[i].contain(x, y)) {
                        if (!mappage10[i].isLocked()) {
                            // Page 10's last slot starts level 10 * LVLPERPAGE.
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 9 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage11.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage11[i].contain(x, y)) {
                        if (!mappage11[i].isLocked()) {
                            // Page 11 starts at level 10 * LVLPERPAGE + 1, continuing straight on
                            // from page 10's last level.
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 10 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage12.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage12[i].contain(x, y)) {
                        if (!mappage12[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 11 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage13.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage13[i].contain(x, y)) {
                        if (!mappage13[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 12 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage14.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage14[i].contain(x, y)) {
                        if (!mappage14[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 13 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage15.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage15[i].contain(x, y)) {
                        if (!mappage15[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 14 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage16.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage16[i].contain(x, y)) {
                        if (!mappage16[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 15 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage17.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage17[i].contain(x, y)) {
                        if (!mappage17[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 16 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage18.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage18[i].contain(x, y)) {
                        if (!mappage18[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 17 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage19.isFlipped()) {
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage19[i].contain(x, y)) {
                        if (!mappage19[i].isLocked()) {
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 18 + i + 1));
                        }
                    }
                    i++;
                }
            } else if (btnpage20.isFlipped()) {
                // If no page flag were set, none of these cell branches would run and the touch
                // would be ignored. The constructor and every button branch keep exactly one flag
                // set, which prevents that.
                i = 0;
                while (i < Config.LVLPERPAGE) {
                    if (mappage20[i].contain(x, y)) {
                        if (!mappage20[i].isLocked()) {
                            // The last slot here starts level 20 * LVLPERPAGE, the highest level
                            // any cell can start.
                            this.manager.add(new Play(this.manager, Config.LVLPERPAGE * 19 + i + 1));
                        }
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Runs every frame. It rebuilds the Cookie and re-reads all Config.LEVEL unlock values, then
     * pushes them into every cell on every page, not only the visible one. This way any change to
     * the stored unlock values shows on the next frame, for example after a Play state on top of
     * this one is removed. The cost is Config.LEVEL reads per frame.
     */
    @Override
    public void update(float dm) {
        // A fresh Cookie is created each frame, so values are read again rather than kept from the
        // instance made at construction.
        cookie = new Cookie();
        // Without this reset, the loop would start wherever the previous loop left i, often at
        // LVLPERPAGE. Slots 0 to LVLPERPAGE - 1 would then keep the previous frame's values.
        i = 0;
        while (i < Config.LEVEL) {
            // getUnlock is asked for levels 1 through Config.LEVEL, in the same order as in the
            // constructor.
            values[i] = cookie.getUnlock(i + 1);
            // The loop finishes with i at Config.LEVEL. The reset below lets the page 1 refresh
            // start at slot 0.
            i++;
        }

        // Cells are updated in place rather than rebuilt, so their positions stay fixed. Only
        // their unlock value changes. The index mapping matches the constructor: page k, slot i
        // reads values[k * LVLPERPAGE + i].
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 1 has offset 0, so its slots read values[0] to values[LVLPERPAGE - 1] directly.
            mappage1[i].setValue(values[i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 2 adds an offset of LVLPERPAGE, the same offset the constructor used for
            // mappage2.
            mappage2[i].setValue(values[Config.LVLPERPAGE + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage3[i].setValue(values[Config.LVLPERPAGE * 2 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage4[i].setValue(values[Config.LVLPERPAGE * 3 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage5[i].setValue(values[Config.LVLPERPAGE * 4 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage6[i].setValue(values[Config.LVLPERPAGE * 5 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage7[i].setValue(values[Config.LVLPERPAGE * 6 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage8[i].setValue(values[Config.LVLPERPAGE * 7 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage9[i].setValue(values[Config.LVLPERPAGE * 8 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 10 uses factor 9, ending at values[10 * LVLPERPAGE - 1].
            mappage10[i].setValue(values[Config.LVLPERPAGE * 9 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage11[i].setValue(values[Config.LVLPERPAGE * 10 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage12[i].setValue(values[Config.LVLPERPAGE * 11 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage13[i].setValue(values[Config.LVLPERPAGE * 12 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage14[i].setValue(values[Config.LVLPERPAGE * 13 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage15[i].setValue(values[Config.LVLPERPAGE * 14 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage16[i].setValue(values[Config.LVLPERPAGE * 15 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage17[i].setValue(values[Config.LVLPERPAGE * 16 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage18[i].setValue(values[Config.LVLPERPAGE * 17 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            mappage19[i].setValue(values[Config.LVLPERPAGE * 18 + i]);
            i++;
        }
        i = 0;
        while (i < Config.LVLPERPAGE) {
            // Page 20 reads the last block of values, indices 19 * LVLPERPAGE to 20 * LVLPERPAGE -
            // 1.
            mappage20[i].setValue(values[Config.LVLPERPAGE * 19 + i]);
            i++;
        }
    }

    /**
     * Draw order sets layering: background first, then the frame, then the current page's cells,
     * then the buttons on top.
     */
    @Override
    public void render(SpriteBatch sb) {
        // Clears only the colour buffer. The full-window background drawn next covers the whole
        // screen anyway.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Every draw call up to sb.end() goes through this batch. libGDX's SpriteBatch throws if
        // begin() is called again before end(), so the two calls must stay paired within this
        // method.
        sb.begin();
        // The background is stretched to the current window size in pixels, whatever the region's
        // own size.
        sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The frame's position and size are multiplied by Config.Ratio(), offsets included. For
        // example, a ratio of 1 places it at (72 + Woff, 82 + Hoff) with size 1180 by 720.
        sb.draw(frame, Config.Ratio() * (72 + Config.Woff()), Config.Ratio() * (82 + Config.Hoff()), Config.Ratio() * 1180, Config.Ratio() * 720);

        // Only the first flipped page in page order is drawn. This is the same page that handler()
        // tests touches against.
        if (btnpage1.isFlipped()) {
            // i is reset because handler() and update() run their own loops over the same counter.
            i = 0;
            while (i < Config.LVLPERPAGE) {
                // Each cell draws itself at the position fixed in the constructor, so switching
                // pages changes only which array is drawn, not where the cells appear.
                mappage1[i].render(sb);
                i++;
            }
        } else if (btnpage2.isFlipped()) {
            // Page 2 is drawn only when page 1's flag is clear, which matches the order handler()
            // uses to pick the page it tests.
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage2[i].render(sb);
                i++;
            }
        } else if (btnpage3.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage3[i].render(sb);
                i++;
            }
        } else if (btnpage4.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage4[i].render(sb);
                i++;
            }
        } else if (btnpage5.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage5[i].render(sb);
                i++;
            }
        } else if (btnpage6.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage6[i].render(sb);
                i++;
            }
        } else if (btnpage7.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage7[i].render(sb);
                i++;
            }
        } else if (btnpage8.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage8[i].render(sb);
                i++;
            }
        } else if (btnpage9.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage9[i].render(sb);
                i++;
            }
        } else if (btnpage10.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage10[i].render(sb);
                i++;
            }
        } else if (btnpage11.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage11[i].render(sb);
                i++;
            }
        } else if (btnpage12.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage12[i].render(sb);
                i++;
            }
        } else if (btnpage13.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage13[i].render(sb);
                i++;
            }
        } else if (btnpage14.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage14[i].render(sb);
                i++;
            }
        } else if (btnpage15.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage15[i].render(sb);
                i++;
            }
        } else if (btnpage16.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage16[i].render(sb);
                i++;
            }
        } else if (btnpage17.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage17[i].render(sb);
                i++;
            }
        } else if (btnpage18.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage18[i].render(sb);
                i++;
            }
        } else if (btnpage19.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                mappage19[i].render(sb);
                i++;
            }
        } else if (btnpage20.isFlipped()) {
            i = 0;
            while (i < Config.LVLPERPAGE) {
                // Page 20 is drawn only when no lower-numbered page flag is set.
                mappage20[i].render(sb);
                i++;
            }
        }
        // Buttons are drawn after the cells, so they appear on top where the two overlap. That
        // matches handler(), which gives buttons priority over cells.
        btnexit.render(sb);
        // Page buttons are drawn in page order, so where neighbouring rectangles overlap, a
        // higher-numbered button is drawn over a lower-numbered one.
        btnpage1.render(sb);
        btnpage2.render(sb);
        btnpage3.render(sb);
        btnpage4.render(sb);
        btnpage5.render(sb);
        btnpage6.render(sb);
        btnpage7.render(sb);
        btnpage8.render(sb);
        btnpage9.render(sb);
        btnpage10.render(sb);
        btnpage11.render(sb);
        btnpage12.render(sb);
        btnpage13.render(sb);
        btnpage14.render(sb);
        btnpage15.render(sb);
        btnpage16.render(sb);
        btnpage17.render(sb);
        btnpage18.render(sb);
        btnpage19.render(sb);
        // The last button is drawn just before end(), so every button lies above the frame and the
        // cells drawn earlier.
        btnpage20.render(sb);
        // end() flushes the sprites still batched since begin() to the screen. No draw through sb
        // may follow it in this method.
        sb.end();
    }

    /**
     * Nothing to pause or resume. All state is rebuilt from the cookie on the next update().
     */
    @Override
    public void pause() {
    }

    /**
     * The selected page survives a pause, because it lives in the page button flags, which neither
     * pause() nor resume() touches.
     */
    @Override
    public void resume() {
    }

    /**
     * Removes this state from the manager. Both the exit button and the back key end here.
     */
    @Override
    public void catchBackKey() {
        // The exit branch in handler() reaches here and then leaves the else-if chain, so no cell
        // is tested on that touch.
        this.manager.remove();
    }
}
