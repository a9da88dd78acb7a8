/*
 * Runs one level of a tile-pairing board game against a countdown. handler sends each tap to the
 * topmost active layer in a fixed order: pause menu, result panel, toast, bonus panel, and then
 * the buttons and cards. render draws those layers in the same order. A tap only marks a card;
 * update then pairs marked cards through isMatched, checks for a cleared board through
 * isCompleted, and shifts the board by rule once the link line has faded. The flags started,
 * paused and ended and the bonus type decide what handler and update may do, while Cookie keeps
 * the saved counts of consumables, scores and unlocks.
 */
package com.eldalio.onetanimal.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.Functions;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Audio;
import com.eldalio.onetanimal.model.Button;
import com.eldalio.onetanimal.model.Card;
import com.eldalio.onetanimal.model.Cookie;
import com.eldalio.onetanimal.model.Level;
import com.eldalio.onetanimal.model.Line;
import com.eldalio.onetanimal.model.Point;
import com.eldalio.onetanimal.view.Board;
import com.eldalio.onetanimal.view.Complete;
import com.eldalio.onetanimal.view.LineRender;
import com.eldalio.onetanimal.view.Pause;
import com.eldalio.onetanimal.view.Secret;
import com.eldalio.onetanimal.view.SingleBar;
import com.eldalio.onetanimal.view.Toast;

import java.util.ArrayList;

public class Play extends State{
	
	private Complete complete;
	/**
	 * Score recorded when the board is cleared; it stays 0 when time runs out and is passed to the
	 * result panel.
	 */
	private int currscore;
	
	private Secret secret;
	private Level level;
	private Cookie cookie;
	
	/**
	 * Board shift after each match, chosen from the level number modulo Config.RULE: 0 pulls down,
	 * 2 left, 3 right and 4 up, while 1 or any other value leaves the board as it is.
	 */
	private int rule;
	private BitmapFont txtfont;
	private BitmapFont txtfont1;
	
	private Board board;
	private Card[][] cards;
	
	/**
	 * Cards marked in handler and collected by isMatched; it keeps the first card of a pair across
	 * frames until a second card is tapped.
	 */
	private ArrayList<Card> selected;
	private Line[] lines;
	private LineRender linerender;

	private TextureAtlas maps;
	private TextureAtlas play;
	
	private TextureRegion background;
	private TextureRegion hint;
	private TextureRegion btnpause;
	private TextureRegion addtime;
	private TextureRegion shuffle;
	private TextureRegion gui;
	
	private SingleBar timebar;
	private Toast toast;
	private Pause pause;

	private Button bthint;
	private Button btnaddtime;
	private Button btnshuffle;
	private Button btpause;
	
	/**
	 * Seconds left; update counts it down, a failed pair cuts 10 from it, and bonuses never raise
	 * it above the level's time.
	 */
	private float time;
	/**
	 * Highscore read at start; render shows it plus nilai as the running total.
	 */
	private int hs1;
	private float timer;
	/**
	 * Points earned in this level: plus 10 for each match and minus 10 for each failed pair.
	 */
	private int nilai;
	/**
	 * Cards taken into selected for the current pair, from 0 to 2.
	 */
	private int pair;
	/**
	 * Active bonus type, the negated value of a tapped bonus card; a non-zero value means the
	 * bonus panel is open and update is frozen.
	 */
	private int type;
	
	private int cooldown;

	private boolean started;
	private boolean paused;
	private boolean ended;
	private boolean finished;
	/**
	 * Set on a successful match so that update shifts the board once the link line animation has
	 * ended.
	 */
	private boolean matched;
	
