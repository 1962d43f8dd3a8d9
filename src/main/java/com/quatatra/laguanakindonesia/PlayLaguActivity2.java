/*
 * Shows a grid of songs read from the asset file lagu/main.json and plays the chosen song's audio
 * from the lagu asset folder with one MediaPlayer, switching between a list mode and a player mode
 * by toggling view visibility. onCreate builds the update component, registers the install
 * listener and checks for an update, fills the static songList, and then hands every button to a
 * numbered PlaybackClickListener. The click listeners call playSong and stopPlayback. The player
 * is created in onCreate before any of these calls and released in onDestroy. Update results come
 * back through onActivityResult under request code 100.
 */
package com.quatatra.laguanakindonesia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import ads.BannerAds;

import config.AdsConfig;

import ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import l.g4_2;

import l4.q2_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import interstitial.InterstitialAd;

import app.audioplayer.AdLoadHandler;
import app.audioplayer.ColorPickListener;
import app.audioplayer.EmptyAdCallback;
import app.audioplayer.InstallStateListener;
import app.audioplayer.PlaybackClickListener;
import app.audioplayer.PlaybackCompletionListener;
import app.audioplayer.PlaylistItemClickListener;
import app.audioplayer.ProgressUpdater;

import s6.b_2;
import s6.e_2;
import s6.g_2;
import s6.k_2;
import s6.m_2;

import model.LyricSong;
import songs.SongAdapter;

import theme.ThemeHelper;
import updates.UpdateInfoListener;

public class PlayLaguActivity2 extends AppCompatActivity {


