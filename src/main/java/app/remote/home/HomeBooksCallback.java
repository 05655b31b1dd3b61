/*
 * Fills the home screen's banner slider from a book list response. The owner's homeView is cast to
 * HomeFragment on every path, so it must be that fragment or each callback throws
 * ClassCastException. The fragment's slider view and shimmer view are driven directly from here.
 */
package app.remote.home;

import android.view.View;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.velbelix.malanovel.adapters.SliderAdapter;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.models.Books;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeBooksCallback implements Callback<List<Books>> {
    public final HomeDataLoader owner;
    public HomeBooksCallback(HomeDataLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call<List<Books>> call, Response<List<Books>> response) {
        // disables loading
        ((HomeFragment) owner.homeView).hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            // we now have the data
            // we connect the adapter to slider to load the items

            // sets up the BANNER images
            SliderAdapter adapter = new SliderAdapter(((HomeFragment) owner.homeView).getContext());
            adapter.books = response.body();
            adapter.limit = 5;
            adapter.notifyDataSetChanged();
            ((HomeFragment) owner.homeView).sliderView.setSliderAdapter(adapter);
            adapter.notifyDataSetChanged();
            // reschedules the slider's own runnable
            SliderView sliderView = ((HomeFragment) owner.homeView).sliderView;
            sliderView.startAutoCycle();
            ((HomeFragment) owner.homeView).sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            ((HomeFragment) owner.homeView).sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

            // An empty but successful list shows the banner shimmer instead of an error; the
            // slider is still set up with the empty adapter.
            if (response.body().isEmpty()) {
                ((HomeFragment) owner.homeView).header_banner_shimmer.setVisibility(View.VISIBLE);
            }
        } else {
            // error fetching data
            ((HomeFragment) owner.homeView).showError();
        }
    }

    @Override
    public final void onFailure(Call<List<Books>> call, Throwable t) {
        ((HomeFragment) owner.homeView).hideLoading();
        ((HomeFragment) owner.homeView).showError();
    }
}
