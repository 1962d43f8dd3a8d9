/*
 * Loads a song list from a JSON asset, shows it in a grid, and plays the chosen song through one
 * reused MediaPlayer. onCreate inflates the layout, applies the saved color, starts the banner ad,
 * parses assets/lagu/main.json into the static songs list and wires every control to a numbered
 * listener object that holds a reference to this activity. Those listeners reach the public fields
 * and methods here, so the fields act as shared state between the activity and its listener
 * classes. playSong resets and prepares the player before swapping the song grid for the lyrics
 * panel, and onDestroy stops queued callbacks before releasing the player.
 */
package com.quatatra.laguanakindonesia;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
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

import app.audioplayer.AdLoadHandler;
import app.audioplayer.ColorThemeListener;
import app.audioplayer.EmptyAdCallback;
import app.audioplayer.PlaybackCompletionListener;
import app.audioplayer.PlaybackControlListener;
import app.audioplayer.PlaylistItemClickListener;
import app.audioplayer.ProgressUpdater;

import config.AdsConfig;

import ads.AdRequest;
import ads.RequestSettings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import interstitial.InterstitialAd;

import model.LyricSong;
import songs.SongAdapter;
import theme.ThemeHelper;

public class PlayLaguActivity extends AppCompatActivity {

    /**
     * Static, so one list is shared by every instance of this activity; onCreate clears and
     * refills it, and the same list object is handed to SongAdapter, so the grid shows exactly
     * what the last parse produced.
     */
    public static final ArrayList<LyricSong> songs = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, and
     * onDestroy empties its whole queue by passing null.
     */
    public final Handler handler = new Handler();
    public InterstitialAd interstitialAd;

    public static final int backwardStepMs = 5000;
    public static final int forwardStepMs = 5000;
    public int adAttempts = 0;

    public static int seekBarMaxSet = 0;

    public static int songPosition = 0;
    public static int songDuration = 0;

    public GridView songGrid;
    public SongAdapter adapter;

    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;

    public LinearLayout backgroundLayout;
    public LinearLayout indikator;
    public LinearLayout extraLayout;
    public ImageView bg1View;
    public ImageView bg2View;
    public ImageView bg3View;
    public ImageView bg4View;
    public ImageView bg5View;
    public RelativeLayout lyricsLayout;

    public ScrollView contentScroll;

    public ImageView switchMode;
    public ImageView songPicker;
    public TextView lyricsText;
    public TextView btnLirik;
    public ImageView btnClose, btnPlay, btnStop, btnNext, btnPrev;
    public ImageView btnCloseList, btnBackward, btnForward;
    public TextView startTimeText, songTimeText;

    /**
     * Holds 52 drawable resource IDs in a fixed order, so inserting or removing an entry shifts
     * the index of every entry after it.
     */
    public final Integer[] coverImageIds = {
            R.drawable.a01,
            R.drawable.a02,
            R.drawable.satudua,
            R.drawable.anakkambing,
            R.drawable.andaibesarnanti,
            R.drawable.balonku,
            R.drawable.banguntidur,
            R.drawable.bilakuingat,
            R.drawable.bintangkecil,
            R.drawable.bintangkejora,
            R.drawable.bunyihujan,
            R.drawable.burungkakatua,
            R.drawable.anakayam,
            R.drawable.disanasenang,
            R.drawable.dua_matasaya,
            R.drawable.gelang,
            R.drawable.gundulpacul,
            R.drawable.guru,
            R.drawable.kapalapi,
            R.drawable.kapiten,
            R.drawable.empatsehat,
            R.drawable.kelinciku,
            R.drawable.kepala,
            R.drawable.kodok,
            R.drawable.kringsepeda,
            R.drawable.kukuruyuk,
            R.drawable.kupu,
            R.drawable.kutilang,
            R.drawable.liburtlahtba,
            R.drawable.lingkarankecil,
            R.drawable.makanapa,
            R.drawable.menanamjagung,
            R.drawable.naekdelman,
            R.drawable.naikgunung,
            R.drawable.naikkereta,
            R.drawable.namanamahari,
            R.drawable.ninabobo,
            R.drawable.pamandatang,
            R.drawable.panjangumur,
            R.drawable.papaya,
            R.drawable.pelangi,
            R.drawable.pemandangan,
            R.drawable.pergibelajar,
            R.drawable.pokame,
            R.drawable.potongbebek,
            R.drawable.satuditambah,
            R.drawable.semutkecil,
            R.drawable.sikancil,
            R.drawable.sukacita,
            R.drawable.sukahati,
            R.drawable.tamasya,
            R.drawable.topi
    };

