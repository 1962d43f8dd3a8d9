/*
 * Adapts a list of LyricSong to a grid. It reads the list it was given on every call, so changes
 * to that list show up after a data-set change notice. Each row view is filled from the entry at
 * its position.
 */
package songs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatra.laguanakindonesia.R;

import model.LyricSong;

import java.util.List;

/**
 * The lyrics players' song grid: each entry shows its picture and title.
 */
public final class SongAdapter extends BaseAdapter {
    public final Context context;
    public final List<LyricSong> songs;

    public SongAdapter(Context context, List<LyricSong> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow positions, not songs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row view gets both its title and its picture set again, so nothing from an
        // earlier entry is left on it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        // The drawable is looked up by name at run time; getIdentifier gives 0 when no drawable
        // has that name.
        LyricSong song = songs.get(position);
        ((TextView) view.findViewById(R.id.judul)).setText(song.title);
        // The picture is named by the entry's "gambar" key.
        int picture = context.getResources().getIdentifier(song.image, "drawable", context.getPackageName());
        ((ImageView) view.findViewById(R.id.gambar)).setImageResource(picture);
        return view;
    }
}
