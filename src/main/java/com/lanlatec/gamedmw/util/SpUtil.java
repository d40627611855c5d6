/*
 * Keeps the new-voucher count in the app's private shared preferences file named gamedmw, which
 * FloatWindowPresenter writes after each successful floatinfo answer.
 */
package com.lanlatec.gamedmw.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String NAME = "gamedmw";
    private static final String VOUCHER_MESSAGE_NUM = "voucher_message_num";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * How many new vouchers the server last told of; 0 when unset.
     */
    public static int getVoucherMessageNum(Context context) {
        return sp(context).getInt(VOUCHER_MESSAGE_NUM, 0);
    }

    public static void setVoucherMessageNum(Context context, int num) {
        // apply() writes to disk in the background, while the new value is readable at once.
        sp(context).edit().putInt(VOUCHER_MESSAGE_NUM, num).apply();
    }
}
