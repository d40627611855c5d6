/*
 * Robolectric tests of the floating ball over the main screen: opening it, its shrink after three
 * seconds, tapping into the personal window, dragging to a side, the news banner and following a
 * game activity outside the plug-in. The ball is looked up fresh in the content view each time, so
 * null means it is currently off the screen.
 */
package com.lanlatec.gamedmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanlatec.gamedmw.activity.AuthenticationActivity;
import com.lanlatec.gamedmw.activity.EventActivity;
import com.lanlatec.gamedmw.activity.PersonWindowActivity;
import com.lanlatec.gamedmw.bean.ObjectManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import host.GameActivity;
import sdkserver.SdkServer;

public class FloatWindowTest extends PlugInTest {

    /** The ball over the game activity, or null. */
    private View ball() {
        return main.findViewById(android.R.id.content).findViewById(R.id.fl_float_button);
    }

    private View openBall() {
        main.findViewById(R.id.btn_test).performClick();
        // Runs the main looper for 20 ms so work posted by the button is done before the ball is
        // looked up.
        idleFor(20);
        return ball();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float x, float y) {
        // Hands the event straight to the view's dispatch, bypassing the parent's hit testing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private int dip(int dp) {
        return PBTypedValueUtil.DIP(dp, main);
    }

    private static int resourceOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensOverTheGameAsksForAuthenticationAndShrinks() {
        View ball = openBall();
        assertNotNull(ball);
        // The session is not certified here, so opening the ball also starts
        // AuthenticationActivity.
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(dip(60), ball.getLayoutParams().width);
        // After 3 s without a touch the 60 dp ball becomes a 22 by 44 dp tab showing the small
        // image.
        idleFor(3000);
        assertEquals(dip(22), ball.getLayoutParams().width);
        assertEquals(dip(44), ball.getLayoutParams().height);
        assertEquals(R.mipmap.ic_float_small, resourceOf(ball));
    }

    @Test
    public void tapOpensThePersonalWindowWhoseCloseBringsTheBallBack() {
        View ball = openBall();
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        ActivityController<PersonWindowActivity> personWindow = startNext(PersonWindowActivity.class);
        // While the personal window is open the ball is removed from the screen.
        assertNull(ball());
        personWindow.pause().stop().destroy();
        assertNotNull(ball());
        // The status 2 set when the window closes is expected back at 0 once the ball shows again.
        assertEquals(0, ObjectManger.getInstance().getPwStatus());
    }

    @Test
    public void dragPastTheMiddleSnapsRightAndShrinksToTheMirroredTabAtTheEdge() {
        View ball = openBall();
        int right = ((View) ball.getParent()).getWidth() - ball.getWidth();
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of 190 by 40 px is past the touch slop, so it drags; the ball's centre ends past
        // the middle and it snaps to the right, at the parent width less the ball width.
        touch(ball, MotionEvent.ACTION_MOVE, 200, 50);
        touch(ball, MotionEvent.ACTION_UP, 200, 50);
        assertEquals(right, ball.getX(), 0);
        idleFor(3000);
        assertEquals(dip(22), ball.getLayoutParams().width);
        // Shrinking from 60 to 22 dp at the right edge moves x by the 38 dp difference, so the
        // tab's right side stays on the parent's edge, and it shows a different image from the
        // left-side tab.
        assertEquals(right + dip(38), ball.getX(), 0);
        assertNotEquals(R.mipmap.ic_float_small, resourceOf(ball));
        // Closing the banner must not move the shrunk tab.
        main.findViewById(R.id.img_msg_close).performClick();
        idleFor(3000);
        assertEquals(right + dip(38), ball.getX(), 0);
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        // A new touch grows it back to the full ball at the right edge.
        assertEquals(right, ball.getX(), 0);
    }

    @Test
    public void newsFromTheServerShowsTheBannerAndOpensTheEvent() throws Exception {
        server.stop();
        // A server built with other arguments serves the news case, and the session signs in again
        // on it.
        server = new SdkServer(2, true);
        server.start();
        waitFor(typeLogin("amy", "secret")::isFinishing);
        View ball = openBall();
        View banner = main.findViewById(R.id.ll_msg);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        idleFor(3000);
        // The event page opens after the wait, and the ball stays full size while the news shows.
        startNext(EventActivity.class);
        assertEquals(dip(60), ball.getLayoutParams().width);
        main.findViewById(R.id.img_msg_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void followsAGameActivityOutsideThePlugIn() {
        openBall();
        ObjectManger.getInstance().getPbUserInfo().setLogin(true);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        assertNotNull(ball());
        // Stopping the game activity removes the ball, and restarting it brings the ball back.
        game.pause().stop();
        assertNull(ball());
        game.restart().resume();
        assertNotNull(ball());
        game.pause().stop().destroy();
        // Destroying the game activity ends the login, so a new game activity shows no ball.
        assertFalse(ObjectManger.getInstance().getPbUserInfo().isLogin());
        Robolectric.buildActivity(GameActivity.class).setup();
        assertNull(ball());
    }
}
