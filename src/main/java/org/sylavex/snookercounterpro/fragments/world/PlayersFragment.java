/*
 * Lists players from the remote API, sorted by last name, with a progress bar while loading.
 * onCreateView keeps a fixed order: inject Retrofit, bind views, create the adapter, then load.
 * The load fetches only when the shared WorldData.playerBaseList is empty and otherwise reuses
 * that cached list. onDestroyView cancels the subscription, so results are not delivered to a
 * destroyed view.
 */
package org.sylavex.snookercounterpro.fragments.world;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;

import javax.inject.Inject;

import org.sylavex.snookercounterpro.App;
import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.adapters.PlayersAdapter;
import org.sylavex.snookercounterpro.api.ApiInterface;
import org.sylavex.snookercounterpro.fragments.world.helpers.WorldData;

import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayersFragment extends Fragment {

    @Inject
    Retrofit retrofit;
    @BindView(R.id.players_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.players_progress_bar)
    ProgressBar progressBar;

    private PlayersAdapter playersAdapter;
    private Subscription subscription;

    public PlayersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players, container, false);
        ((App) getActivity().getApplication()).getNetComponent().inject(this);
        ButterKnife.bind(this, view);
        initRecyclerView();
        apiIntegration();
        return view;
    }

    private void apiIntegration() {
        progressBar.setVisibility(View.VISIBLE);
        // An empty cache means fetch; a cached list, even one another instance loaded, is sorted
        // and shown at once.
        if(WorldData.playerBaseList.size()==0) {
            // Network work runs on a new thread and results arrive on the main thread, where views
            // may be touched.
            subscription = retrofit.create(ApiInterface.class)
                    .getPlayers("10", "p", "2016")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(playerBaseList ->
                            {
                                // Sorts in place with String.compareTo on getLastName, which is
                                // case-sensitive, so "Zeta" sorts before "de Ala"; a null last
                                // name would throw here.
                                Collections.sort(playerBaseList, (playerBase, other) ->
                                        playerBase.getLastName().compareTo(other.getLastName()));
                                playersAdapter.setModelList(playerBaseList);
                                // The cache is set only after a successful response, so a failed
                                // fetch leaves it empty and the next view retries.
                                WorldData.playerBaseList = playerBaseList;
                            },
                            e -> {
                                Log.e("Error", String.valueOf(e.getMessage()));
                                progressBar.setVisibility(View.GONE);
                            },
                            () -> progressBar.setVisibility(View.GONE)
                    );
        } else {
            Collections.sort(WorldData.playerBaseList, (playerBase, other) ->
                    playerBase.getLastName().compareTo(other.getLastName()));
            playersAdapter.setModelList(WorldData.playerBaseList);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // subscription stays null when the cached branch ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void initRecyclerView() {
        playersAdapter = new PlayersAdapter();
        playersAdapter.setContext(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(playersAdapter);
    }
}
