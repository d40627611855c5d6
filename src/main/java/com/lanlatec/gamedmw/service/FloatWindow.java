/*
 * Shows a draggable floating button inside the content frame of the host game activity and ties
 * its visibility to activity lifecycle events and a shared status in ObjectManger. Construction
 * measures the screen, inflates and attaches the button, asks the presenter for float info, and
 * opens authentication for users who are not certificated. Activities outside three excluded
 * package prefixes detach the button when they stop and reattach it when they start. After status
 * 2 is seen on a destroy, the button is restored. Touching expands the button, and a runnable
 * posted 3 seconds later shrinks it to an edge tab. A click launches a plugin activity and sets
 * status 1 while the button is hidden.
 */
package com.lanlatec.gamedmw.service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatec.gamedmw.PBTypedValueUtil;
import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.activity.AuthenticationActivity;
import com.lanlatec.gamedmw.activity.EventActivity;
import com.lanlatec.gamedmw.activity.PersonWindowActivity;
import com.lanlatec.gamedmw.bean.ObjectManger;
import com.lanlatec.gamedmw.mvp.presenter.FloatWindowPresenter;
import com.lanlatec.gamedmw.mvp.view.IFloatWindow;
import com.lanlatec.gamedmw.util.LogUtil;
import com.lanlatec.gamedmw.util.SpUtil;
import com.lanlatec.gamedmw.widget.FloatingMagnetView;
import com.lanlatec.gamedmw.widget.MagnetViewListener;
import com.lanlatec.gamejar.HostObjectManager;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;

import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.List;

public class FloatWindow implements Application.ActivityLifecycleCallbacks, IFloatWindow, View.OnTouchListener{
	/**
	 * Magnet view that switches between the full 60 dp button and the shrunk edge tab; it also
	 * reports down, move, up and click events through its listener.
	 */
	private FloatingMagnetView floateWidow;
	/**
	 * Holds the button's own layout params object, so shrink and recover change its width and
	 * height in place instead of setting new params.
	 */
	private ViewGroup.LayoutParams floateWidowLayoutParams;
	private FrameLayout.LayoutParams imgRemindCircleLayoutParams;
	private LinearLayout llMsg;
	private ImageView imgRemindCircle;
	private TextView tvNewVoucher;
	/**
	 * Used here only to hold the x and y position; setViewContentXY applies that position by
	 * translating viewContent, and these params are never given to a window manager.
	 */
	private WindowManager.LayoutParams params;
	/**
	 * Edge the button is docked to. It chooses the mirrored drawable and which way the view is
	 * shifted when its width changes.
	 */
	private boolean isRight;
	public  int screenW = 0;
	public  int screenH = 0;
	private Drawable drawableSmallRight;
    /**
     * Bound to the looper of the thread that builds this object; it runs the delayed shrink
     * runnable.
     */
    private Handler refreshHandler = new Handler();
    /**
     * True while the view counts as shown. Shrink and recover are skipped when it is false, and
     * onActivityStarted reattaches only when it is false.
     */
    private boolean isAdd = false;
    /**
     * Set once the personal window is launched. It blocks a second launch and stops myDestroy from
     * detaching again.
     */
    private boolean isClicked = false;
    private boolean isLoginDestory = false;
    private  Socket mSocket;
    /**
     * Created during field initialisation, before the constructor body runs; init then uses it to
     * request float info.
     */
    private FloatWindowPresenter floatWindowPresenter = new FloatWindowPresenter(this);
    private View viewContent;
    /**
     * Makes myDestroy run its work only once.
     */
    private boolean isDestory;
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Set once a move passes the drag threshold. A click that follows is then ignored by
     * goPersonWindow.
     */
    private boolean mDraging;
	private WeakReference<FrameLayout> mContainer;
    private Activity mContext;
    private AnimatorSet animatorSet;
    /**
     * Taken from HostObjectManager when this object is built. The no-argument attach and detach
     * always use this activity's content frame, not mContext.
     */
    private final Activity gameActivity;

    /**
     * gameActivity must be assigned before init, because init calls attach(), which reads the
     * content frame of gameActivity.
     */
    public FloatWindow(Activity context){
        this.mContext = context;
        gameActivity = HostObjectManager.getInstance().getGameActivity();
        init();
    }

