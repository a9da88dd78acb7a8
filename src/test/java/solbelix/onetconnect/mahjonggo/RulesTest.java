/*
 * Checks the game's rules on small boards: which cells can be linked by a path of up to three
 * straight segments and where that path lies in pixels, how swapping moves two cards, how the four
 * board pulls close gaps, and what levels 1 to 20 promise about size, time and tile values. The
 * link and swap tests build their own grid; the pull test needs a real board and calls toMenu
 * first.
 */
package solbelix.onetconnect.mahjonggo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import solbelix.onetconnect.mahjonggo.model.Card;
import solbelix.onetconnect.mahjonggo.model.Level;
import solbelix.onetconnect.mahjonggo.model.Line;
import solbelix.onetconnect.mahjonggo.model.Point;
import solbelix.onetconnect.mahjonggo.view.Board;

import org.junit.Test;

public class RulesTest extends GameTest {
    // Level 1 is 6 columns x 4 rows.
    private Level level = new Level(1);

    /** A full 4 x 6 grid of 10 x 20 cards, row 0 on top, with every value distinct. */
    private Card[][] grid() {
        // Row i sits at y = 100 - 20(i+1), so row 0 is at y 80 and row 3 at y 20, and column j at
        // x = 10j; values run from 1 at (0,0) to 24 at (3,5).
        Card[][] cards = new Card[4][6];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 6; j++) {
                cards[i][j] = new Card(j * 10, 100 - 20 * (i + 1), 10, 20, 6 * i + j + 1, null, null, new Point(i, j));
            }
        }
        return cards;
    }

    private int segments(Line[] lines) {
        int n = 0;
        for (Line line : lines) {
            // A null entry is an unused slot, so the count is the number of segments in the path.
            n += line == null ? 0 : 1;
        }
        return n;
    }

    @Test
    public void linksTakeAtMostThreeSegmentsThroughEmptyCellsOrTheRing() {
        Card[][] cards = grid();
        // Neighbours link straight; a full row blocks the straight path but the ring above is open.
        assertEquals(1, segments(Functions.checkTwoPoints(new Point(1, 1), new Point(1, 2), cards, level)));
        Line[] ring = Functions.checkTwoPoints(new Point(0, 0), new Point(0, 5), cards, level);
        assertEquals(3, segments(ring));
        // Point x is the row, so -1 means the first segment leaves row 0 upwards before crossing
        // to column 5.
        assertEquals(-1, ring[0].p2.x);

        // Inner cells are closed in, until a corner or a row opens.
        assertNull(Functions.checkTwoPoints(new Point(1, 1), new Point(2, 2), cards, level));
        cards[1][2].setVisible(false);
        assertEquals(2, segments(Functions.checkTwoPoints(new Point(1, 1), new Point(2, 2), cards, level)));
        cards[1][2].setVisible(true);
        cards[2][1].setVisible(false);
        cards[2][2].setVisible(false);
        cards[2][3].setVisible(false);
        Line[] two = Functions.checkTwoPoints(new Point(1, 1), new Point(3, 3), cards, level);
        assertEquals(3, segments(two));
        // The path runs (1,1) down to (2,1), along the hidden cells of row 2 to (2,3), then down
        // to (3,3), so the middle segment starts on row 2.
        assertEquals(2, two[1].p1.x);
        // Three turns are too many.
        assertNull(Functions.checkTwoPoints(new Point(1, 1), new Point(3, 4), cards, level));

        // The pixel path runs through cell centres, ring cells one card outside the grid.
        Line[] pixels = Functions.convertLines(ring, cards, level);
        // Column 0's centre is 0 + 10/2 = 5, row 0's is 80 + 20/2 = 90, the ring row above is 90 +
        // 20 = 110, and column 5's centre is 50 + 5 = 55.
        assertEquals(5, pixels[0].p1.x);
        assertEquals(90, pixels[0].p1.y);
        assertEquals(110, pixels[0].p2.y);
        assertEquals(55, pixels[1].p2.x);
    }

    @Test
    public void swappingMovesTheCardsWithTheirPointsAndPlaces() {
        Card[][] cards = grid();
        Card a = cards[0][0];
        Card b = cards[3][5];
        a.setSelected(true);
        Functions.swapTwoCards(0, 0, 3, 5, cards);
        assertSame(b, cards[0][0]);
        assertSame(a, cards[3][5]);
        // Value and selection travel with the card, while its point and pixel place follow the new
        // cell: (3,5) lies at x 50, y 20, and (0,0) at y 80.
        assertEquals(1, a.getValue());
        assertTrue(a.isSelected());
        assertEquals(5, a.getPoint().y);
        assertEquals(50, a.getX(), 0f);
        assertEquals(20, a.getY(), 0f);
        assertEquals(0, b.getPoint().x);
        assertEquals(80, b.getY(), 0f);
    }

    @Test
    public void pullsCloseGapsTowardsTheirSide() {
        toMenu();
        Board board = new Board(40, 50, 1200, 630, level);
        Card[][] cards = board.getCards();
        String[] pulls = {"pullToLeft", "pullToRight", "pullToTop", "pullToBottom"};
        // Each line holds hidden, 1, hidden, 3 (, 4, 5) along the pull.
        int[][] after = {{1, 3, 4, 5, 0, 0}, {0, 0, 1, 3, 4, 5}, {1, 3, 0, 0}, {0, 0, 1, 3}};
        for (int p = 0; p < 4; p++) {
            boolean row = p < 2;
            for (int k = 0; k < after[p].length; k++) {
                // Row pulls use six cells of row 0 and column pulls the four cells of column 0;
                // each value equals its index and only 1, 3, 4 and 5 stay visible, so in after a 0
                // marks a hidden cell and visible order must be kept.
                Card card = row ? cards[0][k] : cards[k][0];
                card.setValue(k);
                card.setVisible(k % 2 == 1 || k > 3);
            }
            try {
                // The pulls are looked up by name as public no-argument methods, and any lookup or
                // call failure fails the test.
                Board.class.getMethod(pulls[p]).invoke(board);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (int k = 0; k < after[p].length; k++) {
                Card card = row ? cards[0][k] : cards[k][0];
                assertEquals(pulls[p], after[p][k] != 0, card.isVisible());
                if (card.isVisible()) {
                    assertEquals(pulls[p], after[p][k], card.getValue());
                }
            }
        }
    }

    @Test
    public void levelsAreWiderThanTallWithPairedTiles() {
        for (int lvl = 1; lvl <= 20; lvl++) {
            Level level = new Level(lvl);
            assertTrue(level.getColumn() > level.getRow());
            // Level 1 has 4 rows, so its card height is 560 / 4 = 140 and its time is 4 x 6 x 3 =
            // 72.
            assertEquals(560f / level.getRow(), level.getHeight(), 0.01f);
            assertTrue(level.getColumn() * level.getWidth() <= 1200);
            assertEquals(level.getRow() * level.getColumn() * 3, level.getTime());
            int[] count = new int[37];
            for (int value : level.getValues()) {
                count[value]++;
            }
            assertEquals(level.getRow() * level.getColumn(), level.getValues().size());
            // Value 0 fills one cell when the count is odd and two when even; every other id must
            // appear an even number of times so each tile has a partner.
            assertEquals(level.getValues().size() % 2 == 1 ? 1 : 2, count[0]);
            for (int id = 1; id < count.length; id++) {
                assertEquals(0, count[id] % 2);
            }
        }
        // The sizes grow, then start again.
        assertTrue(new Level(16).getColumn() * new Level(16).getRow() > new Level(15).getColumn() * new Level(15).getRow());
        assertEquals(6, new Level(17).getColumn());
    }
}
