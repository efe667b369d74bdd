package unnamed;

/**
 * Static settings read by the screens. No real ad ids exist, so every id is empty; adsEnabled
 * stays true so the screens' ad code runs against the ad stand-ins.
 */
public class AppConfig {

    public static boolean adsEnabled = true;

    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String startAppId = "";
    public static String interstitialPlacementId = "";
    public static String nativePlacementId = "";
}
