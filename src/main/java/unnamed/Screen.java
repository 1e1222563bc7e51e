package unnamed;

/**
 * The owner of the screens: it receives the player's choices as integer codes.
 */
public interface Screen {

    void handleAction(int action);
}
