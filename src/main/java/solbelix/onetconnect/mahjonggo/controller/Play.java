/*
 * Runs a level from start to result. handler() sends each touch to the topmost overlay, or else to
 * an item button or a card, either marking the card selected or opening a bonus popup. update()
 * counts the clock down and pairs selected cards through Functions; once a match's line has shown,
 * it collapses the board the way the level's rule picks. Results, stars, unlocks and item counts
 * go to the Cookie, and the connector, when present, gets ads, the total score and achievements.
 * The paused and ended flags, the toast and the bonus type gate both input and the clock.
 */
package solbelix.onetconnect.mahjonggo.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.Functions;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Audio;
import solbelix.onetconnect.mahjonggo.model.Button;
import solbelix.onetconnect.mahjonggo.model.Card;
import solbelix.onetconnect.mahjonggo.model.Cookie;
import solbelix.onetconnect.mahjonggo.model.Level;
import solbelix.onetconnect.mahjonggo.model.Line;
import solbelix.onetconnect.mahjonggo.model.Point;
import solbelix.onetconnect.mahjonggo.view.Board;
import solbelix.onetconnect.mahjonggo.view.Complete;
import solbelix.onetconnect.mahjonggo.view.LineRender;
import solbelix.onetconnect.mahjonggo.view.Pause;
import solbelix.onetconnect.mahjonggo.view.Secret;
import solbelix.onetconnect.mahjonggo.view.SingleBar;
import solbelix.onetconnect.mahjonggo.view.Toast;

import java.util.ArrayList;

/**
 * One level's game screen: the board below, and along the top the pause button, the time bar,
 * the score and the hint, add-time and shuffle items. The overlays have a fixed priority of
 * pause, then result, then toast, then bonus popup.
 */
public class Play extends State {
	//--------------------------------------------------------------------
	private Level level;
	/**
	 * Item counts are read from the cookie on each use and each draw.
	 */
	private Cookie cookie;
	private Board board;
	/**
	 * Indexed [row][column], matching each card's Point, which findPair(), showHint() and
	 * playSecret() rely on.
	 */
	private Card cards[][];
	/**
	 * Cards taken for pairing. It holds one card between updates until a second selected card
	 * arrives, and is then cleared.
	 */
	private ArrayList<Card> selected;
	/**
	 * Starts empty and is replaced by a new renderer on each match; update() reads its timer to
	 * time the collapse.
	 */
	private LineRender linerender;
	
	private Toast toast;
	private Pause pause;
	private Complete complete;
	private Secret secret;
	
	private BitmapFont txtfont;
	private TextureRegion background, gui, bottom;
	private SingleBar timebar;
	private Button btpause, bthint, btnaddtime, btnshuffle;
	
	/**
	 * Seconds left. It starts at level.getTime(), can drop below zero through the 10-second
	 * penalty, and ends the level at zero or below.
	 */
	private float time;
	private int rule;
	private int nilai; // this level's points
	/**
	 * Set only when the board is finished, so a level that times out passes 0.
	 */
	private int currscore;
	/**
	 * The stored total, read once at construction; the score drawn is this plus nilai.
	 */
	private int hs1;
	private int type; // bonus type, 0 while no bonus popup is up
	/**
	 * Set when a toast closes; until then, back leaves the level instead of pausing.
	 */
	private boolean started;
	private boolean paused;
	private boolean ended;
	/**
	 * True only for a finished board, so after a timeout Complete is told the level was not
	 * finished.
	 */
	private boolean finished;
	/**
	 * Set on a match, and cleared once the board has collapsed after the line.
	 */
	private boolean matched;
	
