// Stand-in for the GameMaker runner's activity, which hosts extensions such as Share_text.
package com.quatatra.laguanakindonesia;

import android.app.Activity;
import android.os.Bundle;

public class RunnerActivity extends Activity {
    /** The runner's current activity, which extensions start their intents from. */
    public static Activity CurrentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivity = this;
    }
}
