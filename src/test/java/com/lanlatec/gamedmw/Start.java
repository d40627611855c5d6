package com.lanlatec.gamedmw;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: runs the plug-in in its host here, Robolectric, which hosts code only under
 * a JUnit runner, and prints the buttons of the main screen. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            Button button = (Button) screen.getChildAt(i);
            System.out.println(main.getResources().getResourceEntryName(button.getId()) + ": " + button.getText());
        }
    }
}
