/*
 * Shows a list of fifty bundled children's songs and plays them through a JcPlayerView, switching
 * between the song list and a cover image as player events arrive. onCreate builds the song list
 * from asset paths, hands it to the player with this activity as listener, and wraps the player's
 * own playlist in a SongAdapter shown by the RecyclerView. The player callbacks toggle which view
 * is visible and pick the cover by song id from songCovers. keluar stops the player, deletes the
 * app's data folders except lib, and moves on to PlayLaguActivity2; the back button stops playback
 * and returns to the list.
 */
package com.quatatra.laguanakindonesia;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.MobileAds;

import ads.AdRequest;
import ads.RequestSettings;

import androidx.appcompat.app.AppCompatActivity;

import util.SongLoader;

import interstitial.InterstitialAd;

import ads.BannerAds;

import task.EventTask;

import app.audioplayer.ActivityHolder;
import app.audioplayer.AdLoadHandler;
import app.audioplayer.EmptyAdCallback;
import app.audioplayer.SongAdapter;

import callback.AdCallback;

import event.PlayerEvent;

import listener.PlayerListener;

import model.Song;

import config.AdsConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives player callbacks because onCreate passes this to initPlaylist; the AdCallback side is
 * handed to BannerAds.load.
 */
public class MainActivity extends AppCompatActivity implements PlayerListener, AdCallback {

    /**
     * Hidden in onCreate, onStopped and onBackPressed; keluar pauses and kills it before leaving.
     */
    public JcPlayerView jcPlayerView;
    public ImageView imageView;
    public RecyclerView recyclerView;
    /**
     * Assigned in onCreate after the player playlist exists, then attached to recyclerView.
     */
    public SongAdapter adapter;
    //interstetial ads here
    public InterstitialAd interstitialAd;

    /**
     * Fifty entries, one per song added in onCreate; onPlaying and onPaused index it directly by
     * song id, so an id outside 0..49 throws ArrayIndexOutOfBoundsException.
     */
    public final Integer[] songCovers = {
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

    @Override
    public final void onLoading(PlayerEvent statusUpdatedEvent) {
        // Loading swaps the list out for the cover view; onStopped and onBackPressed swap it back.
        recyclerView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlaying(PlayerEvent statusUpdatedEvent) {
        // The Integer from the array is unboxed to the resource id; paused and playing show the
        // same cover.
        imageView.setBackgroundResource((songCovers[statusUpdatedEvent.song.id]));
    }

    @Override
    public final void onPaused(PlayerEvent statusUpdatedEvent) {
        imageView.setBackgroundResource((songCovers[statusUpdatedEvent.song.id]));
    }

    @Override
    public final void onStopped() {
        // Exact reverse of onLoading, and also hides the player controls.
        recyclerView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        jcPlayerView.setVisibility(View.GONE);

    }

    /**
     * Takes a View so it can serve as a click handler; pause comes before kill so playback halts
     * before the player is torn down.
     */
    public void keluar(View view) {
        jcPlayerView.pause();
        jcPlayerView.kill();

        // getCacheDir lives inside the app's private data directory, so its parent is that data
        // directory, holding cache and the app's other private folders.
        File appCacheDirectory = this.getCacheDir();
        File parentDirectory = new File(appCacheDirectory.getParent());
        if(parentDirectory.exists()) {
            // Every entry except lib is deleted, including the cache directory itself; exists is
            // checked first so list is called on a present directory.
            for (String internalCacheFile : parentDirectory.list()) {
                if (!internalCacheFile.equals("lib")) {
                    File internalCacheDirectory = new File(parentDirectory, internalCacheFile);
                    // The boolean result is not checked, so the log line below is written even if
                    // a deletion stopped part way.
                    deleteRecursive(internalCacheDirectory);
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + internalCacheFile + " DELETED *******************");
                }

            }
        }

        // finish removes this activity from the back stack, so back from PlayLaguActivity2 does
        // not return here.
        startActivity(new Intent(this ,PlayLaguActivity2.class));
        finish();
    }

    // Deletes a file, or a directory with everything in it
    public static boolean deleteRecursive( File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()){
            for (String child : fileOrDirectory.list()){
                if (!deleteRecursive(new File(fileOrDirectory, child))){
                    return false;
                }
            }
        }
        // For a plain file this is its only step; for a directory it runs only after every child
        // was removed.
        return fileOrDirectory.delete();
    }

