package ads;

/**
 * Stand-in for the ad network's request (the network is not served): it carries nothing.
 */
public class AdRequest {
    /** What the network's own ad object loads; here the request itself. */
    public AdRequest request = this;

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
