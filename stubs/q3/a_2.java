// Stand-in for the document source of com.github.barteksc:android-pdf-viewer (not served here),
// under the name the app calls: where the viewer reads a PDF from.
package q3;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    public final Uri uri;
    /** Which kind of source this is; 0 is a Uri. */
    public final int kind;

    public a_2(Uri uri, int kind) {
        this.uri = uri;
        this.kind = kind;
    }

    public InputStream open(Context context) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }
}
