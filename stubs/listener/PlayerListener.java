// Stand-in for the audio player library's listener.
package listener;

import event.PlayerEvent;

public interface PlayerListener {
    void onLoading(PlayerEvent event);

    void onPlaying(PlayerEvent event);

    void onPaused(PlayerEvent event);

    void onStopped();

    void onCompleted(PlayerEvent event);

    void onError(Exception e);

    void onProgress(PlayerEvent event);

    void onIdle(PlayerEvent event);
}
