/*
 * Wraps one BannerFetcher.fetch of a fixed url as a Runnable, so it can be handed to a thread.
 */
package unnamed;

/**
 * The fetch thread's work.
 */
final class FetchTask implements Runnable {

    private BannerFetcher bannerFetcher;

    private String url;

    FetchTask(BannerFetcher bannerFetcher, String url) {
        this.bannerFetcher = bannerFetcher;
        this.url = url;
    }

    public final void run() {
        bannerFetcher.fetch(url);
    }
}
