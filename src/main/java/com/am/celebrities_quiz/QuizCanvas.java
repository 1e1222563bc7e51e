/*
 * Full-screen canvas that owns every quiz screen and routes input and actions between them. The
 * constructor reads the settings and screen size and creates the banner manager. showNotify builds
 * the screens lazily, picks which one to show and resumes the GameLoop, which calls refresh each
 * frame to paint the current screen with the banner on top. hideNotify undoes this by stopping the
 * quiz, saving the settings and pausing the loop. Screens report user choices back through
 * handleAction, and setScreen is the only method that changes the current screen.
 */
package com.am.celebrities_quiz;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AboutScreen;
import unnamed.BannerManager;
import unnamed.BannerView;
import unnamed.HintScreen;
import unnamed.MenuBase;
import unnamed.MenuScreen;
import unnamed.QuizScreen;
import unnamed.ResourceLoader;
import unnamed.ResultScreen;
import unnamed.Screen;
import unnamed.ScoreScreen;
import unnamed.Settings;
import unnamed.Widget;

public final class QuizCanvas extends GameCanvas implements Screen, CommandListener {

    private MainMID midlet;

    private Command backCommand;

    private GameLoop gameLoop;

    private ResourceLoader resources;


    private QuizScreen quizScreen;

    private Widget currentScreen;
    private Widget menuScreen;
    private Widget scoreScreen;
    private Widget aboutScreen;
    private Widget resultScreen;
    private Widget helpScreen;


    private Settings settings;

    private boolean soundOn = true;

    private BannerManager bannerManager;
    private BannerView bannerView;



    /**
     * Written by GameLoop's thread every frame and read as the frame time in seconds; they are
     * static so screens can read them without a canvas reference.
     */
    public static long lastFrameTime;
    public static float deltaTime;

    private static int screenWidth;
    public static int screenHeight;


    public QuizCanvas(MainMID midlet) {
        // Passing true suppresses the normal key events for game keys.
        super(true);
        setFullScreenMode(true);

        this.midlet = midlet;

        settings = Settings.getInstance();
        soundOn = Settings.isSoundOn();

        resources = new ResourceLoader();
        // Read after switching to full screen, so the sizes cover the whole display.
        screenWidth = getWidth();
        screenHeight = getHeight();

        bannerManager = BannerManager.create(midlet, 2264, screenWidth, screenHeight);

        // create commands
        backCommand = new Command("Back", Command.BACK, 0);
        addCommand(backCommand);
        setCommandListener(this);

        MenuBase.setScreenSize(screenWidth, screenHeight);
    }

    public final void refresh() {
        // Draws into the off-screen buffer; flushGraphics then copies it to the display.
        paint(getGraphics());
        flushGraphics();
    }

    protected final void showNotify() {
        // The resources and every screen are created on the first show only; later shows reuse
        // them.
        resources.loadBackground();


        bannerView = bannerManager.getBannerView();
        bannerManager.showNextBanner();

        if (helpScreen == null) {
            helpScreen = new ResultScreen(this, screenWidth, screenHeight);
            helpScreen.layout(resources);
        }

        if (menuScreen == null) {
            menuScreen = new MenuScreen(this, screenWidth, screenHeight);
            menuScreen.layout(resources);
        }

        if (quizScreen == null) {
            quizScreen = new QuizScreen(this, screenWidth, screenHeight);
            quizScreen.layout(resources);
        }

        if (aboutScreen == null) {
            aboutScreen = new AboutScreen(this);
            aboutScreen.layout(resources);
        }

        if (resultScreen == null) {
            resultScreen = new HintScreen(this);
            resultScreen.layout(resources);
        }

        if (scoreScreen == null) {
            scoreScreen = new ScoreScreen(this, screenWidth, screenHeight);
            scoreScreen.layout(resources);
        }

        if (gameLoop == null) {
            gameLoop = new GameLoop(this);
        }

        // The first show opens the menu.
        if (currentScreen == null) {
            setScreen(menuScreen);
        }

        // Coming back to the canvas in the middle of a quiz lands on the score screen instead of
        // the running quiz.
        if (currentScreen == quizScreen) {
            setScreen(scoreScreen);
        }

        // Starts the loop thread on the first show and wakes it on later ones.
        gameLoop.resumeLoop();
    }

