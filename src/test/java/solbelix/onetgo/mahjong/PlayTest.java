/*
 * Drives a running game through screen taps and frame steps, then checks each Play screen's
 * private state and the saved progress. The harness methods come from GameTest: tap, frames, back,
 * top, field, set, cookie, and the connector mock. Every test starts from play(), which unlocks a
 * level, opens it from the menu and dismisses the start toast, so the timer is already running.
 * linkable() finds a matching pair, and clearAllBut() hides everything else so the next match ends
 * the level. The taps use fixed screen coordinates, so moving a button means changing the numbers
 * here.
 */
package solbelix.onetgo.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import solbelix.onetgo.mahjong.controller.Maps;
import solbelix.onetgo.mahjong.controller.Manager;
import solbelix.onetgo.mahjong.controller.Play;
import solbelix.onetgo.mahjong.model.Card;
import solbelix.onetgo.mahjong.model.Level;
import solbelix.onetgo.mahjong.model.Point;
import solbelix.onetgo.mahjong.view.Complete;
import solbelix.onetgo.mahjong.view.LineRender;
import solbelix.onetgo.mahjong.view.Pause;
import solbelix.onetgo.mahjong.view.Toast;

import org.junit.Test;

public class PlayTest extends GameTest {

    /** Opens a level of the first page from the menu and dismisses the start toast. */
    private Play play(int lvl) {
        // Unlock values below 0 are raised to 0 before the menu opens, so the grid tap below
        // reaches an open level, while a level that already has stars keeps them.
        if (cookie().getUnlock(lvl) < 0) {
            cookie().setUnlock(lvl, 0);
        }
        toMenu();
        tap(400, 720);
        int j = lvl - 1;
        // Levels sit four to a row, with column j % 4 and row j / 4. For level 5, j = 4 gives
        // column 0 and row 1, so x = 220 and y = HEIGHT - (MAP_HEIGHT + 310) + 75.
        tap(160 + Config.MAP_WIDTH * (j % 4) + 60, Config.HEIGHT - (Config.MAP_HEIGHT * (j / 4) + 310) + 75);
        Play play = top();
        Level level = field(play, "level");
        Toast toast = field(play, "toast");
        assertTrue(toast.isVisible());
        assertEquals(Config.TOAST + level.getTime() + "s!", field(toast, "message"));
        // This tap dismisses the toast, which is what sets started; until then the level has not
        // begun.
        tap(400, 600);
        assertTrue((boolean) field(play, "started"));
        return play;
    }

    /** The first two visible cards of one value with a link between them. */
    private Card[] linkable(Play play) {
        Card[][] cards = field(play, "cards");
        Level level = field(play, "level");
        for (int k = 0; k < 2; k++) {
            for (Card[] row : cards) {
                for (Card a : row) {
                    for (Card[] row2 : cards) {
                        for (Card b : row2) {
                            // Values of 0 or less are bonus cards and are skipped. A non-null path
                            // from checkTwoPoints means the two cells join through empty cells or
                            // the ring in at most three segments.
                            if (a != b && a.isVisible() && b.isVisible() && a.getValue() > 0 && a.getValue() == b.getValue()
                                    && Functions.checkTwoPoints(a.getPoint(), b.getPoint(), cards, level) != null) {
                                return new Card[]{a, b};
                            }
                        }
                    }
                }
            }
            // Two equal bonus cards satisfy the board's own check. Taken off as a tap takes them,
            // they leave the next frame's check to shuffle until a real pair links.
            for (Card[] row : cards) {
                for (Card card : row) {
                    if (card.getValue() < 1) {
                        // The 1.5 timer is set before the card is hidden.
                        card.setTimer(1.5f);
                        card.setVisible(false);
                    }
                }
            }
            // One frame lets the board run its own pair check before the search is repeated on the
            // second pass.
            frames(1);
        }
        // Reached only when neither pass finds a pair, including the pass after the bonus cards
        // are hidden.
        throw new AssertionError("no linkable pair");
    }

    /**
     * Hides every card except the pair, so matching the pair empties the board and brings up the
     * Complete dialog.
     */
    private void clearAllBut(Play play, Card[] pair) {
        for (Card[] row : (Card[][]) field(play, "cards")) {
            for (Card card : row) {
                card.setVisible(card == pair[0] || card == pair[1]);
            }
        }
    }

