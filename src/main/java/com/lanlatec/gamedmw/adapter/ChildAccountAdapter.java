/*
 * Shows each child account from a login answer as one row of text. A tap stores that account's
 * name in the shared session, calls the optional listener and then finishes the hosting activity,
 * so one tap ends the choice.
 */
package com.lanlatec.gamedmw.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatec.gamedmw.R;
import com.lanlatec.gamedmw.bean.LoginBean;
import com.lanlatec.gamedmw.bean.ObjectManger;

import java.util.List;

/**
 * Lists the child accounts of a login. Tapping one makes it the session's child account, tells the
 * listener and closes the activity.
 */
public class ChildAccountAdapter extends BaseAdapter {
    private Activity activity;
    private List<LoginBean.AccountsBean> accounts;
    private OnItemClickListener onItemClickListener;

    public ChildAccountAdapter(Activity activity, LoginBean loginBean) {
        this.activity = activity;
        this.accounts = loginBean.getAccounts();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, as the account beans carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the row layout's root must be a TextView, as the cast
        // below requires.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_child_account, parent, false);
        }
        final String account = accounts.get(position).getAccount();
        ((TextView) convertView).setText(account);
        // The click listener is replaced on each bind, so a recycled row always selects the
        // account it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is updated before the listener runs, so the listener can already
                // read the new child account name.
                ObjectManger.getInstance().getPbUserInfo().setChildAccountName(account);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                // The activity finishes whether or not a listener was set.
                activity.finish();
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
