/*
 * Runs the main menu state. handler() routes a touch to the settings panel while it is open, and
 * otherwise to the first button that contains it. render() draws the menu, dimmed under the panel,
 * with the panel or the help image on top, and catchBackKey() closes those layers. The panel's
 * visibility and the help flag are the only state, and they decide both which touches count and
 * what is drawn last. Platform actions go through the connector taken from the manager and are
 * skipped when it is null.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.Connector;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Audio;
import solbelix.onetconnect.mahjonggo.model.Button;
import solbelix.onetconnect.mahjonggo.view.Setting;

/**
 * Main menu: the title on the left, the four big buttons on the right and share, help and rate
 * along the bottom. Back with nothing open exits the app instead of popping this state.
 */
public class Menu extends State {
	//--------------------------------------------------------------------
	private Connector connector;
	private TextureAtlas menu;
	private TextureAtlas play;
	private TextureRegion background;
	private TextureRegion linkup;
	private Texture tutor;
	
	private Button btplay, btsetting, btleader, btachieve;
	private Button btshare, bthelp, btrate;
	private Setting setting;
	private boolean help;
	
	//--------------------------------------------------------------------
	public Menu(Manager manager) {
		super(manager);
		// Read once here; a null connector turns the leaderboard, achievement, share and rate
		// buttons into no-ops.
		this.connector = manager.getConnector();
		this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.background = new TextureRegion(menu.findRegion("background"));
		this.linkup = new TextureRegion(menu.findRegion("linkup"));
		// Loaded directly rather than through Asset.manager, so this state owns the texture.
		this.tutor = new Texture(Gdx.files.internal(Config.TUTOR));
		// Linear filtering smooths the help image as it is stretched to the full screen.
		this.tutor.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Positions are design units plus the centring offsets, which Box then scales by Ratio();
		// the big buttons stack downward in steps of 120 from y = 560.
		this.btplay = new Button(820 + Config.Woff(), 560 + Config.Hoff(), 320, 120, menu.findRegion("btplay"), menu.findRegion("btplay"));
		this.btsetting = new Button(820 + Config.Woff(), 440 + Config.Hoff(), 320, 120, menu.findRegion("btsetting"), menu.findRegion("btsetting"));
		this.btleader = new Button(820 + Config.Woff(), 320 + Config.Hoff(), 320, 120, menu.findRegion("btleader"), menu.findRegion("btleader"));
		this.btachieve = new Button(820 + Config.Woff(), 200 + Config.Hoff(), 320, 120, menu.findRegion("btachieve"), menu.findRegion("btachieve"));
		this.btshare = new Button(50 + Config.Woff(), 40 + Config.Hoff(), 100, 100, menu.findRegion("btshare"), menu.findRegion("btshare"));
		// Help reuses the hint icon from the play atlas.
		this.bthelp = new Button(590 + Config.Woff(), 40 + Config.Hoff(), 100, 100, play.findRegion("bthint"), play.findRegion("bthint"));
		this.btrate = new Button(1130 + Config.Woff(), 40 + Config.Hoff(), 100, 100, menu.findRegion("btrate"), menu.findRegion("btrate"));
		// 640 units wide from x = 320, the panel leaves 320 on each side of the 1280-unit design
		// width.
		this.setting = new Setting(320 + Config.Woff(), 150 + Config.Hoff(), 640, 495);
		
		// Music starts every time a Menu is constructed, but only when it is switched on.
		if (Audio.hasMusic()) Audio.playMusic(true);
		this.help = false;
	}
	
	//--------------------------------------------------------------------
	@Override
	public void handler() {
		// While the help image is up, every touch is ignored, so only back can close it.
		if (Gdx.input.justTouched() && !help) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			// While the settings panel is open, every touch goes to it.
			if (setting.isVisible()) {
				// The panel reads the touch itself, and button hits under it are not tested.
				setting.handler();
			} else if (btplay.contain(x, y)) {
				manager.add(new Maps(manager));
			} else if (btsetting.contain(x, y)) {
				setting.setVisible(true);
			} else if (btleader.contain(x, y) && connector != null) {
				connector.showScore();
			} else if (btachieve.contain(x, y) && connector != null) {
				connector.showAchievement();
			} else if (btshare.contain(x, y) && connector != null) {
				connector.sharing(Config.SHARE);
			} else if (btrate.contain(x, y) && connector != null) {
				connector.rating();
			} else if (bthelp.contain(x, y)) {
				// The help image covers the menu until back is pressed.
				help = true;
			}
		}
	}
	
	/**
	 * Nothing in the menu changes with time.
	 */
	@Override
	public void update(float dt) {}
	
	@Override
	public void render(SpriteBatch sb) {
		// The clear colour set here stays in effect for later states that clear without setting
		// one.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		// Behind the open settings panel the menu is drawn at half alpha; the tint is reset
		// before the panel so it draws opaque.
		if (setting.isVisible()) sb.setColor(1f, 1f, 1f, 0.5f);
		sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// linkup is a plain region, so its design position and size are scaled by hand, as Box
		// would do.
		sb.draw(linkup, (110 + Config.Woff()) * Config.Ratio(), (420 + Config.Hoff()) * Config.Ratio(), 500 * Config.Ratio(), 270 * Config.Ratio());
		btplay.render(sb);
		btsetting.render(sb);
		btleader.render(sb);
		btachieve.render(sb);
		btshare.render(sb);
		bthelp.render(sb);
		btrate.render(sb);
		sb.setColor(1f, 1f, 1f, 1f);
		if (setting.isVisible()) setting.render(sb);
		else if (help) sb.draw(tutor, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		sb.end();
	}
	
	//--------------------------------------------------------------------
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	@Override
	public void catchBackKey() {
		// Back closes the innermost layer first: settings, then the help image, and only then
		// exits the app.
		if (setting.isVisible()) setting.setVisible(false);
		else if (help) help = false;
		else Gdx.app.exit();
	}
}
