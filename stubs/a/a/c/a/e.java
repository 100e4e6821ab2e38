// Stand-in for the support library's activity base class, which no registry here serves under this
// name: a plain Activity.
package a.a.c.a;

import android.app.Activity;

public class e extends Activity {
}
