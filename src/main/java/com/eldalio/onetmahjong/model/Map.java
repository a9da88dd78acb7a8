/*
 * Draws one level tile on a level picker: a cover image picked from the level state value and the
 * level number written on top. The cover comes from the map atlas and the font from the shared
 * Asset.manager, so both assets must be loaded before a Map is built. setValue runs in the
 * constructor and can run again later to switch the cover. A locked tile is drawn with smaller
 * text in a second color.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;

public class Map extends Box {
    private TextureRegion cover;
    /**
     * Only setValue changes this, and only a value of -1 makes it true.
     */
    private boolean locked;
    /**
     * State code: -1 locked, 0 open, and 1 to 3 pick the covers named one, two and three.
     */
    private int value;
    private int level;
    private Color color, color1;

    private TextureAtlas maps;
    private BitmapFont font;

    public Map(float x, float y, float w, float h, int value, int level) {
        super(x, y, w, h);
        this.value = value;
        this.level = level;
        this.color = Color.valueOf(Config.TXT_MAP);
        this.color1 = Color.valueOf(Config.TXT_MAP1);

        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        font = Asset.manager.get(Config.TEXT, BitmapFont.class);
        // Sets linear filtering on the texture of the shared font, so this affects every user of
        // that font.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        setValue(value);
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void update(float dt) {

    }

    /**
     * Color and scale are set on each render because the font object is shared, and another caller
     * may have changed them since the last frame.
     */
    @Override
    public void render(SpriteBatch sb) {
        if (locked) {
            font.setColor(color1);
            font.getData().setScale(Config.Ratio() * 0.8f, Config.Ratio() * 0.8f);
            sb.draw(cover, x, y, width, height);
            // The x offset shrinks as the number grows wider so the text stays near the middle of
            // the tile; for example, an open level 7 starts at 50 * Ratio and an open level 150 at
            // 30 * Ratio.
            if (level < 10) {
                font.draw(sb, String.valueOf(level), x + 55 * Config.Ratio(), y + Config.Ratio() * 95);
            } else if (level < 20) {
                font.draw(sb, String.valueOf(level), x + 45 * Config.Ratio(), y + Config.Ratio() * 95);
            } else if (level < 100) {
                font.draw(sb, String.valueOf(level), x + 40 * Config.Ratio(), y + Config.Ratio() * 95);
            } else {
                font.draw(sb, String.valueOf(level), x + 35 * Config.Ratio(), y + Config.Ratio() * 95);
            }

        } else {
            font.setColor(color);
            font.getData().setScale(Config.Ratio() * 1.2f, Config.Ratio() * 1.2f);
            sb.draw(cover, x, y, width, height);
            if (level < 10) {
                font.draw(sb, String.valueOf(level), x + 50 * Config.Ratio(), y + Config.Ratio() * 95);
            } else if (level < 20) {
                font.draw(sb, String.valueOf(level), x + 40 * Config.Ratio(), y + Config.Ratio() * 95);
            } else if (level < 100) {
                font.draw(sb, String.valueOf(level), x + 35 * Config.Ratio(), y + Config.Ratio() * 95);
            } else {
                font.draw(sb, String.valueOf(level), x + 30 * Config.Ratio(), y + Config.Ratio() * 95);
            }

        }
    }

    /**
     * Any value outside -1 to 3 changes neither locked nor cover, so the tile keeps its previous
     * image and lock state.
     */
    public void setValue(int val) {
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
