/*
 * Inflates the fragment_tournaments layout and returns it without binding views or loading data,
 * so only that layout's static content appears.
 */
package org.sylavex.snookercounterpro.fragments.world;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.sylavex.snookercounterpro.R;

public class TournamentsFragment extends Fragment {
    
    public TournamentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tournaments, container, false);
        return view;
    }
}
