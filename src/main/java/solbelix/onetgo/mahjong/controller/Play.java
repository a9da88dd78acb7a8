/*
 * Runs one level of a pair-matching tile game. The constructor builds a Board from a Level and
 * loads the atlas regions and buttons. Each frame, handler turns touches into card selections,
 * button actions or overlay choices, and update counts down the time, resolves pairs and moves the
 * board. Touched cards are paired in isMatched, which asks Functions.checkTwoPoints for a
 * connecting path and on success hides both cards. After the line animation, update pulls the
 * board in the direction picked by rule. Hint, add-time and shuffle counters live in Cookie, and
 * clearing the board or running out of time opens a Complete overlay that records scores and
 * unlocks.
 */
package solbelix.onetgo.mahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.Functions;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Audio;
import solbelix.onetgo.mahjong.model.Button;
import solbelix.onetgo.mahjong.model.Card;
import solbelix.onetgo.mahjong.model.Cookie;
import solbelix.onetgo.mahjong.model.Level;
import solbelix.onetgo.mahjong.model.Line;
import solbelix.onetgo.mahjong.model.Point;
import solbelix.onetgo.mahjong.view.Board;
import solbelix.onetgo.mahjong.view.Complete;
import solbelix.onetgo.mahjong.view.LineRender;
import solbelix.onetgo.mahjong.view.Pause;
import solbelix.onetgo.mahjong.view.Secret;
import solbelix.onetgo.mahjong.view.SingleBar;
import solbelix.onetgo.mahjong.view.Toast;

import java.util.ArrayList;

public class Play extends State {
    private BitmapFont txtfont, txtfont1;
    private Board board;
    /**
     * Holds the same array the board returns from getCards, so visibility and selection changes
     * made here act on the board's own cards.
     */
    private Card cards[][];
    /**
     * Collects selected cards between frames and holds at most two; isMatched clears it whenever a
     * pair is resolved.
     */
    private ArrayList<Card> selected;
    private LineRender linerender;
    private Line[] lines;
    private Level level;
    private Toast toast;
    private Pause pause;
    private Complete complete;
    private Secret secret;
    private Cookie cookie;
    private TextureAtlas maps;
    private TextureAtlas play;
    private TextureRegion background;
    private TextureRegion hint;
    private TextureRegion btnpause;
    private TextureRegion addtime;
    private TextureRegion shuffle;
    private TextureRegion gui;
    private TextureRegion bottom;
    private SingleBar timebar;
    private Button bthint;
    private Button btnaddtime;
    private Button btnshuffle;
    private Button btpause;
    /**
     * Seconds left in the level, counting down in update. Bonuses cap it at level.getTime(), while
     * a wrong pair can take it below zero.
     */
    private float time;
    /**
     * Chooses the pull direction in update. Values 0, 2, 3 and 4 pull the board, and any other
     * value leaves it as it is.
     */
    private int rule;
    private int currscore;
    /**
     * High score read once at construction; render shows it plus nilai as the live score.
     */
    private int hs1;
    private float timer;
    /**
     * Running score for this attempt: plus 10 for each removed pair and minus 10 for each wrong
     * pair, so it can go negative.
     */
    private int nilai;
    /**
     * Non-zero only while a Secret overlay is open. It holds the negated value of the bonus card
     * that was touched, and playSecret reads it when the overlay closes.
     */
    private int type; // bonus type;
    private int cooldown;
    /**
     * Counts the cards added to selected in the current pair and is reset to 0 when the second
     * card arrives.
     */
    private int pair;
    /**
     * Becomes true once the opening toast is dismissed; before that, catchBackKey leaves the state
     * instead of pausing.
     */
    private boolean started;
    private boolean paused;
    private boolean ended;
    /**
     * Passed to Complete. It is true only when the board was cleared and false when time ran out.
     */
    private boolean finished;
    /**
     * Set when a pair is removed; update uses it to run one board pull after the line animation
     * ends, then clears it.
     */
    private boolean matched;

