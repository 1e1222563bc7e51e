package unnamed;

/**
 * The EXIT button of the About screen: back to the menu.
 */
final class ExitAction implements Runnable {

    private AboutScreen screen;

    ExitAction(AboutScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.getOwner().handleAction(12);
    }
}
