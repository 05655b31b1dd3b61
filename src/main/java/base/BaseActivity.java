package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's plain screens.
 */
public class BaseActivity extends AppCompatActivity {
}
