/*
 * MIDlet entry point. startApp stores the running instance for static lookup, builds the single
 * quiz canvas, hides the on-screen keypad command when the keyboard type shows there is no full
 * keypad, and then shows the canvas. exit ends the application through destroyApp.
 */
package com.am.celebrities_quiz;

import com.nokia.mid.ui.VirtualKeyboard;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMID extends MIDlet {

    private QuizCanvas quizCanvas;
    private static MainMID instance;

    public static MainMID getInstance() {
        return instance;
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        instance = this;
        System.out.println("Midlet");
        // startApp can be called again after a pause, so the canvas is built only on the first
        // call.
        if (quizCanvas == null) {
            quizCanvas = new QuizCanvas(this);
        }
        String keyboard_type = System.getProperty("com.nokia.keyboard.type");
        // True only when the keyboard type property is present and equals one of the two checked
        // values, ignoring case.
        boolean isVirtualKeypad = (keyboard_type != null) &&
                (
                        (keyboard_type.equalsIgnoreCase("OnekeyBack")) ||
                                (keyboard_type.equalsIgnoreCase("None"))
                );

        if (isVirtualKeypad) {
            VirtualKeyboard.hideOpenKeypadCommand(true);
            VirtualKeyboard.suppressSizeChanged(true);
        }
        Display.getDisplay(this).setCurrent(quizCanvas);
    }

    public final void exit() {
        destroyApp(true);
    }
}
