/*
 * Feeds a three-tab pager: position 0 is match history, 1 is breaks and 2 is players. The same
 * numbering picks each tab's title, so getItem, getPageTitle and getCount must be changed
 * together.
 */
package org.sylavex.snookercounterpro.ui.main

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ui.main.fragments.BreaksFragment
import org.sylavex.snookercounterpro.ui.main.fragments.MatchHistoryFragment
import org.sylavex.snookercounterpro.ui.main.fragments.PlayersFragment

class MainPagerAdapter(fragmentManager: FragmentManager,
                       private val context: Context
) : FragmentStatePagerAdapter(fragmentManager){

    /**
     * A new fragment instance is created on each call. Any position outside 0..2 throws, and the
     * pager asks only for positions below getCount.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MatchHistoryFragment.newInstance()
            1 -> BreaksFragment.newInstance()
            2 -> PlayersFragment.newInstance()
            else -> throw RuntimeException("Wrong position!")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.match_history)
            1 -> context.getString(R.string.breaks)
            2 -> context.getString(R.string.tab_players)
            else -> super.getPageTitle(position)
        }
    }

    /**
     * This must equal the number of branches in getItem and getPageTitle, or the pager will
     * request a position that throws.
     */
    override fun getCount(): Int {
        return 3
    }
}
