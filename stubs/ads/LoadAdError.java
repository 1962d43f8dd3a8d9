// Stand-in for the ads SDK's load error.
package ads;

public final class LoadAdError {
    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }
}
