package host;

import android.app.Activity;

/** A game's own activity, outside the plug-in's packages. */
public class GameActivity extends Activity {
}
