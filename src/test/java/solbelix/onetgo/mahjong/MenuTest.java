/*
 * Exercises the menu through taps in design coordinates with y upwards: splash then music,
 * settings toggles, service buttons, the tutorial, level-select paging and locks, and settings and
 * progress that persist across a restart. Results are read from the top of the manager's stack,
 * from mocks and from private fields.
 */
package solbelix.onetgo.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import solbelix.onetgo.mahjong.controller.Maps;
import solbelix.onetgo.mahjong.controller.Menu;
import solbelix.onetgo.mahjong.controller.Play;
import solbelix.onetgo.mahjong.controller.Splash;
import solbelix.onetgo.mahjong.model.Audio;
import solbelix.onetgo.mahjong.model.Button;
import solbelix.onetgo.mahjong.view.Setting;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void splashLoadsTheAssetsThenTheMenuPlaysMusic() {
        assertTrue(top() instanceof Splash);
        verify(music, never()).play();
        toMenu();
        verify(music).play();
    }

    @Test
    public void menuSettingsServicesHelpAndBack() {
        Menu menu = toMenu();
        Setting setting = field(menu, "setting");
        // (400, 600) opens the settings dialog.
        tap(400, 600);
        assertTrue(setting.isVisible());
        Button sound = field(setting, "btsound");
        Button music = field(setting, "btmusic");
        tap(sound);
        tap(music);
        assertFalse(Audio.hasSound());
        assertTrue(sound.isFlipped());
        assertFalse(Audio.hasMusic());
        verify(this.music).stop();
        tap(music);
        assertTrue(Audio.hasMusic());
        tap((Button) field(setting, "btclose"));
        assertFalse(setting.isVisible());
        tap(400, 600);
        back();
        assertFalse(setting.isVisible());

        // The service buttons each forward to one connector method, checked right after the tap.
        tap(100, 100);
        verify(connector).sharing(Config.SHARE);
        tap(700, 100);
        verify(connector).rating();
        tap(400, 480);
        verify(connector).showScore();
        tap(400, 360);
        verify(connector).showAchievement();

        // The help button sets tutor1 to 1; back resets it to 0, and a further back with nothing
        // open exits.
        tap(400, 100);
        assertEquals(1, (int) field(menu, "tutor1"));
        // The tutorial covers the menu: a tap on the play button under it opens nothing.
        tap(400, 720);
        assertTrue(top() instanceof Menu);
        back();
        assertEquals(0, (int) field(menu, "tutor1"));
        verify(Gdx.app, never()).exit();
        back();
        verify(Gdx.app).exit();
    }

    @Test
    public void levelSelectPagesLocksAndExit() {
        // Unlocking level 30 before the menu opens makes level select start on that level's page.
        cookie().setUnlock(30, 0);
        toMenu();
        tap(400, 720);
        Maps maps = top();
        // btnpage holds 40 flags, one per page, and the true one marks the page on show.
        boolean[] pages = field(maps, "btnpage");
        assertEquals(40, pages.length);
        // Level 30 is the highest unlocked one, on the second page.
        assertTrue(pages[1]);
        // (100, 655) steps a page back and (705, 655) a page forward; a back tap on page 0 stays
        // there.
        tap(100, 655);
        assertTrue(pages[0]);
        tap(100, 655);
        assertTrue(pages[0]);
        tap(705, 655);
        tap(705, 655);
        assertTrue(pages[2]);
        tap(100, 655);
        tap(100, 655);

        // Level 2 is locked, level 1 opens.
        tap(340, 1045);
        assertTrue(top() instanceof Maps);
        tap(220, 1045);
        assertTrue(top() instanceof Play);
        back();
        assertTrue(top() instanceof Maps);
        // (695, 1165) returns from level select to the menu.
        tap(695, 1165);
        assertTrue(top() instanceof Menu);
        tap(400, 720);
        back();
        assertTrue(top() instanceof Menu);
    }

    @Test
    public void settingsProgressAndItemsSurviveARestart() {
        Menu menu = toMenu();
        tap(400, 600);
        tap((Button) field(field(menu, "setting"), "btsound"));
        tap((Button) field(field(menu, "setting"), "btmusic"));
        // Written through cookie() while the game runs, so the restart must read them from the
        // saved preferences; -1 for level 3 means it is still locked.
        cookie().setUnlock(2, 0);
        cookie().setScore(1, 30);
        cookie().setHintvalue(2);

        restart();
        toMenu();
        verify(music, never()).play();
        assertFalse(Audio.hasSound());
        assertFalse(Audio.hasMusic());
        assertEquals(0, cookie().getUnlock(2));
        assertEquals(-1, cookie().getUnlock(3));
        assertEquals(30, cookie().getScore(1));
        assertEquals(2, cookie().getHintvalue());
    }
}
