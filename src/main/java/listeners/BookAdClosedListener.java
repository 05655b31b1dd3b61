package listeners;

import android.content.Intent;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.models.Books;

/**
 * Opens the detail screen for a book tapped on Home once the interstitial step is over, with the
 * same extras as BookFragment.onBookSelected and SliderItemClickListener.
 */
public final class BookAdClosedListener implements ActionOnAdClosedListener {
    private final HomeFragment fragment;
    private final Books book;

    public BookAdClosedListener(HomeFragment fragment, Books book) {
        this.fragment = fragment;
        this.book = book;
    }

    @Override
    public void ActionAfterAd() {
        // The screen may have been left while the ad showed.
        if (fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), Spect_ActivityDetail.class);
        intent.putExtra("id", book.getId());
        intent.putExtra("title", book.getTitle());
        intent.putExtra("author_name", book.getAuthor_name());
        intent.putExtra("date", book.getDate());
        intent.putExtra("views", book.getViews());
        intent.putExtra("description", book.getDescription());
        intent.putExtra("image", book.getImage());
        intent.putExtra("url", book.getFile_url());
        fragment.startActivity(intent);
    }
}
