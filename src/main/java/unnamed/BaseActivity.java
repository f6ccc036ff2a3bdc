package unnamed;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that use the support action bar: a title, a short toast and colour lookup.
 */
public class BaseActivity extends AppCompatActivity {

    public void setScreenTitle(String title) {
        setTitle(title);
    }

    public void showToast(String text) {
        StatusFiles.showToast(this, text);
    }

    public int resolveColor(int colorResource) {
        return ContextCompat.getColor(this, colorResource);
    }
}
