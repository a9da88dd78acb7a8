/*
 * Represents a level tile: its value picks a cover image from the maps atlas and sets whether the
 * tile is locked, and render draws that cover with the level number on top in one of two colours
 * and sizes. The atlas and font are fetched from Asset.manager in the constructor, so they must
 * already be loaded when a Map is built.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;

public class Map extends Box {

    private TextureRegion cover;
    private boolean locked;
    private int value;
    private int level;

    /**
     * Number colour for unlocked tiles; color1 is used on locked ones.
     */
    private Color color;
    private Color color1;

    private TextureAtlas maps;
    private BitmapFont font;

    public Map(float x, float y, float w, float h, int value, int level) {

        super(x, y, w, h);

        this.value = value;
        this.level = level;

        color = Color.valueOf(Config.TXT_MAP);
        color1 = Color.valueOf(Config.TXT_MAP1);

        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        font = Asset.manager.get(Config.TEXT, BitmapFont.class);
        // Linear filtering smooths the glyphs because the font is scaled by Config.Ratio() when
        // drawn; the setting applies to the font texture shared with every other user of
        // Config.TEXT.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        setValue(value);

    }

    public boolean isLocked() {

        return locked;

    }

    public void update(float dt) {



    }

    public void render(SpriteBatch sb) {

        if (locked) {

            // The font instance is shared, so its colour and scale are set again on every draw
            // rather than once.
            font.setColor(color1);
            font.getData().setScale(Config.Ratio() * 0.8f, Config.Ratio() * 0.8f);

        sb.draw(cover, x, y, width, height);

            // The x offset shrinks as the number gains digits so that it stays roughly centred;
            // for example, on a locked tile level 7 is drawn at x+55*Ratio and level 150 at
            // x+35*Ratio.
            if (level < 10) {
                font.draw(sb, String.valueOf(level), x + 55*Config.Ratio(), y + 95*Config.Ratio());
            } else if (level < 20) {
                font.draw(sb, String.valueOf(level), x + 45*Config.Ratio(), y + 95*Config.Ratio());
            } else if (level < 100) {
                font.draw(sb, String.valueOf(level), x + 40*Config.Ratio(), y + 95*Config.Ratio());
            } else {
                font.draw(sb, String.valueOf(level), x + 35*Config.Ratio(), y + 95*Config.Ratio());
            }

        } else {

            font.setColor(color);
            font.getData().setScale(Config.Ratio() * 1.2f, Config.Ratio() * 1.2f);

            sb.draw(cover, x, y, width, height);
            // Unlocked tiles use a larger 1.2 scale, so each offset is 5 units smaller than in the
            // locked case, for example level 7 at x+50*Ratio.
            if (level < 10) {
                font.draw(sb, String.valueOf(level), x + 50*Config.Ratio(), y + 95*Config.Ratio());
            } else if (level < 20) {
                font.draw(sb, String.valueOf(level), x + 40*Config.Ratio(), y + 95*Config.Ratio());
            } else if (level < 100) {
                font.draw(sb, String.valueOf(level), x + 35*Config.Ratio(), y + 95*Config.Ratio());
            } else {
                font.draw(sb, String.valueOf(level), x + 30*Config.Ratio(), y + 95*Config.Ratio());
            }

        }

    }

    /**
     * Only -1 through 3 are handled: -1 locks the tile, while 0 to 3 unlock it and pick the
     * regions "unlock", "one", "two" or "three". Any other value leaves cover and locked as they
     * were.
     */
    public void setValue(final int val) {

        value = val;

        if (value == -1) {

            locked = true;
            cover = new TextureRegion(maps.findRegion("lock"));

        } else if (value == 0) {

            locked = false;
            cover = new TextureRegion(maps.findRegion("unlock"));

        } else if (value == 1) {

            locked = false;
            cover = new TextureRegion(maps.findRegion("one"));

        } else if (value == 2) {

            locked = false;
            cover = new TextureRegion(maps.findRegion("two"));

        } else if (value == 3) {

            locked = false;
            cover = new TextureRegion(maps.findRegion("three"));

        }

    }

}