    public final ProgressUpdater progressUpdater = new ProgressUpdater(this, 0);

    /**
     * interstitialAd stays null until an interstitial has been assigned, so calling this early
     * shows a toast instead of an ad.
     */
    public static void showInterstitial(PlayLaguActivity activity) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Toast.makeText(activity, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_lagu);
        // Keep screen awake while this activity is visible
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same root layout goes to ThemeHelper and to all five ColorThemeListeners, so the
        // saved color and a newly picked one are applied to one view.
        RelativeLayout relLayout = findViewById(R.id.relmain);
        ThemeHelper.showSavedColor(this, relLayout);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        indikator = findViewById(R.id.indikator);
        extraLayout = findViewById(R.id.asdasdas);

        // The ads SDK is initialized before the banner is requested; the banner's unit ID is read
        // from AdsConfig under the key "banner".
        MobileAds.initialize(this, new EmptyAdCallback());
        BannerAds.load(AdsConfig.getValue(this, "banner"), adContainerView, this);

        bg1View = findViewById(R.id.bg1);
        bg2View = findViewById(R.id.bg2);
        bg4View = findViewById(R.id.bg4);
        bg3View = findViewById(R.id.bg3);
        bg5View = findViewById(R.id.bg5);

        // Each swatch gets its own index in bg1 to bg5 order, 0 through 4, regardless of the order
        // the views were looked up in.
        bg1View.setOnClickListener(new ColorThemeListener(this, relLayout, 0));
        bg2View.setOnClickListener(new ColorThemeListener(this, relLayout, 1));
        bg3View.setOnClickListener(new ColorThemeListener(this, relLayout, 2));
        bg4View.setOnClickListener(new ColorThemeListener(this, relLayout, 3));
        bg5View.setOnClickListener(new ColorThemeListener(this, relLayout, 4));

        // One player is created per activity and reused for every song; the partial wake lock
        // keeps the CPU running during playback while the screen is off.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

        switchMode = findViewById(R.id.switchmode);
        switchMode.setVisibility(View.VISIBLE);

        backgroundLayout = findViewById(R.id.latar);
        lyricsLayout = findViewById(R.id.rellirik);
        songPicker = findViewById(R.id.pilihlagu);
        lyricsText = findViewById(R.id.tvliriklagu);
        btnLirik = findViewById(R.id.btnlirik);
        btnClose = findViewById(R.id.btnclose);
        btnPlay = findViewById(R.id.btnplay);
        btnStop = findViewById(R.id.btnstop);
        btnNext = findViewById(R.id.btnnext);
        btnPrev = findViewById(R.id.btnprev);

        btnCloseList = findViewById(R.id.btnclose1);
        btnBackward = findViewById(R.id.btnBackward);
        btnForward = findViewById(R.id.btnForward);

        songGrid = findViewById(R.id.listView);
        contentScroll = findViewById(R.id.konten);

        seekBar = findViewById(R.id.sBar);
        // Taps on the seek bar are not handled as clicks here.
        seekBar.setClickable(false);
        startTimeText = findViewById(R.id.txtStartTime);
        songTimeText = findViewById(R.id.txtSongTime);

        // Make ScrollView focusable
        contentScroll.setFocusableInTouchMode(true);

        // Initial state before any song plays: the close button shows, while play, next, previous,
        // seek-step and close-list buttons stay hidden.
        btnClose.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        btnPrev.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        btnBackward.setVisibility(View.GONE);
        btnForward.setVisibility(View.GONE);
        btnCloseList.setVisibility(View.GONE);

        // The integer passed to PlaybackControlListener selects which action that listener
        // instance performs, so each button needs its own code.
        switchMode.setOnClickListener(new PlaybackControlListener(this, 7));
        btnClose.setOnClickListener(new PlaybackControlListener(this, 8));
        btnCloseList.setOnClickListener(new PlaybackControlListener(this, 9));

