/*
 * Opens a score-sharing web dialog off the game thread: run passes a fixed request address ending
 * in the current GameCanvas score to the MIDlet's platformRequest.
 */
import javax.microedition.io.ConnectionNotFoundException;

final class ScoreShareThread extends Thread {

    ScoreShareThread(GameCanvas c) {
        this.screen = c;
    }
            
    public void run(){
      try {
		InspectorGadget.instance.platformRequest("http://www.facebook.com/dialog/feed?_path=feed&app_id=YOUR_APP_ID&redirect_uri=http%3A%2F%2Fwww.facebook.com%2F&display=page&message=I+am+posting+my+score+&caption=InspectorGadget&picture=http%3A%2F%2F203.0.113.10%2Fgame_scores_working%2Ficon.png&description=My+Score+is"+screen.score);
          }
          catch (ConnectionNotFoundException e) {
          // A device that cannot handle the request only logs the error.
          System.out.println("platformRequest err >>" +e);
          }
    }

private final GameCanvas screen;

}