    /**
     * Completion, errors and idle events need no UI change here, so these handlers are empty.
     */
    @Override
    public final void onCompleted(PlayerEvent statusUpdatedEvent) { }

    @Override
    public final void onError(Exception e) { }

    @Override
    public final void onProgress(final PlayerEvent statusUpdatedEvent) {
        // Logs each progress tick with the song id, duration and position carried by the event.
        Log.d("MainActivity",
                "Song id = " + statusUpdatedEvent.song.id
                        + ", song duration = " + statusUpdatedEvent.duration
                        + "\n song position = " + statusUpdatedEvent.position);
        // runOnUiThread posts the EventTask to the main thread, or runs it at once when already
        // there, so any view work it does happens on the UI thread whichever thread reports
        // progress.
        runOnUiThread(new EventTask(this,statusUpdatedEvent,17));
    }

    @Override
    public final void onIdle(PlayerEvent statusUpdatedEvent) {  }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is left to the system and sensor, so rotation recreates the activity and
        // reruns this whole setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_main2);
        //admob here
        FrameLayout adContainerView = findViewById(R.id.ad_view);
        imageView = findViewById(R.id.imageView);
        // Mobile ads are initialised before the banner request on the next line, with a callback
        // that does nothing.
        MobileAds.initialize(this, new EmptyAdCallback());
        // The banner unit id is read from AdsConfig under the key banner and the ad is placed in
        // the ad_view container.
        BannerAds.load(AdsConfig.getValue(this, "banner"), adContainerView, this);
        recyclerView = findViewById(R.id.recyclerView);
        jcPlayerView = findViewById(R.id.jcplayer);

        // Player controls stay hidden at start; only the list is meant to be visible until a song
        // loads.
        jcPlayerView.setVisibility(View.GONE);
        // Collects every Song in play order before the list is handed to the player; the cover
        // array follows this same order.
        ArrayList<Song> songList = new ArrayList<>();

        // Each call hands SongLoader two title and asset-path pairs plus the shared list, covering
        // tracks 01 to 48 two at a time; paths are relative to the app's assets.
        SongLoader.loadSong(
                "Lagu Anak - Satu Dua Tiga Empat",
                "lagu/01.mp3",
                songList,
                "Lagu Anak - Anak Kambing Saya",
                "lagu/02.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Andai Aku besar Nanti",
                "lagu/03.mp3",
                songList,
                "Lagu Anak - Balonku Ada Lima",
                "lagu/04.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Bangun Tidur",
                "lagu/05.mp3",
                songList,
                "Lagu Anak - Bila Ku Ingat Bunda",
                "lagu/06.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Bintang Kecil",
                "lagu/07.mp3",
                songList,
                "Lagu Anak - Bintang Kejora",
                "lagu/08.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Tik Tik Bunyi Hujan",
                "lagu/09.mp3",
                songList,
                "Lagu Anak - Burung Kakatua",
                "lagu/10.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Anak Ayam",
                "lagu/11.mp3",
                songList,
                "Lagu Anak - Disini Senang",
                "lagu/12.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Dua Mata Saya",
                "lagu/13.mp3",
                songList,
                "Lagu Anak - Gelang Sipaku Gelang",
                "lagu/14.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Gundul Gundul Pacul",
                "lagu/15.mp3",
                songList,
                "Lagu Anak - Guruku Sayang",
                "lagu/16.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Kapal Api",
                "lagu/17.mp3",
                songList,
                "Lagu Anak - Aku Seorang Kapiten",
                "lagu/18.mp3");

        SongLoader.loadSong(
                "Lagu Anak - 4 Sehat 5 Sempurna",
                "lagu/19.mp3",
                songList,
                "Lagu Anak - Kelinciku",
                "lagu/20.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Kepala Pundak Lutut Kaki",
                "lagu/21.mp3",
                songList,
                "Lagu Anak - Si Kodok",
                "lagu/22.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Kring Kring Sepeda",
                "lagu/23.mp3",
                songList,
                "Lagu Anak - Kukuruyuk",
                "lagu/24.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Kupu Kupu",
                "lagu/25.mp3",
                songList,
                "Lagu Anak - Burung Kutilang",
                "lagu/26.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Libut Tlah Tiba",
                "lagu/27.mp3",
                songList,
                "Lagu Anak - Lingkaran Kecil",
                "lagu/28.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Makan Apa",
                "lagu/29.mp3",
                songList,
                "Lagu Anak - Menanam Jagung",
                "lagu/30.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Naik Delman",
                "lagu/31.mp3",
                songList,
                "Lagu Anak - Naik Naik Gunung",
                "lagu/32.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Naik Kereta Api",
                "lagu/33.mp3",
                songList,
                "Lagu Anak - Nama Nama Hari",
                "lagu/34.mp3");