	public Play(Manager manager, int lvl){
		super(manager);
		// Banner ads are shown only when a platform connector is present.
		if(manager.getConnector()!=null)manager.getConnector().showBannerAds();
		level = new Level(lvl);
		cookie = new Cookie();
		rule = lvl%Config.RULE;
		// Both fonts come from the same asset key, so render sets the colour and scale right
		// before each draw.
		txtfont = Asset.manager.get(Config.TEXT,BitmapFont.class);
		txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		txtfont1 = Asset.manager.get(Config.TEXT,BitmapFont.class);
		txtfont1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		board = new Board(40f+Config.Woff(), 120f+Config.Hoff(), 720f, 940f, level);
		cards = board.getCards();
		selected = new ArrayList<Card>();
		lines = new Line[3];
		linerender = new LineRender();
		hs1 = cookie.getHighscore();
		
		maps = Asset.manager.get(Config.MAPS,TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY,TextureAtlas.class);
		
		background = new TextureRegion(maps.findRegion("background"));
		hint = new TextureRegion(play.findRegion("pairone"));
		btnpause = new TextureRegion(play.findRegion("btpause"));
		addtime = new TextureRegion(play.findRegion("addtime"));
		shuffle = new TextureRegion(play.findRegion("shuffle"));
		gui = new TextureRegion(play.findRegion("gui"));
		
		timebar = new SingleBar(Config.Woff()+132f, Config.Hoff()+1062f, 600f, 100f);
		// Opening toast announces the time limit; while it is visible, update is frozen and
		// started stays false.
		toast = new Toast(Config.Woff()+100f, Config.Hoff()+380f, 600f, 700f, Config.TOAST+String.valueOf(level.getTime())+"s!");
		pause = new Pause(Config.Woff()+100f, Config.Hoff()+480f, 600f, 700f);
		
		bthint = new Button(Config.Woff()+350f, Config.Hoff()+1180f, 80f, 80f, hint, hint);
		btnaddtime = new Button(Config.Woff()+470f, Config.Hoff()+1180f, 80f, 80f, addtime, addtime);
		btnshuffle = new Button(Config.Woff()+590f, Config.Hoff()+1180f, 80f, 80f, shuffle, shuffle);
		btpause = new Button(Config.Woff()+90f, Config.Hoff()+1070f, 80f, 80f, btnpause, btnpause);
		
		// The clock starts at the full level time, which also caps every time bonus.
		time = level.getTime();
		timer = 0f;
		nilai = 0;
		pair = 0;
		type = 0;
		cooldown = Config.COOL;
		
		started = false;
		paused = false;
		ended = false;
		finished = false;
		matched = false;
	}
	