    public Play(Manager manager, int lvl) {
        super(manager);
        if (manager.getConnector() != null) { manager.getConnector().showBannerAds(); }
        this.level = new Level(lvl);
        this.cookie = new Cookie();
        // For example, with lvl 7 and a Config.RULE of 5, rule is 2 and the board pulls to the
        // left.
        this.rule = lvl % Config.RULE;
        this.txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
        this.txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // AssetManager.get returns the single loaded instance for a key, so txtfont and txtfont1
        // are the same BitmapFont object; render therefore sets color and scale before each use.
        this.txtfont1 = Asset.manager.get(Config.TEXT, BitmapFont.class);
        this.txtfont1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Board area offset by Config.Woff and Config.Hoff, the same shift applied to every widget
        // position in this class.
        this.board = new Board(40 + Config.Woff(), 120 + Config.Hoff(), 720, 940, this.level);
        this.cards = this.board.getCards();
        this.selected = new ArrayList<Card>();
        this.lines = new Line[3];
        this.linerender = new LineRender();
        this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        this.background = new TextureRegion(maps.findRegion("background"));
        this.hint = new TextureRegion(play.findRegion("pairone"));
        this.btnpause = new TextureRegion(play.findRegion("btpause"));
        this.addtime = new TextureRegion(play.findRegion("addtime"));
        this.shuffle = new TextureRegion(play.findRegion("shuffle"));
        this.gui = new TextureRegion(play.findRegion("gui"));
        this.bottom = new TextureRegion(maps.findRegion("bottom"));
        this.timebar = new SingleBar(132 + Config.Woff(), 1062 + Config.Hoff(), 600, 100);
        // The opening toast shows the level's time limit in seconds; play starts only after it is
        // dismissed.
        this.toast = new Toast(100 + Config.Woff(), 380 + Config.Hoff(), 600, 700, Config.TOAST + String.valueOf(this.level.getTime()) + "s!");
        this.pause = new Pause(100 + Config.Woff(), 480 + Config.Hoff(), 600, 700);
        this.bthint = new Button(350 + Config.Woff(), 1190 + Config.Hoff(), 80, 80, this.hint, this.hint);
        this.btnaddtime = new Button(470 + Config.Woff(), 1190 + Config.Hoff(), 80, 80, this.addtime, this.addtime);
        this.btnshuffle = new Button(590 + Config.Woff(), 1190 + Config.Hoff(), 80, 80, this.shuffle, this.shuffle);
        this.btpause = new Button(50 + Config.Woff(), 1060 + Config.Hoff(), 100, 100, this.btnpause, this.btnpause);
        // The level starts with the full time, which is also the ceiling for time bonuses and the
        // divisor for the time bar and stars.
        this.time = this.level.getTime();
        this.hs1 = this.cookie.getHighscore();
        this.timer = 0f;
        this.nilai = 0;
        this.pair = 0;
        this.type = 0;
        this.cooldown = Config.COOL;
        this.started = false;
        this.paused = false;
        this.ended = false;
        this.finished = false;
        this.matched = false;
    }