	//--------------------------------------------------------------------
	public Play(Manager manager, int lvl) {
		super(manager);
		if (manager.getConnector() != null) manager.getConnector().showBannerAds();
		this.level = new Level(lvl);
		this.cookie = new Cookie();
		// Picks the case in update()'s switch that decides which way the board collapses after a
		// match; 1 leaves the board as it is.
		this.rule = lvl % Config.RULE;
		
		// The board fills x 40 to 1240 and y 50 to 680 of the design area, between the 50-unit
		// bottom strip and the 120-unit top bar.
		this.board = new Board(40 + Config.Woff(), 50 + Config.Hoff(), 1200, 630, this.level);
		this.cards = this.board.getCards();
		this.selected = new ArrayList<Card>();
		this.linerender = new LineRender();
		
		TextureAtlas maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
		TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// The filter is set on the font's texture, so every other user of this font also draws it
		// smoothed.
		this.txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		this.background = new TextureRegion(maps.findRegion("background"));
		this.gui = new TextureRegion(play.findRegion("gui"));
		this.bottom = new TextureRegion(maps.findRegion("bottom"));
		
		this.btpause = new Button(40 + Config.Woff(), 695 + Config.Hoff(), 90, 90, play.findRegion("btpause"), play.findRegion("btpause"));
		this.timebar = new SingleBar(150 + Config.Woff(), 700 + Config.Hoff(), 480, 80);
		this.bthint = new Button(800 + Config.Woff(), 700 + Config.Hoff(), 80, 80, play.findRegion("pairone"), play.findRegion("pairone"));
		this.btnaddtime = new Button(940 + Config.Woff(), 700 + Config.Hoff(), 80, 80, play.findRegion("addtime"), play.findRegion("addtime"));
		this.btnshuffle = new Button(1080 + Config.Woff(), 700 + Config.Hoff(), 80, 80, play.findRegion("shuffle"), play.findRegion("shuffle"));
		
		// The opening toast names the time limit, for example "Link all pairs of tiles within
		// 64s!" when getTime() is 64; the clock stays frozen until it closes.
		this.toast = newToast(Config.TOAST + String.valueOf(this.level.getTime()) + "s!");
		this.pause = new Pause(340 + Config.Woff(), 100 + Config.Hoff(), 600, 600);
		
		this.time = this.level.getTime();
		this.hs1 = this.cookie.getHighscore();
		this.nilai = 0;
		this.type = 0;
		this.started = false;
		this.paused = false;
		this.ended = false;
		this.finished = false;
		this.matched = false;
	}
	
