/*
 * Completion listener whose onComplete does nothing, for calls needing one.
 */
package app.audioplayer;

import listeners.OnCompleteListener;

public final class EmptyAdCallback implements OnCompleteListener {

    @Override
    public void onComplete() {}
}
