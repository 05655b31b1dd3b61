/*
 * Supplies pages to the auto image slider from a list of books. Each page shows the cover image,
 * title and author, and a click goes to a SliderItemClickListener with this adapter and the page
 * position. getCount applies limit as the other adapters do: 0 shows every book, and a positive
 * value caps the page count.
 */
package com.velbelix.malanovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.models.Books;

import java.util.ArrayList;
import java.util.List;

import app.remote.home.ApiClient;

public final class SliderAdapter extends SliderViewAdapter {

    /**
     * Starts as an empty list, not null, so getCount returns 0 until the caller fills or replaces
     * it.
     */
    public List<Books> books = new ArrayList<>();
    public Context context;
    public int limit = 0;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final SliderViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageslider,
                parent, false);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public final void onBindViewHolder(final SliderViewAdapter.ViewHolder holder, final int position) {
        SliderAdapterVH viewHolder = (SliderAdapterVH) holder;

        // The book is fetched once here for the image, while title and author read the same
        // element again through get(position).
        Books book = books.get(position);

        viewHolder.book_title.setText(books.get(position).getTitle());

        viewHolder.author_name.setText(books.get(position).getAuthor_name());
        ApiClient.loadImage(viewHolder.imageSlider, book.getImage());

        // A new listener per bind keeps the click tied to this page's current position.
        viewHolder.itemView.setOnClickListener(new SliderItemClickListener(this, position));
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        @BindView(R.id.imageSlider)
        public ImageView imageSlider;
        @BindView(R.id.book_title)
        public TextView book_title;
        @BindView(R.id.author_name)
        public TextView author_name;


        public SliderAdapterVH(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public final int getCount() {

        if (limit == 0) {
            return books.size();
        } else {
            // Example: 8 books with limit 5 gives 5 pages; 3 books with limit 5 gives 3.
            return (Math.min(books.size(), limit));
        }
    }


}
