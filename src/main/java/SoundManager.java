/*
 * Plays short MIDI cues on a background thread fed by a queue of track indices. createPlayers
 * builds one realized player per path and starts a minimum-priority thread running run. The queue
 * methods append an index and notify that thread, doing nothing while GameCanvas.soundEnabled is
 * false. run waits for work, takes the oldest index, empties an overlong backlog through
 * clearQueue, and hands the index to playSound, which drops requests until the previous track's
 * length has passed.
 */
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager implements Runnable {

	private GameCanvas game;
	private Vector queue;
	private int currentTrack;
	private boolean running;

    public static final String[] SOUND_PATHS = { "/sound/MainMenu.mid", "/sound/explosion.mid", "/sound/Coin.mid", "/sound/lose.mid" };
    public Player[] players = new Player[SOUND_PATHS.length];

    /**
     * Shared window in milliseconds during which new tracks are ignored; clearQueue zeroes both
     * fields to reopen it.
     */
    static long trackLength = 0L;
    static long trackStartTime = 0L;

	SoundManager(GameCanvas c) {
		game = c;
		queue = new Vector(11);
		createPlayers();
	}
	
	/**
	 * Each player plays once by default. Any failure disables sound, nulls every player and skips
	 * starting the thread, so later queue calls add nothing.
	 */
	public void createPlayers(){
		try {
            for (int i = 0; i < players.length; i++) {
                Player player = Manager.createPlayer(getClass().getResourceAsStream(SOUND_PATHS[i]), "audio/midi");
                player.setLoopCount(1);
                player.realize();
                players[i] = player;
            }
            currentTrack = -1;
            running = true;
            GameCanvas.soundEnabled=true;
            Thread thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        } catch(Exception ex) {
        	System.out.println("err in createPlayers>>" +ex);
        	GameCanvas.soundEnabled=false;
            for (int i = 0; i < players.length; i++)
                players[i] = null;
            currentTrack = -1;
        }
    }

	/**
	 * Each queue method is synchronized so that adding and notify happen under the lock run waits
	 * on.
	 */
	public synchronized void queueMainMenu() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(0));
		this.notify();
		}
	}

	public synchronized void queueExplosion() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(1));
		this.notify();
		}
	}

	public synchronized void queueCoin() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(2));
		this.notify();
		}
	}

	public synchronized void queueLose() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(3));
		this.notify();
		}
	}

	public synchronized void queueTrack4() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(4));
		this.notify();
		}
	}

	public synchronized void queueTrack5() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(5));
		this.notify();
		}
	}

	public synchronized void queueTrack6() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(6));
		this.notify();
		}
	}

	public synchronized void queueTrack7() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(7));
		this.notify();
		}
	}

	public synchronized void queueTrack8() {
		if(GameCanvas.soundEnabled){
		queue.addElement(new Integer(8));
		this.notify();
		}
	}

	/**
	 * getDuration is in microseconds and is divided to milliseconds. A 3,000,000 µs track sets a
	 * 3000 ms window, and any index requested inside it is dropped rather than delayed.
	 */
	private void playSound(int i) {
		if (System.currentTimeMillis() < trackStartTime + trackLength) {
			return;
		}

		// Indices at or beyond players.length, or players that failed to load, are ignored.
		if (i < players.length && players[i] != null) {
			try {
				if (currentTrack != -1)
					players[currentTrack].stop();
				try {
					players[i].setMediaTime(0L);
				}
				catch (Exception exception) {
                	System.out.println("err in PlaySound localException1>>" +exception);
				}
				trackLength = players[i].getDuration() / 1000L;
				trackStartTime = System.currentTimeMillis();
                // Track 0 loops indefinitely, but the blocking window still covers only one pass.
                if(i == 0)
                players[i].setLoopCount(-1);
				players[i].start();
				currentTrack = i;
			}
			catch (Exception exception) {
				System.out.println("err in PlaySound localException2>>" +exception);
			}
		}
	}

        @Override
	public void run() {
		Integer integer = null;
		do {
			synchronized (this) {
				try {
					// The loop guards against wakeups with an empty queue and exits the thread
					// once running is false.
					while (running && queue.isEmpty()) {
						this.wait();
					}
					if (!running)
						return;
					integer = (Integer) queue.firstElement();
					queue.removeElementAt(0);
                                        }
                                catch (InterruptedException interruptedException) {
                                	System.out.println("err in run localInterruptedException>>" +interruptedException);
                                }
			}
                    // drop the backlog when too many sounds are waiting
                    if (queue.size() > 4) {
                    clearQueue();
                }                
                    playSound(integer.intValue());
		}while (true);
	}

    /**
     * Resets the timing window so the next request can play at once, stops every started player
     * and empties the queue.
     */
    public synchronized void clearQueue() {
        try {
            trackStartTime = 0L;
            trackLength = 0L;
            for (int j = 0; j < players.length; j++)
                if (players[j].getState() == Player.STARTED)
                    players[j].stop();
            queue.removeAllElements();
          this.notify();
        } catch (Exception exception) {
           exception.printStackTrace();
        }

    }
}
