/*
 * Checks board rules directly on Functions, Board, Level and Cookie rather than through taps. It
 * covers how two cells link through empty cells or the ring around the grid, what swapping does to
 * a card, how the four pulls close gaps, what board sizes and tile counts each level gets, and how
 * an older save of 480 levels is extended. grid builds a hand-made 4 x 4 board with known
 * positions, so results can be checked as numbers.
 */
package com.eldalio.onetanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.eldalio.onetanimal.model.Card;
import com.eldalio.onetanimal.model.Cookie;
import com.eldalio.onetanimal.model.Level;
import com.eldalio.onetanimal.model.Line;
import com.eldalio.onetanimal.model.Point;
import com.eldalio.onetanimal.view.Board;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RulesTest extends GameTest {
    // Level 1 is 4 x 4.
    private Level level = new Level(1);

    /** A full 4 x 4 grid of 10 x 20 cards, row 0 on top, with every value distinct. */
    private Card[][] grid() {
        Card[][] cards = new Card[4][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Row i sits at y = 100 - 20 * (i + 1), so row 0 is at 80 and row 3 at 20. Values
                // run 1 to 16, so no two cards match. Point holds the row as x and the column as
                // y.
                cards[i][j] = new Card(j * 10, 100 - 20 * (i + 1), 10, 20, 4 * i + j + 1, null, null, new Point(i, j));
            }
        }
        return cards;
    }

    private int segments(Line[] lines) {
        int n = 0;
        for (Line line : lines) {
            // Counts the non-null entries, which are the segments of a link.
            n += line == null ? 0 : 1;
        }
        return n;
    }

    @Test
    public void linksTakeAtMostThreeSegmentsThroughEmptyCellsOrTheRing() {
        Card[][] cards = grid();
        // Neighbours link straight; a full row blocks the straight path but the ring above is open.
        assertEquals(1, segments(Functions.checkTwoPoints(new Point(1, 1), new Point(1, 2), cards, level)));
        Line[] ring = Functions.checkTwoPoints(new Point(0, 0), new Point(0, 3), cards, level);
        assertEquals(3, segments(ring));
        // Row -1 is the ring above the grid: the first segment leaves row 0 upward.
        assertEquals(-1, ring[0].p2.x);

        // Inner cells are closed in, until a corner or a row opens.
        assertNull(Functions.checkTwoPoints(new Point(1, 1), new Point(2, 2), cards, level));
        cards[1][2].setVisible(false);
        // Emptying cell 1, 2 opens an L-shaped link of two segments.
        assertEquals(2, segments(Functions.checkTwoPoints(new Point(1, 1), new Point(2, 2), cards, level)));
        cards[1][2].setVisible(true);
        cards[2][1].setVisible(false);
        cards[2][2].setVisible(false);
        cards[2][3].setVisible(false);
        Line[] two = Functions.checkTwoPoints(new Point(1, 1), new Point(3, 3), cards, level);
        assertEquals(3, segments(two));
        // With row 2 opened, the middle segment runs along row 2 from column 1 to column 3.
        assertEquals(2, two[1].p1.x);

        // The pixel path runs through cell centres, ring cells one card outside the grid.
        Line[] pixels = Functions.convertLines(ring, cards, level);
        // Column 0's centre is 0 + 10 / 2 = 5. Row 0's centre is 80 + 20 / 2 = 90, and ring row
        // -1's is 110, one card higher. Column 3's centre is 30 + 5 = 35.
        assertEquals(5, pixels[0].p1.x);
        assertEquals(90, pixels[0].p1.y);
        assertEquals(110, pixels[0].p2.y);
        assertEquals(35, pixels[1].p2.x);
    }

    @Test
    public void swappingMovesTheCardsWithTheirPointsAndPlaces() {
        Card[][] cards = grid();
        Card a = cards[0][0];
        Card b = cards[3][3];
        a.setSelected(true);
        // Swapping cells 0, 0 and 3, 3 exchanges the array entries. Each card keeps its value and
        // selection but takes the other's Point and screen place.
        Functions.swapTwoCards(0, 0, 3, 3, cards);
        assertSame(b, cards[0][0]);
        assertSame(a, cards[3][3]);
        assertEquals(1, a.getValue());
        assertTrue(a.isSelected());
        assertEquals(3, a.getPoint().y);
        // Cell 3, 3 is at x 3 * 10 = 30 and y 100 - 20 * 4 = 20.
        assertEquals(30, a.getX(), 0f);
        assertEquals(20, a.getY(), 0f);
        assertEquals(0, b.getPoint().x);
        assertEquals(80, b.getY(), 0f);
    }

    @Test
    public void pullsCloseGapsTowardsTheirSide() {
        // Reaches the menu first, so the splash has loaded its assets before Board is built.
        toMenu();
        Board board = new Board(40, 120, 720, 940, level);
        Card[][] cards = board.getCards();
        Map<String, int[]> pulls = new HashMap<>();
        pulls.put("pullToLeft", new int[]{1, 3, 0, 0});
        pulls.put("pullToRight", new int[]{0, 0, 1, 3});
        pulls.put("pullToTop", new int[]{1, 3, 0, 0});
        pulls.put("pullToBottom", new int[]{0, 0, 1, 3});
        for (Map.Entry<String, int[]> pull : pulls.entrySet()) {
            // Left and right act on row 0, top and bottom on column 0. The line is reset before
            // each pull, whatever order the HashMap yields.
            boolean row = pull.getKey().endsWith("Left") || pull.getKey().endsWith("Right");
            // Line 0 holds hidden, 1, hidden, 3 along the pull.
            for (int k = 0; k < 4; k++) {
                Card card = row ? cards[0][k] : cards[k][0];
                card.setValue(k);
                card.setVisible(k % 2 == 1);
            }
            try {
                // Each pull is looked up by name, so it must stay a public method with no
                // parameters.
                Board.class.getMethod(pull.getKey()).invoke(board);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (int k = 0; k < 4; k++) {
                Card card = row ? cards[0][k] : cards[k][0];
                assertEquals(pull.getKey(), pull.getValue()[k] != 0, card.isVisible());
                if (card.isVisible()) {
                    assertEquals(pull.getKey(), pull.getValue()[k], card.getValue());
                }
            }
        }
    }

    @Test
    public void levelsUseBoardSizesWithPairedTiles() {
        List<String> sizes = Arrays.asList("4x4", "5x5", "5x6", "5x7", "5x8", "5x9", "6x6", "6x7", "6x8", "6x9",
                "7x7", "7x8", "7x9", "8x8", "8x9", "9x9", "9x10");
        for (int lvl = 1; lvl <= 20; lvl++) {
            Level level = new Level(lvl);
            assertTrue(sizes.contains(level.getColumn() + "x" + level.getRow()));
            // All rows share a height of 890; for example, 10 rows gives 89 each. The columns must
            // fit in a width of 720.
            assertEquals(890f / level.getRow(), level.getHeight(), 0.01f);
            assertTrue(level.getColumn() * level.getWidth() <= 720);
            // Values run 0 to 36, so count has 37 slots.
            int[] count = new int[37];
            for (int value : level.getValues()) {
                count[value]++;
            }
            assertEquals(level.getRow() * level.getColumn(), level.getValues().size());
            // Value 0 fills one cell when the cell count is odd and two when it is even; for
            // example, 5 x 5 = 25 has one. Every other value appears an even number of times, so
            // all tiles pair.
            assertEquals(level.getValues().size() % 2 == 1 ? 1 : 2, count[0]);
            for (int id = 1; id < count.length; id++) {
                assertEquals(0, count[id] % 2);
            }
        }
        assertEquals(4, new Level(18).getColumn());
    }

    @Test
    public void anOldSaveIsExtendedOnce() {
        // A save of 480 levels, all cleared, as the older game left it.
        Preferences pref = Gdx.app.getPreferences(Config.NAME);
        // Cleared first, so only the old-format keys are present.
        pref.clear();
        pref.putInteger("score_size", 480);
        pref.putInteger("unlock_size", 480);
        for (int i = 0; i < 480; i++) {
            pref.putInteger("unlock_" + i, 3);
            pref.putInteger("score_" + i, 10);
        }
        pref.flush();

        Cookie cookie = new Cookie();
        // Loading extends the 480 entries to 960.
        assertEquals(960, cookie.load("unlock").length);
        // Level 481, the first added, opens with 0 because every old level was cleared, while
        // level 482 stays locked at -1. Score 480 keeps its 10, and the added scores start at 0.
        assertEquals(0, cookie.getUnlock(481));
        assertEquals(-1, cookie.getUnlock(482));
        assertEquals(0, cookie.getScore(960));
        assertEquals(10, cookie.getScore(480));

        cookie.setUnlock(482, 2);
        // A second load must not extend again or reset added entries: the value written at 482
        // survives two new Cookies.
        new Cookie();
        assertEquals(2, new Cookie().getUnlock(482));
    }
}