        SongLoader.loadSong(
                "Lagu Anak - Nina Bobo",
                "lagu/35.mp3",
                songList,
                "Lagu Anak - Paman Datang",
                "lagu/36.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Panjang Umurnya",
                "lagu/37.mp3",
                songList,
                "Lagu Anak - Papaya",
                "lagu/38.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Pelangi Pelangi",
                "lagu/39.mp3",
                songList,
                "Lagu Anak - Pemandangan",
                "lagu/40.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Pergi Belajar",
                "lagu/41.mp3",
                songList,
                "Lagu Anak - Pok Ame Ame",
                "lagu/42.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Potong Bebek Angsa",
                "lagu/43.mp3",
                songList,
                "Lagu Anak - Satu Ditambah Satu",
                "lagu/44.mp3");

        SongLoader.loadSong(
                "Lagu Anak - Semut Semut Kecil",
                "lagu/45.mp3",
                songList,
                "Lagu Anak - Si Kancil",
                "lagu/46.mp3");
        SongLoader.loadSong(
                "Lagu Anak - Suka Cita",
                "lagu/47.mp3",
                songList,
                "Lagu Anak - Suka Hati",
                "lagu/48.mp3");
        // Tracks 49 and 50 are added one by one with Song.fromAssets, completing fifty songs to
        // match the fifty covers.
        songList.add(Song.fromAssets("Lagu Anak - Tamasya", "lagu/49.mp3"));
        songList.add(Song.fromAssets("Lagu Anak - Topi Saya Bundar", "lagu/50.mp3"));



        // The settings object is built with 3 and wrapped in the AdRequest used for the
        // interstitial load.
        RequestSettings hasad = new RequestSettings(3);
        AdRequest adRequest = new AdRequest(hasad);
        // Load result is delivered to AdLoadHandler, built with this activity and 0.
        InterstitialAd.load(MainActivity.this,"ca-app-pub-0000000000000000/0000000000",adRequest, new AdLoadHandler(this,0));
        // Checked straight after the load request within onCreate; while the field is still null
        // the toast is shown instead of an ad.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
        // Registers this activity as PlayerListener, which is what routes onLoading, onPlaying and
        // the other callbacks back here.
        jcPlayerView.initPlaylist(songList, this);

        // The adapter shows the player's own playlist rather than songList, so list rows and the
        // player refer to the same Song objects.
        List<Song> myPlaylist = jcPlayerView.getMyPlaylist();
        //Adapter
        SongAdapter songAdapter = new SongAdapter();
        // Starts each adapter with an empty progress map; setHasStableIds must come before
        // setAdapter, since RecyclerView rejects the change once the adapter has observers.
        songAdapter.progressMap = new SparseArray<>();
        songAdapter.songs = myPlaylist;
        songAdapter.setHasStableIds(true);
        adapter = songAdapter;

        // Static, so it is shared by every SongAdapter and replaced whenever onCreate runs again;
        // set before the adapter is attached.
        SongAdapter.activityHolder = new ActivityHolder(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                MainActivity.this, LinearLayoutManager.VERTICAL, false)
        );
        // Layout manager is set first so the adapter lays out as a vertical list; change
        // animations are then disabled so row updates redraw in place without a cross-fade.
        recyclerView.setAdapter(adapter);
        // Turn off change animations of the default item animator
        RecyclerView.ItemAnimator animator = Objects.requireNonNull(recyclerView.getItemAnimator());
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);

    }

    /**
     * super is not called, so back never closes this activity; it stops playback and restores the
     * list view instead.
     */
    @Override
    public final void onBackPressed() {
        jcPlayerView.stop();
        recyclerView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        jcPlayerView.setVisibility(View.GONE);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu_main visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        // The list is hidden after the framework teardown has run.
        super.onDestroy();

        recyclerView.setVisibility(View.GONE);


    }

    @Override
    public final void onPause() {
        // Only the framework behaviour runs; playback is not paused when the activity leaves the
        // foreground.
        super.onPause();

    }

    @Override
    public final void onResume() {
        // Resuming likewise adds nothing beyond the framework call.
        super.onResume();

    }

}