    /**
     * Resolves this package's label resource id to text. Any exception, such as a label given as
     * plain text (labelRes 0), is printed and the method returns null.
     */
    public synchronized String  getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pixel size of mContext's default display. screenW splits left docking from right docking in
     * setParamLocation, and screenH/2 is the starting y.
     */
    private void setWidthAndHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        LogUtil.i("screenW=="+screenW);
        LogUtil.i("screenH=="+screenH);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtil.i("aaa","onActivityCreated=="+activity);
    }

    /**
     * Attaches at most once per stop/start cycle. It needs isAdd false and status 0, and skips
     * class names that contain any of the three excluded prefixes; it then queues a shrink.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.i("aaa","onActivityStarted=="+activity);
        int pwStatus = ObjectManger.getInstance().getPwStatus();
        ComponentName info = activity.getComponentName();
        String className = info.getClassName();
        LogUtil.i("aaa","onActivityStarted getClassName is=="+className);
        if (!isAdd && pwStatus == 0 && !className.contains("com.ryg.dynamicload") && !className.contains("com.lanlatec.gamedmw") && !className.contains("com.alipay.sdk")) {
            attach();
            isAdd = true;
            shrinkWithDelay();
            LogUtil.e("addPw==");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.i("aaa","onActivityResumed=="+activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.i("aaa","onActivityPaused=="+activity);
    }

    /**
     * Counterpart of onActivityStarted. It detaches and clears isAdd so the next qualifying start
     * reattaches; it does not check isAdd first.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.i("aaa","onActivityStopped=="+activity);
        ComponentName info = activity.getComponentName();
        String className = info.getClassName();
        Log.i("aaa","onActivityStopped getClassName is=="+className);
        int pwStatus = ObjectManger.getInstance().getPwStatus();
        if(pwStatus == 0 && !className.contains("com.ryg.dynamicload") && !className.contains("com.lanlatec.gamedmw") && !className.contains("com.alipay.sdk")){
            detach();
            isAdd = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LogUtil.i("aaa","onActivitySaveInstanceState=="+activity);
    }

    /**
     * Does two independent steps. With status 2 and an inflated view, it reattaches, resets status
     * to 0, clears isClicked and refreshes the badge. Then any destroyed activity outside the
     * excluded prefixes calls myDestroy.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.i("aaa","onActivityDestroyed=="+activity);
        if(ObjectManger.getInstance().getPwStatus() == 2 && viewContent != null){
            attach();
            ObjectManger.getInstance().setPwStatus(0);
            isAdd = true;
            isClicked = false;
            refreshVoucherNum();
        }
        ComponentName info = activity.getComponentName();
        String className = info.getClassName();
        LogUtil.i("aaa","onActivityDestroyed getClassName is=="+className);
        if (!className.contains("com.ryg.dynamicload") && !className.contains("com.lanlatec.gamedmw") && !className.contains("com.alipay.sdk")){
            myDestroy();
        }
    }

	/**
	 * Screen size must be read first, because attach inflates the view and initShowFloate sets the
	 * starting y from screenH.
	 */
	private void init() {
        isLoginDestory = true;
		setWidthAndHeight();
        attach();
        floatWindowPresenter.getFloatInfo(mContext);
        boolean certificated = ObjectManger.getInstance().getPbUserInfo().isCertificated();
        if (!certificated) {
            goToAuthenticationActivity();
        }
	}

    /**
     * When isClicked is set, goPersonWindow has already detached the view, so only the remaining
     * steps run. These mark the user as logged out and unregister this object from lifecycle
     * callbacks.
     */
    public void myDestroy() {
        if (isDestory)
            return;
        isDestory = true;
        if (viewContent != null && isAdd && !isClicked) {
            cancelObjectAnimator();
            detach();
            isAdd = false;
        }
        LogUtil.i("ccc", "Service onDestroy== dayinle");
        ObjectManger.getInstance().getPbUserInfo().setLogin(false);
        mContext.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

	/**
	 * Inflated with a null parent, so the root has no layout params until attach adds it to the
	 * container. Every click path in the view leads to goPersonWindow.
	 */
	public  void initShowFloate() {
        viewContent = LayoutInflater.from(mContext).inflate(R.layout.service_float_view, null);
        floateWidow = viewContent.findViewById(R.id.fl_float_button);
		 floateWidow.setMagnetViewListener(new MagnetViewListener() {
			@Override
			public void onRemove(FloatingMagnetView magnetView) {

			}

			@Override
			public void onClick(FloatingMagnetView magnetView) {
                LogUtil.i("setMagnetViewListener floateWidow==onClick");
                LogUtil.i("setMagnetViewListener mDraging==" + mDraging);
                goPersonWindow();
			}

            @Override
            public void actionDown() {
                // While the message strip is visible the button keeps its size; otherwise it
                // expands. mDraging is reset so a click counts unless a move sets it again.
                boolean isShow;
                if (llMsg.getVisibility() == View.VISIBLE) {
                    isShow = true;
                } else {
                    isShow = false;
                }
                mDraging = false;
                if (!isShow) {
                    recoverFloate();
                }
            }

            @Override
            public void actionMove(boolean draging) {
                mDraging = draging;
            }

            @Override
            public void actionUp(boolean right) {
                if(right) {
                    isRight = true;
                }else{
                    isRight = false;
                }
                shrinkWithDelay();
            }
        });
        imgRemindCircle = viewContent.findViewById(R.id.img_remind_circle);
        tvNewVoucher = viewContent.findViewById(R.id.tv_new_voucher);
        llMsg = viewContent.findViewById(R.id.ll_msg);
        llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPersonWindow();
            }
        });

        // Hiding the strip matters because the shrink runnable does nothing while the strip is
        // visible.
        viewContent.findViewById(R.id.img_msg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMsg.setVisibility(View.GONE);
                shrinkWithDelay();
            }
        });
        imgRemindCircleLayoutParams = (FrameLayout.LayoutParams) imgRemindCircle.getLayoutParams();
		floateWidowLayoutParams =  floateWidow.getLayoutParams();
		// Builds a horizontally mirrored small icon for the right edge. preScale(-1,1) flips x
		// about 0 and the translate shifts the result back; for width 66, pixel x=10 maps to -10
		// and then to 56.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_float_small);
		Matrix matrix = new Matrix();
		matrix.setTranslate(bitmap.getWidth(), 0);
		matrix.preScale(-1.0f, 1.0f);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		drawableSmallRight = new BitmapDrawable(mContext.getResources(), bitmap);
        params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        LogUtil.i("ccc", "x_b==" + params.x);
        params.x = 0;
        LogUtil.i("ccc", "x_f==" + params.x);
        LogUtil.i("ccc", "y_b==" + params.y);
        // Starts at the left edge, vertically centred by its top; a 1920 px tall screen gives y =
        // 960.
        params.y = screenH / 2;
        LogUtil.i("ccc", "y_f==" + params.y);
        isAdd = true;
        // A second click path into goPersonWindow; its flag checks allow only one launch.
        floateWidow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("floateWidow==onClick");
                LogUtil.i("mDraging=="+mDraging);
                goPersonWindow();

			}
		});
        shrinkWithDelay();
	}

    /**
     * Launches only when not dragging and not already launched. Status 1 makes the start and stop
     * callbacks skip this view. isClicked stays set until a destroy with status 2 resets it.
     */
    private void goPersonWindow() {
        if (!mDraging && !isClicked) {
            DLIntent dlIntent = new DLIntent("com.lanlatec.gamedmw19", PersonWindowActivity.class);
            dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DLPluginManager pluginManager = DLPluginManager.getInstance(mContext);
            pluginManager.startPluginActivity(mContext, dlIntent);
            detach();
            ObjectManger.getInstance().setPwStatus(1);
            isAdd = false;
            isClicked = true;
        }
    }

    /**
     * paramX/paramY hold the touch offset inside the view at ACTION_DOWN; lastX/lastY hold the raw
     * screen position at that moment.
     */
    int paramX;
    int paramY;
    int lastX;
    int lastY;

    /**
     * Returns false so click handling still receives the event. On a move the position becomes the
     * down offset plus the raw delta: a down at raw (500,800) with local (20,30), moving to raw
     * (540,860), gives (60,90).
     */
    public boolean onTouch(View view, MotionEvent event) {
        boolean isShow;
        if (llMsg.getVisibility() == View.VISIBLE) {
            isShow = true;
        } else {
            isShow = false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDraging = false;
                if (!isShow) {
                    recoverFloate();
                }
                LogUtil.i("ACTION_DOWN");
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                LogUtil.i("ACTION_DOWN event.getX()=="+event.getX());
                LogUtil.i("ACTION_DOWN event.getY()=="+event.getY());
                LogUtil.i("ACTION_DOWN event.getRawX()=="+event.getRawX());
                LogUtil.i("ACTION_DOWN event.getRawY()=="+event.getRawY());
                paramX = (int) event.getX();
                paramY = (int) event.getY();
                LogUtil.i("ACTION_DOWN paramX=="+paramX);
                LogUtil.i("ACTION_DOWN paramY=="+paramY);
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.i("ACTION_UP");
                setParamLocation();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx =(int) event.getRawX() - lastX;
                int dy =(int) event.getRawY() - lastY;
                LogUtil.i("ACTION_MOVE event.getX()=="+event.getX());
                LogUtil.i("ACTION_MOVE event.getY()=="+event.getY());
                LogUtil.i("ACTION_MOVE event.getRawX()=="+event.getRawX());
                LogUtil.i("ACTION_MOVE event.getRawY()=="+event.getRawY());
                // No move happens while the strip is visible, or while either axis has moved less
                // than 3 px; dx 40 with dy 2 leaves the view where it is.
                if (!isClick(dx, dy) && !isShow) {
                    mDraging = true;
                    params.x = paramX + dx;
                    params.y = paramY + dy;
                    LogUtil.i("ACTION_MOVE");
                    setViewContentXY();
                }
                LogUtil.i("ACTION_MOVE paramX=="+params.x);
                LogUtil.i("ACTION_MOVE paramY=="+params.y);
                break;
        }
        return false;
    }

    /**
     * Moves the whole inflated content by setting its translation inside the container.
     */
    private void setViewContentXY() {
            viewContent.setX(params.x);
            viewContent.setY(params.y);
    }

    private boolean isClick(int pX, int pY) {
        return Math.abs(pX) < 3 || Math.abs(pY) < 3;
    }

    /**
     * True only when both axes are within 10 px of the reference point.
     */
    private boolean isClick(int paramsX, int paramsY, int pX, int pY) {
        return Math.abs(pX - paramsX) < 10 && Math.abs(pY - paramsY) < 10;
    }

    /**
     * Snaps to the nearer edge. With screenW 1080, x 500 becomes 0 and x 600 becomes 1080. Layout
     * gravity is recomputed only when the side changes, then a shrink is queued.
     */
    private void setParamLocation()
    {
        if (params.x < screenW / 2) {
            params.x = 0;
            if (isRight){
                isRight = false;
                refreshFloatLocation();
            }
        } else {
            params.x = screenW;
            if (!isRight){
            isRight = true;
                refreshFloatLocation();
            }
        }
        shrinkWithDelay();
        LogUtil.i("setParamLocation X==" + params.x);
        LogUtil.i("setParamLocation Y==" + params.y);
        setViewContentXY();
    }

    /**
     * Does not cancel earlier posts, so repeated calls queue several runs; recoverFloate removes
     * all of them.
     */
    private void shrinkWithDelay() {
        refreshHandler.postDelayed(runnable, 3000);
    }

    private void shrinkFloateWindow() {
        // Does nothing while the button is disabled or counted as not shown.
        if (floateWidow.isEnabled() && isAdd) {
            // The shrunk tab is 22 by 44 dp. On the right side the view is also shifted right by
            // the width it loses (38 dp, or none when already shrunk), so the tab hugs the edge.
            int oldWidth = floateWidowLayoutParams.width;
            floateWidowLayoutParams.width = PBTypedValueUtil.DIP(22,mContext.getApplication());
            floateWidowLayoutParams.height = PBTypedValueUtil.DIP(44,mContext.getApplication());
            if (!isRight) {
                floateWidow.setBackgroundResource(R.mipmap.ic_float_small);
            } else {
                floateWidow.setX(floateWidow.getX() + oldWidth - floateWidowLayoutParams.width);
                floateWidow.setBackground(drawableSmallRight);
            }
        }
    }

    /**
     * Shrinks only while the view is shown and the message strip is hidden, so a pending message
     * keeps the full-size button.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (isAdd && llMsg.getVisibility() != View.VISIBLE) {
                shrinkFloateWindow();
            }
        }
    };

    private void recoverFloate() {
        LogUtil.i("recoverFloate isAdd=="+isAdd);
        if (floateWidow.isEnabled() && isAdd) {
                // Cancels any queued shrink first, so the full-size 60 by 60 dp button is not
                // collapsed right after it is expanded. On the right side the view moves back
                // left by the width it gains.
                refreshHandler.removeCallbacks(runnable);
                int oldWidth = floateWidowLayoutParams.width;
                floateWidowLayoutParams.width = PBTypedValueUtil.DIP(60,mContext.getApplication());
                if (isRight) {
                    floateWidow.setX(floateWidow.getX() + oldWidth - floateWidowLayoutParams.width);
                }
                floateWidowLayoutParams.height = PBTypedValueUtil.DIP(60,mContext.getApplication());
                floateWidow.setBackgroundResource(R.mipmap.ic_float_normal);
        }
    }

    /**
     * A positive stored count shows the strip and a pulsing badge and expands the button. Zero or
     * less hides the strip, makes the badge invisible while keeping its space, stops the pulse and
     * queues a shrink.
     */
    public void refreshVoucherNum() {
        int voucherMessageNum = SpUtil.getVoucherMessageNum(mContext);
        if (voucherMessageNum > 0) {
            llMsg.setVisibility(View.VISIBLE);
            imgRemindCircle.setVisibility(View.VISIBLE);
            startObjectAnimator(imgRemindCircle);
            recoverFloate();
        } else {
            llMsg.setVisibility(View.GONE);
            imgRemindCircle.setVisibility(View.INVISIBLE);
            cancelObjectAnimator();
            shrinkWithDelay();
        }
    }

    public void setIsHasNews() {
        refreshVoucherNum();
    }

    /**
     * Checks only the top activity of the first task returned, and needs an exact class name
     * match.
     */
    public static boolean isActivityRunning(Context mContext, String activityClassName) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            // 完整的类名路径
            ComponentName component = info.get(0).topActivity;
            LogUtil.e("ClassName=="+component.getClassName());
            if (activityClassName.equals(component.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void goToAuthenticationActivity() {
        DLIntent dlIntent = new DLIntent("com.lanlatec.gamedmw19", AuthenticationActivity.class);
        dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DLPluginManager pluginManager = DLPluginManager.getInstance(mContext);
        pluginManager.startPluginActivity(mContext, dlIntent);
    }

    @Override
    public void goToEventActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DLIntent dlIntent = new DLIntent("com.lanlatec.gamedmw19", EventActivity.class);
                dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DLPluginManager pluginManager = DLPluginManager.getInstance(mContext);
                pluginManager.startPluginActivity(mContext, dlIntent);
            }
        }, 2000);
    }

    /**
     * View-animation pulse from half size to full size about the view's centre, 2 s each way,
     * reversing without end.
     */
    public void startAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Stops both a property animation and a view animation on the view.
     */
    public void cancelAnimation(View view) {
        view.animate().cancel();
        view.clearAnimation();
    }

    /**
     * The set is built only on the first call and bound to that view; later calls restart the same
     * set whatever view is passed. Each axis runs 0.5→1→0.5 over 4 s, then reverses, without end.
     */
    public void startObjectAnimator(View view) {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f,0.5f);
        animator.setDuration(4000);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f,0.5f);
        animator2.setDuration(4000);
            animator2.setRepeatMode(ObjectAnimator.REVERSE);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.playTogether(animator, animator2);
        }
        animatorSet.start();
    }

    public void cancelObjectAnimator() {
        if (animatorSet != null)
            animatorSet.cancel();
    }

    /**
     * On the right side the button sits right, the badge sits left and the strip gets a 65 dp
     * right margin so it lies left of the button; the left side mirrors this. At density 3, 65 dp
     * is 195 px.
     */
    private void refreshFloatLocation() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            if (isRight) {
                FrameLayout.LayoutParams imgFloatButtonLP = (FrameLayout.LayoutParams) floateWidow.getLayoutParams();
                imgFloatButtonLP.gravity = Gravity.RIGHT;
                imgRemindCircleLayoutParams.gravity = Gravity.LEFT;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMsg.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm);
            } else {
                FrameLayout.LayoutParams imgFloatButtonLP = (FrameLayout.LayoutParams) floateWidow.getLayoutParams();
                imgFloatButtonLP.gravity = Gravity.LEFT;
                imgRemindCircleLayoutParams.gravity = Gravity.RIGHT;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMsg.getLayoutParams();
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm);
            }
        imgRemindCircle.setLayoutParams(imgRemindCircleLayoutParams);
    }


    /**
     * 显示
     */
    public void attach() {
        // The container is null when gameActivity is null or its content frame is not found.
        attach(getActivityRoot(gameActivity));
    }
    /**
     * 显示
     *
     * @param container ViewGroup
     */
    public void attach(FrameLayout container) {
        if (container == null) {
            mContainer = new WeakReference<>(container);
        }
        if (viewContent == null) {
            initShowFloate();
        }
        if (viewContent.getParent() == container) {
            return;
        }
        if (viewContent.getParent() != null) {
            ((ViewGroup) viewContent.getParent()).removeView(viewContent);
        }
        mContainer = new WeakReference<>(container);
        container.addView(viewContent);
    }
    @Nullable
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return activity
                    .getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @NonNull
    private FrameLayout.LayoutParams getParams() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(13, params.topMargin, params.rightMargin, params.bottomMargin);
        return params;
    }

    /**
     * 隐藏
     */
    public void detach() {
        detach(getActivityRoot(gameActivity));
    }

    /**
     * 隐藏
     *
     * @param container ViewGroup
     */
    public void detach(FrameLayout container) {
        if (viewContent != null && container != null) {
            if (ViewCompat.isAttachedToWindow(viewContent)) {
                container.removeView(viewContent);
            }
        }
        if (getContainer() == container) {
            mContainer = null;
        }
    }
    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }


}
