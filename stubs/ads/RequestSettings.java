// Stand-in for the ads SDK's ad request builder.
package ads;

public final class RequestSettings {
    public final int flags;

    public RequestSettings(int flags) {
        this.flags = flags;
    }
}
