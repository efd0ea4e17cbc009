/*
 * Turns pull gestures on the deals list into page loads. Pulling down always reloads page 1 in
 * replace mode. Pulling up works out the next page from the number of items shown, and stops at
 * once when everything is already loaded.
 */
package com.obmeza.lantanex.fragment;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmeza.lantanex.api.model.ProjectList;

import java.util.ArrayList;

class ProjectListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyMoneyFragment fragment;

    ProjectListPullListener(MyMoneyFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadMode = 0;
        fragment.updateRefreshTime(pullToRefreshBase);
        fragment.currentPage = 1;
        fragment.loadData(fragment.currentPage, MyMoneyFragment.pageSize);
        Log.d(fragment.logTag, "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMode = 1;
        fragment.updateRefreshTime(refreshView);
        ArrayList<ProjectList.ProjectItem> projects = fragment.adapter.getProjects();
        // When everything is loaded, no request is sent; only message 0 goes out, to stop the
        // animation.
        if (PullToRefreshBase.allLoaded) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            int currentDataCount = projects.size();
            // Integer division counts the full pages shown. For example, 12 items with page size 5
            // gives page 3, so the partial page is fetched again, and 3 items gives page 1.
            fragment.currentPage = (currentDataCount / MyMoneyFragment.pageSize) + 1;
            // A fresh page 1 must replace the list; appending it would show those items twice.
            if (fragment.currentPage == 1) {
                fragment.loadMode = 0;
            } else {
                fragment.loadMode = 1;
            }
            fragment.loadData(fragment.currentPage, MyMoneyFragment.pageSize);
            Log.d(fragment.logTag, "onPullUpToRefresh");
        }
    }
}
