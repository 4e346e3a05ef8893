// Stand-in for the compat library's activity base class (b.b.c.j): a plain Activity.
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
