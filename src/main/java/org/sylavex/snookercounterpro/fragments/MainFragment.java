/*
 * Shows the main menu layout and opens SettingsActivity, BreaksActivity or MatchHistoryActivity
 * when the matching button is tapped. onCreateView inflates fragment_main and binds it with
 * ButterKnife, which attaches the three @OnClick handlers; without that bind call no button
 * responds.
 */
package org.sylavex.snookercounterpro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.ui.BreaksActivity;
import org.sylavex.snookercounterpro.ui.MatchHistoryActivity;
import org.sylavex.snookercounterpro.ui.SettingsActivity;

public class MainFragment extends Fragment {
    
    public MainFragment() {
    }

    @OnClick(R.id.button_new_match)
    public void onNewMatchClick() {
        // Uses the host activity as both context and launcher, so this relies on the fragment
        // being attached when the click arrives.
        getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @OnClick(R.id.button_breaks)
    public void onBreaksClick() {
        getActivity().startActivity(new Intent(getActivity(), BreaksActivity.class));
    }

    @OnClick(R.id.button_match_history)
    public void onHistoryClick() {
        getActivity().startActivity(new Intent(getActivity(), MatchHistoryActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
