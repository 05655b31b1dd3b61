/*
 * Shows categories in a RecyclerView with a name and a thumbnail loaded through ApiClient. As in
 * AuthorAdapter, limit chooses the row layout and caps the count. Clicks are handled by the view
 * holder itself, which passes the row position to a static listener.
 */
package com.velbelix.malanovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.models.Category;

import java.util.List;

import app.remote.home.ApiClient;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public List<Category> categories;
    public Context context;
    /**
     * Being static, one listener serves every CategoryAdapter at once: setting it for one list
     * redirects clicks from all of them, and it must be set before the first click.
     */
    public static OnCategoryClickListener listener = null;
    public int limit = 0;

    public interface OnCategoryClickListener {
        /**
         * Receives only the position, so the receiver must index the same category list the
         * adapter was given.
         */
        void onCategoryClick(final int position);
    }

    public CategoryAdapter(final List<Category> categories, final Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final View itemView;

        // No limit uses item_category; any limit switches every row to item_category_recent.
        if (limit == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_category_recent, parent,
                    false);
        }

        return new RecyclerViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;

        final String itemString = categories.get(position).getCategory_name();
        myHolder.categoryName.setText(itemString);
        ApiClient.loadImage(myHolder.categoryThumb,
                categories.get(position).getCategory_image());
    }

    @Override
    public final int getItemCount() {
        if (limit == 0) {
            return categories.size();
        } else {
            // Example: 10 categories with limit 4 gives 4 rows; 2 categories with limit 4 gives 2.
            return (Math.min(categories.size(), limit));
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.categoryName)
        public TextView categoryName;
        @BindView(R.id.categoryThumb)
        public ImageView categoryThumb;

        public RecyclerViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder registers itself once at creation instead of on each bind, so the
            // position is looked up at click time.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View v) {
            // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder no
            // longer has a bound position, and that value is passed to the listener unchanged.
            int pos = getBindingAdapterPosition();
            listener.onCategoryClick(pos);
        }
    }
}
