/*
 * Shows News items in a RecyclerView. Each row is inflated from row_news and its views are bound
 * in the holder's constructor. On bind, the title and description text come from the model at that
 * position in the inherited list.
 */
package org.sylavex.snookercounterpro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.model.News;

public class NewsAdapter extends BaseAdapter<NewsAdapter.ViewHolder, News>{

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
          // attachToRoot is false so RecyclerView attaches the row itself while the parent's
          // layout params still apply.
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
          return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Rows are recycled, so setViews must overwrite every value it shows.
        holder.setViews(modelList.get(i));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_news_title) TextView textViewName;
        @BindView(R.id.row_news_description) TextView textViewDescription;
        @BindView(R.id.row_news_icon) ImageView imageViewIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setViews(News news){
            textViewName.setText(news.getName());
            textViewDescription.setText(news.getDescription());
        }
    }
}
