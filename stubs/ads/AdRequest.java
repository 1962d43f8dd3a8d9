// Stand-in for the ads SDK's ad request.
package ads;

public final class AdRequest {
    public final RequestSettings settings;

    public AdRequest(RequestSettings settings) {
        this.settings = settings;
    }
}
