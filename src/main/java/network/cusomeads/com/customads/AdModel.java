package network.cusomeads.com.customads;

/**
 * Fields default to empty strings and zero, so a failed fetch leaves an instance with empty pkg
 * and url rather than nulls.
 */
public class AdModel {
    public String pkg = "";
    public String url = "";
    public int bit = 0;
}
