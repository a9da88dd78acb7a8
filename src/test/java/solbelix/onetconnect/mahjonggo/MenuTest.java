/*
 * Drives the menu and level-select screens through simulated taps and back presses. Each test
 * checks the state on top of the manager's stack and private fields read by reflection. Each test
 * starts on the splash screen, reaches the menu with toMenu, then taps fixed design coordinates,
 * while the mocked music, connector and Gdx.app record which side effects happen. The last test
 * writes settings and progress, restarts the game, and checks that they are read back.
 */
package solbelix.onetconnect.mahjonggo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import solbelix.onetconnect.mahjonggo.controller.Maps;
import solbelix.onetconnect.mahjonggo.controller.Menu;
import solbelix.onetconnect.mahjonggo.controller.Play;
import solbelix.onetconnect.mahjonggo.controller.Splash;
import solbelix.onetconnect.mahjonggo.model.Audio;
import solbelix.onetconnect.mahjonggo.model.Button;
import solbelix.onetconnect.mahjonggo.view.Setting;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void splashLoadsTheAssetsThenTheMenuPlaysMusic() {
        // Before any frame is rendered the splash state is on top and music has not started; it
        // plays only once the menu is reached.
        assertTrue(top() instanceof Splash);
        verify(music, never()).play();
        toMenu();
        verify(music).play();
    }

    @Test
    public void menuSettingsServicesHelpAndBack() {
        Menu menu = toMenu();
        Setting setting = field(menu, "setting");
        tap(980, 500);
        assertTrue(setting.isVisible());
        Button sound = field(setting, "btsound");
        Button music = field(setting, "btmusic");
        // One tap each on the sound and music buttons turns both off, and the music mock records
        // the stop.
        tap(sound);
        tap(music);
        assertFalse(Audio.hasSound());
        assertTrue(sound.isFlipped());
        assertFalse(Audio.hasMusic());
        verify(this.music).stop();
        // A second tap on music turns it back on, while sound stays off.
        tap(music);
        assertTrue(Audio.hasMusic());
        tap((Button) field(setting, "btclose"));
        assertFalse(setting.isVisible());
        // Reopening settings and pressing back closes the dialog without leaving the menu.
        tap(980, 500);
        back();
        assertFalse(setting.isVisible());

        // Each service button forwards to one connector method, checked right after its tap.
        tap(100, 90);
        verify(connector).sharing(Config.SHARE);
        tap(1180, 90);
        verify(connector).rating();
        tap(980, 380);
        verify(connector).showScore();
        tap(980, 260);
        verify(connector).showAchievement();
        // Without a connector the service buttons do nothing.
        set(menu, "connector", null);
        tap(100, 90);

        tap(640, 90);
        assertTrue((boolean) field(menu, "help"));
        // The tutorial covers the menu: a tap on the play button under it opens nothing.
        tap(980, 620);
        assertTrue(top() instanceof Menu);
        back();
        assertFalse((boolean) field(menu, "help"));
        // The first back only closed the tutorial; a second back, with nothing open, exits the
        // application.
        verify(Gdx.app, never()).exit();
        back();
        verify(Gdx.app).exit();
    }

    @Test
    public void levelSelectPagesLocksAndExit() {
        toMenu();
        // The play button at (980, 620) opens level select, where page 1's flipped button marks
        // the page on show.
        tap(980, 620);
        Maps maps = top();
        Button page1 = field(maps, "btnpage1");
        Button page2 = field(maps, "btnpage2");
        assertTrue(page1.isFlipped());
        // Page 2's button shows under page 1's; level 25 on it is locked.
        tap(420, 150);
        assertTrue(page2.isFlipped());
        assertFalse(page1.isFlipped());
        tap(220, 565);
        assertTrue(top() instanceof Maps);
        // Tapping page 1's button brings the first page back.
        tap(290, 150);
        assertTrue(page1.isFlipped());

        // Level 2 is locked, level 1 opens.
        tap(340, 565);
        assertTrue(top() instanceof Maps);
        tap(220, 565);
        assertTrue(top() instanceof Play);
        back();
        assertTrue(top() instanceof Maps);
        // The button at (1165, 675) leaves level select for the menu; after reopening it, back
        // also returns to the menu.
        tap(1165, 675);
        assertTrue(top() instanceof Menu);
        tap(980, 620);
        back();
        assertTrue(top() instanceof Menu);
    }

    @Test
    public void settingsProgressAndItemsSurviveARestart() {
        Menu menu = toMenu();
        tap(980, 500);
        tap((Button) field(field(menu, "setting"), "btsound"));
        tap((Button) field(field(menu, "setting"), "btmusic"));
        // Progress and items are written through cookie() rather than through the game, so the
        // restart has to read them from the saved preferences.
        cookie().setUnlock(2, 0);
        cookie().setScore(1, 30);
        cookie().setHintvalue(2);

        // After the restart music never plays because the saved setting keeps it off; level 3
        // stays at -1, the locked value, since only level 2 was unlocked.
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
