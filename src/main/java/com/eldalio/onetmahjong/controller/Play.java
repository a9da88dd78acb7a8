/*
 * Runs one level of a tile-pairing board game. The constructor builds a Board from a Level, loads
 * fonts and atlases, and lays out the time bar, toast, pause panel and four buttons. handler turns
 * touches into card selections, item use or overlay actions. update counts down the timer,
 * resolves selected pairs through isMatched and checks for a cleared board. render draws the board
 * and HUD and at most one overlay. The flags paused, ended, toast visibility and a nonzero type
 * decide which overlay owns input and whether play is frozen. The same order is checked in
 * handler, update and render. Cookie holds the persisted item counts, level scores, stars and
 * highscore, and completion writes back to them.
 */
package com.eldalio.onetmahjong.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.Functions;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Audio;
import com.eldalio.onetmahjong.model.Button;
import com.eldalio.onetmahjong.model.Card;
import com.eldalio.onetmahjong.model.Cookie;
import com.eldalio.onetmahjong.model.Level;
import com.eldalio.onetmahjong.model.Line;
import com.eldalio.onetmahjong.model.Point;
import com.eldalio.onetmahjong.view.Board;
import com.eldalio.onetmahjong.view.Complete;
import com.eldalio.onetmahjong.view.LineRender;
import com.eldalio.onetmahjong.view.Pause;
import com.eldalio.onetmahjong.view.Secret;
import com.eldalio.onetmahjong.view.SingleBar;
import com.eldalio.onetmahjong.view.Toast;

import java.util.ArrayList;

public class Play extends State{

	private BitmapFont txtfont, txtfont1;
	
	private Board board;
	/**
	 * Card grid indexed [row][column], bounded by level.getRow() and level.getColumn() in every
	 * scan below.
	 */
	private Card[][] cards;
	/**
	 * Cards picked in the current pair attempt; it never holds more than two and is cleared once
	 * the pair is resolved.
	 */
	private ArrayList<Card> selected;
	private Level level;
	private Cookie cookie;
	private Complete complete;
	private Secret secret;
	private Line[] lines;
	private LineRender linerender;
	private TextureAtlas maps; 
	private TextureAtlas play; 
	private TextureRegion background, gui, hint, btnpause, addtime, shuffle;
	private SingleBar timebar; 
	private Toast toast;
	private Pause pause;
	private Button bthint, btnaddtime, btnshuffle, btpause;
	
	/**
	 * time is the seconds left, starting at level.getTime() and capped there whenever it is
	 * raised; timer rises by dt and is clamped at cooldown.
	 */
	private float time, timer;
	/**
	 * rule selects the pull direction after a match. nilai is this level's score: +10 per match,
	 * -10 per failed pair. pair counts selections in the current attempt. hs1 is the stored
	 * highscore at level start. type is nonzero while a bonus panel is open and holds the bonus
	 * kind. currscore is the score handed to Complete.
	 */
	private int rule,nilai,pair,hs1,type,currscore,cooldown;
	/**
	 * started turns true when the opening toast is dismissed. finished separates a cleared board
	 * from a timeout. matched holds the board pull until the connecting line has faded.
	 */
	private boolean started, paused, ended, finished, matched;
	
