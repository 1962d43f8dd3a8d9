/*
 * Sends text to other apps with a plain-text share intent, launched from the runner's current
 * activity; the lifecycle callbacks only log.
 */
package com.quatatra.laguanakindonesia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Share_text extends Activity{
	public void Share_this_text(String text_argument){
		Log.i("yoyo", "********     SHARE TEXT extension is NOT free to use. If you have not purchased it on yoyogames marketplace, please, uninstall.    ********");

	    // The text rides as EXTRA_TEXT with type text/plain, so only apps accepting plain text can
	    // receive it.
	    Intent sendIntent = new Intent();
	    sendIntent.setAction(Intent.ACTION_SEND);
	    sendIntent.putExtra(Intent.EXTRA_TEXT, text_argument);
	    sendIntent.setType("text/plain");
	    
	    // Launches from RunnerActivity.CurrentActivity, not this instance, so this activity
	    // needn't be running.
	    RunnerActivity.CurrentActivity.startActivity(sendIntent);
	}	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle)
    {
        Log.i("yoyo","*** onCreate");
    }

    @Override
    protected void onStart()
    {
		Log.i("yoyo","*** onStart");
    }

    @Override
    protected void onStop()
    {
		Log.i("yoyo","*** onStop");
    }

    @Override
    protected void onDestroy()
    {
		Log.i("yoyo","*** onDestroy");

    }
	
}