        // Load song entries from assets/lagu/main.json into shared model list
        songs.clear();
        try {
            String dataJson = null;
            try {
                InputStream is = getAssets().open("lagu/main.json");
                // The whole asset is read into one buffer sized from available() and then decoded
                // as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                dataJson = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Expects a top-level object whose "lagu" array holds objects with string keys
            // "judul", "url_lagu", "lirik" and "gambar". A missing key makes getString throw,
            // which ends the loop, so songs parsed before the bad entry stay in the list. For
            // example, an error at index 3 leaves indices 0 to 2.
            JSONObject btObject = new JSONObject(dataJson);
            JSONArray jArray = btObject.getJSONArray("lagu");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject song_object = jArray.getJSONObject(i);

                String j1 = song_object.getString("judul");
                String s1 = song_object.getString("url_lagu");
                String s2 = song_object.getString("lirik");
                String img = song_object.getString("gambar");

                // Maps the JSON keys onto the model: judul to title, gambar to image, url_lagu to
                // songFile and lirik to lyricFile.
                LyricSong song = new LyricSong();
                song.title = j1;
                song.image = img;
                song.songFile = s1;
                song.lyricFile = s2;

                songs.add(song);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is built only after parsing, so it sees the full list, or an empty one if
        // parsing failed at the first entry.
        adapter = new SongAdapter(this, songs);
        adapter.notifyDataSetChanged();
        songGrid.invalidateViews();
        songGrid.setAdapter(adapter);
        songGrid.setOnItemClickListener(new PlaylistItemClickListener(this, 0));

        // One listener per control, with codes 0 to 6 for play, stop, next, previous, forward,
        // backward and lyrics.
        btnPlay.setOnClickListener(new PlaybackControlListener(this, 0));
        btnStop.setOnClickListener(new PlaybackControlListener(this, 1));
        btnNext.setOnClickListener(new PlaybackControlListener(this, 2));
        btnPrev.setOnClickListener(new PlaybackControlListener(this, 3));
        btnForward.setOnClickListener(new PlaybackControlListener(this, 4));
        btnBackward.setOnClickListener(new PlaybackControlListener(this, 5));
        btnLirik.setOnClickListener(new PlaybackControlListener(this, 6));
    }

    /**
     * Loads an interstitial ad from an ad unit ID.
     */
    public final void loadInterstitialAd() {
        RequestSettings adRequest = new RequestSettings(3);

        // The ad result arrives asynchronously through AdLoadHandler, so interstitialAd can still
        // be null when showInterstitial runs.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest(adRequest),
                new AdLoadHandler(this, 1));
    }

    /**
     * Plays the given song file from the assets' lagu folder.
     */
    public final void playSong(String data) {
        try {
            // reset returns the player to its idle state, so setDataSource can be called again
            // whether the previous song was playing, stopped or finished.
            mediaPlayer.reset();
            // The stream type must be set before prepare to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The name is resolved under the lagu folder, so "song1.mp3" opens "lagu/song1.mp3";
            // openFd needs the asset stored uncompressed and throws an IOException otherwise.
            AssetFileDescriptor afd = getAssets().openFd("lagu/" + data);
            // Assets live inside the package file, so the offset and length select this song's
            // bytes within it.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            // The player keeps its own copy of the descriptor, so this one is closed.
            afd.close();
            // prepare is synchronous, so the calling thread waits here until the file is ready to
            // play.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A song that cannot be opened or prepared is not started.
            e.printStackTrace();
            return;
        }

        // The UI switches to the lyrics panel only after preparation succeeded; on failure, the
        // early return leaves the current views unchanged.
        btnStop.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
        lyricsLayout.setVisibility(View.VISIBLE);
        songGrid.setVisibility(View.GONE);
        mediaPlayer.start();

        // The completion listener is attached again on every call, so each song gets a fresh
        // listener object with code 1.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
    }

    public final void stopSong() {
        // Only a playing player is stopped; if it is paused or idle, nothing changes, including
        // the buttons. After stop() the player needs a new prepare before starting again, which
        // playSong supplies through reset and prepare.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            btnPlay.setVisibility(View.VISIBLE);
            btnStop.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing beyond the superclass behavior.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress ticks read the player, so they stop before the player and its wake lock
        // are released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
