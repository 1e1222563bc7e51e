/*
 * Runs the game's frame loop on its own thread. resumeLoop starts the thread on the first call and
 * wakes it on later calls, pause makes it block in wait, and stopLoop ends the loop. Each frame
 * stores the seconds since the previous frame in QuizCanvas.deltaTime, updates the quiz screen,
 * repaints the canvas and keeps the backlight on.
 */
package com.am.celebrities_quiz;

import com.nokia.mid.ui.DeviceControl;

final class GameLoop extends Thread {

    private QuizCanvas canvas;

    /**
     * The UI side writes these flags and the loop thread reads them; started prevents a second
     * start call, since a Thread can only be started once.
     */
    private boolean paused, stopped, started;

    GameLoop(QuizCanvas canvas) {
        this.canvas = canvas;

        // initial state: paused until resumed
        paused = true;
        stopped = false;
        started = false;
    }

    public final void resumeLoop() {
        // Resetting the frame clock here keeps the time spent paused out of the first deltaTime
        // after resuming.
        QuizCanvas.lastFrameTime = System.currentTimeMillis();
        paused = false;
        if (!started) {
            start();
            started = true;
        } else // wake the waiting thread
        {
            synchronized (this) {
                this.notify();
            }
        }
    }

    public final void pause() {
        paused = true;
    }

    public final void stopLoop() {
        stopped = true;
    }

    public final void run() {
        while (!stopped) {
            try {
                if (paused) {
                    //suspend the thread; paused is checked again under the lock, so a resume's notify is not missed
                    synchronized (this) {
                        if (paused) wait();
                    }
                } else {
                    long startTime = System.currentTimeMillis();

                    // Seconds since the previous frame: 45 ms elapsed gives 0.045.
                    QuizCanvas.deltaTime = (System.currentTimeMillis() - QuizCanvas.lastFrameTime) / 1000f;
                    QuizCanvas.lastFrameTime = System.currentTimeMillis();
                    canvas.getQuizScreen().updateFrame();
                    canvas.refresh();

                     DeviceControl.setLights(0, 100);


                    //each frame takes at least 30 ms
                    long sleepTime = 30 - (System.currentTimeMillis() - startTime);
                    // If the frame took 12 ms this sleeps 18; a frame longer than 30 ms sleeps 0,
                    // because a negative argument would make sleep throw.
                    Thread.sleep(sleepTime < 0 ? 0 : sleepTime);
                }
            }
            catch (Exception ex) {
                // ignore...
            }
        }
    }


}
