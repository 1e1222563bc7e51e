package unnamed;

/**
 * Puts saved counts, "id:views:clicks;" for each id, back into the statistics.
 */
public final class SavedDataLoader {

    public static void load(String data, Stats stats) {
        String[] entries = TextBank.split(data, ';');
        for (int i = 0; i < entries.length; i++) {
            String[] count = TextBank.split(entries[i], ':');
            if (count.length == 3) {
                stats.add(Integer.parseInt(count[0]), Integer.parseInt(count[1]), Integer.parseInt(count[2]));
            }
        }
    }
}
