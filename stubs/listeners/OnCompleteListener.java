// Stand-in for the ads SDK's initialisation listener.
package listeners;

public interface OnCompleteListener {
    void onComplete();
}
