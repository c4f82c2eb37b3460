/*
 * Hosts a ViewPager whose pages come from WorldFragmentAdapter. onCreateView inflates
 * fragment_world, binds viewPager with ButterKnife, then builds the adapter from the child
 * fragment manager and host activity. Setup runs on each view creation, so every new view gets a
 * fresh adapter.
 */
package org.sylavex.snookercounterpro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.adapters.WorldFragmentAdapter;

public class WorldFragment extends Fragment {

    @BindView(R.id.world_view_pager) ViewPager viewPager;
    private WorldFragmentAdapter worldFragmentAdapter;

    public WorldFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world, container, false);
        ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    private void initViewPager() {
        // The pager's fragments go into this fragment's child manager, so they go with its view.
        worldFragmentAdapter = new WorldFragmentAdapter(getChildFragmentManager(), getActivity());
        // viewPager is non-null here only because ButterKnife.bind ran earlier in onCreateView.
        viewPager.setAdapter(worldFragmentAdapter);
    }
}
