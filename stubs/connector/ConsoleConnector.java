/*
 * One class answers the Connector interfaces of four game packages; each method only prints its
 * call and arguments, with no service work done.
 */
package connector;

/**
 * Stand-in for the Android launcher's ad, Play Games leaderboard and achievement, share and rate
 * services, which are not rebuilt here: each call is printed with its arguments.
 */
public class ConsoleConnector implements com.eldalio.onetmahjong.Connector, com.eldalio.onetanimal.Connector,
        solbelix.onetgo.mahjong.Connector, solbelix.onetconnect.mahjonggo.Connector {
    private void print(String call) {
        System.out.println("connector: " + call);
    }

    public void showBannerAds() {
        print("showBannerAds()");
    }

    public void hideBannerAds() {
        print("hideBannerAds()");
    }

    public void showOrLoadInterstitial() {
        print("showOrLoadInterstitial()");
    }

    public void sharing(String text) {
        print("sharing(" + text + ")");
    }

    public void rating() {
        print("rating()");
    }

    public void showScore() {
        print("showScore()");
    }

    public void showAchievement() {
        print("showAchievement()");
    }

    public void submitScore(int score) {
        print("submitScore(" + score + ")");
    }

    public void unlockAchievement(String id) {
        print("unlockAchievement(" + id + ")");
    }
}
