/*
 * Retrofit description of the backend. Every call targets api.php, most with a type query naming
 * what to return and an api_key; list calls parse into Category, Books or Author lists, and
 * updateStatus posts form fields and returns the raw body. ApiClient.getService builds the
 * implementation, and callers enqueue or execute the returned Call.
 */
package app.remote.home;

import com.velbelix.malanovel.models.Author;
import com.velbelix.malanovel.models.Books;
import com.velbelix.malanovel.models.Category;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. "type" names the list, "api_key" the caller.
 */
public interface ApiService {
    /**
     * Sends the same request as fetchCategories plus a limit query.
     */
    @GET("api.php")
    Call<List<Category>> getCategories(@Query("type") String type, @Query("limit") int limit, @Query("api_key") String key);

    @GET("api.php")
    Call<List<Category>> fetchCategories(@Query("type") String type, @Query("api_key") String key);

    /** One page of all books, newest first. */
    @GET("api.php")
    Call<List<Books>> getAllBooks(@Query("type") String type, @Query("page") int page, @Query("api_key") String key);

    /** The most viewed books. */
    @GET("api.php")
    Call<List<Books>> getBooks(@Query("type") String type, @Query("popular") int limit, @Query("api_key") String key);

    @GET("api.php")
    Call<List<Books>> fetchBooks(@Query("type") String type, @Query("api_key") String key);

    /** The books whose ids are in a comma list such as ",3,,12,". */
    @GET("api.php")
    Call<List<Books>> fetchBooksByCategory(@Query("type") String type, @Query("ids") String ids, @Query("api_key") String key);

    /**
     * The type is fixed in the path, so only the category id and key are sent; Retrofit appends
     * them after the existing query.
     */
    @GET("api.php?type=books")
    Call<List<Books>> getBooksByCategory(@Query("cat_id") int catId, @Query("api_key") String key);

    @GET("api.php")
    Call<List<Books>> getBooksByAuthor(@Query("type") String type, @Query("author_id") int authorId, @Query("api_key") String key);

    @GET("api.php")
    Call<List<Books>> searchBooks(@Query("type") String type, @Query("search") String query, @Query("api_key") String key);

    @GET("api.php")
    Call<List<Author>> fetchAuthors(@Query("type") String type, @Query("api_key") String key);

    /**
     * Sent as a form body, not as query parameters. The answer is left unparsed, since
     * StatusCallback only logs its code.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> updateStatus(@Field("type") String type, @Field("app") String app, @Field("id") int bookId, @Field("views") int views);
}
