/*
 * Counts views and clicks in a table keyed by banner id, each value an int pair of views then
 * clicks. recordView and recordClick call add with a 1 and a 0. toString renders every id as
 * "id:views:clicks;" in the table's own order.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Views and clicks per banner id, written as "id:views:clicks;" for each id.
 */
public final class Stats {

    private Hashtable counts = new Hashtable();

    public final void recordView(int id) {
        add(id, 1, 0);
    }

    public final void recordClick(int id) {
        add(id, 0, 1);
    }

    final synchronized void add(int id, int views, int clicks) {
        Integer key = new Integer(id);
        int[] count = (int[]) counts.get(key);
        if (count == null) {
            // A first count for an id starts at zero, so add(7, 0, 1) on an empty table gives
            // "7:0:1;".
            count = new int[2];
            counts.put(key, count);
        }
        count[0] += views;
        count[1] += clicks;
    }

    final synchronized void clear() {
        counts.clear();
    }

    public final synchronized String toString() {
        StringBuffer text = new StringBuffer();
        for (Enumeration e = counts.keys(); e.hasMoreElements(); ) {
            Object id = e.nextElement();
            int[] count = (int[]) counts.get(id);
            text.append(id).append(':').append(count[0]).append(':').append(count[1]).append(';');
        }
        return text.toString();
    }
}
