// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