    public e_2 updateManager;
    public InstallStateListener updateListener;
    public TextView lyricsText, startTimeText, songTimeText, btnLyrics;
    public SeekBar seekBar;
    public GridView songGrid;
    public ScrollView contentScroll;
    public RelativeLayout lyricsLayout;
    public LinearLayout songImageLayout, indicatorLayout, extraLayout;
    public SongAdapter songAdapter;
    public ImageView songImage, btnPrev, btnNext, btnPickSong, btnPlay, btnStop, btnClose, btnShare, btnSwitchMode, btnBackward, btnForward, btnCloseList;
    /**
     * These are static, so their values are shared by every instance of the activity and outlive
     * any one of them.
     */
    public static int seekBarMaxSet = 0, songPosition = 0, songDuration = 0;
    /**
     * onCreate clears and refills this one list, and the adapter is given the same list object, so
     * the grid shows whatever the list holds now.
     */
    public static final ArrayList<LyricSong> songList = new ArrayList<>();
    public int playIndex = 0;
    public MediaPlayer mediaPlayer;
    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler();
    /**
     * Entries 0 to 3 are a01, a02, a01, a02, so from index 4 on the entry is a(index-1); for
     * example index 4 holds a03, and index 51, the last, holds a50.
     */
    public final Integer[] drawableIds = {R.drawable.a01,R.drawable.a02,R.drawable.a01,R.drawable.a02,R.drawable.a03,R.drawable.a04,R.drawable.a05,R.drawable.a06,R.drawable.a07,R.drawable.a08,R.drawable.a09,R.drawable.a10,R.drawable.a11,R.drawable.a12,R.drawable.a13,R.drawable.a14,R.drawable.a15,R.drawable.a16,R.drawable.a17,R.drawable.a18,R.drawable.a19,R.drawable.a20,R.drawable.a21,R.drawable.a22,R.drawable.a23,R.drawable.a24,R.drawable.a25,R.drawable.a26,R.drawable.a27,R.drawable.a28,R.drawable.a29,R.drawable.a30,R.drawable.a31,R.drawable.a32,R.drawable.a33,R.drawable.a34,R.drawable.a35,R.drawable.a36,R.drawable.a37,R.drawable.a38,R.drawable.a39,R.drawable.a40,R.drawable.a41,R.drawable.a42,R.drawable.a43,R.drawable.a44,R.drawable.a45,R.drawable.a46,R.drawable.a47,R.drawable.a48,R.drawable.a49,R.drawable.a50};
    public ImageView bg1View, bg2View, bg3View, bg4View, bg5View;
    /**
     * Both steps are in milliseconds, so 5000 is five seconds.
     */
    public final static int BACKWARD_STEP_MS = 5000;
    public final static int FORWARD_STEP_MS = 5000;
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this, 1);


    /**
     * This class never assigns interstitialAd itself, so until other code sets it every call shows
     * the toast instead.
     */
    public static void showInterstitial(PlayLaguActivity2 activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Toast.makeText(activity, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory; for example dir/a and dir/b/c go in the order a, c, b, dir. The first failure
     * returns false at once and leaves the remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String s : file.list()) {
                if (!deleteRecursively(new File(file, s))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * pilihLagu is a path under the lagu asset folder, such as a song's songFile from main.json.
     * reset returns the player to idle, which setDataSource requires even after an earlier song or
     * a stop.
     */
    public final void playSong(String pilihLagu) {

        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor afd = getAssets().openFd("lagu/" + pilihLagu);
            // The offset and length are passed because the descriptor can point into a larger file
            // that holds many assets.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player keeps its own copy of the descriptor, so this one is closed.
            afd.close();
            // prepare blocks until the audio is ready, so start below can follow directly.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A song that cannot be opened or prepared is not started.
            e.printStackTrace();
            return;
        }
        // The switch to player mode happens only after a successful prepare.
        btnStop.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
        lyricsLayout.setVisibility(View.VISIBLE);
        songGrid.setVisibility(View.GONE);
        mediaPlayer.start();
        // A new PlaybackCompletionListener with mode 3 replaces any earlier one on each song
        // start.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
        btnClose.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        btnStop.setVisibility(View.VISIBLE);
        lyricsLayout.setVisibility(View.VISIBLE);
        songGrid.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        btnPrev.setVisibility(View.VISIBLE);
        btnPickSong.setVisibility(View.GONE);
    }

    public final void unregisterUpdateListener() {
        if (updateManager == null) return;
        // Locking on updateManager keeps the unregister call from overlapping other code that
        // locks the same object.
        synchronized (updateManager) {
            updateManager.b.c(updateListener);
        }
    }

    /**
     * h is set before launching, so a second call with the same info object does nothing, even
     * when the launch throws. Request code 100 is the one onActivityResult checks.
     */
    public final void startUpdateFlow(s6.a_2 updateInfo) {
        try {
            m_2 appUpdateOptions = m_2.a();
            if (updateInfo != null && updateInfo.a(appUpdateOptions) != null && !updateInfo.h) {
                updateInfo.h = true;
                startIntentSenderForResult(updateInfo.a(appUpdateOptions).getIntentSender(), 100, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * stop leaves the player in the stopped state, from which playSong's reset is needed before it
     * can play again. When nothing is playing, the buttons are left unchanged.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            btnPlay.setVisibility(View.VISIBLE);
            btnStop.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an unspecified orientation, the system picks the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_lagu2);
        Context cloned = getApplicationContext();
        g4_2 updateComponent;
        // The shared update component is built once and reused.
        synchronized (b_2.class) {
            if (b_2.a == null) {
                q2_2 componentBuilder = new q2_2((Object) null);
                Context appContext = cloned.getApplicationContext();
                // The application context of the application context is used when it is non-null;
                // otherwise the context from getApplicationContext is used.
                componentBuilder.o = new j.a_2(appContext != null ? appContext : cloned);
                b_2.a = componentBuilder.h();
            }
            updateComponent = b_2.a;
        }
        updateManager = (e_2) ((t6.c_2) updateComponent.g).zza_4();
        // The listener is registered in onCreate and on each resume, and unregistered in onStop.
        updateListener = new InstallStateListener(this);
        updateManager.a(updateListener);
        // The check runs after the listener is registered, so install state changes started by
        // this check reach it.
        checkForUpdate();
        RelativeLayout mainLayout = findViewById(R.id.relmain);
        ThemeHelper.showSavedColor(this, mainLayout);
        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        indicatorLayout = findViewById(R.id.indikator);
        extraLayout = findViewById(R.id.asdasdas);
        songImage = findViewById(R.id.imageviewku);
        btnShare = findViewById(R.id.btnshare);
        MobileAds.initialize(this, new EmptyAdCallback());
        // SplashScreen writes this "banner" key into the preferences that AdsConfig reads.
        final String banner = AdsConfig.getValue(this, "banner");
        BannerAds.load(banner, frameLayout, this);
        bg1View = findViewById(R.id.bg1);
        bg2View = findViewById(R.id.bg2);
        bg4View = findViewById(R.id.bg4);
        bg3View = findViewById(R.id.bg3);
        bg5View = findViewById(R.id.bg5);
        // Indices 0 to 4 follow bg1 to bg5, even though bg4 is looked up before bg3.
        bg1View.setOnClickListener(new ColorPickListener(this, mainLayout, 0));
        bg2View.setOnClickListener(new ColorPickListener(this, mainLayout, 1));
        bg3View.setOnClickListener(new ColorPickListener(this, mainLayout, 2));
        bg4View.setOnClickListener(new ColorPickListener(this, mainLayout, 3));
        bg5View.setOnClickListener(new ColorPickListener(this, mainLayout, 4));
        // playSong, stopPlayback and onDestroy all use this player, so it must exist before any
        // click can reach them.
        mediaPlayer = new MediaPlayer();
        btnSwitchMode = findViewById(R.id.switchmode);
        btnSwitchMode.setVisibility(View.VISIBLE);
        lyricsLayout = findViewById(R.id.rellirik);
        btnPickSong = findViewById(R.id.pilihlagu);
        lyricsText = findViewById(R.id.tvliriklagu);
        btnLyrics = findViewById(R.id.btnlirik);
        btnClose = findViewById(R.id.btnclose);
        btnPlay = findViewById(R.id.btnplay);
        btnStop = findViewById(R.id.btnstop);
        btnNext = findViewById(R.id.btnnext);
        btnPrev = findViewById(R.id.btnprev);
        btnBackward = findViewById(R.id.btnBackward);
        btnForward = findViewById(R.id.btnForward);
        btnCloseList = findViewById(R.id.btnclose1);
        songGrid = findViewById(R.id.listView);
        contentScroll = findViewById(R.id.konten);
        seekBar = findViewById(R.id.sBar);
        seekBar.setClickable(false);
        startTimeText = findViewById(R.id.txtStartTime);
        songTimeText = findViewById(R.id.txtSongTime);
        songImageLayout = findViewById(R.id.gambarlagu);
        contentScroll.setFocusableInTouchMode(true);
        // The starting state is list mode: the grid, close and share are shown, and the playback
        // controls are hidden.
        btnClose.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        songGrid.setVisibility(View.VISIBLE);
        btnPrev.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        songImageLayout.setVisibility(View.GONE);
        btnBackward.setVisibility(View.GONE);
        btnForward.setVisibility(View.GONE);
        btnCloseList.setVisibility(View.GONE);
        // Each PlaybackClickListener gets a number that picks its action; this method uses every
        // value from 0 to 10 once.
        btnSwitchMode.setOnClickListener(new PlaybackClickListener(this, 8));
        btnClose.setOnClickListener(new PlaybackClickListener(this, 9));
        btnShare.setOnClickListener(new PlaybackClickListener(this, 10));
        btnCloseList.setOnClickListener(new PlaybackClickListener(this, 0));
        // Clearing first keeps a re-created activity from appending a second copy of the songs to
        // the static list.
        songList.clear();
        try {
            String json = null;
            try {
                InputStream stream = getAssets().open("lagu/main.json");
                // available gives the size of the whole asset, so the file is read with one buffer
                // and one read call and then decoded as UTF-8.
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject obj = new JSONObject(json);
            // The file must be an object with an array "lagu" whose items each have judul,
            // url_lagu, lirik and gambar. A missing key throws JSONException, which ends the loop
            // at that item and keeps the items already added.
            JSONArray menuItemArray = obj.getJSONArray("lagu");

            for (int i = 0; i < menuItemArray.length(); i++) {
                JSONObject jsonObject = menuItemArray.getJSONObject(i);
                String judul = jsonObject.getString("judul");
                String urlLagu = jsonObject.getString("url_lagu");
                String lirik = jsonObject.getString("lirik");
                String gambar = jsonObject.getString("gambar");
                LyricSong lagu = new LyricSong();
                lagu.title = judul;
                lagu.image = gambar;
                lagu.songFile = urlLagu;
                lagu.lyricFile = lirik;
                songList.add(lagu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter shares songList, so it lists exactly the songs that were parsed.
        songAdapter = new SongAdapter(this, songList);
        songAdapter.notifyDataSetChanged();
        songGrid.invalidateViews();
        songGrid.setAdapter(songAdapter);
        songGrid.setOnItemClickListener(new PlaylistItemClickListener(this, 1));
        btnPlay.setOnClickListener(new PlaybackClickListener(this, 1));
        btnStop.setOnClickListener(new PlaybackClickListener(this, 2));
        btnNext.setOnClickListener(new PlaybackClickListener(this, 3));
        btnPrev.setOnClickListener(new PlaybackClickListener(this, 4));
        btnForward.setOnClickListener(new PlaybackClickListener(this, 5));
        btnBackward.setOnClickListener(new PlaybackClickListener(this, 6));
        btnLyrics.setOnClickListener(new PlaybackClickListener(this, 7));
    }

    public final void loadInterstitialAd() {

        // The request settings get mode 3, and the result goes to an AdLoadHandler with mode 2.
        ads.RequestSettings adRequestBuilder = new ads.RequestSettings(3);
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest(adRequestBuilder), new AdLoadHandler(this, 2));
    }

    // Requests the app update info and registers a success listener on the resulting task.
    public final void checkForUpdate() {
        e_2 appUpdateManager = updateManager;
        String packageName = appUpdateManager.c.getPackageName();
        k_2 updateService = appUpdateManager.a;
        t6.p_2 serviceConnection = updateService.a;
        u5.n_2 updateInfoTask;
        // Without a service connection, the task is failed at once with code -9 and the error is
        // logged only when PlayCore error logging is on.
        if (serviceConnection == null) {
            Object[] errorArgs = {-9};
            u4.d_2 logger = k_2.e;
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", u4.d_2.d(logger.b, "onError(%d)", errorArgs));
            }
            c5.j_2 exception = new c5.j_2(-9);
            updateInfoTask = new u5.n_2();
            updateInfoTask.e(exception);
        } else {
            Object[] requestArgs = {packageName};
            k_2.e.c("requestUpdateInfo(%s)", requestArgs);
            u5.i_2 updateInfoSource = new u5.i_2();
            g_2 requestTask = new g_2(updateService, updateInfoSource, packageName, updateInfoSource);
            g_2 bindTask = new g_2(serviceConnection, updateInfoSource, updateInfoSource, requestTask, 2);
            // The request runs on the connection's handler, and updateInfoTask is the task
            // completed through updateInfoSource.
            serviceConnection.a().post(bindTask);
            updateInfoTask = updateInfoSource.a;
        }
        UpdateInfoListener successListener = new UpdateInfoListener(this);
        i2.b_2 mainExecutor = u5.j_2.a;
        u5.l_2 listenerEntry = new u5.l_2(mainExecutor, successListener);
        // The listener is attached in both branches and runs through mainExecutor.
        updateInfoTask.b.a(listenerEntry);
        updateInfoTask.i();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed in startUpdateFlow. Only a result that is neither cancel
        // nor OK starts a new update check.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkForUpdate();
            }
        }
    }

    /**
     * super is not called, so Back never closes the activity; it returns to list mode and leaves
     * playback running.
     */
    @Override
    public final void onBackPressed() {
        songGrid.clearAnimation();
        songImageLayout.clearAnimation();
        songImageLayout.setVisibility(View.GONE);
        songImage.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.INVISIBLE);
        btnPlay.setVisibility(View.GONE);
        lyricsLayout.setVisibility(View.INVISIBLE);
        songGrid.setVisibility(View.VISIBLE);
        btnPickSong.setVisibility(View.VISIBLE);
        btnSwitchMode.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        btnPrev.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        startTimeText.setVisibility(View.GONE);
        songTimeText.setVisibility(View.GONE);
        btnBackward.setVisibility(View.GONE);
        btnForward.setVisibility(View.GONE);
        btnCloseList.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering again on resume restores the listener that onStop removed.
        updateManager.a(updateListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        unregisterUpdateListener();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress ticks read the player, so they stop before the player is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

}
