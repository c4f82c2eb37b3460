/*
 * Shows a searchable list of breaks. The list is filtered by the typed name and by the spinner
 * position. The name becomes a pattern of the form %text%, or just % when the field is empty, and
 * is passed with the spinner index to BreaksViewModel.fetchData. Results come back through
 * breaksLiveData, and progress through searchingStateLiveData. A query is sent on resume, on every
 * spinner selection and on every text change.
 */
package org.sylavex.snookercounterpro.ui.main.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.fragment_breaks.*

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto
import org.sylavex.snookercounterpro.ui.base.BaseFragment
import org.sylavex.snookercounterpro.ui.main.adapters.BreaksAdapter
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.BreaksViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.SearchState
import org.koin.androidx.viewmodel.ext.android.viewModel

class BreaksFragment : BaseFragment() {
    /**
     * Supplied by Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<BreaksViewModel>()
    /**
     * Replaced with a fresh instance on every list update in handleBreakList.
     */
    private lateinit var breaksAdapter: BreaksAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_breaks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_breaks", Bundle())

        initViews()

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed rather than the fragment.
        viewModel.breaksLiveData.observe(viewLifecycleOwner, Observer {
            handleBreakList(it)
        })

        viewModel.searchingStateLiveData.observe(viewLifecycleOwner, Observer {
            handleSearchingState(it)
        })
    }

    /**
     * For example, the text "ron" becomes "%ron%", and an empty field becomes "%".
     */
    private fun prepareForSearch() {
        val textToQuery = breaks_search_text.text!!
        val nameToQuery = if (textToQuery.isNotEmpty()) {
            "%$textToQuery%"
        } else {
            "%"
        }
        // Falls back to index 0 when the synthetic spinner lookup returns null.
        viewModel.fetchData(nameToQuery, breaks_spinner?.selectedItemPosition ?: 0)
    }

    override fun onResume() {
        super.onResume()
        // Re-queries each time the fragment resumes, so the list shows data changed while it was
        // in the background.
        prepareForSearch()
    }

    private fun initViews() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.breaks_over_array)
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        breaks_spinner.adapter = adapter

        // Android also reports the initial selection after layout, so this listener can send a
        // query in addition to the one from onResume.
        breaks_spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parentView: AdapterView<*>?) {
                (parentView?.getChildAt(0) as? TextView)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
            }

            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                (parentView?.getChildAt(0) as? TextView)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                prepareForSearch()
            }
        }

        breaks_search_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every keystroke, applying the same pattern rule as prepareForSearch but
            // reading the spinner without a null fallback.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val nameToQuery = if (s.isNotEmpty()) {
                    "%$s%"
                } else {
                    "%"
                }
                viewModel.fetchData(nameToQuery, breaks_spinner.selectedItemPosition)
            }
        })
    }

    private fun handleBreakList(list: List<BreakItemListDto>) {
        // A new adapter and layout manager are installed for each result, so the list is rebuilt
        // rather than updated.
        breaksAdapter = BreaksAdapter()
        breaks_recycler_view.adapter = breaksAdapter
        breaks_recycler_view.layoutManager = LinearLayoutManager(breaks_recycler_view.context)

        breaksAdapter.addModelList(list)

        // The empty-state view is shown only when the query returned no breaks.
        if (list.isEmpty()) {
            breaks_no_data.visibility = View.VISIBLE
        } else {
            breaks_no_data.visibility = View.GONE
        }
    }

    private fun handleSearchingState(searchState: SearchState) {
        // Any state other than InProgress hides the progress bar.
        if (searchState == SearchState.InProgress) {
            breaks_progress_bar.visibility = View.VISIBLE
        } else {
            breaks_progress_bar.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): BreaksFragment {
            return BreaksFragment()
        }
    }
}
