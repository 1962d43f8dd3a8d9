package callback;

/**
 * Marks a screen that hosts ads.
 */
public interface AdCallback {
}
