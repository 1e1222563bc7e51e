/*
 * Carries one view report (id, company and title) so that StatsSender.send can run as a Runnable.
 */
package unnamed;

/**
 * The report thread's work.
 */
final class StatsTask implements Runnable {

    private StatsSender sender;

    private int id;

    private String company, title;

    StatsTask(StatsSender sender, int id, String company, String title) {
        this.sender = sender;
        this.id = id;
        this.company = company;
        this.title = title;
    }

    public final void run() {
        sender.send(id, company, title);
    }
}
