/*
 * Shows a vertical list of News items in a RecyclerView. onCreateView inflates fragment_news,
 * binds recyclerView through ButterKnife, then initRecyclerView fills newsList with four fixed
 * entries and hands them to a NewsAdapter. Binding must come first, because recyclerView stays
 * null until ButterKnife sets it.
 */
package org.sylavex.snookercounterpro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.adapters.NewsAdapter;
import org.sylavex.snookercounterpro.model.News;

public class NewsFragment extends Fragment {

    @BindView(R.id.news_recycler_view) RecyclerView recyclerView;

    private List<News> newsList = new ArrayList<>();
    private NewsAdapter newsAdapter;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // newsList lives as long as the fragment instance, so clearing it stops a recreated view
        // from appending a second set of four.
        newsList.clear();
        newsList.add(new News("test", "opis jest spoko", "aa.ww.pl", "pl"));
        newsList.add(new News("test2", "opis jest spoko", "aa.ww.pl", "pl"));
        newsList.add(new News("test3", "opis jest spoko", "aa.ww.pl", "pl"));
        newsList.add(new News("test4", "opis jest spoko", "aa.ww.pl", "pl"));
        newsAdapter = new NewsAdapter();
        // The vertical LinearLayoutManager is set before the adapter so rows can be laid out.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(newsAdapter);
        // The adapter receives the fragment's own newsList reference after it is attached to the
        // RecyclerView.
        newsAdapter.setModelList(newsList);
    }

}