	@Override
	public void handler() {
		if(Gdx.input.justTouched()){
			float x = Gdx.input.getX();
			// Input y counts from the top and drawing y from the bottom, so y is flipped before
			// the hit tests.
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			if (paused) {
				switch (pause.handler()) {
				case 1://kembali ke menu
					manager.remove();
					break;
				case 2://unpause
					paused = false;
					break;
				case 3://restart
					manager.active(new Play(manager, level.getLevel()));
					break;
				default:
					break;
				}
				// Covers the pause panel closing itself without returning 2.
				if(!pause.isVisible())paused = false;
			}else if(ended){
				switch (complete.handler()) {
				case 1:
					manager.remove();
					break;
				case 2:
					// A new level opens only below Config.LEVEL; either way, an interstitial
					// follows on even levels when a connector exists.
					if(level.getLevel()<Config.LEVEL)manager.active(new Play(manager, level.getLevel()+1));
					if(manager.getConnector()!=null && level.getLevel()%2==0)manager.getConnector().showOrLoadInterstitial();
					break;
				case 3:
					manager.active(new Play(manager, level.getLevel()));
					if(manager.getConnector()!=null && level.getLevel()%2==0)manager.getConnector().showOrLoadInterstitial();
					break;
				default:
					break;
				}
			}else if(toast.isVisible()){
				toast.handler();
				// Dismissing any toast marks the game as started, which turns the back key from
				// leaving into pausing.
				if(!toast.isVisible())started = true;
			}else if(type!=0){
				secret.handler();
				if(!secret.isVisible()){
					// The reward is applied only after the bonus panel closes, and type 0 then
					// returns to normal play.
					playSecret();
					type = 0;
				}
			}else{
				if (bthint.contain(x, y)) {
					int hintvalue = cookie.getHintvalue();
					// A consumable is spent from Cookie only when its count is positive; otherwise
					// a toast explains why and freezes play until it is dismissed.
					if (hintvalue > 0) {
						showHint();
						hintvalue = hintvalue - 1;
						cookie.setHintvalue(hintvalue);
					} else {
						toast = new Toast(Config.Woff()+100f, Config.Hoff()+450f, 600f, 700f, Config.HINT);
					}
				} else if (btnaddtime.contain(x, y)) {
					int timevalue = cookie.getTimevalue();
					if (timevalue > 0) {
						time = time + Config.ADDTIME;
						// Capped at the level's time: with a 60 s level and 55 s left, any
						// addition ends at 60 s.
						if (time > level.getTime())
							time = level.getTime();
						timevalue = timevalue - 1;
						cookie.setTimevalue(timevalue);
					} else {
						toast = new Toast(Config.Woff()+100f, Config.Hoff()+450f, 600f, 700f, Config.HINT1);
					}
				} else if (btnshuffle.contain(x, y)) {
					int shufflevalue = cookie.getShufflevalue();
					if (shufflevalue > 0) {
						board.reArrange();
						shufflevalue = shufflevalue - 1;
						cookie.setShufflevalue(shufflevalue);
					} else {
						toast = new Toast(Config.Woff()+100f, Config.Hoff()+450f, 600f, 700f, Config.HINT1);
					}
				} else if (btpause.contain(x, y)) {
					// Pausing goes through catchBackKey, so before the game has started this
					// leaves the level instead.
					if (manager.getConnector() != null)
						manager.getConnector().showOrLoadInterstitial();
					catchBackKey();
				} else {
					for (int i = 0; i < level.getRow(); i++) {
						for (int j = 0; j < level.getColumn(); j++) {
							if (cards[i][j].contain(x, y)&& cards[i][j].isVisible()) {
								// non-positive values mark secret bonus cards
								if (cards[i][j].getValue() < 1) {
									cards[i][j].setTimer(1.5f);
									cards[i][j].setVisible(false);
									// The bonus type is the negated card value; for example, a
									// card of -2 opens bonus 2, which clears a pair for free.
									type = cards[i][j].getValue() * -1;
									secret = new Secret(80f+Config.Woff(), 500f+Config.Hoff(), 650f, 480f, type);
									Audio.playSound(Config.BONUS);
								} else {
									// Tapping only marks the card; pairing and scoring happen in
									// isMatched during update.
									cards[i][j].setSelected(true);
									cards[i][j].setFlipped(true);
									Audio.playSound(Config.CLICK);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void update(float dt) {
		// The clock, matching and completion checks all stop while any panel is open or a bonus is
		// pending.
		if(!paused && !ended && !toast.isVisible() && type==0){
			if (time > 0f)time = time-dt;
			else {
				finished = false;
				ended = true;
				// Time out ends the level with 0 stars and currscore, which is still 0 because
				// only isCompleted sets it.
				complete = new Complete(80f+Config.Woff(), 500f+Config.Hoff(), 650f, 530f, 0,level.getLevel(),finished,currscore);
				Audio.playSound(Config.GAMEOVER);
			}
			// timer grows by dt and is clamped at cooldown.
			if(timer<cooldown)timer = timer + dt; else timer = cooldown;
			// Bar fill is the remaining share of time scaled to Config.SGBAR; for example, 30 s
			// left of 60 gives half of SGBAR.
			timebar.update(Math.round(time * Config.SGBAR/level.getTime()));
			isMatched();
			isCompleted();
		}
		// The line animation and the board keep updating while paused or ended, so a shift already
		// due still finishes.
		linerender.update(dt);
		if(matched && linerender.getTimer()<=0){
			// The shift waits until the link line has faded, so the line is drawn over the cards
			// it joined.
			switch(rule){
			case 0: board.pullToBottom(); break;
			case 1: break;
			case 2: board.pullToLeft(); break;
			case 3: board.pullToRight(); break;
			case 4: board.pullToTop(); break;
			}
			matched = false;
		}
		board.update(dt);
	}

	@Override
	public void render(SpriteBatch sb) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Top strip, 120 units tall and scaled by Config.Ratio, drawn behind the bar and the
		// buttons.
		sb.draw(gui, 0, Gdx.graphics.getHeight()-120*Config.Ratio(),Gdx.graphics.getWidth(),120*Config.Ratio());
		board.render(sb);
		if(linerender.isVisible())linerender.render(sb, Math.round(Config.LINE*Config.Ratio()));
		timebar.render(sb);
		btpause.render(sb);
		bthint.render(sb);
		btnaddtime.render(sb);
		btnshuffle.render(sb);
		
		txtfont1.setColor(Color.RED);
		txtfont1.getData().setScale(Config.Ratio()*0.8f);
		int hintvalue = cookie.getHintvalue();
		// The counts sit next to the hint, add-time and shuffle buttons, with offsets scaled by
		// Config.Ratio.
		txtfont1.draw(sb, "x" + String.valueOf(hintvalue),Gdx.graphics.getWidth() / 2 - 10*Config.Ratio(),Gdx.graphics.getHeight() - 20*Config.Ratio());
		int timevalue = cookie.getTimevalue();
		txtfont1.draw(sb, "x" + String.valueOf(timevalue),Gdx.graphics.getWidth() / 2 + 110*Config.Ratio(),Gdx.graphics.getHeight() - 20*Config.Ratio());
		int shufflevalue = cookie.getShufflevalue();
		txtfont1.draw(sb, "x" + String.valueOf(shufflevalue),Gdx.graphics.getWidth() / 2 + 230*Config.Ratio(),Gdx.graphics.getHeight() - 20*Config.Ratio());
		

		int hs2 = hs1 + nilai;
		txtfont.setColor(Color.WHITE);
		txtfont.getData().setScale(0.9f*Config.Ratio());
		txtfont.draw(sb, String.valueOf(hs2), (Gdx.graphics.getWidth()/8)+75*Config.Ratio(), Gdx.graphics.getHeight()-42*Config.Ratio());
		
		// Overlays follow the same priority as handler; the pause menu redraws the background
		// first to hide the board.
		if(paused){
			sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			pause.render(sb);
		}else if(ended){
			complete.render(sb);
		}else if(toast.isVisible()){
			toast.render(sb);
		}else if(type!=0){
			secret.render(sb);
		}
		sb.end();
	}

	@Override
	public void pause() {
		// Pausing is refused while a toast, the bonus panel or the result panel is up, and the
		// pause panel's visibility follows the flag.
		if(!toast.isVisible() && type==0 && !ended)paused=true;else paused=false;
		pause.setVisible(paused);
	}

	@Override
	public void resume() {
		// Coming back from the background opens the pause menu under the same rule, so play does
		// not resume on its own.
		if(!toast.isVisible() && type==0 && !ended)paused=true;else paused=false;
		pause.setVisible(paused);
	}

	@Override
	public void catchBackKey() {
		// Back before the opening toast is dismissed leaves the level; after that it pauses.
		if(!started)manager.remove();
		else pause();
	}
	
	private boolean isCompleted(){
		// Runs only once, because setting ended stops update from calling it again.
		if(board.isFinished()){
			calcScore();
			currscore = nilai;
			finished = true;
			ended = true;
			complete = new Complete(80f+Config.Woff(), 500f+Config.Hoff(), 650f, 530f, getStars(),level.getLevel(),finished,currscore);
			// Stars stored for a level only rise; a next level below 0 counts as locked and is
			// opened with 0 stars.
			if(cookie.getUnlock(level.getLevel())<getStars())cookie.setUnlock(level.getLevel(), getStars());
			if(level.getLevel()<Config.LEVEL && cookie.getUnlock(level.getLevel()+1)<0)cookie.setUnlock(level.getLevel()+1, 0);
			Audio.playSound(Config.COMPLETE);
			int highscore = cookie.getHighscore();
			if(manager.getConnector()!=null){
				// Submits the total over all levels that sethighScore stored, not this level's
				// score.
				manager.getConnector().submitScore(highscore);
				cekAchievement();
			}
			return true;
		}else{
			return false;
		}
		
	}
	
	private boolean isMatched(){
		for(int i=0;i<level.getRow();i++)for(int j=0;j<level.getColumn();j++){
			// pair++ is tested before it grows, so only the first two newly marked cards join;
			// cards already in selected are skipped, so tapping one card twice never pairs it with
			// itself.
			if(cards[i][j].isSelected() && cards[i][j].isVisible() && !selected.contains(cards[i][j]) && pair++<2){
				selected.add(cards[i][j]);
				if(pair==2){
					// Both cards get a 0.3 s timer whatever the outcome.
					selected.get(0).setTimer(0.3f);
					selected.get(1).setTimer(0.3f);
					pair=0;
					if(selected.get(0).getValue()==selected.get(1).getValue()){
						// Equal values are not enough: checkTwoPoints must also find a link path,
						// and null means there is none.
						lines = Functions.checkTwoPoints(selected.get(0).getPoint(), selected.get(1).getPoint(),cards,level);
						if(lines != null){
							// The line shows for 0.3 s; because matched is set, update shifts the
							// board after it ends.
							linerender = new LineRender(Functions.convertLines(lines, cards, level));
							linerender.setTimer(0.3f);
							selected.get(0).setVisible(false);
							selected.get(1).setVisible(false);
							selected.clear();
							matched = true;
							Audio.playSound(Config.MATCHED);
							nilai+=10;
							return true;
						}else{
							selected.get(0).setSelected(false);
							selected.get(1).setSelected(false);
							selected.clear();
							// A failed pair costs 10 points and 10 seconds, so time can drop below
							// 0 and end the level on the next update.
							nilai-=10;
							time-=10f;
							return false;
						}
					}else{
						selected.get(0).setSelected(false);
						selected.get(1).setSelected(false);
						selected.clear();
						nilai-=10;
						time-=10f;
						return false;
					}
				}
				
			}
		}
		return false;
	}
	
	private void showHint(){
		if(!board.isFinished()){
			// Compares every visible positive card with every other card of the same value and
			// stops at the first pair with a link path, flipping both; nothing happens if no such
			// pair exists, yet handler still spends the hint.
			for(int i=0;i<level.getRow();i++)for(int j=0;j<level.getColumn();j++)for(int k=0;k<level.getRow();k++)for(int l=0;l<level.getColumn();l++){
				if(cards[i][j].isVisible() && cards[k][l].isVisible() && cards[i][j].getValue()>0 && !cards[i][j].equals(cards[k][l]) && cards[i][j].getValue()==cards[k][l].getValue()){
					if(Functions.checkTwoPoints(new Point(i,j), new Point(k,l), cards, level)!=null){
						cards[i][j].setFlipped(true);
						cards[k][l].setFlipped(true);
						return;
					}
				}
			}
		}
	}
	
	private void playSecret(){
		// Bonus 1 adds Config.TIME, capped at the level's time; bonus 3 flips a hint pair without
		// spending a hint, and bonus 4 reshuffles the board.
		if(type==1){
			time = time + Config.TIME;
			if (time > level.getTime())
				time = level.getTime();
		}else if(type==2){
			// Bonus 2 removes the first linkable pair as isMatched would, but it gives no points
			// and does not set matched, so no board shift follows.
			if(!board.isFinished())for(int i=0;i<level.getRow();i++)for(int j=0;j<level.getColumn();j++)for(int k=0;k<level.getRow();k++)for(int l=0;l<level.getColumn();l++){
				if(cards[i][j].isVisible() && cards[k][l].isVisible()&& cards[i][j].getValue()>0 && !cards[i][j].equals(cards[k][l]) && cards[i][j].getValue()==cards[k][l].getValue()){
					lines = Functions.checkTwoPoints(new Point(i,j), new Point(k,l), cards, level);
					if(lines != null){
						linerender = new LineRender(Functions.convertLines(lines, cards, level));
						linerender.setTimer(1.5f);
						cards[i][j].setTimer(1.0f);
						cards[k][l].setTimer(1.0f);
						cards[i][j].setVisible(false);
						cards[k][l].setVisible(false);
						return;
					}
					
				}
			}
		}else if(type==3)showHint();
		else if(type==4)board.reArrange();
		else if(type==5){
			// Bonuses 5 to 7 each add one hint, add-time or shuffle to the saved counts.
			int hintvalue = cookie.getHintvalue();
			hintvalue = hintvalue + 1;
			cookie.setHintvalue(hintvalue);
		}else if(type==6){
			int timevalue = cookie.getTimevalue();
			timevalue = timevalue + 1;
			cookie.setTimevalue(timevalue);
		}else if(type==7){
			int shufflevalue = cookie.getShufflevalue();
			shufflevalue = shufflevalue + 1;
			cookie.setShufflevalue(shufflevalue);
		}
		
	}
	
	private int getStars(){
		// Remaining share of time times 2*Config.CALC, rounded and capped at 3: a full clock gives
		// round(2*CALC), and half the time gives round(CALC).
		int stars = Math.round((time*Config.CALC*2)/level.getTime());
		if(stars>3)stars=3;
		return stars;
	}
	
	private void calcScore(){
		int a = nilai;
		int c = cookie.getScore(level.getLevel());
		// A stored 0 counts as no record, so any score is saved, even a negative one; otherwise
		// only a strictly higher score replaces it, since a>=c && a!=c means a>c.
		if (cookie.getScore(level.getLevel()) == 0) {
			cookie.setScore(level.getLevel(),a);
			sethighScore();
			return;
		} else if(a>=c && a!=c){
			cookie.setScore(level.getLevel(),a);
			sethighScore();
			return;
		} else {
			Gdx.app.log("notsaving", "skor lebih rendah dari sebelumnya");
		}
		
	}
	
	private void sethighScore(){
		int[] arrScore = cookie.load("score");
		int sum = 0;
		// Highscore becomes the sum of all saved level scores; it is written at each step, so the
		// last write holds the full sum, and an empty array leaves it unchanged.
		for (int num:arrScore){
		  sum += num;
		  cookie.setHighscore(sum);
		}
	}
	
	private void cekAchievement(){
		int highscore = cookie.getHighscore();
		// Each threshold is checked on its own with a strict greater-than, so every earned
		// achievement is requested again on each completion.
		if(highscore>Config.achievement01score)manager.getConnector().unlockAchievement(Config.achievement01);
		if(highscore>Config.achievement02score)manager.getConnector().unlockAchievement(Config.achievement02);
		if(highscore>Config.achievement03score)manager.getConnector().unlockAchievement(Config.achievement03);
		if(highscore>Config.achievement04score)manager.getConnector().unlockAchievement(Config.achievement04);
		if(highscore>Config.achievement05score)manager.getConnector().unlockAchievement(Config.achievement05);
		if(highscore>Config.achievement06score)manager.getConnector().unlockAchievement(Config.achievement06);
		if(highscore>Config.achievement07score)manager.getConnector().unlockAchievement(Config.achievement07);
		if(highscore>Config.achievement08score)manager.getConnector().unlockAchievement(Config.achievement08);
		if(highscore>Config.achievement09score)manager.getConnector().unlockAchievement(Config.achievement09);
		if(highscore>Config.achievement10score)manager.getConnector().unlockAchievement(Config.achievement10);
		if(highscore>Config.achievement11score)manager.getConnector().unlockAchievement(Config.achievement11);
		if(highscore>Config.achievement12score)manager.getConnector().unlockAchievement(Config.achievement12);
		if(highscore>Config.achievement13score)manager.getConnector().unlockAchievement(Config.achievement13);
		if(highscore>Config.achievement14score)manager.getConnector().unlockAchievement(Config.achievement14);
		if(highscore>Config.achievement15score)manager.getConnector().unlockAchievement(Config.achievement15);
		if(highscore>Config.achievement16score)manager.getConnector().unlockAchievement(Config.achievement16);
	}
	
}
