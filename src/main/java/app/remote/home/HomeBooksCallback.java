package app.remote.home;

import android.view.View;

import com.smarteist.autoimageslider.SliderView;
import com.velbelix.malanovel.adapters.SliderAdapter;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.models.Books;

import java.util.List;

import va.b_2;
import va.d_2;
import va.w_2;

/**
 * Every path casts owner.homeView to HomeFragment, so any other HomeView implementation throws
 * ClassCastException here.
 */
public final class HomeBooksCallback implements d_2<List<Books>> {
    public final HomeDataLoader owner;
    public HomeBooksCallback(HomeDataLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void e(b_2<List<Books>> call, w_2<List<Books>> response) {
        // disables loading
        ((HomeFragment) owner.homeView).hideLoading();
        if (response.a() && response.b != null) {
            // we now have the data
            // we connect the adapter to slider to load the items

            // sets up the BANNER images
            SliderAdapter adapter = new SliderAdapter(((HomeFragment) owner.homeView).r());
            adapter.books = response.b;
            adapter.count = 5;
            adapter.o();
            ((HomeFragment) owner.homeView).sliderView.setSliderAdapter(adapter);
            adapter.o();
            // reschedules the slider's own runnable
            SliderView sliderView = ((HomeFragment) owner.homeView).sliderView;
            // Removing before posting keeps at most one pending run of the slider, so a repeated
            // response does not queue a second one.
            sliderView.s.removeCallbacks(sliderView);
            sliderView.s.postDelayed(sliderView, sliderView.w);
            ((HomeFragment) owner.homeView).sliderView.setIndicatorAnimation(z8.f_2.WORM);
            ((HomeFragment) owner.homeView).sliderView.setSliderTransformAnimation(t8.a_2.SIMPLETRANSFORMATION);

            // The adapter is attached even when the list is empty. Only in that case is the banner
            // shimmer made visible, and the error path leaves it as it is.
            if (response.b.isEmpty()) {
                ((HomeFragment) owner.homeView).header_banner_shimmer.setVisibility(View.VISIBLE);
            }
        } else {
            // error fetching data
            String message = response.a.u;
            ((HomeFragment) owner.homeView).showError();
        }
    }

    @Override
    public final void b(b_2<List<Books>> call, Throwable t) {
        ((HomeFragment) owner.homeView).hideLoading();
        ((HomeFragment) owner.homeView).showError();
    }
}