    @Override
    public void handler() {
        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // libGDX reports touch y from the top of the screen while drawing uses a bottom-left
            // origin, so y is flipped to match button and card bounds.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            // The branches run in fixed priority: pause menu, completion overlay, toast, secret
            // overlay, then buttons and finally cards, so an open overlay takes every touch.
            if (this.paused) {
                // Pause menu codes: 1 leaves the state, 2 resumes, and 3 replaces this state with
                // a fresh Play of the same level.
                switch (this.pause.handler()) {
                    case 1:
                        manager.remove(); // exit
                        break;
                    case 2:
                        this.paused = false; // resume
                        break;
                    case 3:
                        manager.active(new Play(manager, this.level.getLevel())); // restart
                    default:
                        break;
                }
                // The pause menu may hide itself on a touch outside the three codes; this keeps
                // paused in step with its visibility.
                if (!this.pause.isVisible()) this.paused = false;
            } else if (this.ended) {
                switch (this.complete.handler()) {
                    case 1:
                        manager.remove(); // menu
                        break;
                    case 2:
                        // A next level is started only below Config.LEVEL, but the connector's
                        // interstitial call runs either way.
                        if (this.level.getLevel() < Config.LEVEL)
                            manager.active(new Play(manager, this.level.getLevel() + 1)); // next
                        if (manager.getConnector() != null) { manager.getConnector().showOrLoadInterstitial(); }
                        break;
                    case 3:
                        manager.active(new Play(manager, this.level.getLevel())); // retry
                        if (manager.getConnector() != null) { manager.getConnector().showOrLoadInterstitial(); }
                    default:
                        break;
                }
            } else if (this.toast.isVisible()) {
                this.toast.handler();
                // Dismissing the opening toast is what starts play; update keeps the clock stopped
                // while any toast is visible.
                if (!this.toast.isVisible()) this.started = true;
            } else if (this.type != 0) {
                // The secret overlay takes touches until it hides. Then playSecret applies the
                // bonus, and resetting type lets the clock run again.
                this.secret.handler();
                if (!this.secret.isVisible()) {
                    playSecret();
                    this.type = 0;
                }
            } else if (this.bthint.contain(x, y)) {
                // Each hint spends one stored hint. At zero, a new toast explains it, and that
                // toast also stops the clock until it is dismissed.
                int hintvalue = this.cookie.getHintvalue();
                if (hintvalue > 0) {
                    showHint();
                    hintvalue--;
                    this.cookie.setHintvalue(hintvalue);
                } else {
                    this.toast = new Toast(100 + Config.Woff(), 450 + Config.Hoff(), 600, 700, Config.HINT);
                }
            } else if (this.btnaddtime.contain(x, y)) {
                int timevalue = this.cookie.getTimevalue();
                if (timevalue > 0) {
                    this.time += Config.ADDTIME;
                    // Capped so added time never goes above the level's starting time.
                    if (this.time > this.level.getTime()) this.time = this.level.getTime();
                    timevalue--;
                    this.cookie.setTimevalue(timevalue);
                } else {
                    this.toast = new Toast(100 + Config.Woff(), 450 + Config.Hoff(), 600, 700, Config.HINT1);
                }
            } else if (this.btnshuffle.contain(x, y)) {
                int shufflevalue = this.cookie.getShufflevalue();
                if (shufflevalue > 0) {
                    this.board.reArrange();
                    shufflevalue--;
                    this.cookie.setShufflevalue(shufflevalue);
                } else {
                    this.toast = new Toast(100 + Config.Woff(), 450 + Config.Hoff(), 600, 700, Config.HINT1);
                }
            } else if (this.btpause.contain(x, y)) {
                // The pause button takes the same path as the back key.
                catchBackKey();
            } else {
                for (int i = 0; i < this.level.getRow(); i++) {
                    for (int j = 0; j < this.level.getColumn(); j++) {
                        // Only visible cards react, so a removed card's spot can't be touched
                        // again.
                        if (this.cards[i][j].contain(x, y) && this.cards[i][j].isVisible()) {
                            // Values below 1 mark bonus cards. The card fades over 1.5 seconds,
                            // and its value is negated into type, so a value of -3 gives type 3, a
                            // hint.
                            if (this.cards[i][j].getValue() < 1) {
                                this.cards[i][j].setTimer(1.5f); // timer fade
                                this.cards[i][j].setVisible(false);
                                this.type = this.cards[i][j].getValue() * -1;
                                this.secret = new Secret(80 + Config.Woff(), 500 + Config.Hoff(), 650, 480, this.type);
                                Audio.playSound(Config.BONUS);
                            } else {
                                // Plain cards are only marked selected and flipped here; update
                                // pairs them in isMatched on the next frame.
                                this.cards[i][j].setSelected(true);
                                this.cards[i][j].setFlipped(true);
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
        if (!this.paused) {
            // Clock, cooldown, time bar and matching are frozen while the game is ended, a toast
            // is visible or a secret overlay is open.
            if (!this.ended && !this.toast.isVisible() && this.type == 0) {
                if (this.time > 0) {
                    this.time -= dt;
                } else {
                    // Time out ends the level as not finished, with 0 stars and the current
                    // currscore passed to Complete.
                    this.finished = false;
                    this.ended = true;
                    this.complete = new Complete(80 + Config.Woff(), 500 + Config.Hoff(), 650, 530, 0, this.level.getLevel(), this.finished, this.currscore);
                    Audio.playSound(Config.GAMEOVER);
                }
                if (this.timer < this.cooldown) {
                    this.timer += dt;
                } else {
                    this.timer = this.cooldown;
                }
                // The bar value is the remaining fraction scaled to Config.SGBAR; for example,
                // half the time left gives half of SGBAR.
                this.timebar.update(Math.round(this.time * Config.SGBAR / this.level.getTime()));
                isMatched();
                isCompleted();
            }
        }
        // The line animation keeps running while paused or ended, so a match line still fades out
        // behind an overlay.
        this.linerender.update(dt);
        // The pull waits for the line timer to reach zero, so the matched path is shown before the
        // remaining cards shift.
        if (this.matched && linerender.getTimer() <= 0f) {
            switch (rule) {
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
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        // The background fills the screen, then the top bar and bottom strip are drawn 120 units
        // tall, scaled by Config.Ratio.
        sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.draw(this.gui, 0, Gdx.graphics.getHeight() - 120 * Config.Ratio(), Gdx.graphics.getWidth(), 120 * Config.Ratio());
        sb.draw(this.bottom, 0, 0, Gdx.graphics.getWidth(), 120 * Config.Ratio());
        this.board.render(sb);
        // The line is drawn over the board so the path between a matched pair shows on top of the
        // cards.
        if (this.linerender.isVisible())
            this.linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));
        this.timebar.render(sb);
        this.btpause.render(sb);
        this.bthint.render(sb);
        this.btnaddtime.render(sb);
        this.btnshuffle.render(sb);
        this.txtfont1.setColor(Color.RED);
        this.txtfont1.getData().setScale(0.8f * Config.Ratio());
        int hintvalue = this.cookie.getHintvalue();
        // Counters for hint, add-time and shuffle sit at fixed offsets from the screen center,
        // scaled by Config.Ratio.
        this.txtfont1.draw(sb, "x" + String.valueOf(hintvalue), (Gdx.graphics.getWidth() / 2 - 10 * Config.Ratio()), (Gdx.graphics.getHeight() - 20 * Config.Ratio()));
        int timevalue = this.cookie.getTimevalue();
        this.txtfont1.draw(sb, "x" + String.valueOf(timevalue), (Gdx.graphics.getWidth() / 2) + (110 * Config.Ratio()), (Gdx.graphics.getHeight() - 20 * Config.Ratio()));
        int shufflevalue = this.cookie.getShufflevalue();
        this.txtfont1.draw(sb, "x" + String.valueOf(shufflevalue), (Gdx.graphics.getWidth() / 2) + (230 * Config.Ratio()), (Gdx.graphics.getHeight() - 20 * Config.Ratio()));
        // Displayed score is the high score stored at level start plus this attempt's nilai.
        int hs2 = this.hs1 + this.nilai;
        this.txtfont.setColor(Color.WHITE);
        this.txtfont.getData().setScale(0.9f * Config.Ratio());
        this.txtfont.draw(sb, String.valueOf(hs2), (Gdx.graphics.getWidth() / 8) + (75 * Config.Ratio()), (Gdx.graphics.getHeight() - 42 * Config.Ratio()));
        // Overlays are chosen in the same priority order as in handler. The pause branch redraws
        // the background first, hiding the board behind the menu.
        if (this.paused) {
            sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            this.pause.render(sb);
        } else if (this.ended) {
            this.complete.render(sb);
        } else if (this.toast.isVisible()) {
            this.toast.render(sb);
        } else if (this.type != 0) {
            this.secret.render(sb);
        }
        sb.end();
    }

    @Override
    public void pause() {
        // Pauses only when no toast, secret or completion overlay is open; otherwise it clears
        // paused so that overlay keeps control.
        if (!this.toast.isVisible() && this.type == 0 && !this.ended) {
            this.paused = true;
            this.pause.setVisible(true);
        } else {
            this.paused = false;
        }
    }

    @Override
    public void resume() {
        // Coming back to the app uses the same rule as pause, so play resumes on the pause menu
        // instead of the running clock.
        if (!this.toast.isVisible() && this.type == 0 && !this.ended) {
            this.paused = true;
            this.pause.setVisible(true);
        } else {
            this.paused = false;
        }
    }

    @Override
    public void catchBackKey() {
        // Before the opening toast is dismissed, the back key leaves the level; after that, it
        // opens the pause menu.
        if (!this.started) {
            manager.remove(); // exit
        } else {
            pause();
        }
    }

    private boolean isCompleted() {
        // calcScore runs first so that cookie scores and the high score are updated before
        // currscore, stars and the connector submission use them.
        if (this.board.isFinished()) {
            calcScore();
            this.currscore = this.nilai;
            this.finished = true;
            this.ended = true;
            this.complete = new Complete(80 + Config.Woff(), 500 + Config.Hoff(), 650, 530, getStars(), this.level.getLevel(), this.finished, this.currscore);
            // Stars for a level are only raised, never lowered, by a replay.
            if (this.cookie.getUnlock(this.level.getLevel()) < getStars()) {
                this.cookie.setUnlock(this.level.getLevel(), getStars());
            }
            if (this.level.getLevel() < Config.LEVEL) {
                // The next level's stored value is raised to 0 only when it is below zero, so
                // stars already earned there are kept.
                if (this.cookie.getUnlock(this.level.getLevel() + 1) < 0)
                    this.cookie.setUnlock(this.level.getLevel() + 1, 0);
            }
            Audio.playSound(Config.COMPLETE);
            int highscore = cookie.getHighscore();
            if (manager.getConnector() != null) {
                // Submits the stored total high score, not this level's score; achievements are
                // checked only when a connector exists.
                manager.getConnector().submitScore(highscore);
                cekAchievement();
            }
            return true;
        }
        return false;
    }

    private boolean isMatched() {
        for (int i = 0; i < this.level.getRow(); i++) {
            for (int j = 0; j < this.level.getColumn(); j++) {
                // Cards are scanned row by row. A selected, visible card not yet in selected is
                // collected, so a single selected card waits in selected across frames until a
                // second one arrives.
                if (cards[i][j].isSelected() && cards[i][j].isVisible() && !selected.contains(cards[i][j])) {
                    // Post-increment: the check uses the old count, and pair reaches 2 right after
                    // the second card is added.
                    if (pair++ < 2) {
                        selected.add(cards[i][j]);
                        if (pair == 2) {
                            selected.get(0).setTimer(0.3f);
                            selected.get(1).setTimer(0.3f);
                            pair = 0;
                            if (selected.get(0).getValue() == selected.get(1).getValue()) {
                                // Equal values alone aren't enough; a path must exist, or the pair
                                // falls through to the penalty below.
                                lines = Functions.checkTwoPoints(selected.get(0).getPoint(), selected.get(1).getPoint(), cards, level);
                                if (lines != null) {
                                    linerender = new LineRender(Functions.convertLines(lines, cards, level));
                                    linerender.setTimer(0.3f);
                                    selected.get(0).setVisible(false);
                                    selected.get(1).setVisible(false);
                                    selected.clear();
                                    this.matched = true;
                                    Audio.playSound(Config.MATCHED);
                                    // A match adds 10 and returns at once, so at most one pair is
                                    // resolved per frame.
                                    this.nilai += 10;
                                    return true;
                                }
                            }
                            // Reached for unequal values and for equal values with no path. Both
                            // cards are deselected, and the attempt costs 10 points and 10
                            // seconds.
                            selected.get(0).setSelected(false);
                            selected.get(1).setSelected(false);
                            selected.clear();
                            this.nilai -= 10;
                            this.time -= 10;
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Brute-force search over every ordered pair of cells, rows times columns squared. It flips
     * the first visible, equal, positive-valued pair that checkTwoPoints can connect, and it flips
     * nothing when no such pair exists.
     */
    private void showHint() {
        if (!this.board.isFinished()) {
            for (int i = 0; i < this.level.getRow(); i++) {
                for (int j = 0; j < this.level.getColumn(); j++) {
                    for (int k = 0; k < this.level.getRow(); k++) {
                        for (int l = 0; l < this.level.getColumn(); l++) {
                            if (cards[i][j].isVisible() && cards[k][l].isVisible()) {
                                // Values below 1 are bonus cards and are skipped; equals excludes
                                // pairing a cell with itself.
                                if (cards[i][j].getValue() > 0 && !cards[i][j].equals(cards[k][l])) {
                                    if (cards[i][j].getValue() == cards[k][l].getValue()) {
                                        Line[] lines = Functions.checkTwoPoints(new Point(i, j), new Point(k, l), cards, this.level);
                                        if (lines != null) {
                                            cards[i][j].setFlipped(true);
                                            cards[k][l].setFlipped(true);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the bonus chosen by type when its overlay closes. Types 1 to 4 act on this level,
     * and types 5 to 7 add one to a Cookie counter. Any other type does nothing.
     */
    private void playSecret() {
        if (this.type == 1) { // add time
            this.time += Config.TIME;
            // Same cap as the add-time button, but it adds Config.TIME instead of Config.ADDTIME.
            if (this.time > this.level.getTime()) this.time = this.level.getTime();
        } else if (this.type == 2) { // remove one matching pair
            if (!this.board.isFinished()) {
                for (int i = 0; i < this.level.getRow(); i++) {
                    for (int j = 0; j < this.level.getColumn(); j++) {
                        for (int k = 0; k < this.level.getRow(); k++) {
                            for (int l = 0; l < this.level.getColumn(); l++) {
                                if (cards[i][j].isVisible() && cards[k][l].isVisible()) {
                                    if (cards[i][j].getValue() > 0 && !cards[i][j].equals(cards[k][l])) {
                                        if (cards[i][j].getValue() == cards[k][l].getValue()) {
                                            // Same search as showHint, but the found pair is
                                            // removed with a 1.5-second line. matched and nilai
                                            // are left alone, so no pull follows and the score is
                                            // unchanged.
                                            lines = Functions.checkTwoPoints(new Point(i, j), new Point(k, l), cards, this.level);
                                            if (lines != null) {
                                                this.linerender = new LineRender(Functions.convertLines(lines, cards, level));
                                                this.linerender.setTimer(1.5f);
                                                cards[i][j].setTimer(1.0f);
                                                cards[k][l].setTimer(1.0f);
                                                cards[i][j].setVisible(false);
                                                cards[k][l].setVisible(false);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.type == 3) { //show hint
            showHint();
        } else if (this.type == 4) { //re-arrange
            this.board.reArrange();
        } else if (this.type == 5) { //bonus hint value
            int hintvalue = this.cookie.getHintvalue();
            hintvalue++;
            this.cookie.setHintvalue(hintvalue);
        } else if (this.type == 6) { //bonus time value
            int timevalue = this.cookie.getTimevalue();
            timevalue++;
            this.cookie.setTimevalue(timevalue);
        } else if (this.type == 7) { //bonus shuffle value
            int shufflevalue = this.cookie.getShufflevalue();
            shufflevalue++;
            this.cookie.setShufflevalue(shufflevalue);
        }
    }

    private int getStars() {
        int stars;
        // Stars equal round(2 * Config.CALC * remaining fraction of time), clamped to at most 3,
        // so finishing with more time left earns more stars.
        stars = Math.round((this.time * Config.CALC * 2) / this.level.getTime());
        if (stars > 3) {
            stars = 3;
        }
        return stars;
    }

    private void calcScore() {
        // The new score is stored when the level has no stored score (zero) or when it is strictly
        // higher; a >= c && a != c is the same as a > c. For example, with 80 stored, 90 is saved
        // and 80 is not.
        int a = this.nilai;
        int c = this.cookie.getScore(this.level.getLevel());

        if (this.cookie.getScore(this.level.getLevel()) == 0) {
            this.cookie.setScore(this.level.getLevel(), a);
            sethighScore();
        } else if (a >= c && a != c) {
            this.cookie.setScore(this.level.getLevel(), a);
            sethighScore();
        } else Gdx.app.log("notsaving", "skor lebih rendah dari sebelumnya");
    }

    private void sethighScore() {
        // The high score is the sum of every stored level score; for example, stored scores 30, 50
        // and 0 give 80.
        int[] arrScore = this.cookie.load("score");
        int num;
        int sum = 0;

        for (int i = 0; i < arrScore.length; i++) {
            num = arrScore[i];
            sum = sum + num;
            this.cookie.setHighscore(sum);
        }
    }

    private void cekAchievement() {
        // Each threshold is checked on its own with a strict greater-than, and every passed one is
        // unlocked again on each completion; called only when a connector exists.
        int highscore = cookie.getHighscore();
        if (highscore > Config.achievement01score) {
            manager.getConnector().unlockAchievement(Config.achievement01);
        }
        if (highscore > Config.achievement02score) {
            manager.getConnector().unlockAchievement(Config.achievement02);
        }
        if (highscore > Config.achievement03score) {
            manager.getConnector().unlockAchievement(Config.achievement03);
        }
        if (highscore > Config.achievement04score) {
            manager.getConnector().unlockAchievement(Config.achievement04);
        }
        if (highscore > Config.achievement05score) {
            manager.getConnector().unlockAchievement(Config.achievement05);
        }
        if (highscore > Config.achievement06score) {
            manager.getConnector().unlockAchievement(Config.achievement06);
        }
        if (highscore > Config.achievement07score) {
            manager.getConnector().unlockAchievement(Config.achievement07);
        }
        if (highscore > Config.achievement08score) {
            manager.getConnector().unlockAchievement(Config.achievement08);
        }
        if (highscore > Config.achievement09score) {
            manager.getConnector().unlockAchievement(Config.achievement09);
        }
        if (highscore > Config.achievement10score) {
            manager.getConnector().unlockAchievement(Config.achievement10);
        }
        if (highscore > Config.achievement11score) {
            manager.getConnector().unlockAchievement(Config.achievement11);
        }
        if (highscore > Config.achievement12score) {
            manager.getConnector().unlockAchievement(Config.achievement12);
        }
        if (highscore > Config.achievement13score) {
            manager.getConnector().unlockAchievement(Config.achievement13);
        }
        if (highscore > Config.achievement14score) {
            manager.getConnector().unlockAchievement(Config.achievement14);
        }
        if (highscore > Config.achievement15score) {
            manager.getConnector().unlockAchievement(Config.achievement15);
        }
        if (highscore > Config.achievement16score) {
            manager.getConnector().unlockAchievement(Config.achievement16);
        }
    }
}
