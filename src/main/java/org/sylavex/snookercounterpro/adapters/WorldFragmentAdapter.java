/*
 * Supplies the three pages of a tabbed view. initTabs builds the tab list once, in the
 * constructor, with titles read from string resources through the given context. The pager reads
 * page count, titles and fragments from that list by position. getItem creates a new fragment from
 * the tab's kind when the pager asks for one.
 */
package org.sylavex.snookercounterpro.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.adapters.helpers.Tab;
import org.sylavex.snookercounterpro.adapters.helpers.WorldTab;
import org.sylavex.snookercounterpro.fragments.world.PlayersFragment;
import org.sylavex.snookercounterpro.fragments.world.TournamentsFragment;

public class WorldFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The order of this list is the page order: players, tournaments, archived.
     */
    private List<Tab> tabList = new ArrayList<>();

    private Context context;

    public WorldFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        // Runs after context is stored, because the tab titles are read through it.
        initTabs();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for the position
        // yet. PLAYERS gives a PlayersFragment, both TOURNAMETS and ARCHIVED give a
        // TournamentsFragment, and any other kind gives a plain Fragment.
        switch (tabList.get(i).getWorldTab()){
            case PLAYERS:
                return new PlayersFragment();
            case TOURNAMETS:
                return new TournamentsFragment();
            case ARCHIVED:
                return new TournamentsFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getTitle();
    }

    private void initTabs(){
        tabList.add(new Tab(WorldTab.PLAYERS, context.getString(R.string.tab_players)));
        tabList.add(new Tab(WorldTab.TOURNAMETS, context.getString(R.string.tab_tournaments)));
        tabList.add(new Tab(WorldTab.ARCHIVED, context.getString(R.string.tab_archived)));
    }
}
