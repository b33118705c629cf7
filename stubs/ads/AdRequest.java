package ads;

/**
 * Stand-in for the ad network's request (the network is not served): it carries nothing.
 */
public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
