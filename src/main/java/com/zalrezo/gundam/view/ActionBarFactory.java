/*
 * Builds custom ActionBar views for SherlockActivity screens. Each init method turns off the
 * built-in title and home icon, turns on custom display and passes a view to setCustomView. Most
 * of them inflate a layout, set the title text and wire the back control and the optional title
 * area in their own way. initMainActionbar instead takes a view built by the caller and also sets
 * the bar background.
 */
package com.zalrezo.gundam.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zalrezo.gundam.R;

public class ActionBarFactory {

    /**
     * The back control finishes the activity. The optional listener goes on the title area,
     * ab_title_rv, and a null listener leaves that area without a click handler.
     */
    public void initActionbarForUnRight(final SherlockActivity activity, String titleName, View.OnClickListener titleBackClick) {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置是否显示ActionBar的标题
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);// 设置是否显示应用程序的图标
        // Custom display must be on, or the view passed to setCustomView below is not shown.
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflat = LayoutInflater.from(activity);
        // Inflated with a null parent, so the view is not attached anywhere until setCustomView
        // receives it.
        View view = inflat.inflate(R.layout.actionbar_general_layout, null);
        TextView ab_header_name_tv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
        RippleView ab_back_rv = (RippleView) view.findViewById(R.id.ab_back_rv);
        ab_header_name_tv.setText(titleName);
        // finish() runs in the ripple's completion callback, not as a plain click listener.
        ab_back_rv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                activity.finish();
            }
        });
        if (titleBackClick != null) {
            view.findViewById(R.id.ab_title_rv).setOnClickListener(titleBackClick);
        }

        activity.getSupportActionBar().setCustomView(view);
    }

    /**
     * Unlike the first variant, the listener goes on the back control, not on the title area, and
     * nothing here finishes the activity. With a null listener, the back control gets no handler
     * from this method.
     */
    public void initActionbarForUnRight2(final SherlockActivity activity, String titleName, View.OnClickListener titleBackClick) {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置是否显示ActionBar的标题
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);// 设置是否显示应用程序的图标
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflat = LayoutInflater.from(activity);
        View view = inflat.inflate(R.layout.actionbar_general_layout, null);
        TextView ab_header_name_tv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
        RippleView ab_back_rv = (RippleView) view.findViewById(R.id.ab_back_rv);
        ab_header_name_tv.setText(titleName);
        if (titleBackClick != null) {
            ab_back_rv.setOnClickListener(titleBackClick);
        }

        activity.getSupportActionBar().setCustomView(view);
    }

    /**
     * Same wiring as initActionbarForUnRight, but it inflates actionbar_statistics_layout. That
     * layout must contain the same three ids, or findViewById returns null and the setText or
     * listener calls throw.
     */
    public void initActionbarForStatistics(final SherlockActivity activity, String titleName, View.OnClickListener titleBackClick) {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置是否显示ActionBar的标题
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);// 设置是否显示应用程序的图标
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflat = LayoutInflater.from(activity);
        View view = inflat.inflate(R.layout.actionbar_statistics_layout, null);
        TextView ab_header_name_tv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
        RippleView ab_back_rv = (RippleView) view.findViewById(R.id.ab_back_rv);
        ab_header_name_tv.setText(titleName);
        ab_back_rv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                activity.finish();
            }
        });
        if (titleBackClick != null) {
            view.findViewById(R.id.ab_title_rv).setOnClickListener(titleBackClick);
        }

        activity.getSupportActionBar().setCustomView(view);
    }

    /**
     * The caller builds and owns the view. This is the only method here that also replaces the bar
     * background, using R.drawable.bg_head.
     */
    public void initMainActionbar(final SherlockActivity activity, View view) {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置是否显示ActionBar的标题
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);// 设置是否显示应用程序的图标
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        activity.getSupportActionBar().setCustomView(view);
        activity.getSupportActionBar().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_head));
    }

    /**
     * The back control runs finishClick and the title area runs titleBackClick. Neither path calls
     * finish() here, so closing the screen is left to finishClick.
     */
    public void initActionbarForSumAct(final SherlockActivity activity, String titleName, View.OnClickListener titleBackClick, View.OnClickListener finishClick) {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置是否显示ActionBar的标题
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);// 设置是否显示应用程序的图标
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflat = LayoutInflater.from(activity);
        View view = inflat.inflate(R.layout.actionbar_general_layout, null);
        TextView ab_header_name_tv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
        RippleView ab_back_rv = (RippleView) view.findViewById(R.id.ab_back_rv);
        ab_header_name_tv.setText(titleName);

        if (finishClick != null) {
            ab_back_rv.setOnClickListener(finishClick);
        }

        if (titleBackClick != null) {
            view.findViewById(R.id.ab_title_rv).setOnClickListener(titleBackClick);
        }

        activity.getSupportActionBar().setCustomView(view);
    }

}
