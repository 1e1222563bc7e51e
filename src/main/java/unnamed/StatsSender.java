/*
 * Builds one view report for a banner from its id and its URL-encoded company and title. It passes
 * the report to TextBank.report, which appends the counts and clears them once the server answers.
 */
package unnamed;

/**
 * Reports a viewed banner with the counts.
 */
final class StatsSender {

    private TextBank fetcher;

    StatsSender(TextBank fetcher, Stats stats) {
        this.fetcher = fetcher;
    }

    final void send(int id, String company, String title) {
        fetcher.report("http://banners.example/4/" + BannerManager.productId + "/view?id=" + id
                + "&company=" + encode(company) + "&title=" + encode(title) + "&");
    }

    /**
     * URL encoding: every character but letters and digits as %XX of its UTF-8 bytes.
     */
    private static String encode(String text) {
        StringBuffer out = new StringBuffer();
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException ex) {
            bytes = text.getBytes();
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 lets high UTF-8 bytes, which are negative as Java bytes, index the
            // hex digits. A space, 32, becomes %20.
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')) {
                out.append((char) b);
            } else {
                out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
        }
        return out.toString();
    }
}
