/*
 * Shows one row per selected track, each row holding a single volume card. The rows come from the
 * static rowsAdapter shared by every instance. populateRows builds or refills that adapter from an
 * ActivityHelper. onCreate makes sure the adapter exists, installs it and attaches a new
 * Dispatcher to any rows already laid out. Because rowsAdapter and mainActivity are static,
 * refilling the rows changes what every grid using them shows.
 */
package volume;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.d_2;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.a0_2;
import androidx.leanback.widget.a_2;
import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.i0_2;
import androidx.leanback.widget.j0_2;
import androidx.leanback.widget.m0_2;
import androidx.leanback.widget.n0_2;

import app.dlna.DlnaUtils;

import com.selvaro.MainActivity;

import control.VolumeController;

import events.Dispatcher;

import java.util.ArrayList;

import media.Album;
import media.Track;

import state.ActivityHelper;

public class VolumeGridFragment extends d_2 {
    static {
        // Ensures the default logger is set up
        DlnaUtils.getDefaultRenderer();
    }

    public static a_2 rowsAdapter = null;
    public static MainActivity mainActivity;

    /**
     * Default constructor for Android framework instantiation.
     */
    public VolumeGridFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure the rows adapter exists
        populateRows(null);

        // Set the adapter
        a_2 adapter = rowsAdapter;
        // The install steps run only when b does not already hold rowsAdapter, so a repeated
        // onCreate with the same adapter changes nothing here.
        if (b != adapter) {
            b = adapter;
            i0_2 bridgeAdapter = f;
            bridgeAdapter.r(adapter);
            bridgeAdapter.d();
            if (this.e != null) {
                c();
            }
            u = null;
            bridgeAdapter.g = C;
        }

        // Set up TV-specific configurations after adapter is set
        setupTVConfigurations();
    }

    /**
     * Creates a new dispatcher and attaches it to the rows already shown.
     */
    private void setupTVConfigurations() {
        // A fresh Dispatcher is stored in z on each call, before any row is visited, so the row
        // pass hands out this new one.
        z = new Dispatcher(17);

        VerticalGridView grid = (VerticalGridView) this.e;

        // The row pass runs only when e already holds a grid.
        if (grid != null) {
            updateVolumeFocusListeners();
        }

    }

    /**
     * Sets the dispatcher on the row view holder of every row in the grid.
     */
    private void updateVolumeFocusListeners() {
          VerticalGridView grid = (VerticalGridView) this.e;
          if (grid == null) {
              return;
          }

          // Only the children currently laid out in the grid are visited. Each one's row view
          // holder, found by passing viewHolder.I to the n0_2 held in viewHolder.H, gets z in w.
          for (int i = 0, n = grid.getChildCount(); i < n; i++) {
              View child = grid.getChildAt(i);
              h0_2 viewHolder =
                      (h0_2) grid.L(child);

              m0_2 rviewHolder = viewHolder == null
                      ? null
                      : ((n0_2) viewHolder.H)
                              .b(viewHolder.I);
              rviewHolder.w = z;
          }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is requested on the root view so that D-pad input starts inside this fragment.
        view.requestFocus();
    }

    /**
     * Fills the rows with a volume control for each selected track.
     * 
     * @param helper The volume helper with track info
     */
    public static void populateRows(ActivityHelper helper) {
        // Create the rows adapter if needed
        if (rowsAdapter == null) {
            // The adapter is created once and reused. Later calls with a helper clear and refill
            // it, and this method does not replace it.
            n0_2 rowPresenterSelector =
                    new n0_2();
            rowPresenterSelector.n = false;
            rowPresenterSelector.e = true;

            rowsAdapter = new a_2(rowPresenterSelector);
        }

        // Clear existing rows
        if (helper != null) {
            rowsAdapter.a();
            for (Object albumObject : (ArrayList<?>) helper.items) {
                Album album = (Album) albumObject;
                if (album.tracks.isEmpty()) {
                    continue;
                }
                for (Object trackObject : album.tracks) {
                    Track track = (Track) trackObject;
                    // Null tracks and unselected tracks get no row. For example, an album holding
                    // a selected A, a null and an unselected B yields one row titled A.
                    if (track == null) {
                        continue;
                    }
                    if (!track.selected) {
                        continue;
                    }
                    String header = track.getTitle();
                    // The card starts from the track's stored audio volume level.
                    int volume = track.settings.audio.volumeLevel;
                    VolumeItem item = new VolumeItem();
                    item.track = track;
                    item.title = header;
                    item.volume = volume;
                    // Each row gets its own presenter and a new controller, so no two cards share
                    // a controller.
                    VolumeCardPresenter presenter =
                            new VolumeCardPresenter();
                    presenter.controller =
                            new VolumeController(17);
                    a_2 rowAdapter =
                            new a_2(presenter);
                    // The item is appended at index size(), and that index with a count of 1 is
                    // passed to a.e. Rows are added to rowsAdapter the same way below.
                    ArrayList items = rowAdapter.c;
                    int itemPosition = items.size();
                    items.add(itemPosition, item);
                    rowAdapter.a.e(itemPosition, 1);
                    a0_2 rowHeader =
                            new a0_2(header
                                    , 0);
                    j0_2 row =
                            new j0_2(rowHeader, rowAdapter);
                    ArrayList rows = rowsAdapter.c;
                    int rowPosition = rows.size();
                    rows.add(rowPosition, row);
                    rowsAdapter.a.e(rowPosition, 1);
                }
            }
        }

    }

    public VolumeGridFragment(int i) {
    }
}