	public Play(Manager manager, int lvl) {
		super(manager);
		
		/** show ad in bottom */
		if(manager.getConnector() != null){
			manager.getConnector().showBannerAds();
		}
		
		/** create level */
		level = new Level(lvl);
		cookie = new Cookie();
		// Remainder of the level number by Config.RULE; update maps 4, 3, 2 and 0 to pulling cards
		// top, right, left and bottom, and any other remainder leaves cards where they are.
		rule = lvl % Config.RULE;
		
		txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// Linear filtering keeps glyphs smooth, because render scales both fonts by
		// Config.Ratio().
		txtfont.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
		
		txtfont1 = Asset.manager.get(Config.TEXT, BitmapFont.class);
		txtfont1.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
		
		/** create board */
		board = new Board(40+Config.Woff(),120+Config.Hoff(),720,940,level);
		cards = board.getCards();
		selected = new ArrayList<Card>();
		
		/** create line */
		lines = new Line[3];
		linerender = new LineRender();
		
		/** load asset */
		this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		
		this.background = new TextureRegion(this.maps.findRegion("background"));
		this.hint = new TextureRegion(this.play.findRegion("pairone"));
		this.btnpause = new TextureRegion(this.play.findRegion("btpause"));
		this.addtime = new TextureRegion(this.play.findRegion("addtime"));
		this.shuffle = new TextureRegion(this.play.findRegion("shuffle"));
		this.gui = new TextureRegion(this.play.findRegion("gui"));
		
		
		/** create bars */
		timebar = new SingleBar(132+Config.Woff(),1062+Config.Hoff(),600,100);
		// The opening toast shows the level's time limit; until it is dismissed, update is frozen
		// and touches only go to the toast.
		toast = new Toast(100+Config.Woff(),380+Config.Hoff(),600,700,Config.TOAST + String.valueOf(level.getTime()) + "s!");
		pause = new Pause(100+Config.Woff(),480+Config.Hoff(),600,700);
		
		/** create buttons */
		this.bthint = new Button(350+Config.Woff(),1180+Config.Hoff(),80,80,hint,hint);
		
		this.btnaddtime = new Button(470+Config.Woff(),1180+Config.Hoff(),80,80,addtime,addtime);
		
		this.btnshuffle = new Button(590+Config.Woff(),1180+Config.Hoff(),80,80,shuffle,shuffle);
		
		this.btpause = new Button(90+Config.Woff(),1070+Config.Hoff(),80,80,btnpause,btnpause);

		
		time = level.getTime();
		
		hs1 = cookie.getHighscore();
		timer = 0;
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
		// Only fresh touches count. y is flipped because libGDX input has its origin at the
		// top-left while drawing uses the bottom-left.
		if (Gdx.input.justTouched()){
			
			float x = Gdx.input.getX();
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// Overlays take input in priority order: pause, end panel, toast, bonus panel, and
			// only then the board and buttons.
			if(paused){
				
				// Pause panel result: 1 leaves the level, 2 resumes, 3 restarts this level in a
				// new Play.
				switch (pause.handler()) {
					case 1:
						
						manager.remove();
						
						break;
					case 2:
		
						paused = false;
						
						break;
					case 3:
						
						manager.active(new Play(manager,level.getLevel()));
							
						break;
				}
				
				// Closing the panel by any other route also resumes play.
				if(pause.isVisible() == false){
					paused = false;
				}
					
			}
			else if(ended){
				
				// End panel result: 1 leaves, 2 goes to the next level, 3 retries the same level.
				switch (complete.handler()) {
					case 1:
						
						manager.remove();
						
						break;
					case 2:
					
						// On the last level the next action opens no new Play.
						if(level.getLevel() < Config.LEVEL){
							manager.active(new Play(manager,level.getLevel()+1));
						}
						
						/** Interstitial admod */
						if(manager.getConnector() != null && level.getLevel()%2 == 0){
							manager.getConnector().showOrLoadInterstitial();
						}
						
						break;
					case 3:
						
						manager.active(new Play(manager,level.getLevel()));
						
						/** Interstitial admod */
						if(manager.getConnector() != null && level.getLevel()%2 == 0){
							manager.getConnector().showOrLoadInterstitial();
						}
						
						
						break;
					}
			}
			else if(toast.isVisible()){
				toast.handler();
				// Dismissing the toast unfreezes update; it is the only place started is set.
				if(toast.isVisible() == false){
					started = true;
				}
			}
			else if(type != 0){
				// The chosen bonus takes effect only once its panel closes; resetting type
				// afterwards unfreezes update.
				secret.handler();
				
				if(secret.isVisible() == false){
					playSecret();
					type = 0;
				}
			}
			else {
				
				// Each item button spends one stored unit. At zero it shows a new toast instead,
				// which also freezes play until it is tapped away.
				if(bthint.contain(x, y)){
					
					int hintvalue = cookie.getHintvalue();
					
					if(hintvalue > 0){
						// The hint is spent even when showHint finds no connectable pair.
						showHint();
						hintvalue = hintvalue - 1;
						cookie.setHintvalue(hintvalue);
					}else{
						toast = new Toast(100+Config.Woff(),450+Config.Hoff(),600,700,Config.HINT);
					}
				}
				else if(btnaddtime.contain(x, y)){
					
					int timevalue = cookie.getTimevalue();
					
					if(timevalue > 0){
						// Capped at the level limit: with a 100-second limit and 95 left, any
						// Config.ADDTIME gives at most 100.
						time += Config.ADDTIME;
						if(time > level.getTime()){
							time = level.getTime();
						}
						
						timevalue = timevalue - 1;
						cookie.setTimevalue(timevalue);
					}else{
						toast = new Toast(100+Config.Woff(),450+Config.Hoff(),600,700,Config.HINT1);
					}
				}
				else if(btnshuffle.contain(x, y)){
					
					int shufflevalue = cookie.getShufflevalue();
					
					if(shufflevalue > 0){
						board.reArrange();
						
						shufflevalue = shufflevalue - 1;
						cookie.setShufflevalue(shufflevalue);
					}else{
						toast = new Toast(100+Config.Woff(),450+Config.Hoff(),600,700,Config.HINT1);
					}
				}
				else if(btpause.contain(x, y)){
					
					/** Interstitial admod */
					if(manager.getConnector() != null){
						manager.getConnector().showOrLoadInterstitial();
					}
					
					// Before the opening toast is gone this leaves the level; afterwards it opens
					// the pause panel.
					catchBackKey();
				}
				else{
				
					// Every visible card under the touch is handled. Matching is not done here;
					// isMatched picks up the selected flag during update.
					for(int i=0;i<level.getRow();i++){
						for(int j=0;j<level.getColumn();j++){
							
							if(cards[i][j].contain(x, y) && cards[i][j].isVisible()){

								// A value below 1 marks a bonus card: it is hidden, and type =
								// -value opens the Secret panel, so a value of -2 gives type 2,
								// which removes a pair in playSecret.
								if(cards[i][j].getValue() < 1){
									cards[i][j].setTimer(1.5f);
									cards[i][j].setVisible(false);
									
									type = cards[i][j].getValue()*-1;
									
									secret = new Secret(80+Config.Woff(),500+Config.Hoff(),650,480,type);
									
									Audio.playSound(Config.BONUS);
								}
								else{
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
		// While any overlay is up, the countdown and match checks stop, but the line animation and
		// board still update below.
		if(paused || ended || toast.isVisible() || type != 0){
			// do nothing 
		}
		else{
			
			if(time > 0){
				time -= dt;
			}
			else{
				// Timeout path: ended stops further updates, and Complete gets 0 stars with
				// finished false.
				finished = false;
				ended = true;
				
				complete = new Complete(80+Config.Woff(),500+Config.Hoff(),650,530,0,level.getLevel(),finished,currscore);
				
				Audio.playSound(Config.GAMEOVER);
			}
			
			if(timer < cooldown){
				timer += dt;
				
			}
			else{
				timer = cooldown;
			}
			
			// Bar length is proportional to time left: with 30 of 60 seconds it gets
			// round(Config.SGBAR / 2).
			timebar.update(Math.round(time * Config.SGBAR / level.getTime()));
			
			// Matching runs before the completion check, so the frame that hides the last pair
			// also ends the level.
			isMatched();
			isCompleted();
		}
		
		linerender.update(dt);
		// The board collapses only after the line timer has run out, so cards do not move under
		// the drawn path.
		if(matched && linerender.getTimer() <= 0){
			
			switch (rule) {
			case 4:
				board.pullToTop();
				break;
			case 3:
				board.pullToRight();
				break;
			case 2:
				board.pullToLeft();
				break;
			case 0:
				board.pullToBottom();
				break;
			}
		
			matched = false;
		}
		
		board.update(dt);
	}

	@Override
	public void render(SpriteBatch sb) {
		// Draws back to front: background, top GUI strip 120*Ratio tall, board, line, bar,
		// buttons, item counts, score, then the single active overlay.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		sb.begin();
		/** background */
		sb.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		
		sb.draw(gui,0,Gdx.graphics.getHeight() - (120 * Config.Ratio()), Gdx.graphics.getWidth(),120 * Config.Ratio());
		
		board.render(sb);
		
		if(linerender.isVisible()){
			linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));
		}
		
		timebar.render(sb);
		
		btpause.render(sb);
		
		bthint.render(sb);
		btnaddtime.render(sb);
		btnshuffle.render(sb);
		
		txtfont1.setColor(Color.RED);
		txtfont1.getData().setScale(Config.Ratio() * 0.8f);
		
		int hintvalue = cookie.getHintvalue();
		
		// x offsets from the screen centre place each count next to the hint, add-time and shuffle
		// buttons.
		txtfont1.draw(sb,"x" + String.valueOf(hintvalue),Gdx.graphics.getWidth()/2 - (10 * Config.Ratio()),Gdx.graphics.getHeight() - (20 * Config.Ratio()));
		
		int timevalue = cookie.getTimevalue();
		
		txtfont1.draw(sb,"x" + String.valueOf(timevalue),Gdx.graphics.getWidth()/2 + (110 * Config.Ratio()),Gdx.graphics.getHeight() - (20 * Config.Ratio()));
		
		int shufflevalue = cookie.getShufflevalue();
		
		txtfont1.draw(sb,"x" + String.valueOf(shufflevalue),Gdx.graphics.getWidth()/2 + (230 * Config.Ratio()),Gdx.graphics.getHeight() - (20 * Config.Ratio()));
		
		
		// The displayed score is the highscore stored at level start plus this level's running
		// nilai.
		int hs2 = hs1 + nilai; // add high score
		
		txtfont.setColor(Color.WHITE);
		txtfont.getData().setScale(Config.Ratio() * 0.9f);
		
		txtfont.draw(sb,String.valueOf(hs2),Gdx.graphics.getWidth()/8 + (75 * Config.Ratio()),Gdx.graphics.getHeight() - (42 * Config.Ratio()));
		
		if(paused){
			// The background is drawn again so the board is hidden behind the pause panel.
			sb.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			pause.render(sb);
		}else if(ended){
			complete.render(sb);
		}else if(toast.isVisible()){
			toast.render(sb);
		}else if(type != 0){
			secret.render(sb);
		}
		
		sb.end();
	}

	@Override
	public void pause() {
		
		// Pausing only applies during active play; with the toast, a bonus panel or the end panel
		// up, the flag is cleared instead.
		if(toast.isVisible() || type != 0 || ended){
			paused = false;
		}
		else{
			/** Pause when on working space / playing */
			paused = true;
			pause.setVisible(true);
		}
	}

	@Override
	public void resume() {
		// Same rule as pause, so returning to the app during play shows the pause panel.
		if(toast.isVisible() || type != 0 || ended){
			paused = false;
		}
		else{
			/** Pause when on working space / playing */
			paused = true;
			pause.setVisible(true);
		}
	}
	@Override
	public void catchBackKey(){
		// Back before the opening toast is dismissed leaves the level; after that it pauses.
		if(started == false){
			manager.remove();
		}
		else{
			pause();
		}
	}
	
	/**
	 * When the board reports finished, this saves the score, builds the end panel with stars,
	 * updates unlocks, plays the sound and, with a connector, submits the stored highscore and
	 * checks achievements. It returns true only on that frame.
	 */
	private boolean isCompleted(){
		
		if(board.isFinished()){
			calcScore();
			
			currscore = nilai;
			
			finished = true;
			ended = true;
			
			complete = new Complete(80+Config.Woff(),500+Config.Hoff(),650,530,getStars(),level.getLevel(),finished,currscore);
			
			// Only a better star count for this level is stored.
			if(cookie.getUnlock(level.getLevel()) < getStars()){
				cookie.setUnlock(level.getLevel(), getStars());
			}
				
			// A negative unlock value marks a locked level; clearing this one opens the next with
			// 0 stars. The last level, Config.LEVEL, has no next.
			if(level.getLevel() < Config.LEVEL &&						
					cookie.getUnlock(level.getLevel() + 1) < 0){
					cookie.setUnlock(level.getLevel() + 1, 0);				
			}
				
			Audio.playSound(Config.COMPLETE);
			
			int hs = cookie.getHighscore();
			
			if(manager.getConnector() != null){
				manager.getConnector().submitScore(hs);
				
				/** Achievement */
				cekAchievement();
			}
			
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Scans row by row for selected, visible cards not yet in the list. Because && short-circuits,
	 * pair++ runs only for such new cards. On the second one, both get a 0.3 s timer. Equal values
	 * with a connecting path hide both, draw the line, add 10 and set matched. Any other pair is
	 * deselected, and both score and time drop by 10: tapping two equal cards with no path costs
	 * 10 points and 10 seconds.
	 */
	private boolean isMatched(){
		
		for(int i=0;i<level.getRow();i++){
			for(int j=0;j<level.getColumn();j++){
				
				if(cards[i][j].isSelected() && cards[i][j].isVisible() && !selected.contains(cards[i][j]) && pair++ < 2){
					
					selected.add(cards[i][j]);
					
					/** two cards selected: check the pair */
					if(pair == 2){
						
						selected.get(0).setTimer(0.3f);
						selected.get(1).setTimer(0.3f);
						
						pair = 0;
						
						if(selected.get(0).getValue() == selected.get(1).getValue()){
							
							// checkTwoPoints returns null when no connecting path exists under the
							// board's rules.
							lines = Functions.checkTwoPoints(selected.get(0).getPoint(), selected.get(1).getPoint(), cards,level);
							
							if(lines != null){
								
								linerender = new LineRender(Functions.convertLines(lines, cards,level));
								linerender.setTimer(0.3f);
								
								selected.get(0).setVisible(false);
								selected.get(1).setVisible(false);
								
								selected.clear();
								
								matched = true;
								
								/** sound */
								Audio.playSound(Config.MATCHED);
								
								nilai = nilai + 10;
								return true;
							}
						}
						
						// Reached for different values and also for equal values with no path.
						selected.get(0).setSelected(false);
						selected.get(1).setSelected(false);
						
						selected.clear();
						
						nilai = nilai - 10;
						time = time - 10;
						return false;
					}
					
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Tries every ordered pair of grid positions and flips the first connectable equal pair found,
	 * in row-major order, face up. It does nothing when the board is cleared or no such pair
	 * exists. value > 0 skips bonus cards, and equals() stops a card pairing with itself. The cost
	 * grows with the square of the card count.
	 */
	private void showHint(){
		
		if (board.isFinished()) {
        	return;
        }
        
        for(int p1i=0;p1i < level.getRow();p1i++){
			for(int p1j=0;p1j < level.getColumn();p1j++){
				for(int p2i=0;p2i < level.getRow();p2i++){
					for(int p2j=0;p2j < level.getColumn();p2j++){
						
						if(cards[p1i][p1j].isVisible() && cards[p2i][p2j].isVisible() &&
								cards[p1i][p1j].getValue() > 0 && cards[p1i][p1j].equals(cards[p2i][p2j]) == false &&
								cards[p1i][p1j].getValue() == cards[p2i][p2j].getValue() &&
								Functions.checkTwoPoints(new Point(p1i, p1j),new Point(p2i, p2j),cards,level) != null){
							
							cards[p1i][p1j].setFlipped(true);
							cards[p2i][p2j].setFlipped(true);
							
							return;
						}
						
					}
				}
			}
		}
		
	}
	
	/**
	 * Applies the bonus chosen in the Secret panel. Type 1 adds Config.TIME, capped at the limit.
	 * Type 2 removes the first connectable pair. Type 3 shows a hint. Type 4 reshuffles. Types 5
	 * to 7 add one hint, add-time or shuffle item.
	 */
	private void playSecret(){
		
		//addtimer
		if(type == 1){
			time += Config.TIME;
			if(time > level.getTime()){
				time = level.getTime();
			}
		}
		//open pair
		else if(type == 2){
			if (board.isFinished()) {
				return;
	        }
	        
	        for(int p1i=0;p1i < level.getRow();p1i++){
				for(int p1j=0;p1j < level.getColumn();p1j++){
					for(int p2i=0;p2i < level.getRow();p2i++){
						for(int p2j=0;p2j < level.getColumn();p2j++){
							
							if(cards[p1i][p1j].isVisible() && cards[p2i][p2j].isVisible() &&
									cards[p1i][p1j].getValue() > 0 && cards[p1i][p1j].equals(cards[p2i][p2j]) == false &&
									cards[p1i][p1j].getValue() == cards[p2i][p2j].getValue()){
								
								// Unlike showHint, the path is checked only after the values
								// match, and it is kept in lines for drawing.
								lines = Functions.checkTwoPoints(new Point(p1i, p1j),new Point(p2i, p2j),cards,level);
								
								if(lines != null){
									
									linerender = new LineRender(Functions.convertLines(lines, cards,level));
									linerender.setTimer(1.5f);
									
									cards[p1i][p1j].setTimer(1f);
									cards[p2i][p2j].setTimer(1f);
									
									// The pair is hidden without setting matched or changing
									// nilai, so no board pull or score follows.
									cards[p1i][p1j].setVisible(false);
									cards[p2i][p2j].setVisible(false);
									
									return;
								}
								
							}
							
						}
					}
				}
			}
		}
		//checkPair - hint
		else if(type == 3){
			showHint();
		}
		//refresh
		else if(type == 4){
			board.reArrange();
		}
		//tambah item
		else if(type == 5){
			int hintvalue = cookie.getHintvalue();
			hintvalue++;
			cookie.setHintvalue(hintvalue);
		}
		//tambah item
		else if(type == 6){
			int timevalue = cookie.getTimevalue();
			timevalue++;
			cookie.setTimevalue(timevalue);
		}
		//tambah item
		else if(type == 7){
			int shufflevalue = cookie.getShufflevalue();
			shufflevalue++;
			cookie.setShufflevalue(shufflevalue);
		}
		
	}
	
	private int getStars(){
		
		// Stars scale with time left: a full timer gives round(2 * Config.CALC), less time gives
		// proportionally fewer, and the result is capped at 3.
		int stars = Math.round(time * Config.CALC * 2 / level.getTime());
		
		if(stars > 3){
			stars = 3;
		}
			
		return stars;
	}
	
	/**
	 * Saves this level's score when none is stored (0) or when the new one is strictly higher, and
	 * in both cases recomputes the highscore.
	 */
	private void calcScore(){
		
		int a;
		int c;
		
		a = nilai;
		
		c = cookie.getScore(level.getLevel());
		
		if(cookie.getScore(level.getLevel()) == 0){
			cookie.setScore(level.getLevel(),a);
			
			sethighScore();
		}else{
			
			if(a >= c && a != c){
				cookie.setScore(level.getLevel(),a);
				
				sethighScore();
			}
			else{
				Gdx.app.log("notsaving", "skor lebih rendah dari sebelumnya");
			}
		}
		
	}
	
	/**
	 * Sums every stored level score from cookie.load("score") and writes the running sum each
	 * pass, so afterwards the highscore equals the total. An empty array leaves it unchanged.
	 */
	private void sethighScore(){
		
		int sum=0;
		
        int arrScore[] = cookie.load("score");
        for (int num : arrScore)
        {
            sum += num;
            
            cookie.setHighscore(sum);
        }    
		
	}

	/**
	 * Unlocks each of the 16 achievements whose threshold is strictly below the stored highscore.
	 * It is only called when a connector exists.
	 */
	private void cekAchievement(){
		/** Achievement */
    	
    	int hsachieve = cookie.getHighscore();
		
		if(hsachieve > Config.achievement01score){
			manager.getConnector().unlockAchievement(Config.achievement01);
		}
		if(hsachieve > Config.achievement02score){
			manager.getConnector().unlockAchievement(Config.achievement02);
		}
		if(hsachieve > Config.achievement03score){
			manager.getConnector().unlockAchievement(Config.achievement03);
		}
		if(hsachieve > Config.achievement04score){
			manager.getConnector().unlockAchievement(Config.achievement04);
		}
		if(hsachieve > Config.achievement05score){
			manager.getConnector().unlockAchievement(Config.achievement05);
		}
		if(hsachieve > Config.achievement06score){
			manager.getConnector().unlockAchievement(Config.achievement06);
		}
		if(hsachieve > Config.achievement07score){
			manager.getConnector().unlockAchievement(Config.achievement07);
		}
		if(hsachieve > Config.achievement08score){
			manager.getConnector().unlockAchievement(Config.achievement08);
		}
		if(hsachieve > Config.achievement09score){
			manager.getConnector().unlockAchievement(Config.achievement09);
		}
		if(hsachieve > Config.achievement10score){
			manager.getConnector().unlockAchievement(Config.achievement10);
		}
		if(hsachieve > Config.achievement11score){
			manager.getConnector().unlockAchievement(Config.achievement11);
		}
		if(hsachieve > Config.achievement12score){
			manager.getConnector().unlockAchievement(Config.achievement12);
		}
		if(hsachieve > Config.achievement13score){
			manager.getConnector().unlockAchievement(Config.achievement13);
		}
		if(hsachieve > Config.achievement14score){
			manager.getConnector().unlockAchievement(Config.achievement14);
		}
		if(hsachieve > Config.achievement15score){
			manager.getConnector().unlockAchievement(Config.achievement15);
		}
		if(hsachieve > Config.achievement16score){
			manager.getConnector().unlockAchievement(Config.achievement16);
		}
		
	}
	
	
}