    protected final void hideNotify() {
        quizScreen.stop();

        // Settings are saved and the banner timers are stopped before the loop is paused.
        settings.save();
        bannerManager.stopTimers();
        stopGameLoop();
    }

    private void stopGameLoop() {
        if (currentScreen == quizScreen) {
            quizScreen.stop();
        }

        gameLoop.pause();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            // Back in the quiz goes to the score screen, and stops the quiz here only when it is
            // not busy. Because setScreen also stops the quiz whenever it is left, both quiz
            // branches end with it stopped. Back on the score screen returns to the menu, and Back
            // on any other screen exits.
            if ((currentScreen == quizScreen) & !quizScreen.busy) {
                quizScreen.stop();
                setScreen(scoreScreen);
            } else if ((currentScreen == quizScreen) & quizScreen.busy) {
                setScreen(scoreScreen);
            } else if (currentScreen == scoreScreen) {
                setScreen(menuScreen);
            } else {
                midlet.exit();
            }
        }
    }


    private void setScreen(Widget screen) {
        // Leaving the quiz always stops it, so no caller can switch away and leave it running.
        if (currentScreen == quizScreen && screen != quizScreen) {
            quizScreen.stop();
        }
        currentScreen = screen;
    }


    public final void paint(Graphics g) {
        g.setColor(0xFF000000);
        // A NullPointerException from a screen is printed, and the banner is still drawn.
        try {
            if (currentScreen != null) {
                currentScreen.paint(g, 0, 0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Painted last, so the banner overlays the screen.
        bannerView.paint(g);

    }



    /**
     * Action codes from the screens: 1 shows the quiz paused, 3 starts it, and 4 first passes code
     * 15 to the quiz and then starts it. Codes 2, 10, 11, 12 and 13 stop the quiz and switch
     * screens, 20 stops the loop and exits, and 21 toggles sound. Codes 35, 36 and any unlisted
     * code do nothing.
     */
    public final void handleAction(int action) {
        switch (action) {

            case 1:
                setScreen(quizScreen);
                quizScreen.pause();
                break;


            case 2:
                quizScreen.stop();
                setScreen(scoreScreen);
                break;

            case 3:
                quizScreen.start();
                setScreen(quizScreen);
                break;

            case 4:
                quizScreen.handleAction(15);
                quizScreen.start();
                setScreen(quizScreen);

                break;

            case 10:
                quizScreen.stop();
                setScreen(aboutScreen);
                break;

            case 11:
                quizScreen.stop();
                setScreen(resultScreen);
                break;

            case 12:
                quizScreen.stop();
                setScreen(menuScreen);
                break;

            case 13:
                quizScreen.stop();
                helpScreen.hide();
                setScreen(helpScreen);

                break;

            case 20:
                quizScreen.stop();
                gameLoop.stopLoop();
                midlet.exit();
                break;

            case 21:
                // The new value is persisted through Settings, and hide is then called on the menu
                // and score screens.
                soundOn = !soundOn;

                Settings.setSoundOn(soundOn);

                menuScreen.hide();
                scoreScreen.hide();
                break;

            case 35:
                break;
            case 36:
                break;

        }
    }

    public final void pointerPressed(int x, int y) {
        // Each touch goes to the current screen and also to the banner.
        currentScreen.pointerPressed(x, y);
        bannerView.pointerPressed(x, y);
    }

    public final void pointerReleased(int x, int y) {
        currentScreen.pointerReleased(x, y);
        if (bannerView.pointerReleased(x, y)) {
            // banner tapped: pause the loop and open its link
            stopGameLoop();
            bannerManager.openBannerLink();
        }
    }

    /**
     * Package-private so that GameLoop can update the quiz each frame.
     */
    final QuizScreen getQuizScreen() {
        return quizScreen;
    }

}
