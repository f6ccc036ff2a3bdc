package unnamed;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the screens that use the support action bar: a title, a short toast and colour lookup.
 */
public class BaseActivity extends AppCompatActivity {

    public void setScreenTitle(String title) {
        setTitle(title);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public int resolveColor(int colorResource) {
        return ContextCompat.getColor(this, colorResource);
    }
}
