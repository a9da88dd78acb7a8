/*
 * Base for the game's JUnit tests. Before each test it builds a headless libGDX application,
 * replaces Gdx.gl, graphics, audio and input with Mockito mocks, and creates Main with a mocked
 * Connector; after each test it disposes Main and exits. Subclasses drive the game only through
 * helpers that script the input mock and render frames, then read private state by reflection. tap
 * and back set a mock answer, render once and reset it, so every input lasts exactly one frame.
 */
package com.eldalio.onetanimal;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.eldalio.onetanimal.controller.Menu;
import com.eldalio.onetanimal.controller.State;
import com.eldalio.onetanimal.model.Box;
import com.eldalio.onetanimal.model.Cookie;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.Stack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the game headless on an 800 x 1280 screen (design size, so design units are pixels), with
 * GL, audio and input mocked and the preferences in a temporary folder.
 */
public abstract class GameTest {
    /**
     * A new folder for each test, deleted after it, so no test sees another test's saved progress.
     * restart reuses it within one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected HeadlessApplication app;
    protected Connector connector;
    protected Input input;
    protected Music music;
    protected Main main;

    @Before
    public void start() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Headless preferences live under the home folder; this points them at the temporary one.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(folder.getRoot().toPath()).toString();
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Gdx.app is a spy of the headless app, so tests can verify calls such as exit() while the
        // real methods, preferences included, still run.
        Gdx.app = spy(app);

        // An unstubbed GL mock returns 0 and does nothing. The stubs below hand out handle 1 for
        // shaders and programs and write compile and link status 1 into the IntBuffer at argument
        // index 2, so shader setup sees success.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(Config.WIDTH);
        when(graphics.getHeight()).thenReturn(Config.HEIGHT);
        // A fixed step of 1/60 second per render, so frames(60) advances game time by one second.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;

        music = mock(Music.class);
        Audio audio = mock(Audio.class);
        // Every newMusic call returns the same mock, so the music field can verify play and stop
        // on whatever track the game opens.
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenReturn(mock(Sound.class));
        Gdx.audio = audio;

        // Unstubbed, justTouched and isKeyPressed return false and getX and getY return 0, so
        // frames outside tap or back see no input.
        input = mock(Input.class);
        Gdx.input = input;

        connector = mock(Connector.class);
        main = new Main(connector);
        main.create();
    }

    @After
    public void stop() {
        main.dispose();
        app.exit();
    }

    /** Closes the game and starts it again over the same preferences. */
    protected void restart() {
        // start reassigns app, the mocks and main, so objects taken from the old run, such as
        // music or a state, no longer follow the game.
        stop();
        start();
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            main.render();
        }
    }

    protected Menu toMenu() {
        // Stops at the first Menu or after 1000 frames, about 16.7 s of game time. If the menu
        // never appears, the non-Menu top is returned and the cast to Menu fails at the caller.
        for (int i = 0; i < 1000 && !(top() instanceof Menu); i++) {
            main.render();
        }
        return top();
    }

    protected <T extends State> T top() {
        // Reads main's private manager and its states stack; the top entry is the active state.
        Stack<State> states = field(field(main, "manager"), "states");
        // Unchecked cast: a wrong T surfaces as a ClassCastException where the result is assigned.
        return (T) states.peek();
    }

    protected void tap(float x, float y) {
        // justTouched is true for exactly one render and is then reset, so one tap never counts
        // twice.
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn(Math.round(x));
        // The game's y axis points up, while input y starts at the top. tap(400, 600) therefore
        // reports getY 1280 - 600 = 680.
        when(input.getY()).thenReturn(Math.round(Config.HEIGHT - y));
        main.render();
        when(input.justTouched()).thenReturn(false);
    }

    protected void tap(Box box) {
        // Taps the centre of the box; for example, a box at 100, 200 sized 40 x 60 is tapped at
        // 120, 230.
        tap(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
    }

    protected void back() {
        // Escape is held for one frame and released for a second, so the press has ended before
        // the caller's next step.
        when(input.isKeyPressed(Input.Keys.ESCAPE)).thenReturn(true);
        main.render();
        when(input.isKeyPressed(Input.Keys.ESCAPE)).thenReturn(false);
        main.render();
    }

    protected Cookie cookie() {
        // A new Cookie on each call, so values are read through it at that moment rather than kept
        // in the test.
        return new Cookie();
    }

    protected static <T> T field(Object owner, String name) {
        try {
            // Walks from the runtime class up through its superclasses and returns the first field
            // with that name. If no class declares it, the walk passes Object, getSuperclass
            // returns null, and a NullPointerException ends it.
            for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
                for (Field f : type.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return (T) f.get(owner);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            // Unlike field, only the object's own class is searched, so a field declared in a
            // superclass is not found and an AssertionError is thrown.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