    @Test
    public void aLinkedPairIsRemovedAndTheBoardPulls() {
        // Level 5 has rule 5 % 5 = 0: the board pulls to the bottom.
        Play play = play(5);
        Card[][] cards = field(play, "cards");
        float start = field(play, "time");
        // Two frames are enough for the running timer to drop below its start value.
        frames(2);
        assertTrue((float) field(play, "time") < start);

        Card[] pair = linkable(play);
        // Three empty cells at the foot of a column without the pair, as a bonus card and a bonus
        // pair leave them.
        int c = 0;
        // Picks the first column that holds neither card of the pair, because Point.y is the
        // column. For a pair in columns 0 and 2, c comes out as 1.
        while (pair[0].getPoint().y == c || pair[1].getPoint().y == c) {
            c++;
        }
        for (int i = 1; i <= 3; i++) {
            // Row cards.length - 1 is the bottom row, so this hides the lowest three cells of
            // column c.
            cards[cards.length - i][c].setVisible(false);
        }
        tap(pair[0]);
        tap(pair[1]);
        assertFalse(pair[0].isVisible());
        assertFalse(pair[1].isVisible());
        // A match sets nilai to 10.
        assertEquals(10, (int) field(play, "nilai"));
        assertTrue(((LineRender) field(play, "linerender")).isVisible());
        // Thirty frames let the match finish and the pull settle before the layout is checked.
        frames(30);
        for (int j = 0; j < cards[0].length; j++) {
            for (int i = 1; i < cards.length; i++) {
                // Row 0 is on top, so in every column no visible card may sit above a hidden one;
                // all gaps end up at the top.
                assertTrue(cards[i][j].isVisible() || !cards[i - 1][j].isVisible());
            }
        }

        Card a = linkable(play)[0];
        Card b = null;
        for (Card[] row : cards) {
            for (Card card : row) {
                if (card.isVisible() && card.getValue() > 0 && card.getValue() != a.getValue()) {
                    // Keeps the last visible non-bonus card whose value differs from a's, so
                    // tapping it after a cannot match.
                    b = card;
                }
            }
        }
        float time = field(play, "time");
        tap(a);
        tap(b);
        assertTrue(a.isVisible() && b.isVisible());
        assertFalse(a.isSelected() || b.isSelected());
        assertEquals(0, (int) field(play, "nilai"));
        // A wrong pair leaves both cards on the board, clears the selection, resets nilai to 0 and
        // costs 10 seconds.
        assertEquals(time - 10, (float) field(play, "time"), 0.1f);
    }

    @Test
    public void itemsAreSpentAndRunOut() {
        Play play = play(1);
        Card[] hinted = linkable(play);
        // The hint button spends one of five hints and flips the same pair that linkable found.
        tap(390, 1220);
        assertEquals(4, cookie().getHintvalue());
        assertTrue(hinted[0].isFlipped() && hinted[1].isFlipped());

        set(play, "time", ((Level) field(play, "level")).getTime() - 5f);
        tap(510, 1220);
        assertEquals(4, cookie().getTimevalue());
        assertEquals(((Level) field(play, "level")).getTime(), (float) field(play, "time"), 0.1f);

        tap(630, 1220);
        assertEquals(4, cookie().getShufflevalue());

        // With no hints left, the button shows the Config.HINT toast instead.
        cookie().setHintvalue(0);
        tap(390, 1220);
        Toast toast = field(play, "toast");
        assertTrue(toast.isVisible());
        assertEquals(Config.HINT, field(toast, "message"));
        float time = field(play, "time");
        frames(5);
        // The timer does not move at all while the toast is up, so the tolerance here is 0.
        assertEquals(time, (float) field(play, "time"), 0f);
        tap(400, 600);
        assertFalse(toast.isVisible());
    }

    @Test
    public void aPickedTileStaysPickedWhenAShuffleMovesIt() {
        Play play = play(1);
        Card picked = linkable(play)[0];
        Point point = picked.getPoint();
        tap(picked);
        float time = field(play, "time");
        // A shuffle can leave the tile in its cell; a few make sure it moves.
        for (int k = 0; k < 5 && picked.getPoint() == point; k++) {
            tap(630, 1220);
        }
        assertTrue(picked.isSelected());
        assertEquals(0, (int) field(play, "nilai"));
        // Shuffles cost no time and do not touch nilai; the half-second tolerance covers the
        // frames that pass in between.
        assertEquals(time, (float) field(play, "time"), 0.5f);
        assertNotSame(point, picked.getPoint());
    }

    @Test
    public void aTapOnTheLineBetweenTwoTilesPicksOne() {
        // Level 2 is 5 x 5 with rows 178 high, so the line between rows 0 and 1 is a whole pixel.
        Play play = play(2);
        Card[][] cards = field(play, "cards");
        Card top = cards[0][0];
        Card below = cards[1][0];
        // Two distinct positive values mean neither tile is a bonus card, and a tap that hit both
        // would fail as a mismatch instead of passing as a match.
        top.setValue(1);
        below.setValue(2);
        // With y pointing up, top.getY() is the lower edge of the top tile and also the upper edge
        // of the tile below it.
        tap(top.getX() + top.getWidth() / 2, top.getY());
        assertTrue(top.isSelected());
        assertFalse(below.isSelected());
        assertEquals(0, (int) field(play, "nilai"));
    }

