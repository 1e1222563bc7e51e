package unnamed;

/**
 * The player's settings: the sound flag, saved in a record store and read back at the next start.
 */
public final class Settings {

    private static final String STORE = "settings";

    private static Settings instance;

    private static boolean soundOn = true;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
            byte[] record = SavedData.readRecord(STORE);
            if (record != null) {
                soundOn = record[0] == 1;
            }
        }
        return instance;
    }

    public static void setSoundOn(boolean on) {
        soundOn = on;
    }

    public static boolean isSoundOn() {
        return soundOn;
    }

    public final void save() {
        SavedData.writeRecord(STORE, new byte[] {(byte) (soundOn ? 1 : 0)});
    }
}
