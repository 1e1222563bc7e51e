package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The HTTP client of the banners, and the timer that shows the next banner when a fetch is late.
 */
public final class TextBank {

    private Stats stats;

    private Timer timer;

    public TextBank(Stats stats) {
        this.stats = stats;
    }

    /**
     * The answer's bytes of a GET, or null on any failure.
     */
    public final byte[] get(String url) {
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(HttpConnection.GET);
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception ex) {
            System.out.println("Banner request failed: " + ex);
            return null;
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception ex) {
                // already closed
            }
        }
    }

    /**
     * A GET of url with the counts appended; they are cleared once the server answers.
     */
    final byte[] report(String url) {
        byte[] answer = get(url + "stats=" + stats);
        if (answer != null) {
            stats.clear();
        }
        return answer;
    }

    public final void retry() {
        BannerManager.getInstance().fetchBanners();
    }

    /**
     * Shows the next banner again in three seconds, once. A new timer each time, as the task
     * itself calls this again while the fetch fails.
     */
    public final synchronized void scheduleNext() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                BannerManager.getInstance().showNextBanner();
            }
        }, 3000);
    }

    /**
     * Stops the timer and saves the counts not yet reported.
     */
    public final synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        SavedData.save(stats.toString());
    }

    /**
     * The parts of text between the separators; empty parts are left out.
     */
    static String[] split(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        for (int end; start < text.length(); start = end + 1) {
            end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            if (end > start) {
                parts.addElement(text.substring(start, end));
            }
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
