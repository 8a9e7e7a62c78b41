package network.cusomeads.com.customads;

public class Consts {

    /**
     * Base URL; callers append the package name directly, so it must end with a slash.
     */
    public static String promoURL = "https://crosspromo-api.example/scrape/";
}