	//--------------------------------------------------------------------
	@Override
	public void handler() {
		if (Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			// Only the topmost overlay gets the touch, in the order render() draws them.
			if (this.paused) {
				// Codes 1 and 3 act here; any other code leaves the level as it is.
				switch (this.pause.handler()) {
					case 1:
						manager.remove(); // menu
						break;
					case 3:
						manager.active(new Play(manager, this.level.getLevel())); // replay
						break;
					default:
						break;
				}
				// Any choice hides the dialog, and resume is just that.
				if (!this.pause.isVisible()) this.paused = false;
			} else if (this.ended) {
				// No pause check is needed once ended, since pause() refuses to pause an ended
				// level.
				switch (this.complete.handler()) {
					case 1:
						manager.remove(); // menu
						break;
					case 2:
						// The last level has no next one.
						if (this.level.getLevel() < Config.LEVEL) manager.active(new Play(manager, this.level.getLevel() + 1)); // next
						// An interstitial follows the next and replay choices, but not the menu
						// one.
						if (manager.getConnector() != null) manager.getConnector().showOrLoadInterstitial();
						break;
					case 3:
						manager.active(new Play(manager, this.level.getLevel())); // replay
						if (manager.getConnector() != null) manager.getConnector().showOrLoadInterstitial();
						break;
					default:
						break;
				}
			} else if (this.toast.isVisible()) {
				this.toast.handler();
				// Closing the first toast starts the level; from then on back pauses.
				if (!this.toast.isVisible()) this.started = true;
			} else if (this.type != 0) {
				this.secret.handler();
				if (!this.secret.isVisible()) {
					// The bonus is applied before type is cleared, because playSecret() reads
					// type.
					playSecret();
					this.type = 0;
				}
			} else if (this.btpause.contain(x, y)) {
				// By this point the first toast has closed, so this always pauses.
				catchBackKey();
			} else if (this.bthint.contain(x, y)) {
				// Each item count is read from the cookie and written back on use. At zero a toast
				// is shown and nothing is spent.
				int hintvalue = this.cookie.getHintvalue();
				if (hintvalue > 0) {
					showHint();
					this.cookie.setHintvalue(hintvalue - 1);
				} else this.toast = newToast(Config.HINT);
			} else if (this.btnaddtime.contain(x, y)) {
				int timevalue = this.cookie.getTimevalue();
				if (timevalue > 0) {
					addTime(Config.ADDTIME);
					this.cookie.setTimevalue(timevalue - 1);
				} else this.toast = newToast(Config.HINT1);
			} else if (this.btnshuffle.contain(x, y)) {
				int shufflevalue = this.cookie.getShufflevalue();
				if (shufflevalue > 0) {
					this.board.reArrange();
					this.cookie.setShufflevalue(shufflevalue - 1);
				} else this.toast = newToast(Config.HINT1);
			} else {
				for (int i = 0; i < this.level.getRow(); i++) {
					for (int j = 0; j < this.level.getColumn(); j++) {
						Card card = this.cards[i][j];
						// Hidden cards ignore taps, so tapping a removed card's cell has no
						// effect.
						if (card.contain(x, y) && card.isVisible()) {
							// Bonus cards hold -1..-7: the negated value is the bonus type.
							if (card.getValue() < 1) {
								card.setTimer(1.5f);
								card.setVisible(false);
								// For example, a card holding -4 opens the shuffle bonus, type 4,
								// and update() is frozen until the popup closes.
								this.type = card.getValue() * -1;
								this.secret = new Secret(315 + Config.Woff(), 160 + Config.Hoff(), 650, 480, this.type);
								Audio.playSound(Config.BONUS);
							} else {
								// Only marked here; isMatched() pairs it on the next update().
								card.setSelected(true);
								card.setFlipped(true);
								Audio.playSound(Config.CLICK);
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void update(float dt) {
		// The clock and pairing stop while paused, while a toast or bonus popup is up, and once
		// the level has ended.
		if (!this.paused && !this.ended && !this.toast.isVisible() && this.type == 0) {
			// The end is detected on the update after time reaches zero or below, including when a
			// penalty overshoots.
			if (this.time > 0) {
				this.time -= dt;
			} else {
				this.finished = false;
				this.ended = true;
				// Zero stars; currscore is still 0 here, since it is set only on completion.
				this.complete = newComplete(0);
				Audio.playSound(Config.GAMEOVER);
			}
			// The bar lights the share of its Config.SGBAR cells that the time left is.
			this.timebar.update(Math.round(this.time * Config.SGBAR / this.level.getTime()));
			// Pairing runs before the completion check, so isCompleted() already sees the cards
			// that a match has just hidden.
			isMatched();
			isCompleted();
		}
		// The collapse waits until the connecting line has finished showing.
		this.linerender.update(dt);
		// This check sits outside the gate, so a collapse still follows the final pair's line
		// after the level has ended.
		if (this.matched && this.linerender.getTimer() <= 0f) {
			// rule is level % 5: level 7 gives 2 and pulls left, level 10 gives 0 and pulls to the
			// bottom, and level 6 gives 1, so nothing moves.
			switch (this.rule) {
				case 0:
					this.board.pullToBottom();
					break;
				case 2:
					this.board.pullToLeft();
					break;
				case 3:
					this.board.pullToRight();
					break;
				case 4:
					this.board.pullToTop();
					break;
				default:
					break;
			}
			this.matched = false;
		}
		this.board.update(dt);
	}
	
	@Override
	public void render(SpriteBatch sb) {
		// This only clears; the colour is not set here, and the full-screen background covers it
		// anyway.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The top bar is 120 units tall at the top edge and the bottom strip 50 units at the
		// bottom, both stretched to the full width.
		sb.draw(this.gui, 0, Gdx.graphics.getHeight() - 120 * Config.Ratio(), Gdx.graphics.getWidth(), 120 * Config.Ratio());
		sb.draw(this.bottom, 0, 0, Gdx.graphics.getWidth(), 50 * Config.Ratio());
		this.board.render(sb);
		// The size is LINE in design units; for example, 10 * 1.35 = 13.5 is rounded to 14 pixels.
		if (this.linerender.isVisible()) this.linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));
		this.btpause.render(sb);
		this.timebar.render(sb);
		this.bthint.render(sb);
		this.btnaddtime.render(sb);
		this.btnshuffle.render(sb);
		
		// Item counts right of their buttons, the total score (stored total plus this level's
		// points) right of the time bar; x is counted from the screen's centre.
		float cx = Gdx.graphics.getWidth() / 2;
		float top = Gdx.graphics.getHeight();
		this.txtfont.setColor(Color.RED);
		this.txtfont.getData().setScale(0.8f * Config.Ratio());
		this.txtfont.draw(sb, "x" + String.valueOf(this.cookie.getHintvalue()), cx + 245 * Config.Ratio(), top - 40 * Config.Ratio());
		this.txtfont.draw(sb, "x" + String.valueOf(this.cookie.getTimevalue()), cx + 385 * Config.Ratio(), top - 40 * Config.Ratio());
		this.txtfont.draw(sb, "x" + String.valueOf(this.cookie.getShufflevalue()), cx + 525 * Config.Ratio(), top - 40 * Config.Ratio());
		this.txtfont.setColor(Color.WHITE);
		this.txtfont.getData().setScale(0.9f * Config.Ratio());
		this.txtfont.draw(sb, String.valueOf(this.hs1 + this.nilai), cx + 20 * Config.Ratio(), top - 50 * Config.Ratio());
		
		if (this.paused) {
			// The background is drawn again so the board is hidden behind the pause dialog.
			sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			this.pause.render(sb);
		} else if (this.ended) {
			// complete is set whenever ended is, so it is never null here.
			this.complete.render(sb);
		} else if (this.toast.isVisible()) {
			this.toast.render(sb);
		} else if (this.type != 0) {
			this.secret.render(sb);
		}
		sb.end();
	}
	
	//--------------------------------------------------------------------
	// Pauses only while the board is in play; the dialog is shown again on every pause.
	@Override
	public void pause() {
		// For example, a pause during the opening toast leaves paused false, since the toast
		// already freezes the clock.
		this.paused = !this.toast.isVisible() && this.type == 0 && !this.ended;
		if (this.paused) this.pause.setVisible(true);
	}
	
	// Coming back to the app leaves a game in play paused.
	@Override
	public void resume() {
		pause();
	}
	
	// Before the first toast is closed back leaves the level, afterwards it pauses.
	@Override
	public void catchBackKey() {
		if (!this.started) manager.remove();
		else pause();
	}
	
	//--------------------------------------------------------------------
	private Toast newToast(String text) {
		// 600 units wide from x = 340, the toast is centred in the 1280-unit width; newComplete's
		// 650 from 315 does the same.
		return new Toast(340 + Config.Woff(), 150 + Config.Hoff(), 600, 500, text);
	}
	
	private Complete newComplete(int stars) {
		return new Complete(315 + Config.Woff(), 120 + Config.Hoff(), 650, 530, stars, this.level.getLevel(), this.finished, this.currscore);
	}
	
	// Added time never goes past the level's starting time.
	private void addTime(int seconds) {
		// For example, 50 s left plus 30 against a limit of 64 gives min(80, 64) = 64.
		this.time = Math.min(this.time + seconds, this.level.getTime());
	}
	
	/**
	 * Runs from update() while the level has not ended. Saves score and stars, unlocks the next
	 * level, and submits the total and the achievements it reaches.
	 */
	private void isCompleted() {
		// ended stops update() from calling this again, so saving happens once per level.
		if (this.board.isFinished()) {
			// Scores are saved first, since the total submitted below is read back from the
			// cookie.
			calcScore();
			// currscore and finished are set before newComplete() reads them.
			this.currscore = this.nilai;
			this.finished = true;
			this.ended = true;
			int stars = getStars();
			this.complete = newComplete(stars);
			// Stars for this level are only ever raised.
			if (this.cookie.getUnlock(this.level.getLevel()) < stars) this.cookie.setUnlock(this.level.getLevel(), stars);
			// The next level is opened only while it is locked (below 0), so stars already earned
			// there are kept.
			if (this.level.getLevel() < Config.LEVEL && this.cookie.getUnlock(this.level.getLevel() + 1) < 0) {
				this.cookie.setUnlock(this.level.getLevel() + 1, 0);
			}
			Audio.playSound(Config.COMPLETE);
			// cekAchievement() calls the connector without a null check, so it runs only inside
			// this check.
			if (manager.getConnector() != null) {
				manager.getConnector().submitScore(this.cookie.getHighscore());
				cekAchievement();
			}
		}
	}
	
	/**
	 * Pairs the first two selected, visible cards not yet taken. Equal values with a link path
	 * are removed (+10, line drawn, the board collapses after the line); any other pair is let go
	 * and costs 10 points and 10 seconds.
	 */
	private void isMatched() {
		for (int i = 0; i < this.level.getRow(); i++) {
			for (int j = 0; j < this.level.getColumn(); j++) {
				Card card = this.cards[i][j];
				// A card already in selected is skipped, so a card is never paired with itself
				// across updates.
				if (card.isSelected() && card.isVisible() && !this.selected.contains(card)) {
					this.selected.add(card);
					if (this.selected.size() == 2) {
						Card a = this.selected.get(0);
						Card b = this.selected.get(1);
						// Cleared before testing, so a failed pair leaves nothing pending.
						this.selected.clear();
						// Both cards show for the 0.3 s the connecting line does.
						a.setTimer(0.3f);
						b.setTimer(0.3f);
						// A path is searched only for equal values; unequal values count as a
						// failed pair without a search.
						Line[] lines = a.getValue() == b.getValue() ? Functions.checkTwoPoints(a.getPoint(), b.getPoint(), this.cards, this.level) : null;
						if (lines != null) {
							this.linerender = new LineRender(Functions.convertLines(lines, this.cards, this.level));
							this.linerender.setTimer(0.3f);
							a.setVisible(false);
							b.setVisible(false);
							this.matched = true;
							Audio.playSound(Config.MATCHED);
							this.nilai += 10;
						} else {
							a.setSelected(false);
							b.setSelected(false);
							// Score may go below 0, and time too; for example, 8 s left becomes
							// -2, which ends the level on the next update.
							this.nilai -= 10;
							this.time -= 10;
						}
						// One pair per update; any other selected card waits for the next call.
						return;
					}
				}
			}
		}
	}
	
	/**
	 * The first two visible cards with equal positive values and a link path, or null.
	 */
	private Point[] findPair() {
		// Every ordered pair of cells is tried, each with a path search, so a 6 x 6 grid gives up
		// to 36 * 36 = 1296 pairs. The first hit in row-major order of a wins.
		for (int i = 0; i < this.level.getRow(); i++) {
			for (int j = 0; j < this.level.getColumn(); j++) {
				for (int k = 0; k < this.level.getRow(); k++) {
					for (int l = 0; l < this.level.getColumn(); l++) {
						Card a = this.cards[i][j];
						Card b = this.cards[k][l];
						// a != b compares the objects, and value > 0 leaves bonus cards out of
						// hints.
						if (a != b && a.isVisible() && b.isVisible() && a.getValue() > 0 && a.getValue() == b.getValue()
								&& Functions.checkTwoPoints(a.getPoint(), b.getPoint(), this.cards, this.level) != null) {
							// These Points are grid indexes, used as cards[p.x][p.y] by the
							// callers.
							return new Point[]{a.getPoint(), b.getPoint()};
						}
					}
				}
			}
		}
		return null;
	}
	
	// Turns the cards of a linkable pair face up; nothing when there is none.
	private void showHint() {
		Point[] p = findPair();
		if (p != null) {
			this.cards[p[0].x][p[0].y].setFlipped(true);
			this.cards[p[1].x][p[1].y].setFlipped(true);
		}
	}
	
	/**
	 * Applies the bonus of the popup just closed: 1 more time, 2 a pair removed, 3 a hint, 4 a
	 * shuffle, 5/6/7 one more hint/time/shuffle item.
	 */
	private void playSecret() {
		if (this.type == 1) {
			addTime(Config.TIME);
		} else if (this.type == 2) {
			// Removed with its line but no points, and the board does not collapse.
			Point[] p = findPair();
			if (p != null) {
				// findPair() has already found a path, so lines is not null here.
				Line[] lines = Functions.checkTwoPoints(p[0], p[1], this.cards, this.level);
				this.linerender = new LineRender(Functions.convertLines(lines, this.cards, this.level));
				// This line shows for 1.5 s, longer than a match's 0.3 s.
				this.linerender.setTimer(1.5f);
				for (Point q : p) {
					this.cards[q.x][q.y].setTimer(1.0f);
					this.cards[q.x][q.y].setVisible(false);
				}
			}
		} else if (this.type == 3) {
			showHint();
		} else if (this.type == 4) {
			this.board.reArrange();
		} else if (this.type == 5) {
			// Item bonuses add to the stored counts and are spent only when the item is used.
			this.cookie.setHintvalue(this.cookie.getHintvalue() + 1);
		} else if (this.type == 6) {
			this.cookie.setTimevalue(this.cookie.getTimevalue() + 1);
		} else if (this.type == 7) {
			this.cookie.setShufflevalue(this.cookie.getShufflevalue() + 1);
		}
	}
	
	// Stars scale with the time left, up to 3.
	private int getStars() {
		// With CALC = 1.5 this is round(3 * time / limit). That gives 3 stars from about 83% of
		// the time left, 2 from 50% and 1 from about 17%; for example, 40 of 64 s gives
		// round(1.875) = 2.
		return Math.min(3, Math.round((this.time * Config.CALC * 2) / this.level.getTime()));
	}
	
	/**
	 * This run's points are kept when the level has no score yet (0) or they beat it; the total
	 * is then the sum of all level scores.
	 */
	private void calcScore() {
		int saved = this.cookie.getScore(this.level.getLevel());
		// A stored 0 counts as no score, so the first finish is always stored, whatever its
		// points.
		if (saved == 0 || this.nilai > saved) {
			this.cookie.setScore(this.level.getLevel(), this.nilai);
			int sum = 0;
			// The total is rebuilt from every level's stored score, so replacing one score changes
			// it by the difference.
			for (int score : this.cookie.load("score")) sum += score;
			this.cookie.setHighscore(sum);
		} else Gdx.app.log("notsaving", "skor lebih rendah dari sebelumnya");
	}
	
	// Each threshold the total passes unlocks its achievement.
	private void cekAchievement() {
		String[] ids = {Config.achievement01, Config.achievement02, Config.achievement03, Config.achievement04,
				Config.achievement05, Config.achievement06, Config.achievement07, Config.achievement08,
				Config.achievement09, Config.achievement10, Config.achievement11, Config.achievement12,
				Config.achievement13, Config.achievement14, Config.achievement15, Config.achievement16};
		int[] scores = {Config.achievement01score, Config.achievement02score, Config.achievement03score, Config.achievement04score,
				Config.achievement05score, Config.achievement06score, Config.achievement07score, Config.achievement08score,
				Config.achievement09score, Config.achievement10score, Config.achievement11score, Config.achievement12score,
				Config.achievement13score, Config.achievement14score, Config.achievement15score, Config.achievement16score};
		int highscore = this.cookie.getHighscore();
		for (int i = 0; i < ids.length; i++) {
			// The test is strictly greater, so a total of 1000 unlocks the first four but not 05.
			// Every passed threshold is sent again on each completion.
			if (highscore > scores[i]) manager.getConnector().unlockAchievement(ids[i]);
		}
	}
}