    @Test
    public void pauseShowsItsDialogEachTime() {
        Play play = play(1);
        Pause pause = field(play, "pause");
        tap(130, 1110);
        assertTrue((boolean) field(play, "paused"));
        // This tap resumes the game.
        tap(400, 780);
        assertFalse((boolean) field(play, "paused"));
        // The back key pauses the game and shows the same dialog a second time.
        back();
        assertTrue((boolean) field(play, "paused"));
        assertTrue(pause.isVisible());
        // A tap outside the dialog leaves the game paused.
        tap(400, 50);
        assertTrue((boolean) field(play, "paused"));
        // This button replaces the screen with a new Play, whose toast is dismissed on the next
        // line.
        tap(400, 670);
        assertNotSame(play, top());
        play = top();
        tap(400, 600);
        back();
        // From the pause dialog, this tap leaves for the level map.
        tap(400, 560);
        assertTrue(top() instanceof Maps);
    }

    @Test
    public void aBonusCardShowsItsPopupThenAppliesIt() {
        Play play = play(1);
        Card bonus = null;
        for (Card[] row : (Card[][]) field(play, "cards")) {
            for (Card card : row) {
                if (card.getValue() < 1) {
                    bonus = card;
                }
            }
        }
        // Type 5 is one more hint.
        bonus.setValue(-5);
        tap(bonus);
        // type holds the bonus kind while its popup is up, and the extra hint is added only when
        // the popup is dismissed: 5 before, 6 after, with type back to 0.
        assertEquals(5, (int) field(play, "type"));
        assertTrue(((Toast) field(play, "secret")).isVisible());
        assertEquals(5, cookie().getHintvalue());
        tap(400, 600);
        assertEquals(0, (int) field(play, "type"));
        assertEquals(6, cookie().getHintvalue());
    }

    @Test
    public void clearingTheBoardSavesUnlocksAndSubmits() {
        // The high score is the sum of the saved level scores, so 100 from level 7 plus 10 for
        // clearing level 1 gives the 110 checked below.
        cookie().setScore(7, 100);
        Play play = play(1);
        Card[] pair = linkable(play);
        clearAllBut(play, pair);
        tap(pair[0]);
        tap(pair[1]);
        Complete complete = field(play, "complete");
        assertNotNull(complete);
        assertTrue((boolean) field(complete, "finished"));
        assertEquals(10, cookie().getScore(1));
        // Clearing level 1 gives it 3 stars and unlocks level 2 at 0.
        assertEquals(3, cookie().getUnlock(1));
        assertEquals(0, cookie().getUnlock(2));
        assertEquals(110, cookie().getHighscore());
        verify(connector).submitScore(110);
        verify(connector).unlockAchievement(Config.achievement02);
        verify(connector, never()).unlockAchievement(Config.achievement03);

        // The next button shows an interstitial and then opens level 2.
        tap(410, 580);
        verify(connector).showOrLoadInterstitial();
        Play next = top();
        assertEquals(2, ((Level) field(next, "level")).getLevel());
    }

    @Test
    public void theLastLevelHasNoNext() {
        Manager manager = field(main, "manager");
        toMenu();
        // The Play is built directly, because the menu grid used by play() only reaches the first
        // page of levels.
        Play play = new Play(manager, Config.LEVEL);
        manager.add(play);
        // Dismisses the start toast.
        tap(400, 600);
        Card[] pair = linkable(play);
        clearAllBut(play, pair);
        tap(pair[0]);
        tap(pair[1]);
        Complete complete = field(play, "complete");
        // A tap where the hidden next button lies leaves the dialog up.
        tap(410, 580);
        assertSame(play, top());
        assertTrue(complete.isVisible());
    }

    @Test
    public void aLowerReplayKeepsTheSavedScoreAndStars() {
        // A saved best of 20 points and 3 stars is set up before the replay.
        cookie().setScore(1, 20);
        cookie().setUnlock(1, 3);
        Play play = play(1);
        Level level = field(play, "level");
        Card[] pair = linkable(play);
        clearAllBut(play, pair);
        set(play, "time", level.getTime() / 3f);
        tap(pair[0]);
        tap(pair[1]);
        assertEquals(20, cookie().getScore(1));
        assertEquals(3, cookie().getUnlock(1));
        assertEquals(1, (int) field(field(play, "complete"), "value"));
    }

    @Test
    public void runningOutOfTimeFails() {
        Play play = play(1);
        set(play, "time", 0.01f);
        frames(2);
        Complete complete = field(play, "complete");
        assertTrue((boolean) field(play, "ended"));
        assertFalse((boolean) field(complete, "finished"));
        // Level 2 stays locked at -1, and a failure never submits a score.
        assertEquals(-1, cookie().getUnlock(2));
        verify(connector, never()).submitScore(0);
        // The next-button position does nothing after a failure; the tap at x 150 replaces the
        // screen with a new Play.
        tap(410, 580);
        assertTrue(top() == play);
        tap(150, 580);
        assertNotSame(play, top());
    }
}
