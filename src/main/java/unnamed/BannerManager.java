/*
 * Shared banner controller. create builds one instance, which loads saved statistics, sizes the
 * banner from the shorter display side and starts a background fetch. getBannerView makes the view
 * that the canvas paints, and showNextBanner records and reports a view and starts a 20 second
 * timer. rotateBanner keeps each banner for its own delay and fetches a new set after the last
 * one. stopTimers cancels the fetcher and both timers, and openBannerLink hands a tap to the
 * platform. The static flags and bannerIndex are visible to the other classes in the package.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class BannerManager {
    private static BannerManager instance = null;

    protected static int width;
    protected static int bannerHeight;

    protected static boolean bannerFetching = false;
    protected static boolean bannerRequested = false;
    protected static int bannerIndex = 0;
    
    private int viewWidth;
    private int viewHeight;
    
    public static int productId;

    // used for fetching companies' ads
    private String url;
    
    private MIDlet midlet;

    private TextBank fetcher;
    private Stats stats;
    
    private Timer refreshTimer;
    private Timer rotateTimer;

    private BannerView bannerView = null;

    
    protected Panel panel;

    public static BannerManager getInstance() {
        return instance;
    }

    public static BannerManager create(MIDlet midlet, int productId, int width, int height) {
        // Only the first call builds the instance; later calls return it and ignore their
        // arguments.
        if (instance == null) {
            instance = new BannerManager(midlet, productId, width, height);
        }
        return instance;
    }

    private BannerManager(MIDlet midlet, int productId, int width, int height) {
        BannerManager.productId = productId;
        this.midlet = midlet;
        this.url = new StringBuffer("http://banners.example/4/").append(productId).append("/get").toString();
        this.stats = new Stats();
        this.fetcher = new TextBank(stats);
        
        this.viewWidth = width;
        this.viewHeight = height;
        SavedData.load();
        String data = SavedData.read();
        // Saved statistics are restored only when the stored text is not empty.
        if (!data.equals("")) {
            SavedDataLoader.load(data, stats);
        }
        // The banner width is the shorter display side and its height is 50/320 of that width. A
        // 240 by 400 display gives width 240 and height 37, since 12000 / 320 rounds down.
        if (width < height) {
        	BannerManager.width = width;
        	BannerManager.bannerHeight = width * 50 / 320;
        }
        else {
        	BannerManager.width = height;
        	BannerManager.bannerHeight = height * 50 / 320;
        }

        //start downloading banner if not downloaded yet
        fetchBanners();
    }


    public final void openBannerLink() {
    	try {    		
    		String url = "";
    		BannerData bd = BannerData.getInstance();
    		// While a fetch is running, the banner index is not used: a fixed page opens and the
    		// click is recorded under id 0.
    		if (bannerFetching) {
    			url = "http://promo.example/";
    			stats.recordClick(0);
    		}
    		else {
    			int id = bd.getId(bannerIndex);
        		url = bd.getUrl(bannerIndex);
    			stats.recordClick(id);
    		}
    		// Asks the platform to open the URL; any failure is printed and the tap is dropped.
    		midlet.platformRequest(url);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    //Starts a new thread, fetching banners on background
    public final void fetchBanners() {
    	// While bannerRequested stays set, further calls start no new fetch thread.
    	if (!bannerRequested) {
    		bannerRequested = true;
            BannerFetcher bf = new BannerFetcher(fetcher, stats);

            Thread banners = new Thread(new FetchTask(bf, url));
            banners.start();    		
    	}
    }

    
    public final BannerView getBannerView() {

    	// The view is built once, and its first image is a 1 by 1 placeholder.
    	if (bannerView != null)
    		return bannerView;
    	
    	String position = "bottom", alignment = "center";
    	int dimension = 0;
    	
    	Image image = Image.createImage(1, 1); 
    	bannerView = new BannerView(image, dimension, alignment, position, viewWidth, viewHeight);
    	
    	panel = bannerView;
    	
    	
    	return bannerView;
    }


    //record a view of the current banner and report it in the background
    public final void showNextBanner()  {
        BannerData bd;
        // A ready data set is marked not ready here, so it yields one recorded view, and that view
        // is reported on its own thread. When no set is ready, the fetcher is told to retry and
        // schedule its next attempt.
        if ((bd = BannerData.getInstance()).isReady()) {
            bd.setReady(false);
            int id = bd.getId(bannerIndex);
            String name = bd.getCompany(bannerIndex);
             stats.recordView(id);
             String title = bd.getTitle(bannerIndex);
            StatsSender ss = new StatsSender(fetcher, stats);
            Thread st = new Thread(new StatsTask(ss, id, name, title));
            st.start();
            // Created once and run every 20 seconds after a 20 second delay, until stopTimers
            // cancels it.
            if (rotateTimer == null) {
            	rotateTimer = new Timer();
                rotateTimer.schedule(new BannerRefreshTask(this), 20000, 20000);
            }
        } 
        else {
        	fetcher.retry();
        	fetcher.scheduleNext();
        }
    }


    //Stops fetching banners.
    public final void stopTimers() {
        fetcher.cancel();
        // The timers are set to null as well as cancelled, because a cancelled Timer cannot
        // schedule again and the null checks elsewhere recreate them.
        if (refreshTimer != null) {
        	refreshTimer.cancel();
        	refreshTimer = null;
        }
        if (rotateTimer != null) {
        	rotateTimer.cancel();
        	rotateTimer = null;
        }
    }

    protected final void rotateBanner() {
    	BannerData bd;
        if ((bd = BannerData.getInstance()).isReady()) {
            int count = bd.getCount();
            int delay = bd.getDelay(bannerIndex);
             // keep the current banner for its delay in seconds; a running timer is left alone
             if (refreshTimer == null) {
	             refreshTimer = new Timer();
	             // A delay of 5 schedules a single run after 5000 ms; clearRefreshTimer lets the
	             // next rotation schedule a new one.
	             refreshTimer.schedule(new BannerRotateTask(this), delay * 1000);
             }
             if (bannerIndex + 1 == count) {
                 //last banner reached: fetch a fresh set
            	 fetchBanners();
                 bannerIndex = 0;
             }
        }
    }
    
 // Nearest-neighbour scaling of an image to the given size
    protected static Image scaleImage(Image src, int width, int height) {
        int[] in = new int[src.getHeight() * src.getWidth()];
        src.getRGB(in, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        int[] out = new int[width * height];

        // rowSkip jumps over the extra whole source rows for each output row, and the error
        // counters ey for columns and ex for rows spread the remainders. For example, scaling 5
        // wide to 2 wide gives colStep 2 and colRemainder 1, so a row reads columns 0 and 2 and cy
        // ends 5 further on, exactly one source row.
        int rowSkip = src.getHeight() / height * src.getWidth() - src.getWidth();
        int rowRemainder = src.getHeight() % height;
        int colStep = src.getWidth() / width;
        int colRemainder = src.getWidth() % width;

        int m = 0;
        int cy = 0;
        int ex = 0;
        for (int y = height; y > 0; y--) {
            int ey = 0;
            for (int x = width; x > 0; x--) {
                out[m++] = in[cy];
                cy += colStep;
                if ((ey += colRemainder) >= width) {
                    ey -= width;
                    cy++;
                }
            }
            // Scaling 4 by 4 to 2 by 2 gives rowSkip 4, so after row 0 the index moves from 4 to 8
            // and row 1 reads source row 2.
            cy += rowSkip;

            if ((ex += rowRemainder) >= height) {
                ex -= height;
                cy += src.getWidth();
            }
        }
        // false makes createRGBImage ignore the alpha bytes, so the result is opaque.
        return Image.createRGBImage(out, width, height, false);
    }

    final void clearRefreshTimer() {
        refreshTimer = null;
    }

    final Stats getStats() {
        return stats;
    }
}
