/*
 * Lets the game ask the host platform for ads, sharing, rating, leaderboard and achievement calls
 * without depending on any platform code.
 */
package com.eldalio.onetanimal;

/**
 * The platform services the launcher hands in: ads, the leaderboard and achievements, share and
 * rate.
 */
public interface Connector {
	void showBannerAds();

	void hideBannerAds();

	void showOrLoadInterstitial();

	void sharing(String text);

	void rating();

	void showScore();

	void showAchievement();

	void submitScore(int score);

	void unlockAchievement(String id);
}
