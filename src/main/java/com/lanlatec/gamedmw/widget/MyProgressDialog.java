package com.lanlatec.gamedmw.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.lanlatec.gamedmw.R;

/**
 * The progress dialog that web pages show while they load.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        // Only the message is set; the dialog keeps the default spinner style.
        setMessage(context.getString(R.string.loading));
    }
}
